/*
 * Holds one FlightEndorseOrderListRes under res; its rows and hasMore are reached through getRes.
 */
package cn.fenritor.b2c.flight.response;

public class FlightEndorseOrderListResponse {
	private FlightEndorseOrderListRes res;

	public FlightEndorseOrderListRes getRes() {
		return res;
	}

	public void setRes(FlightEndorseOrderListRes res) {
		this.res = res;
	}

}
