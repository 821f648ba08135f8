/*
 * A Serializable address record whose _id field carries the @Id annotation. The other fields are
 * plain values with getters and setters, and toString joins the location parts into one string.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.xutils.db.annotation.Id;
import cn.fenritor.b2c.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * An itinerary delivery address the user entered (table address_info), kept as history.
 */
@Table(name = "address_info")
public class AddressInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * _id is the row key for the table; as an int it is 0 until set.
	 */
	@Id
	private int _id;
	private String name;
	private String phone;
	private String postalcode;
	private String address;
	private String province;
	private String city;
	private String area;
	/**
	 * The three codes are held as strings beside the names they belong to; no method here checks
	 * that a code matches its name.
	 */
	private String areaCode;
	private String cityCode;
	private String proviceCode;
	private String addressInfo;
	/**
	 * A double, so it reads 0.0 when never set, not null.
	 */
	private double journeyPrice;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getProviceCode() {
		return proviceCode;
	}

	public void setProviceCode(String proviceCode) {
		this.proviceCode = proviceCode;
	}

	public String getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(String addressInfo) {
		this.addressInfo = addressInfo;
	}

	public double getJourneyPrice() {
		return journeyPrice;
	}

	public void setJourneyPrice(double journeyPrice) {
		this.journeyPrice = journeyPrice;
	}

	/** The address as one line: province, city, district and street. */
	@Override
	public String toString() {
		// Builds the text by appending each part in turn rather than with a format string.
		StringBuilder text = new StringBuilder();
		// Parts go in the fixed order province, city, area, address with no separator, and null
		// parts are skipped. For example, province "A", city null, area "C" and address "D" give
		// "ACD"; all four null give an empty string.
		for (String part : new String[] { province, city, area, address }) {
			if (part != null) {
				text.append(part);
			}
		}
		return text.toString();
	}
}
