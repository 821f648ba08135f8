/*
 * Supplies an ExpandableListView as the wrapped view; PullToRefreshAdapterViewBase adds the frame,
 * the empty view and the edge checks, and the three constructors only pass their arguments
 * through.
 */
package cn.fenritor.b2c.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** An ExpandableListView that refreshes when pulled (see PullToRefreshBase). */
public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandableListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		ExpandableListView listView = new ExpandableListView(context);
		// The fixed framework id lets code find the list through android.R.id.list.
		listView.setId(android.R.id.list);
		return listView;
	}
}
