/*
 * Serializable body holding ines, a list of FlightTicketInsurance entities from the flight entity
 * package, stored and returned by reference.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.flight.entity.FlightTicketInsurance;

import java.io.Serializable;
import java.util.List;

public class FlightTicketInsuranceRes implements Serializable {
	private List<FlightTicketInsurance> ines;

	public List<FlightTicketInsurance> getInes() {
		return ines;
	}

	public void setInes(List<FlightTicketInsurance> ines) {
		this.ines = ines;
	}
  
}
