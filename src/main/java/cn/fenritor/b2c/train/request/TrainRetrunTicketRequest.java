/*
 * Request adding an orderId and a ticketNo, both text, to BaseRequest; each is stored unchanged
 * and stays null until set.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class TrainRetrunTicketRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String orderId;
	private String ticketNo;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
}
