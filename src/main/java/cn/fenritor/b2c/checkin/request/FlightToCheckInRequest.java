/*
 * Holds the five strings a check-in request carries: flight number, order number, ticket number,
 * passenger id and check-in mobile. Each is a plain field with a getter and setter, and
 * BaseRequest supplies the remaining fields.
 */
package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FlightToCheckInRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	/**
	 * All five start as null, and no setter rejects null or empty values.
	 */
	private String flightNo;
	private String orderNo;
	private String ticketNo;
	private String passengerId;
	private String checkinMobile;

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getCheckinMobile() {
		return checkinMobile;
	}

	public void setCheckinMobile(String checkinMobile) {
		this.checkinMobile = checkinMobile;
	}
}
