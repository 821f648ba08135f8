/*
 * Serializable room record of five strings plus a list of RoomRatePlan entries, each plan carrying
 * its own list of RatePrice entries.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelRoom implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rmi;
	private String rnm;
	private String iur;
	private String mpr;
	private String url;
	/**
	 * getRps returns this list itself rather than a copy, so changes a caller makes to it show up
	 * in the room; it stays null until setRps is called.
	 */
	private ArrayList<RoomRatePlan> rps;
	
	public String getRmi() {
		return rmi;
	}
	public void setRmi(String rmi) {
		this.rmi = rmi;
	}
	public String getRnm() {
		return rnm;
	}
	public void setRnm(String rnm) {
		this.rnm = rnm;
	}
	public String getIur() {
		return iur;
	}
	public void setIur(String iur) {
		this.iur = iur;
	}
	public String getMpr() {
		return mpr;
	}
	public void setMpr(String mpr) {
		this.mpr = mpr;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public ArrayList<RoomRatePlan> getRps() {
		return rps;
	}
	public void setRps(ArrayList<RoomRatePlan> rps) {
		this.rps = rps;
	}
}
