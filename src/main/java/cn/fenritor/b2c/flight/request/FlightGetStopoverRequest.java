/*
 * Asks for stopover details of flights from an earlier search, named by flight number and that
 * search's sessionId.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class FlightGetStopoverRequest extends BaseRequest{
	/**
	 * A single-leg trip passes one number with no comma.
	 */
	private String															flightNo;							//航班号;多航程之间用“,”分隔
	private String															sessionId;						//搜索结果sessionId
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
