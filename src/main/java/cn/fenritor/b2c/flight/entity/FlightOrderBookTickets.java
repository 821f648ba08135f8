/*
 * Serializable pair of string values, both null until set through their setters.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;

public class FlightOrderBookTickets implements Serializable {
	private String orn;
	private String pnn;
	
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getPnn() {
		return pnn;
	}
	public void setPnn(String pnn) {
		this.pnn = pnn;
	}
	
	
}
