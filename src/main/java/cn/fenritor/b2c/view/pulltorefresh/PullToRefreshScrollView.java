/*
 * Wraps a ScrollView; children declared inside this view in a layout are redirected into that
 * ScrollView by PullToRefreshBase.addView. It is ready for a pull down when scrolled to the top,
 * and for a pull up when scrolled as far down as its content allows.
 */
package cn.fenritor.b2c.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** A ScrollView that refreshes when pulled (see PullToRefreshBase); the views a layout puts in it scroll. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scrollView = getRefreshableView();
		View content = scrollView.getChildAt(0);
		// With no content it counts as at the end; otherwise, for example, content 1200 tall in an
		// 800 tall view is at the end from scrollY 400, and content shorter than the view is
		// always at the end.
		return content == null || scrollView.getScrollY() >= content.getHeight() - scrollView.getHeight();
	}
}
