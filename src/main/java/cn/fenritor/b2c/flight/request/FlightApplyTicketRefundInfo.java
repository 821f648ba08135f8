/*
 * Serializable holder for the flight, passenger and refuntype strings of one refund entry, set and
 * read through plain accessors with no checks.
 */
package cn.fenritor.b2c.flight.request;

import java.io.Serializable;


public class FlightApplyTicketRefundInfo implements Serializable {
	/**
	 * Changing this id makes copies serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String flightId;
	private String passengerId;
	private String refuntype;

	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getRefuntype() {
		return refuntype;
	}

	public void setRefuntype(String refuntype) {
		this.refuntype = refuntype;
	}
}
