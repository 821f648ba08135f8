/*
 * Outer serializable wrapper whose single field res carries the paged FlightRefundOrderListRes
 * body.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightRefundOrderListResponse implements Serializable {
  private FlightRefundOrderListRes res;

public FlightRefundOrderListRes getRes() {
	return res;
}

public void setRes(FlightRefundOrderListRes res) {
	this.res = res;
}
  
}
