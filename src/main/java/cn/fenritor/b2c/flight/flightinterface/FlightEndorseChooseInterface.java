/*
 * Callback through which the endorsement flight chooser hands over the passengers selectable for
 * the current flight selection.
 */
package cn.fenritor.b2c.flight.flightinterface;

import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegPassengerBean;

import java.util.List;

public interface FlightEndorseChooseInterface {

	/**
	 * 用于改签抽成选择箱改签，即多个航模 1，多个航班，1个人 2，1个航班，多个人
	 * @param wfpassengers
	 */
	public void refreshEndorseChoosePassenger(List<FlightOrderIsEndorseLegPassengerBean> wfpassengers);
}
