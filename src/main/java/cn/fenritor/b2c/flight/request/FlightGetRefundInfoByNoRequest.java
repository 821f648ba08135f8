/*
 * Carries one refund order number for a refund-detail lookup; serialization is left to
 * BaseRequest.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class FlightGetRefundInfoByNoRequest extends BaseRequest{
	private String													refundOrderNo;						//退票单号

	public String getRefundOrderNo() {
		return refundOrderNo;
	}

	public void setRefundOrderNo(String refundOrderNo) {
		this.refundOrderNo = refundOrderNo;
	}


}
