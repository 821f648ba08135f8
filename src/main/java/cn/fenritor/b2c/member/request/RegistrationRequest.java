/*
 * Holds one registration: user name, password, phone, name, sex, identification type and number,
 * and passport number. All are Strings stored as given, without trimming or checks, and each stays
 * null until its setter is called. It shares the identity fields with
 * FrequentPassengerAddOrModifyRequest, but the two are unrelated types, so values must be copied
 * field by field between them.
 */
package cn.fenritor.b2c.member.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class RegistrationRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String identificationType;
	private String sex;
	private String userName;
	private String passWord;
	private String phone;
	private String name;
	private String identificationNum;
	private String passportNumber;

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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
