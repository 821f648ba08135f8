/*
 * Response that adds one string, cno, to the BaseResponse fields, stored as received.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;


public class FlightApplyChangeTicketRes extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String cno;

	public String getCno() {
		return cno;
	}

	public void setCno(String cno) {
		this.cno = cno;
	}
}
