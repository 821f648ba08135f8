/*
 * Serializable hotel record that keeps most values as strings, two values as doubles, and a
 * reference to one chosen HotelRoom. Serializing a Hotel also writes out that HotelRoom and its
 * rate plans.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;

public class Hotel implements Serializable {
	/**
	 * Fixed at 1 so the serialized class identity does not shift when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	private String hid;
	private String hnm;
	private String sta;
	private String mpr;
	/**
	 * lon and lat are held as strings here, unlike the double fields of the same names in Ht.
	 */
	private String lon;
	private String lat;
	private String add;
	private String snm;
	private String iur;
	/**
	 * Primitive doubles read as 0.0 when never set, while the string fields read as null.
	 */
	private double dst;
	private double rde;
	private HotelRoom chooseRoom;
	
	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public String getHnm() {
		return hnm;
	}
	public void setHnm(String hnm) {
		this.hnm = hnm;
	}
	public String getMpr() {
		return mpr;
	}
	public void setMpr(String mpr) {
		this.mpr = mpr;
	}
	public String getSta() {
		return sta;
	}
	public void setSta(String sta) {
		this.sta = sta;
	}
	public String getSnm() {
		return snm;
	}
	public void setSnm(String snm) {
		this.snm = snm;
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
	public String getAdd() {
		return add;
	}
	public void setAdd(String add) {
		this.add = add;
	}
	public String getIur() {
		return iur;
	}
	public void setIur(String iur) {
		this.iur = iur;
	}
	public double getDst() {
		return dst;
	}
	public void setDst(double dst) {
		this.dst = dst;
	}
	public double getRde() {
		return rde;
	}
	public void setRde(double rde) {
		this.rde = rde;
	}
	public HotelRoom getChooseRoom() {
		return chooseRoom;
	}
	public void setChooseRoom(HotelRoom chooseRoom) {
		this.chooseRoom = chooseRoom;
	}
}
