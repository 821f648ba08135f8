/*
 * Serializable body holding btks, a list of FlightOrderBookTickets entities from the flight entity
 * package, stored and returned by reference.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.flight.entity.FlightOrderBookTickets;

import java.io.Serializable;
import java.util.List;

public class FlightTicketReserveRes implements Serializable {
  private List<FlightOrderBookTickets> btks;

public List<FlightOrderBookTickets> getBtks() {
	return btks;
}

public void setBtks(List<FlightOrderBookTickets> btks) {
	this.btks = btks;
}
  
}
