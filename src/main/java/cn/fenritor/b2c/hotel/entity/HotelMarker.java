/*
 * Pairs a map Marker with a desired visibility flag, which reaches the marker only when setVisible
 * is called.
 */
package cn.fenritor.b2c.hotel.entity;

import com.baidu.mapapi.map.Marker;

public class HotelMarker {
	private Marker marker;
	private boolean isShwo;

	public HotelMarker(Marker marker, boolean isShwo) {
		super();
		this.marker = marker;
		this.isShwo = isShwo;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public boolean isShwo() {
		return isShwo;
	}

	public void setShwo(boolean isShwo) {
		this.isShwo = isShwo;
	}
	
	/**
	 * Copies the stored flag onto the marker; calling setShwo alone changes nothing on the map.
	 */
	public void setVisible(){
		marker.setVisible(this.isShwo);
	}

}
