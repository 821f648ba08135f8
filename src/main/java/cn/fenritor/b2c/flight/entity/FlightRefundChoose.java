/*
 * Records one flight of an order with its position, its passengers, and whether it is selected.
 */
package cn.fenritor.b2c.flight.entity;

import cn.fenritor.b2c.flight.response.FlightRefundFlightHbBean;
import cn.fenritor.b2c.flight.response.FlightRefundLegPassengerBean;

import java.util.List;

public class FlightRefundChoose {
	private FlightRefundFlightHbBean refundFlight;
	/**
	 * Defaults to 0, indistinguishable from an explicitly set first position.
	 */
	private int flightindex;
	/**
	 * Null until setRefundpassengers; stored by reference.
	 */
	private List<FlightRefundLegPassengerBean> refundpassengers;
	/**
	 * False until set.
	 */
	private boolean ischecked;
	
	public FlightRefundFlightHbBean getRefundFlight() {
		return refundFlight;
	}
	public void setRefundFlight(FlightRefundFlightHbBean refundFlight) {
		this.refundFlight = refundFlight;
	}
	public List<FlightRefundLegPassengerBean> getRefundpassengers() {
		return refundpassengers;
	}
	public void setRefundpassengers(List<FlightRefundLegPassengerBean> refundpassengers) {
		this.refundpassengers = refundpassengers;
	}
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	public int getFlightindex() {
		return flightindex;
	}
	public void setFlightindex(int flightindex) {
		this.flightindex = flightindex;
	}
	
	
}
