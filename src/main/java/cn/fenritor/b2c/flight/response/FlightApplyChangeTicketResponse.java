/*
 * Wraps one FlightApplyChangeTicketRes in its res property, with no other state or logic.
 */
package cn.fenritor.b2c.flight.response;

public class FlightApplyChangeTicketResponse {
	private FlightApplyChangeTicketRes res;

	public FlightApplyChangeTicketRes getRes() {
		return res;
	}

	public void setRes(FlightApplyChangeTicketRes res) {
		this.res = res;
	}
}
