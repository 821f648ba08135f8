/*
 * Request adding an orderId and a version, both text, to the fields BaseRequest carries; each
 * stays null until its setter runs.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class CancelTicketOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String orderId;
	private String version;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
