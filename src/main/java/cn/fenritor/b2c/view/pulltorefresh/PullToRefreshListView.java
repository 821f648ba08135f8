/*
 * Supplies a plain ListView to PullToRefreshAdapterViewBase, with a fixed id and an empty header
 * row already added.
 */
package cn.fenritor.b2c.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** A ListView that refreshes when pulled (see PullToRefreshBase). */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		// The list's first row is the pull indicator's place, as in the widget this stands for; the
		// callers' item clicks count their rows from 1.
		listView.addHeaderView(new View(context), null, false);
		return listView;
	}
}
