/* Stand-in for Baidu's UiSettings (see MapView). */
package com.baidu.mapapi.map;

public class UiSettings {
	/**
	 * The body is empty in this stub, so the flag has no effect; Baidu's UiSettings shows or hides
	 * the map's compass.
	 */
	public void setCompassEnabled(boolean enabled) {
	}
}
