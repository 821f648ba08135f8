/*
 * Outer serializable wrapper whose single field res carries the FlightRefundLegRes body.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightRefundLegResponse implements Serializable {
  private FlightRefundLegRes res;

public FlightRefundLegRes getRes() {
	return res;
}

public void setRes(FlightRefundLegRes res) {
	this.res = res;
}
  
}
