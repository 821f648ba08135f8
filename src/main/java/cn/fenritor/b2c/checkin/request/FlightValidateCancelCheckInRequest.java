/*
 * Carries the order number of a check-in to be validated for cancellation, with handCode and
 * codeFlag. Unlike FlightCancelCheckInRequest, it has no requestId or verification field.
 */
package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class FlightValidateCancelCheckInRequest extends BaseRequest {

	/**
	 * @Fields checkinOrderNo : 值班机登记取消 订单号
	 */
	private String checkinOrderNo;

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

	public String getHandCode() {
		return handCode;
	}

	/**
	 * As in the other requests, handCode accepts any string, and null is kept when it is never
	 * set.
	 */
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
