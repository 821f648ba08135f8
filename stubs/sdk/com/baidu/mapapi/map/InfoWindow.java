/* Stand-in for Baidu's InfoWindow (see MapView): performClick calls the app's listener. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	private final BitmapDescriptor bitmap;
	private final LatLng position;
	private final OnInfoWindowClickListener listener;

	/**
	 * yOffset is dropped here; Baidu shifts the window vertically by that many pixels from its
	 * position.
	 */
	public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.bitmap = bitmap;
		this.position = position;
		this.listener = listener;
	}

	public BitmapDescriptor getBitmapDescriptor() {
		return bitmap;
	}

	public LatLng getPosition() {
		return position;
	}

	public void performClick() {
		if (listener != null) {
			listener.onInfoWindowClick();
		}
	}
}
