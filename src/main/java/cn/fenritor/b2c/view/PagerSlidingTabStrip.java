/*
 * Builds one equal-width text tab per adapter page in a scrolling row and keeps the tab colours in
 * step with the pager. setViewPager takes over the pager's page-change listener, marks the
 * selected tab there, and forwards every event to the listener given through
 * setOnPageChangeListener. notifyDataSetChanged must be called again whenever the adapter's pages
 * change.
 */
package cn.fenritor.b2c.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one tab a page titled by the adapter's getPageTitle: a tap on a tab
 * shows its page, and the tab of the shown page is marked.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private static final int SELECTED_COLOR = Color.rgb(0x1E, 0x6F, 0xD9);

	private final LinearLayout tabs;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegate;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		tabs = new LinearLayout(context);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any listener already set on the pager, so other code must listen through
		// the strip instead.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				if (delegate != null) {
					delegate.onPageScrolled(position, offset, offsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				markSelected();
				if (delegate != null) {
					delegate.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (delegate != null) {
					delegate.onPageScrollStateChanged(state);
				}
			}
		});
		// The tabs built here reflect the adapter at this moment; a pager without an adapter
		// leaves the row empty.
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegate = listener;
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// A final copy of the index, for the click listener to capture.
			final int position = i;
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			// Without a title, a tab shows its 1-based position.
			tab.setText(title == null ? String.valueOf(i + 1) : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 16, 24, 16);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Zero width with weight 1 splits the row evenly; fillViewport lets the row fill the
			// strip when the tabs are narrow.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		markSelected();
	}

	private void markSelected() {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// The cast holds because notifyDataSetChanged adds only TextViews.
			TextView tab = (TextView) tabs.getChildAt(i);
			boolean selected = pager != null && i == pager.getCurrentItem();
			tab.setTextColor(selected ? SELECTED_COLOR : Color.DKGRAY);
			tab.setSelected(selected);
		}
	}
}
