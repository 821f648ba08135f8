package cn.fenritor.b2c.checkin.response;

import cn.fenritor.b2c.checkin.entity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

/**
 * Holds the list of airlines offered for check-in, over BaseResponse.
 */
public class FlightGetCheckinAirwaysResponse extends BaseResponse {

	/**
	 * @Fields airs : 航司
	 */
	private List<FlightCheckinAirwaysDataInfo> airs;

	/**
	 * Returns the stored list itself, not a copy, so changes through it alter this response.
	 */
	public List<FlightCheckinAirwaysDataInfo> getAirs() {
		return airs;
	}

	public void setAirs(List<FlightCheckinAirwaysDataInfo> airs) {
		this.airs = airs;
	}
}
