/*
 * Serializable rate plan record of twelve strings and a list of RatePrice entries, where RatePrice
 * is an inner class holding three strings. Each RatePrice is tied to an enclosing RoomRatePlan
 * instance, so serializing a plan writes its price list and each entry's link back to the plan.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomRatePlan implements Serializable{
	private static final long serialVersionUID = 1L;
	private String fpf;
	private String rpi;
	private String rpn;
	private String pmt;
	private String ifm;
	private String fpr;
	private String tpr;
	private String fst;
	private String drr;
	private String rdc;
	private String grd;
	private String crd;
	/**
	 * getPls returns this list itself, so edits made through it change the plan; it is null until
	 * setPls is called.
	 */
	private ArrayList<RatePrice> pls;
	
	public String getFpf() {
		return fpf;
	}
	public void setFpf(String fpf) {
		this.fpf = fpf;
	}
	public String getRpi() {
		return rpi;
	}
	public void setRpi(String rpi) {
		this.rpi = rpi;
	}
	public String getRpn() {
		return rpn;
	}
	public void setRpn(String rpn) {
		this.rpn = rpn;
	}
	public String getPmt() {
		return pmt;
	}
	public void setPmt(String pmt) {
		this.pmt = pmt;
	}
	public String getIfm() {
		return ifm;
	}
	public void setIfm(String ifm) {
		this.ifm = ifm;
	}
	public String getFpr() {
		return fpr;
	}
	public void setFpr(String fpr) {
		this.fpr = fpr;
	}
	public String getTpr() {
		return tpr;
	}
	public void setTpr(String tpr) {
		this.tpr = tpr;
	}
	public String getFst() {
		return fst;
	}
	public void setFst(String fst) {
		this.fst = fst;
	}
	public String getDrr() {
		return drr;
	}
	public void setDrr(String drr) {
		this.drr = drr;
	}
	public String getRdc() {
		return rdc;
	}
	public void setRdc(String rdc) {
		this.rdc = rdc;
	}
	public String getGrd() {
		return grd;
	}
	public void setGrd(String grd) {
		this.grd = grd;
	}
	public String getCrd() {
		return crd;
	}
	public void setCrd(String crd) {
		this.crd = crd;
	}
	public ArrayList<RatePrice> getPls() {
		return pls;
	}
	public void setPls(ArrayList<RatePrice> pls) {
		this.pls = pls;
	}
	/**
	 * Non-static inner class: a new instance needs an existing RoomRatePlan, created as plan.new
	 * RatePrice(), and keeps a hidden reference to that plan, which is serialized along with it.
	 */
	public class RatePrice implements Serializable{
		private static final long serialVersionUID = 1L;
		private String dat;
		private String qnt;
		private String spr;
		
		public String getQnt() {
			return qnt;
		}
		public void setQnt(String qnt) {
			this.qnt = qnt;
		}
		public String getDat() {
			return dat;
		}
		public void setDat(String dat) {
			this.dat = dat;
		}
		public String getSpr() {
			return spr;
		}
		public void setSpr(String spr) {
			this.spr = spr;
		}
	}
}
