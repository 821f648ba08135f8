/*
 * Serializable holder for one passenger line's ticket, seattype and four amounts, all kept as text
 * with plain get and set pairs. Nothing is parsed, checked or derived here, so whatever format a
 * caller sets comes back unchanged.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;


public class PassengerInformationInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ticket;
	private String seattype;
	private String ticketprico;
	/**
	 * Stored as set and never computed from ticketprico, purchasingcost or insuranceprico, so
	 * callers must keep the four amounts consistent themselves.
	 */
	private String totalOrder;
	private String purchasingcost;
	private String insuranceprico;

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getSeattype() {
		return seattype;
	}

	public void setSeattype(String seattype) {
		this.seattype = seattype;
	}

	public String getTicketprico() {
		return ticketprico;
	}

	public void setTicketprico(String ticketprico) {
		this.ticketprico = ticketprico;
	}

	public String getTotalOrder() {
		return totalOrder;
	}

	public void setTotalOrder(String totalOrder) {
		this.totalOrder = totalOrder;
	}

	public String getPurchasingcost() {
		return purchasingcost;
	}

	public void setPurchasingcost(String purchasingcost) {
		this.purchasingcost = purchasingcost;
	}

	public String getInsuranceprico() {
		return insuranceprico;
	}

	public void setInsuranceprico(String insuranceprico) {
		this.insuranceprico = insuranceprico;
	}
}
