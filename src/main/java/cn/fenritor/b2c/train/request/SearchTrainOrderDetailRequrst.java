/*
 * Request adding a single orderId, as text, to BaseRequest's fields; it stays null until set.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class SearchTrainOrderDetailRequrst extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
