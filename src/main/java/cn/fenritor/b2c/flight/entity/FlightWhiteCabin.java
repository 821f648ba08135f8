/*
 * Serializable holder of four strings, policyId, cabin, flightNo and sessionId, read and set
 * through plain accessors with no checks; nothing ties them together beyond sitting in one object.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;


public class FlightWhiteCabin implements Serializable {
	private static final long serialVersionUID = 1L;

	private String policyId;
	private String cabin;
	private String flightNo;
	private String sessionId;

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getCabin() {
		return cabin;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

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
