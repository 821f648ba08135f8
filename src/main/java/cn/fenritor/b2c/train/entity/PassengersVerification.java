/*
 * Holds the name, travel-document type and document number of one passenger being verified, plus a
 * sequence field no. It is a bare string bean with no checks; passportType holds one of the listed
 * codes as text.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any member change alters the computed serialization
 * version.
 */
public class PassengersVerification implements Serializable{
	private String no;
	private String passengerName;
    private String passportType;      //证照类型:1、中国大陆公民身份证   2、港澳通行证 3、中国台湾居民来往大陆通行证 4、中国护照
    private String passportId;
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	public String getPassportType() {
		return passportType;
	}
	public void setPassportType(String passportType) {
		this.passportType = passportType;
	}
	public String getPassportId() {
		return passportId;
	}
	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

}
