/*
 * Outer serializable wrapper whose single field res carries the FlightTicketInsuranceRes body.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightTicketInsuranceResponse implements Serializable {
  private FlightTicketInsuranceRes res;

public FlightTicketInsuranceRes getRes() {
	return res;
}

public void setRes(FlightTicketInsuranceRes res) {
	this.res = res;
}
  
}
