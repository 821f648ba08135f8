/*
 * Serves a fixed list of ViewItem pages to a ViewPager, reusing each item's own View instead of
 * inflating one per page.
 */
package cn.fenritor.b2c.flight.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.b2c.flight.entity.ViewItem;

import java.util.List;

/**
 * The order list pages: one page a ViewItem, titled by it.
 */
public class FlightOrderListPagerAdapter extends PagerAdapter {

	private final List<ViewItem> items;

	public FlightOrderListPagerAdapter(List<ViewItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return items.get(position).getTitle();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = items.get(position).getView();
		// An item's view can still be attached to an earlier container. Detaching it first avoids
		// the IllegalStateException addView throws for a child that already has a parent.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		// The view itself is returned as the page key, which isViewFromObject then matches by
		// identity.
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
