/*
 * Request for booking tickets. It holds contact details, a list of passengers, a list of voyages,
 * an insurance code and delivery fields, on top of the shared BaseRequest fields. The lists are
 * kept by reference, so changes the caller makes to them after setting still show up in the
 * request.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;
import java.util.List;


public class FlightBookTicketRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String contactMobile;
	private String contactName;
	/**
	 * The passenger and voyage lists are independent: nothing here pairs them or checks that
	 * either one is non-empty.
	 */
	private List<FlightBookTicketPassenger> passengers;
	private List<FlightBookTicketVoyage> voyages;
	private String insuranceCode;
	/**
	 * Recipient, phone and address are plain strings, with no check that all three are set
	 * together.
	 */
	private String recipient;
	private String rcptPhone;
	private String deliveryAddress;

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public List<FlightBookTicketPassenger> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<FlightBookTicketPassenger> passengers) {
		this.passengers = passengers;
	}

	public List<FlightBookTicketVoyage> getVoyages() {
		return voyages;
	}

	public void setVoyages(List<FlightBookTicketVoyage> voyages) {
		this.voyages = voyages;
	}

	public String getInsuranceCode() {
		return insuranceCode;
	}

	public void setInsuranceCode(String insuranceCode) {
		this.insuranceCode = insuranceCode;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public String getRcptPhone() {
		return rcptPhone;
	}

	public void setRcptPhone(String rcptPhone) {
		this.rcptPhone = rcptPhone;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}
}
