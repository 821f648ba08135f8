/*
 * Serializable holder for one flight's number, cabin, session id and policy id. Being Serializable
 * lets it pass through standard Java serialization, and no setter checks its value.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;

/**
 * 航线信息
 */
public class FlightVoyage implements Serializable{
	
	private String flightNo;//航班号
	private String sessionId;
	private String cabin;//舱位
	private String policyId;
	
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
	public String getCabin() {
		return cabin;
	}
	public void setCabin(String cabin) {
		this.cabin = cabin;
	}
	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	
}
