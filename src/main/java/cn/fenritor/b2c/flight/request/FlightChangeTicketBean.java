/*
 * Serializable record of one ticket change. It names the passenger and flight, and holds the new
 * flight number, shipSpace and departure time, all as strings with no parsing or checks.
 */
package cn.fenritor.b2c.flight.request;

import java.io.Serializable;


public class FlightChangeTicketBean implements Serializable {
	/**
	 * Changing this id makes copies serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String passengerId;
	private String flightId;
	private String flightNumber;
	private String shipSpace;
	/**
	 * The departure time is kept as text, so its format is whatever the caller supplies.
	 */
	private String departTime;

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public String getShipSpace() {
		return shipSpace;
	}

	public void setShipSpace(String shipSpace) {
		this.shipSpace = shipSpace;
	}

	public String getDepartTime() {
		return departTime;
	}

	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}
}
