/*
 * Holds the two parameters of a flight status query, the flight value and the flight date, as
 * plain strings with getters and setters and no checking.
 */
package cn.fenritor.b2c.flightdynamic.request;

import cn.fenritor.b2c.entity.BaseRequest;

/**
 * 航班动态请求参数
 */
public class GetB2CFlightScheduleRequest extends BaseRequest
{
	private String flightValue; //航班号
	private String flightDate; //航班日期
	
	public String getFlightValue()
	{
		return flightValue;
	}
	public void setFlightValue(String flightValue)
	{
		this.flightValue = flightValue;
	}
	public String getFlightDate()
	{
		return flightDate;
	}
	public void setFlightDate(String flightDate)
	{
		this.flightDate = flightDate;
	}
	

}
