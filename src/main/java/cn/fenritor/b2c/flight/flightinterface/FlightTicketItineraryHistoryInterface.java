/*
 * Callback that redraws the itinerary history view from a list of addresses.
 */
package cn.fenritor.b2c.flight.flightinterface;

import cn.fenritor.b2c.entity.AddressInfo;

import java.util.List;

public interface FlightTicketItineraryHistoryInterface {
		public void updateItineraryHistoryViewShow(List<AddressInfo> addresslist);
}
