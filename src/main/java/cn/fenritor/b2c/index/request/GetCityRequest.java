/*
 * Request object holding three last-update time strings, one each for airport, hotel and train
 * city data. UpdateCityService fills each from a stored timestamp, using an empty string when none
 * is stored, and then sends it as XML through toXML.
 */
package cn.fenritor.b2c.index.request;

import cn.fenritor.b2c.entity.BaseRequest;

/**
 * 
 * 获得所有城市请求对象
 */

public class GetCityRequest extends BaseRequest {
	/**
	 * Holds an empty string, not null, when no earlier airport update time has been stored.
	 */
	private String airportLastTime;
	private String hotelLastTime;
	private String trainLastTime;

	public String getAirportLastTime() {
		return airportLastTime;
	}

	public void setAirportLastTime(String airportLastTime) {
		this.airportLastTime = airportLastTime;
	}

	public String getHotelLastTime() {
		return hotelLastTime;
	}

	public void setHotelLastTime(String hotelLastTime) {
		this.hotelLastTime = hotelLastTime;
	}

	public String getTrainLastTime() {
		return trainLastTime;
	}

	public void setTrainLastTime(String trainLastTime) {
		this.trainLastTime = trainLastTime;
	}

}
