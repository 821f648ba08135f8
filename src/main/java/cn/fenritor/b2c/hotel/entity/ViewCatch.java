/*
 * Holds two Android View references, one for price and one for detail, each set and read
 * independently.
 */
package cn.fenritor.b2c.hotel.entity;

import android.view.View;

public class ViewCatch {
	private View priceView;
	private View detailview;
	public View getPriceView() {
		return priceView;
	}
	public void setPriceView(View priceView) {
		this.priceView = priceView;
	}
	public View getDetailview() {
		return detailview;
	}
	public void setDetailview(View detailview) {
		this.detailview = detailview;
	}
}
