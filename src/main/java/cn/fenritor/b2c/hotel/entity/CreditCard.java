/*
 * Serializable record of card payment details: expiry year and month, card number, issuingBank,
 * cvv, owner, the owner's identification type and number, and idPhone. All are strings stored as
 * given.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;


public class CreditCard implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Year and month are separate strings, so any expiry check must combine them outside this
	 * class.
	 */
	private String year;
	private String month;
	private String cardNo;
	private String issuingBank;
	/**
	 * No field is transient, so every field, cvv included, is written out when an instance is
	 * serialized.
	 */
	private String cvv;
	private String owner;
	/**
	 * The identification fields are not checked against each other or against owner.
	 */
	private String identificationType;
	private String identificationNum;
	private String idPhone;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getIssuingBank() {
		return issuingBank;
	}

	public void setIssuingBank(String issuingBank) {
		this.issuingBank = issuingBank;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getIdentificationNum() {
		return identificationNum;
	}

	public void setIdentificationNum(String identificationNum) {
		this.identificationNum = identificationNum;
	}

	public String getIdPhone() {
		return idPhone;
	}

	public void setIdPhone(String idPhone) {
		this.idPhone = idPhone;
	}
}
