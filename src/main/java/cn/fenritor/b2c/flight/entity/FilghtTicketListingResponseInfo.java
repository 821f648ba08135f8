/*
 * Extends the base response with a flight listing result: two string lists, the flight entries,
 * and a few string and boolean values. Lists are stored and returned by reference with no copying.
 */
package cn.fenritor.b2c.flight.entity;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

public class FilghtTicketListingResponseInfo extends BaseResponse {
	private List<String> awys;
	private List<String> dairs;
	/**
	 * Each element is one flight entry; null until setFlis is called.
	 */
	private List<FilghtTicketListingInfo> flis;
	private String sid;
	/**
	 * Defaults to false; its getter follows the JavaBeans is-prefix form.
	 */
	private boolean isscreenrequestdata;
	private String ser;
	private String tme;

	public List<String> getAwys() {
		return awys;
	}
	
	public boolean isIsscreenrequestdata() {
		return isscreenrequestdata;
	}

	public void setIsscreenrequestdata(boolean isscreenrequestdata) {
		this.isscreenrequestdata = isscreenrequestdata;
	}

	public String getSer() {
		return ser;
	}

	public void setSer(String ser) {
		this.ser = ser;
	}

	public String getTme() {
		return tme;
	}

	public void setTme(String tme) {
		this.tme = tme;
	}

	public void setAwys(List<String> awys) {
		this.awys = awys;
	}

	public List<String> getDairs() {
		return dairs;
	}

	public void setDairs(List<String> dairs) {
		this.dairs = dairs;
	} 

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public List<FilghtTicketListingInfo> getFlis() {
		return flis;
	}

	public void setFlis(List<FilghtTicketListingInfo> flis) {
		this.flis = flis;
	}

}
