/* Stand-in for Baidu's BitmapDescriptor (see MapView): the view a marker or info window shows. */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
	private final View view;

	BitmapDescriptor(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	/**
	 * Empty here; Baidu's recycle frees the descriptor's bitmap.
	 */
	public void recycle() {
	}
}
