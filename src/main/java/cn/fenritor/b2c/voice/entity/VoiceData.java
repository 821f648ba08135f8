/*
 * Serializable bean of seven strings with plain getters and setters and no checks or conversion: a
 * code and a name for a departure and for an arrival, a date, a maximum price and a room count.
 * All values stay strings, so callers parse them. VoiceResponse subclasses build one in
 * formatToVoiceData.
 */
package cn.fenritor.b2c.voice.entity;

import java.io.Serializable;


public class VoiceData implements Serializable {
	/**
	 * Kept fixed so serialized instances stay readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private String depCode;
	private String arrCode;
	private String date;
	private String depName;
	private String arrName;
	private String priceMax;
	private String roomCount;

	public String getDepCode() {
		return depCode;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}

	public String getArrCode() {
		return arrCode;
	}

	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}

	public String getArrName() {
		return arrName;
	}

	public void setArrName(String arrName) {
		this.arrName = arrName;
	}

	public String getPriceMax() {
		return priceMax;
	}

	public void setPriceMax(String priceMax) {
		this.priceMax = priceMax;
	}

	public String getRoomCount() {
		return roomCount;
	}

	public void setRoomCount(String roomCount) {
		this.roomCount = roomCount;
	}
}
