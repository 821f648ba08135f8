/*
 * Carries a phone number with type and cplx strings, the same three fields
 * CheckValidateCodeRequest has besides its code; all are null until set.
 */
package cn.fenritor.b2c.member.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class MobileValideCodeSendRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String phoneNumber;
	private String type;
	private String cplx;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
}
