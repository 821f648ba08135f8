/*
 * Holds the parameters of a request to cancel a flight notification: flight number, route range
 * and phone number. Each is a plain field with a getter and setter, and the class has no logic of
 * its own.
 */
package cn.fenritor.b2c.flightdynamic.request;

import cn.fenritor.b2c.entity.BaseRequest;

/**
 * 退订scf通知请求参数
 */
public class CancelB2CFlightSchedule extends BaseRequest
{
	
	private String flightNo; //航班号
	private String travelRange; //航程区间
	private String phoneNumber; //手机号码
	
	public String getFlightNo()
	{
		return flightNo;
	}
	public void setFlightNo(String flightNo)
	{
		this.flightNo = flightNo;
	}
	public String getTravelRange()
	{
		return travelRange;
	}
	public void setTravelRange(String travelRange)
	{
		this.travelRange = travelRange;
	}
	public String getPhoneNumber()
	{
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
	
	
	
}
