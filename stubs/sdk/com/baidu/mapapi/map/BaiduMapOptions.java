/* Stand-in for Baidu's BaiduMapOptions (see MapView). */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
	MapStatus mapStatus;

	/**
	 * The flag is ignored here; Baidu's options show or hide the zoom buttons.
	 */
	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		return this;
	}

	public BaiduMapOptions mapStatus(MapStatus status) {
		mapStatus = status;
		return this;
	}
}
