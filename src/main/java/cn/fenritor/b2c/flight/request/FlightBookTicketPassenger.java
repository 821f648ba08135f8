/*
 * Serializable record of one passenger's booking details, all held as strings with no parsing or
 * checks; FlightBookTicketRequest carries a list of these. Every getter returns exactly what its
 * setter stored, so null means the field was never set.
 */
package cn.fenritor.b2c.flight.request;

import java.io.Serializable;


public class FlightBookTicketPassenger implements Serializable {
	/**
	 * Changing this id makes copies serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String sex;
	/**
	 * The birthday is a plain string, and no date format is enforced here.
	 */
	private String birthday;
	private String bindName;
	/**
	 * Identification type and number are kept apart, and nothing here checks that they match.
	 */
	private String identificationType;
	private String mobileNum;
	private String insuranceNum;
	private String nationality;
	/**
	 * passenType is stored as given, with no set of allowed values checked.
	 */
	private String passenType;
	private String identificationNum;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBindName() {
		return bindName;
	}

	public void setBindName(String bindName) {
		this.bindName = bindName;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getInsuranceNum() {
		return insuranceNum;
	}

	public void setInsuranceNum(String insuranceNum) {
		this.insuranceNum = insuranceNum;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getPassenType() {
		return passenType;
	}

	public void setPassenType(String passenType) {
		this.passenType = passenType;
	}

	public String getIdentificationNum() {
		return identificationNum;
	}

	public void setIdentificationNum(String identificationNum) {
		this.identificationNum = identificationNum;
	}
}
