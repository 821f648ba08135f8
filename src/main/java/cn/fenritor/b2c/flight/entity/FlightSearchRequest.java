/*
 * Holds the parameters of a flight search on top of the base request fields. clean() resets the
 * search fields in place while keeping the preset ddfrom value.
 */
package cn.fenritor.b2c.flight.entity;

import cn.fenritor.b2c.entity.BaseRequest;

import java.io.Serializable;

public class FlightSearchRequest extends BaseRequest implements Serializable {
	private String sessionId;
	/**
	 * Preset value that clean() leaves alone; only setDdfrom changes it.
	 */
	private String ddfrom="3120139007";
	private String departCity;
	private String arrivalCity;
	private String departDate;
	private String airways;
	private String cabinType;
	private String sortType;
	private String originalCabin;
	private String originalDiscount;
	private String channel;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getDdfrom() {
		return ddfrom;
	}

	public void setDdfrom(String ddfrom) {
		this.ddfrom = ddfrom;
	}

	public String getDepartCity() {
		return departCity;
	}

	public void setDepartCity(String departCity) {
		this.departCity = departCity;
	}

	public String getArrivalCity() {
		return arrivalCity;
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public String getDepartDate() {
		return departDate;
	}

	public void setDepartDate(String departDate) {
		this.departDate = departDate;
	}

	public String getAirways() {
		return airways;
	}

	public void setAirways(String airways) {
		this.airways = airways;
	}

	public String getCabinType() {
		return cabinType;
	}

	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getOriginalCabin() {
		return originalCabin;
	}

	public void setOriginalCabin(String originalCabin) {
		this.originalCabin = originalCabin;
	}

	public String getOriginalDiscount() {
		return originalDiscount;
	}

	public void setOriginalDiscount(String originalDiscount) {
		this.originalDiscount = originalDiscount;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Sets every field declared here except ddfrom to an empty string, not null, so getters return
	 * "" afterwards. Fields inherited from BaseRequest are untouched. For example, after
	 * setDepartCity and clean(), getDepartCity() returns "" while getDdfrom() still returns the
	 * preset value.
	 */
	public void clean() {
		departCity = "";
		arrivalCity = "";
		departDate = "";
		airways = "";
		cabinType = "";
		sortType = "";
		originalCabin = "";
		originalDiscount = "";
		channel = "";
		sessionId = "";
	}
}
