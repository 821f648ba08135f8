/*
 * Response to a flight status query. Beyond BaseResponse it carries the flights as a list of
 * FlightData in fdts, which stays null until set.
 */
package cn.fenritor.b2c.flightdynamic.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.flightdynamic.entity.FlightData;

import java.util.List;

/**
 * 航班动态返回参数
 */
public class GetB2CFlightScheduleResponse extends BaseResponse
{
	private static final long serialVersionUID = 1L;

	private List<FlightData> fdts;

	public List<FlightData> getFdts() {
		return fdts;
	}

	public void setFdts(List<FlightData> fdts) {
		this.fdts = fdts;
	}
	
}
