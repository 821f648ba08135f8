/*
 * Carries the order number for a check-in flight search, alongside the fields BaseRequest
 * supplies.
 */
package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FilghtCheckInSearchFlightRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
