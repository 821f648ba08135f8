package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;

import java.io.Serializable;

/**
 * Gathers the passenger details used to look up check-in flights: airline, passenger, document
 * type and number, departure city and mobile number, plus the handCode and codeFlag controls. It
 * declares Serializable itself but defines no serialVersionUID, so the JVM derives one from the
 * class shape, and adding or removing a field changes it. All fields are nullable Strings with no
 * checks.
 */
public class FlightGetFlightFromAirwaysRequest extends BaseRequest implements Serializable  {

	/**
	 * @Fields airways : 航司二字码
	 */
	private String airways;

	/**
	 * @Fields passenger : 乘机人
	 */
	private String passenger;

	/**
	 * @Fields cardType : 证件类型，1：身份证，2：护照
	 */
	private String cardType;

	/**
	 * @Fields cardId : 证件号码
	 */
	private String cardId;

	/**
	 * @Fields fromCity : 出发城市三字码
	 */
	private String fromCity;

	/**
	 * @Fields checkinMobile : 手机号码
	 */
	private String checkinMobile;

	/**
	 * @Fields handCode : 1：OK 2：重发验证码 3：关闭值机代理 4：继续登机
	 */
	private String handCode;

	/**
	 * @Fields codeFlag : 1:获取服务器验证码code 2,请求密钥key 3,请求交换数据dat
	 */
	private String codeFlag;

	public String getAirways() {
		return airways;
	}

	public void setAirways(String airways) {
		this.airways = airways;
	}

	public String getPassenger() {
		return passenger;
	}

	public void setPassenger(String passenger) {
		this.passenger = passenger;
	}

	public String getCardType() {
		return cardType;
	}

	/**
	 * cardType is a String code; setCardType("3") is kept as is, even though the field comment
	 * lists only 1 and 2.
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardId() {
		return cardId;
	}

	/**
	 * The document number is stored and returned exactly, with no format check or masking.
	 */
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getFromCity() {
		return fromCity;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public String getCheckinMobile() {
		return checkinMobile;
	}

	/**
	 * The mobile number is likewise stored as plain text, without normalisation.
	 */
	public void setCheckinMobile(String checkinMobile) {
		this.checkinMobile = checkinMobile;
	}

	public String getHandCode() {
		return handCode;
	}

	public void setHandCode(String handCode) {
		this.handCode = handCode;
	}

	public String getCodeFlag() {
		return codeFlag;
	}

	public void setCodeFlag(String codeFlag) {
		this.codeFlag = codeFlag;
	}
	
}
