/*
 * Serializable record of one entry in the ods list of FlightRefundOrderListRes: twelve string
 * fields, each with a plain getter and setter and no conversion, defaults or checks.
 * FlightRefundOrderListRes.hasMore counts these entries but reads none of their fields, so paging
 * does not depend on their contents.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightRefundOrderListResOdsInfo implements Serializable {
	/**
	 * A field whose setter never runs stays null, so callers reading it must allow for that.
	 */
	private String rno;
	private String rfg;
	private String pnm;
	private String rep;
	private String ret;
	private String rrs;
	private String apt;
	private String dpt;
	private String air;
	private String arn;
	private String fln;
	private String ccn;

	public String getRno() {
		return rno;
	}

	public void setRno(String rno) {
		this.rno = rno;
	}

	public String getRfg() {
		return rfg;
	}

	public void setRfg(String rfg) {
		this.rfg = rfg;
	}

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getRep() {
		return rep;
	}

	public void setRep(String rep) {
		this.rep = rep;
	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getRrs() {
		return rrs;
	}

	public void setRrs(String rrs) {
		this.rrs = rrs;
	}

	public String getApt() {
		return apt;
	}

	public void setApt(String apt) {
		this.apt = apt;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getAir() {
		return air;
	}

	public void setAir(String air) {
		this.air = air;
	}

	public String getArn() {
		return arn;
	}

	public void setArn(String arn) {
		this.arn = arn;
	}

	public String getFln() {
		return fln;
	}

	public void setFln(String fln) {
		this.fln = fln;
	}

	public String getCcn() {
		return ccn;
	}

	public void setCcn(String ccn) {
		this.ccn = ccn;
	}

}
