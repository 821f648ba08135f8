/*
 * Serializable record with the strings pnm, dnm, createDate, lon and lat, each stored as given.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;


public class POI implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pnm;
	/**
	 * lon and lat are strings, so they must be parsed before any numeric use; no range check is
	 * made here.
	 */
	private String lon;
	private String lat;
	private String createDate;
	private String dnm;

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getDnm() {
		return dnm;
	}

	public void setDnm(String dnm) {
		this.dnm = dnm;
	}
}
