/*
 * Response that adds one string, rid, to the BaseResponse fields, stored as received.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;


public class FlightApplyTicketRefundResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String rid;

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}
}
