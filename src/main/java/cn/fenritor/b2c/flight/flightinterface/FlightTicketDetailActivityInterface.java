/*
 * Callback fired when the user saves from the ticket detail screen, passing the detail response,
 * the traveler choice and the member so they can be stored as a frequent passenger.
 */
package cn.fenritor.b2c.flight.flightinterface;

import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;

public interface FlightTicketDetailActivityInterface {

	
	/**
	 * 操作保存，存到常客中
	 * @param flightTicketDetailResInfo
	 * @param choosetravler
	 * @param member
	 */
	public void setSaveOnclickFlightTicketDetail(
			FlightTicketDetailResInfo flightTicketDetailResInfo,
			int choosetravler, MemberInfo member);

	
}
