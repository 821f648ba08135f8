/*
 * Pairs a page title with its View; FlightOrderListPagerAdapter shows the view as a page under
 * that title.
 */
package cn.fenritor.b2c.flight.entity;

import android.view.View;
import java.io.Serializable;


public class ViewItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	/**
	 * The pager hands this same instance to its container and moves it between parents as pages
	 * are rebuilt.
	 */
	private View view;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
