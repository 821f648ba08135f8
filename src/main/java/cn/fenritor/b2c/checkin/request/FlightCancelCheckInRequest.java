/*
 * Holds the inputs for cancelling a check-in. It is a plain mutable bean on top of BaseRequest,
 * with no constructor logic, validation or defaults, so each field stays null until its setter is
 * called. The order number, cached request ID and verification code are sent back exactly as the
 * caller sets them.
 */
package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;

/**
 * Inherits whatever BaseRequest defines and adds only the five String fields below.
 */
public class FlightCancelCheckInRequest extends BaseRequest {

	/**
	 * @Fields checkinOrderNo : 值班机登记取消 订单号
	 */
	private String checkinOrderNo;

	/**
	 * @Fields requestId : 请求缓存ID
	 */
	private String requestId;

	/**
	 * @Fields verification : 验证码
	 */
	private String verification;

	/**
	 * @Fields handCode : 1：OK 2：重发验证码 3：关闭值机代理 4：继续登机
	 */
	private String handCode;

	/**
	 * @Fields codeFlag : 1:获取服务器验证码code 2,请求密钥key 3,请求交换数据dat
	 */
	private String codeFlag;

	public String getCheckinOrderNo() {
		return checkinOrderNo;
	}

	public void setCheckinOrderNo(String checkinOrderNo) {
		this.checkinOrderNo = checkinOrderNo;
	}

	
	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getVerification() {
		return verification;
	}

	public void setVerification(String verification) {
		this.verification = verification;
	}

	public String getHandCode() {
		return handCode;
	}

	/**
	 * handCode is a String, not an enum, so nothing limits it to the codes in its field comment:
	 * setHandCode("5") is stored unchanged.
	 */
	public void setHandCode(String handCode) {
		this.handCode = handCode;
	}

	public String getCodeFlag() {
		return codeFlag;
	}

	/**
	 * codeFlag is passed through the same way; the getter returns exactly what was last set, or
	 * null.
	 */
	public void setCodeFlag(String codeFlag) {
		this.codeFlag = codeFlag;
	}

}
