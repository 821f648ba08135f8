/*
 * Outer serializable wrapper whose single field res carries the FlightTicketReserveRes body.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightTicketReserveResponse implements Serializable {
  private FlightTicketReserveRes res;

public FlightTicketReserveRes getRes() {
	return res;
}

public void setRes(FlightTicketReserveRes res) {
	this.res = res;
}
  
}
