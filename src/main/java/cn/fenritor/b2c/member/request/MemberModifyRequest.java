/*
 * Holds the profile values of one member update: email, sex, identification type and number, name
 * and ename. Each is a String stored as given with no validation. Any field never set stays null,
 * so the caller decides which values the request holds.
 */
package cn.fenritor.b2c.member.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class MemberModifyRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String email;
	private String sex;
	private String identificationType;
	private String name;
	private String ename;
	private String identificationNum;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public String getIdentificationNum() {
		return identificationNum;
	}

	public void setIdentificationNum(String identificationNum) {
		this.identificationNum = identificationNum;
	}
}
