/*
 * Wraps a single airline two-letter code over BaseRequest, with nothing else of its own.
 */
package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class FlightGetCheckinCitysRequest extends BaseRequest {

	/**
	 * @Fields airways : 航司二字码
	 */
	private String airways;

	public String getAirways() {
		return airways;
	}

	public void setAirways(String airways) {
		this.airways = airways;
	}

}
