/*
 * Serializable cabin record held by FilghtTicketListingInfo as its cbn field, made of String
 * fields that are all null until set.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;

public class FlightTicketListingCabin implements Serializable {
	private String can;
	/**
	 * Read by FilghtTicketListingInfo.getMinPrice, so changing this changes the entry's reported
	 * minimum price.
	 */
	private String sgc;
	private String spr;
	private String cat;
	private String nts;
	private String dct;
	private String nte;
	private String cab;
	private String rsn;
	private String ipr;
	private String pid;
	private String inu;
	private String itp;

	public String getCan() {
		return can;
	}

	public void setCan(String can) {
		this.can = can;
	}

	public String getCab() {
		return cab;
	}

	public void setCab(String cab) {
		this.cab = cab;
	}

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public String getDct() {
		return dct;
	}

	public void setDct(String dct) {
		this.dct = dct;
	}

	public String getInu() {
		return inu;
	}

	public void setInu(String inu) {
		this.inu = inu;
	}

	public String getIpr() {
		return ipr;
	}

	public void setIpr(String ipr) {
		this.ipr = ipr;
	}

	public String getItp() {
		return itp;
	}

	public void setItp(String itp) {
		this.itp = itp;
	}

	public String getNte() {
		return nte;
	}

	public void setNte(String nte) {
		this.nte = nte;
	}

	public String getNts() {
		return nts;
	}

	public void setNts(String nts) {
		this.nts = nts;
	}

	public String getRsn() {
		return rsn;
	}

	public void setRsn(String rsn) {
		this.rsn = rsn;
	}

	public String getSgc() {
		return sgc;
	}

	/**
	 * The stored string is returned as-is by the entry's getMinPrice; no parsing happens.
	 */
	public void setSgc(String sgc) {
		this.sgc = sgc;
	}

	public String getSpr() {
		return spr;
	}

	public void setSpr(String spr) {
		this.spr = spr;
	}

}
