/*
 * Stand-in for Baidu's Projection (see MapView): a plain linear projection around the map's centre,
 * 256 * 2^zoom pixels for 360 degrees.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final LatLng centre;
	private final double pixelsPerDegree;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		this.centre = status.target;
		this.pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360.0;
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng point) {
		int x = (int) Math.round(width / 2.0 + (point.longitude - centre.longitude) * pixelsPerDegree);
		// Baidu's map is Mercator, so these y values stray from the SDK's at higher latitudes.
		int y = (int) Math.round(height / 2.0 - (point.latitude - centre.latitude) * pixelsPerDegree);
		return new Point(x, y);
	}

	public LatLng fromScreenLocation(Point point) {
		return new LatLng(centre.latitude - (point.y - height / 2.0) / pixelsPerDegree,
				centre.longitude + (point.x - width / 2.0) / pixelsPerDegree);
	}
}
