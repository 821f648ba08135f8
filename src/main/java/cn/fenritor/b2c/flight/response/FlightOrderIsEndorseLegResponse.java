/*
 * Outer wrapper for the endorse or leg-change call; callers reach the data through res, then ses,
 * gef and rgas.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightOrderIsEndorseLegResponse implements Serializable{
	private FlightOrderIsEndorseLegRes res;

	public FlightOrderIsEndorseLegRes getRes() {
		return res;
	}

	public void setRes(FlightOrderIsEndorseLegRes res) {
		this.res = res;
	}
	
}
