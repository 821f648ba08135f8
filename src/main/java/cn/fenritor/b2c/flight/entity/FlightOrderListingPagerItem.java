/*
 * Pairs a title with a View; the instance keeps that view, and through it its Context, reachable.
 */
package cn.fenritor.b2c.flight.entity;

import android.view.View;

public class FlightOrderListingPagerItem {
	private String title;
	private View viewpager;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public View getViewpager() {
		return viewpager;
	}
	public void setViewpager(View viewpager) {
		this.viewpager = viewpager;
	}
}
