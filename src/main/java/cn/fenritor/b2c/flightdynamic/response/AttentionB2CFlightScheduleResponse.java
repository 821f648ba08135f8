/*
 * Response for fetching flight notifications. Beyond BaseResponse it carries only a list of
 * FlightDatas entries in fdts, which stays null until set.
 */
package cn.fenritor.b2c.flightdynamic.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.flightdynamic.entity.FlightDatas;

import java.util.List;

/**
 * 获取scf通知返回参数
 */
public class AttentionB2CFlightScheduleResponse extends BaseResponse
{
	private static final long serialVersionUID = 1L;

	private List<FlightDatas> fdts;

	public List<FlightDatas> getFdts() {
		return fdts;
	}

	public void setFdts(List<FlightDatas> fdts) {
		this.fdts = fdts;
	}

	
	
}
