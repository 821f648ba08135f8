/*
 * Request carrying a flight number and a session id on top of the BaseRequest fields; both are
 * plain strings set without checks.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FlightCabinValidWhiteListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String flightNo;
	private String sessionId;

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
