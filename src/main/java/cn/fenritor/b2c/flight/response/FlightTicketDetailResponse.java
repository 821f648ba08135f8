/*
 * Outer serializable wrapper whose single field res carries the FlightTicketDetailRes body.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightTicketDetailResponse implements Serializable {
  private FlightTicketDetailRes res;

public FlightTicketDetailRes getRes() {
	return res;
}

public void setRes(FlightTicketDetailRes res) {
	this.res = res;
}
  
  
}
