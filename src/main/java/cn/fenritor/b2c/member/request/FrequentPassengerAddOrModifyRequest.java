/*
 * Holds one frequent passenger's details: id, name, sex, phone, identification type and number,
 * and passport number. Every field is a String kept exactly as set, with no format check and no
 * rule tying identificationType to which number is filled. Unset fields simply stay null. Nothing
 * in the class tells an add from a modify; any difference lies only in which fields the caller
 * fills.
 */
package cn.fenritor.b2c.member.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FrequentPassengerAddOrModifyRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String passengerId;
	private String identificationType;
	private String sex;
	private String passengerName;
	private String phone;
	private String identificationNum;
	private String passportNumber;

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIdentificationNum() {
		return identificationNum;
	}

	public void setIdentificationNum(String identificationNum) {
		this.identificationNum = identificationNum;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}
}
