/*
 * Serializable order record made of seventeen string fields, each with a plain getter and setter
 * and no checks or derived values. Any field left unset reads back as null.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class structure; adding or
 * removing a field changes that value, and streams written before the change no longer
 * deserialize.
 */
public class HotelOrder implements Serializable {
	private String pfg;
	private String rnm;
	/**
	 * pmt also appears on RoomRatePlan, but nothing in this class links it to that plan's value.
	 */
	private String pmt;
	private String jys;
	private String pym;
	private String ost;
	private String osn;
	private String gue;
	/**
	 * rmn and rnm are distinct fields with near-identical names; each has its own accessor pair,
	 * so check which one a caller reads.
	 */
	private String rmn;
	private String orn;
	private String ort;
	private String bke;
	private String hnm;
	private String cod;
	private String cpy;
	private String cid;
	private String ccn;
	
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getOrt() {
		return ort;
	}
	public void setOrt(String ort) {
		this.ort = ort;
	}
	public String getBke() {
		return bke;
	}
	public void setBke(String bke) {
		this.bke = bke;
	}
	public String getGue() {
		return gue;
	}
	public void setGue(String gue) {
		this.gue = gue;
	}
	public String getHnm() {
		return hnm;
	}
	public void setHnm(String hnm) {
		this.hnm = hnm;
	}
	public String getRmn() {
		return rmn;
	}
	public void setRmn(String rmn) {
		this.rmn = rmn;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getOsn() {
		return osn;
	}
	public void setOsn(String osn) {
		this.osn = osn;
	}
	public String getPmt() {
		return pmt;
	}
	public void setPmt(String pmt) {
		this.pmt = pmt;
	}
	public String getPfg() {
		return pfg;
	}
	public void setPfg(String pfg) {
		this.pfg = pfg;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCod() {
		return cod;
	}
	public void setCod(String cod) {
		this.cod = cod;
	}
	public String getJys() {
		return jys;
	}
	public void setJys(String jys) {
		this.jys = jys;
	}
	public String getPym() {
		return pym;
	}
	public void setPym(String pym) {
		this.pym = pym;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getCpy() {
		return cpy;
	}
	public void setCpy(String cpy) {
		this.cpy = cpy;
	}
	public String getRnm() {
		return rnm;
	}
	public void setRnm(String rnm) {
		this.rnm = rnm;
	}
}
