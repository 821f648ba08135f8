/*
 * Serializable row of an order list, holding one order's number, type, passenger, PNR, payment and
 * order status, flight and airport codes, amounts and carrier fields, all as plain strings.
 * Accessors only store and return values, so any field a response leaves out reads back as null.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightCommonOrderListResOdsInfo implements Serializable{
	private String												orn;					//编号
	/**
	 * Only Air and Aai are documented, but the field accepts any string, so compare it with equals
	 * against those literals.
	 */
	private String												ort;					//订单类型（Air:国内机票Aai:国际机票）
	private String												pnm;					//乘机人姓名
	private String												pnr;					//pnr编号
	private String												pst;					//付款状态
	private String												fln;					//航班号
	private String												dpt;					//起飞机场
	private String												air;
	private String												arn;					//到达机场
	/**
	 * The amount is kept as text; parse it, for example into BigDecimal, before adding or
	 * comparing amounts.
	 */
	private String												pav;					//实付款
	/**
	 * The weight is kept as text, with no unit attached here.
	 */
	private String												tgz;					//行李重量
	private String												ost;					//订单状态
	/**
	 * crf, ced, ccn, cci and cat carry no label here and are passed through untouched.
	 */
	private String												crf;
	private String												ced;
	private String												ccn;
	private String												cpy;							//航空公司
	private String												cci;
	private String												cat;
	/**
	 * Held as the string "0" or "1", not as a boolean, so a check must compare text, for example
	 * "1".equals(cst) for bookable.
	 */
	private String												cst;							//0：待预定1：可预定


	public String getCst() {
		return cst;
	}
	public void setCst(String cst) {
		this.cst = cst;
	}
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
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	public String getFln() {
		return fln;
	}
	public void setFln(String fln) {
		this.fln = fln;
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
	public String getPav() {
		return pav;
	}
	public void setPav(String pav) {
		this.pav = pav;
	}
	public String getTgz() {
		return tgz;
	}
	public void setTgz(String tgz) {
		this.tgz = tgz;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getCrf() {
		return crf;
	}
	public void setCrf(String crf) {
		this.crf = crf;
	}
	public String getCed() {
		return ced;
	}
	public void setCed(String ced) {
		this.ced = ced;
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
	public String getCci() {
		return cci;
	}
	public void setCci(String cci) {
		this.cci = cci;
	}
	public String getCat() {
		return cat;
	}
	public void setCat(String cat) {
		this.cat = cat;
	}
}
