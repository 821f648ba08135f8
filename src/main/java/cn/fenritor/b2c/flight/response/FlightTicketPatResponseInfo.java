/*
 * Serializable holder for one string, tpr, with a plain getter and setter and no checks.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;


public class FlightTicketPatResponseInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tpr;

	public String getTpr() {
		return tpr;
	}

	public void setTpr(String tpr) {
		this.tpr = tpr;
	}
}
