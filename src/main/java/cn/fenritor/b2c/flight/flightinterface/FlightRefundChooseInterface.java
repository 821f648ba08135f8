/*
 * Callback that receives the passengers chosen for a refund, for the several-flights,
 * one-passenger case.
 */
package cn.fenritor.b2c.flight.flightinterface;

import cn.fenritor.b2c.flight.response.FlightRefundLegPassengerBean;

import java.util.List;

public interface FlightRefundChooseInterface {

	/**
	 * 用于多个航模，多个航班，1个乘机人时刷新选中的乘机人
	 * @param wfpassengers
	 */
	public void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> wfpassengers);
}
