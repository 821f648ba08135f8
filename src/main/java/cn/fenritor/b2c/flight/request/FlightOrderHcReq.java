/*
 * Serializable item for an order check, naming the flight, search sessionId, cabin number and
 * policy ID to verify. Its fields match FlightBookTicketVoyage one for one, yet the two classes
 * are unrelated, so moving data between them means copying each field.
 */
package cn.fenritor.b2c.flight.request;

import java.io.Serializable;

public class FlightOrderHcReq implements Serializable{
	private String						flightNo;				//待核航线
	private String						sessionId;				//搜索sessionId
	private String						cabinNo;				//待核舱位编号
	private String						policyId;					//待核政策ID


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

	public String getCabinNo() {
		return cabinNo;
	}

	public void setCabinNo(String cabinNo) {
		this.cabinNo = cabinNo;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
}
