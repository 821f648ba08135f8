/*
 * Holds one FlightGetChangeOrderByNumRes under res, with no other state or logic.
 */
package cn.fenritor.b2c.flight.response;

public class FlightGetChangeOrderByNumResponse {
	private FlightGetChangeOrderByNumRes res;

	public FlightGetChangeOrderByNumRes getRes() {
		return res;
	}

	public void setRes(FlightGetChangeOrderByNumRes res) {
		this.res = res;
	}

}
