/*
 * Holds one FlightCommonOrderListRes under res; the rows and hasMore are reached through getRes.
 */
package cn.fenritor.b2c.flight.response;

public class FlightCommonOrderListResponse {
	private FlightCommonOrderListRes res;

	public FlightCommonOrderListRes getRes() {
		return res;
	}

	public void setRes(FlightCommonOrderListRes res) {
		this.res = res;
	}

}
