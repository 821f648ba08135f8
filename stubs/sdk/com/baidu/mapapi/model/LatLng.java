/* Stand-in for Baidu map's LatLng (the Baidu map SDK is a renderer; see com.baidu.mapapi.map.MapView). */
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
