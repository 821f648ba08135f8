/*
 * Mirrors this view's horizontal scroll onto one peer view, keeping the peer's own vertical
 * offset.
 */
package cn.fenritor.b2c.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that scrolls a peer view along with it, so two rows stay aligned.
 */
public class DefinHorizontalScrollView extends HorizontalScrollView {

	private View peer;

	public DefinHorizontalScrollView(Context context) {
		super(context);
	}

	public DefinHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setView(View peer) {
		this.peer = peer;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The equality check ends the echo when two of these views are each other's peer: the
		// second call finds the first already at l.
		if (peer != null && peer.getScrollX() != l) {
			peer.scrollTo(l, peer.getScrollY());
		}
	}
}
