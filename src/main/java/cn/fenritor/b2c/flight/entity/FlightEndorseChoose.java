/*
 * Records whether one flight of an order is chosen, its position, and the passengers on it.
 */
package cn.fenritor.b2c.flight.entity;

import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegPassengerBean;

import java.util.List;

public class FlightEndorseChoose {
	/**
	 * False until setIschecked(true).
	 */
	private boolean ischecked;
	/**
	 * Defaults to 0, so an unset index reads the same as the first position.
	 */
	private int flightindex;
	private FlightOrderIsEndorseLegChangeFliBean flight;
	/**
	 * Null until setPassagers; the list is stored by reference.
	 */
	private List<FlightOrderIsEndorseLegPassengerBean> passagers;
	
	public int getFlightindex() {
		return flightindex;
	}
	public void setFlightindex(int flightindex) {
		this.flightindex = flightindex;
	}
	public List<FlightOrderIsEndorseLegPassengerBean> getPassagers() {
		return passagers;
	}
	public void setPassagers(List<FlightOrderIsEndorseLegPassengerBean> passagers) {
		this.passagers = passagers;
	}
	public FlightOrderIsEndorseLegChangeFliBean getFlight() {
		return flight;
	}
	public void setFlight(FlightOrderIsEndorseLegChangeFliBean flight) {
		this.flight = flight;
	}
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	
	
	
}
