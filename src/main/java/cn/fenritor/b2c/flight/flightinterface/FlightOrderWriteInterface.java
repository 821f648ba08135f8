/*
 * Callbacks for an order-writing screen to recompute prices and counts when the passenger list,
 * the itinerary delivery address or the chosen insurance changes. Each method receives the new
 * state directly rather than reading it back from the caller.
 */
package cn.fenritor.b2c.flight.flightinterface;

import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceInfo;
import cn.fenritor.b2c.member.entity.FrequentPassenger;

import java.util.ArrayList;

public interface FlightOrderWriteInterface {
	
	/**
	 * 刷新旅客相关的价格和购买数
	 * @param wfpassengers
	 */
	public void refreshPassengerCounts(ArrayList<FrequentPassenger> wfpassengers);
	
	/**
	 * 刷新行程单就收集时的相关的价格和购买数
	 * @param addressInfo
	 */
	public void refreshJourneyPrice(AddressInfo addressInfo);

	/**
	 * 刷新保险信息
	 * @param flightQueryInsuranceInfo
	 * @param select
	 */
	public void refreahInsurancePriceAndCounts(FlightQueryInsuranceInfo flightQueryInsuranceInfo,int select);

}
