/*
 * Flat response object of eight string fields, each with a plain getter and setter. Nothing is
 * validated or defaulted, so each field stays null until its setter is called.
 */
package cn.fenritor.b2c.index.response;

import cn.fenritor.b2c.entity.BaseResponse;

/**
 * 
 * 定位当前城市的响应对象
 */

public class LocateCityResponse extends BaseResponse {
	/**
	 * Fixed explicitly so that changing the fields does not by itself change the serialization
	 * version.
	 */
	private static final long serialVersionUID = 1L;
	private String pri;
	private String prn;
	private String cid;
	private String cna;
	private String aid;
	private String anm;
	private String acd;
	private String tcd;

	public String getPri() {
		return pri;
	}

	public void setPri(String pri) {
		this.pri = pri;
	}

	public String getPrn() {
		return prn;
	}

	public void setPrn(String prn) {
		this.prn = prn;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCna() {
		return cna;
	}

	public void setCna(String cna) {
		this.cna = cna;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getAnm() {
		return anm;
	}

	public void setAnm(String anm) {
		this.anm = anm;
	}

	public String getAcd() {
		return acd;
	}

	public void setAcd(String acd) {
		this.acd = acd;
	}

	public String getTcd() {
		return tcd;
	}

	public void setTcd(String tcd) {
		this.tcd = tcd;
	}
}
