/*
 * Requests fare details for one or more legs of a search, named by comma-separated flight numbers,
 * the search sessionId and a cabin class, and keeps BaseRequest's serialization.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class FlightTicketDetailMoreShipRequest extends BaseRequest{
	private String															flightNo;						//航班号;多航程之间用“,”分隔
	private String															sessionId;						//查询结果的sessionid,queryType不为2时,此参数必须填,否则查询不到结果
	/**
	 * Any string is accepted; nothing here checks it against the three listed values.
	 */
	private String															cabinType;							//舱等	Economy:		经济舱;First:			头等舱;Business:		商务舱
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
	public String getCabinType() {
		return cabinType;
	}
	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
	}
}
