/*
 * Holds one flight entry of a ticket listing as short-named String fields plus a nested cabin
 * object. All fields start null and are filled only through the setters. Every getter is plain
 * storage except the minimum price, which getMinPrice reads from the cabin rather than from a
 * field of its own. The cabin is its only non-String field and is itself Serializable, so a whole
 * entry can be serialized.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;

public class FilghtTicketListingInfo implements Serializable {
	private String sid;
	private String pmd;
	private String pmn;
	private String man;
	private String fmn;
	private String frt;
	private String acf;
	private String arc;
	private String art;
	private String atm;
	private String awy;
	/**
	 * Source of the minimum price; must be set before getMinPrice is called.
	 */
	private FlightTicketListingCabin cbn;
	private String cno;
	private String det;
	private String dpc;
	private String dpd;
	private String dtm;
	private String fmd;
	private String fmf;
	private String fmt;
	private String fno;
	private String fti;
	private String fut;
	private String mal;
	private String minPrice;
	private String sto;
	private String stp;


	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getPmd() {
		return pmd;
	}

	public void setPmd(String pmd) {
		this.pmd = pmd;
	}

	public String getPmn() {
		return pmn;
	}

	public void setPmn(String pmn) {
		this.pmn = pmn;
	}

	public String getMan() {
		return man;
	}

	public void setMan(String man) {
		this.man = man;
	}

	public String getFmn() {
		return fmn;
	}

	public void setFmn(String fmn) {
		this.fmn = fmn;
	}

	public String getFrt() {
		return frt;
	}

	public void setFrt(String frt) {
		this.frt = frt;
	}

	public String getAcf() {
		return acf;
	}

	public void setAcf(String acf) {
		this.acf = acf;
	}

	public String getArc() {
		return arc;
	}

	public void setArc(String arc) {
		this.arc = arc;
	}

	public String getArt() {
		return art;
	}

	public void setArt(String art) {
		this.art = art;
	}

	public String getAtm() {
		return atm;
	}

	public void setAtm(String atm) {
		this.atm = atm;
	}

	public String getAwy() {
		return awy;
	}

	public void setAwy(String awy) {
		this.awy = awy;
	}

	public FlightTicketListingCabin getCbn() {
		return cbn;
	}

	/**
	 * Replacing the cabin also changes what getMinPrice returns.
	 */
	public void setCbn(FlightTicketListingCabin cbn) {
		this.cbn = cbn;
	}

	public String getCno() {
		return cno;
	}

	public void setCno(String cno) {
		this.cno = cno;
	}

	public String getDet() {
		return det;
	}

	public void setDet(String det) {
		this.det = det;
	}

	public String getDpc() {
		return dpc;
	}

	public void setDpc(String dpc) {
		this.dpc = dpc;
	}

	public String getDpd() {
		return dpd;
	}

	public void setDpd(String dpd) {
		this.dpd = dpd;
	}

	public String getDtm() {
		return dtm;
	}

	public void setDtm(String dtm) {
		this.dtm = dtm;
	}

	public String getFmd() {
		return fmd;
	}

	public void setFmd(String fmd) {
		this.fmd = fmd;
	}

	public String getFmf() {
		return fmf;
	}

	public void setFmf(String fmf) {
		this.fmf = fmf;
	}

	public String getFmt() {
		return fmt;
	}

	public void setFmt(String fmt) {
		this.fmt = fmt;
	}

	public String getFno() {
		return fno;
	}

	public void setFno(String fno) {
		this.fno = fno;
	}

	public String getFti() {
		return fti;
	}

	public void setFti(String fti) {
		this.fti = fti;
	}

	public String getFut() {
		return fut;
	}

	public void setFut(String fut) {
		this.fut = fut;
	}

	public String getMal() {
		return mal;
	}

	public void setMal(String mal) {
		this.mal = mal;
	}

	public String getSto() {
		return sto;
	}

	public void setSto(String sto) {
		this.sto = sto;
	}

	public String getStp() {
		return stp;
	}

	public void setStp(String stp) {
		this.stp = stp;
	}

	/**
	 * Returns the cabin's sgc value unchanged, so the result follows whatever setCbn last stored;
	 * with cbn null it throws NullPointerException. For example, a cabin whose sgc is "680" makes
	 * this return "680".
	 */
	public String getMinPrice() {
		 return cbn.getSgc();
	}
}
