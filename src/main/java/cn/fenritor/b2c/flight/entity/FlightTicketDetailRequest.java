/*
 * Plain bean of six request strings, all null until set. Unlike FlightSearchRequest it has no base
 * class and is not Serializable, so member, version, site code and response type are fields here.
 */
package cn.fenritor.b2c.flight.entity;

public class FlightTicketDetailRequest {
	private String memberId;
	private String version;
	private String websiteCode;
	private String responseDataType;
	private String hbh;
	private String qkey;
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getQkey() {
		return qkey;
	}
	public void setQkey(String qkey) {
		this.qkey = qkey;
	}
	public String getResponseDataType() {
		return responseDataType;
	}
	public void setResponseDataType(String responseDataType) {
		this.responseDataType = responseDataType;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getWebsiteCode() {
		return websiteCode;
	}
	public void setWebsiteCode(String websiteCode) {
		this.websiteCode = websiteCode;
	}
	
}
