package cn.fenritor.b2c.checkin.response;

import cn.fenritor.b2c.checkin.entity.FlightCheckinCitysDataInfo;
import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

/**
 * Holds the departure cities available for check-in as a list, over BaseResponse.
 */
public class FlightGetCheckinCitysResponse extends BaseResponse {

	/**
	 * @Fields ctys : 出发城市
	 */
	private List<FlightCheckinCitysDataInfo> ctys;

	/**
	 * Hands back the same List instance passed to setCtys, or null if it was never set.
	 */
	public List<FlightCheckinCitysDataInfo> getCtys() {
		return ctys;
	}

	public void setCtys(List<FlightCheckinCitysDataInfo> ctys) {
		this.ctys = ctys;
	}

}
