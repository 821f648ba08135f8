/*
 * Serializable hotel record that, besides the hotel's own fields, carries both a chosen HotelRoom
 * and a chosen RoomRatePlan. The two selections are set independently through their own setters,
 * and nothing here checks that the plan is one of the chosen room's rps entries or ties one to the
 * other. Serializing an Ht also writes out the referenced room and plan.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;

public class Ht implements Serializable {
	private static final long serialVersionUID = 1L;
	private String hid;
	private String hnm;
	private String mpr;
	private String sta;
	private String snm;
	/**
	 * lon and lat are doubles here, while Hotel stores them as strings; moving values between the
	 * two types needs a conversion.
	 */
	private double lon;
	private double lat;
	private String add;
	private String tel;
	private String iur;
	private String bsn;
	/**
	 * dst and rde are strings here, the reverse of Hotel, where they are doubles.
	 */
	private String dst;
	private String rde;
	private String cit;
	private String ity;
	private HotelRoom chooseRoom;
	/**
	 * Left null until setChoosePlan is called; setting chooseRoom does not fill it in.
	 */
	private RoomRatePlan choosePlan;
	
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
	public double getLon() {
		return lon;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public String getAdd() {
		return add;
	}
	public void setAdd(String add) {
		this.add = add;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getIur() {
		return iur;
	}
	public void setIur(String iur) {
		this.iur = iur;
	}
	public String getBsn() {
		return bsn;
	}
	public void setBsn(String bsn) {
		this.bsn = bsn;
	}
	public String getDst() {
		return dst;
	}
	public void setDst(String dst) {
		this.dst = dst;
	}
	public String getRde() {
		return rde;
	}
	public void setRde(String rde) {
		this.rde = rde;
	}
	public String getCit() {
		return cit;
	}
	public void setCit(String cit) {
		this.cit = cit;
	}
	public String getIty() {
		return ity;
	}
	public void setIty(String ity) {
		this.ity = ity;
	}
	public HotelRoom getChooseRoom() {
		return chooseRoom;
	}
	public void setChooseRoom(HotelRoom chooseRoom) {
		this.chooseRoom = chooseRoom;
	}
	public RoomRatePlan getChoosePlan() {
		return choosePlan;
	}
	public void setChoosePlan(RoomRatePlan choosePlan) {
		this.choosePlan = choosePlan;
	}
}
