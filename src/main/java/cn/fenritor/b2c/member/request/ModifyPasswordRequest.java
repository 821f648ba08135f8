/*
 * Carries a password type, the new and old passwords and a phone number as plain Strings. Nothing
 * here checks them or ties them together, so whether the old password or the phone number must be
 * filled is left to whoever builds the request.
 */
package cn.fenritor.b2c.member.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class ModifyPasswordRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String passWordType;
	private String newPassword;
	private String oldPassword;
	private String phoneNumber;

	public String getPassWordType() {
		return passWordType;
	}

	public void setPassWordType(String passWordType) {
		this.passWordType = passWordType;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
