/*
 * Puts the list in a FrameLayout that fills the space between the header and footer labels, so an
 * empty view can be layered in the same frame. isReadyForPullStart and isReadyForPullEnd let the
 * base class begin a pull only when the list is at its top or bottom edge. Both are always true
 * when it has no items or no child views yet. The adapter and item-click setters pass straight to
 * the wrapped list.
 */
package cn.fenritor.b2c.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import cn.fenritor.b2c.view.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * A PullToRefreshBase over a list: ready to be pulled when the list shows its first (or last) row whole,
 * or is empty. The empty view is shown in the list's place.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements
		EmptyViewMethodAccessor {

	private FrameLayout frame;

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
	}

	public PullToRefreshAdapterViewBase(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void addRefreshableView(T view) {
		// This runs inside PullToRefreshBase's constructor; frame must stay without an
		// initialiser, or that initialiser would run afterwards and replace this frame.
		frame = new FrameLayout(getContext());
		frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// super.addView bypasses PullToRefreshBase's redirect; zero height with weight 1 gives the
		// frame all the height the labels leave.
		super.addView(frame, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setAdapter(ListAdapter adapter) {
		((AdapterView<ListAdapter>) getRefreshableView()).setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	public void setEmptyView(View emptyView) {
		// A view can have only one parent, so it is first detached from wherever a layout placed
		// it.
		ViewParent parent = emptyView.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(emptyView);
		}
		frame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// AdapterView.setEmptyView then shows either the list or the empty view, depending on
		// whether the adapter is empty.
		setEmptyViewInternal(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		getRefreshableView().setEmptyView(emptyView);
	}

	@Override
	protected boolean isReadyForPullStart() {
		T list = getRefreshableView();
		// A child count of zero also covers a list that has not been laid out yet.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		// Ready when the first item is showing and its top is not above the top padding: with
		// padding 8, a top of 8 is ready, while a top of 2 means the row is partly scrolled off.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		T list = getRefreshableView();
		int count = list.getCount();
		if (count == 0 || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// The mirror test: last item showing and its bottom within the bottom padding; for
		// example, height 800 and padding 0 need a bottom of at most 800.
		return list.getLastVisiblePosition() >= count - 1 && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
