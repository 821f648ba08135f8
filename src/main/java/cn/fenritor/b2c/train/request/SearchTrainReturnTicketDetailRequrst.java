/*
 * Request adding one refundId, as text, to BaseRequest's fields; it stays null until its setter
 * runs.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class SearchTrainReturnTicketDetailRequrst extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String refundId;

	public String getRefundId() {
		return refundId;
	}

	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}
}
