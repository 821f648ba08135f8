/*
 * Carries one endorse ID for a change-order lookup; it does not override toXML, so BaseRequest's
 * version is used.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class FlightGetChangeOrderByNumRequest extends BaseRequest{

	private String						endorseId;			//更改id

	public String getEndorseId() {
		return endorseId;
	}

	public void setEndorseId(String endorseId) {
		this.endorseId = endorseId;
	}
}
