/*
 * Request naming a session, policy, flight and cabin on top of the BaseRequest fields. All four
 * are plain strings stored as given.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FlightPriceRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the same four fields as FlightGetRemarkRequest, declared in a different order.
	 */
	private String sessionId;
	private String policyId;
	private String flightNo;
	private String cabin;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getCabin() {
		return cabin;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}
}
