/*
 * Holds a refund application, made of an order number and a list of FlightApplyTicketRefundInfo
 * entries, and overrides toXML to serialize it with XStream.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightApplyTicketRefundRequest extends BaseRequest{
	private String															orderNo;						//订单号
	private List<FlightApplyTicketRefundInfo>								refunds;						//退票信息列表

	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public List<FlightApplyTicketRefundInfo> getRefunds() {
		return refunds;
	}
	public void setRefunds(List<FlightApplyTicketRefundInfo> refunds) {
		this.refunds = refunds;
	}
	@Override
	public String toXML() {
		XStream xStream=new XStream();
		// The root becomes <request> and each refunds entry becomes <refund>; other elements, such
		// as orderNo, keep their field names.
		xStream.alias("request", this.getClass());		
		xStream.alias("refund", FlightApplyTicketRefundInfo.class);
		return xStream.toXML(this);
	}
}
