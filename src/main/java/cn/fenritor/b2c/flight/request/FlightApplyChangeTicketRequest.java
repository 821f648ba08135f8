/*
 * Holds a ticket-change application (order number, reason and a FlightChangeTicketBean list) and
 * overrides toXML so that XStream serializes it under its own element names.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightApplyChangeTicketRequest extends BaseRequest{
	private String															orderNo;						//订单号
	private String															changeReason;						//更改原因
	private List<FlightChangeTicketBean>										orders;							//订单信息



	public String getChangeReason() {
		return changeReason;
	}
	public void setChangeReason(String changeReason) {
		this.changeReason = changeReason;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public List<FlightChangeTicketBean> getOrders() {
		return orders;
	}
	public void setOrders(List<FlightChangeTicketBean> orders) {
		this.orders = orders;
	}
	@Override
	public String toXML() {
		// A new XStream is built on each call. The aliases make the root element <request> and
		// each orders entry <order>, in place of fully qualified class names.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());		
		xStream.alias("order", FlightChangeTicketBean.class);
		return xStream.toXML(this);
	}

}
