/*
 * Callback receiving a recalculated total after refund or endorsement.
 */
package cn.fenritor.b2c.flight.flightinterface;

public interface FlightOrderDetailInferface {
	
	/**
	 * 机票订单详情中，点击退票、改签后，重新刷新价格用的接口
	 * @param price
	 */
	public void refreshTicketTalPrice(double price);
}
