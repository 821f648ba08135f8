/*
 * Carries a user name and a password as plain Strings; nothing here hashes, trims or checks them,
 * and both are null until set.
 */
package cn.fenritor.b2c.member.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class MemberLoginRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String userName;
	private String passWord;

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
}
