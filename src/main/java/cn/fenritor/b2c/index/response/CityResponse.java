/*
 * Response parsed from JSON by UpdateCityService, carrying three city lists (airport, hotel,
 * train) and three time strings. When the response reports success, the service stores each
 * non-blank time as the next last-update time and saves each non-empty list to the database. Any
 * list may be null or empty, and the service skips it in that case.
 */
package cn.fenritor.b2c.index.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.index.entity.AirportCity;
import cn.fenritor.b2c.index.entity.HotelCity;
import cn.fenritor.b2c.index.entity.TrainCity;

import java.util.ArrayList;

/**
 * 
 * 获得所有城市响应对象
 */

public class CityResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * Each element is converted with changeTo before it is saved; a null or empty list means
	 * nothing is saved.
	 */
	private ArrayList<AirportCity> acts;
	private ArrayList<HotelCity> gct;
	private ArrayList<TrainCity> tcts;
	/**
	 * Stored under FLIGHTCITYUPDATETIME when not blank, so the next request sends it back as the
	 * airport last time.
	 */
	private String flt;
	private String hlt;
	private String tlt;

	public ArrayList<AirportCity> getActs() {
		return acts;
	}

	public void setActs(ArrayList<AirportCity> acts) {
		this.acts = acts;
	}

	public ArrayList<HotelCity> getGct() {
		return gct;
	}

	public void setGct(ArrayList<HotelCity> gct) {
		this.gct = gct;
	}

	public ArrayList<TrainCity> getTcts() {
		return tcts;
	}

	public void setTcts(ArrayList<TrainCity> tcts) {
		this.tcts = tcts;
	}

	public String getFlt() {
		return flt;
	}

	public void setFlt(String flt) {
		this.flt = flt;
	}

	public String getHlt() {
		return hlt;
	}

	public void setHlt(String hlt) {
		this.hlt = hlt;
	}

	public String getTlt() {
		return tlt;
	}

	public void setTlt(String tlt) {
		this.tlt = tlt;
	}

}
