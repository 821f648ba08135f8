/*
 * Wraps the stopover query result as a BaseResponse subclass holding one list of
 * FlightGetStopoverInfo entries in stps.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.flight.entity.FlightGetStopoverInfo;

import java.util.List;

/**
 * B 经停信息查询接口
 * */
public class FlightGetStopoverResponse extends BaseResponse{
	
	private List<FlightGetStopoverInfo> stps;

	public List<FlightGetStopoverInfo> getStps() {
		return stps;
	}

	public void setStps(List<FlightGetStopoverInfo> stps) {
		this.stps = stps;
	}

}
