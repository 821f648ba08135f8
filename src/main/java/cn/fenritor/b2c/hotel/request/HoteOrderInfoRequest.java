/*
 * Request holding one order id over the BaseRequest fields, stored as given with no check.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class HoteOrderInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
