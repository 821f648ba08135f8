/*
 * Serializable holder for an itinerary delivery: addressee, phone number, province, city and
 * street address strings, all null until set. Unlike AddressInfo it has no district, codes or
 * price, and no toString joining the parts.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;


public class FlightTicketItineraryInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String addressee;
	private String phonenumber;
	private String province;
	private String city;
	private String address;

	public String getAddressee() {
		return addressee;
	}

	public void setAddressee(String addressee) {
		this.addressee = addressee;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
