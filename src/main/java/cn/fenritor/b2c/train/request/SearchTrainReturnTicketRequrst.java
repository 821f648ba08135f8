/*
 * Request adding start, count, orderStatus and linker to BaseRequest, all as text. Each setter
 * stores its value unchanged, and an unset value stays null, so no default is filled in.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class SearchTrainReturnTicketRequrst extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String start;
	private String count;
	private String orderStatus;
	private String linker;

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getLinker() {
		return linker;
	}

	public void setLinker(String linker) {
		this.linker = linker;
	}
}
