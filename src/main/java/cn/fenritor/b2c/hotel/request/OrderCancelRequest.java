/*
 * Carries an order number and a version string; both are stored as given and stay null until their
 * setters are called.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class OrderCancelRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String orderNo;
	private String version;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
