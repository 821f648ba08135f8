/*
 * Serializable row of a change-order list. It pairs a passenger's original flight, date and route
 * with the new ones, plus fees and the submission date, all as strings.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightEndorseOrderListResCosInfo implements Serializable{
	private String												cno;					//编号
	private String												cfg;					//舱位等级
	private String												pnm;					//乘机人姓名
	private String												air;					//航空公司
	/**
	 * Kept as text; nothing parses or checks the format, so parse the value before comparing dates
	 * or working out the shift from odt to ndt.
	 */
	private String												odt;					//原起飞日期，YYYY-mm-DD
	private String												ofn;					//原航班号
	/**
	 * Split on "-" to get both endpoints, for example SHA-BJS yields SHA and BJS; nsl uses the
	 * same form.
	 */
	private String												osl;					//原航路，如：SHA-BJS
	private String												ndt;					//新起飞日期，YYYY-mm-DD
	private String												nfn;					//新航班号
	private String												nsl;					//新航路，如：SHA-BJS
	/**
	 * chf and pfg are separate strings and neither is derived from the other here, so parse both
	 * before any arithmetic.
	 */
	private String												chf;					//改期费
	private String												pfg;					//综合费用
	/**
	 * No format is stated or enforced for this date.
	 */
	private String												apt;					//提交日期

	public String getCno() {
		return cno;
	}
	public void setCno(String cno) {
		this.cno = cno;
	}
	public String getCfg() {
		return cfg;
	}
	public void setCfg(String cfg) {
		this.cfg = cfg;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getOdt() {
		return odt;
	}
	public void setOdt(String odt) {
		this.odt = odt;
	}
	public String getOfn() {
		return ofn;
	}
	public void setOfn(String ofn) {
		this.ofn = ofn;
	}
	public String getOsl() {
		return osl;
	}
	public void setOsl(String osl) {
		this.osl = osl;
	}
	public String getNdt() {
		return ndt;
	}
	public void setNdt(String ndt) {
		this.ndt = ndt;
	}
	public String getNfn() {
		return nfn;
	}
	public void setNfn(String nfn) {
		this.nfn = nfn;
	}
	public String getNsl() {
		return nsl;
	}
	public void setNsl(String nsl) {
		this.nsl = nsl;
	}
	public String getChf() {
		return chf;
	}
	public void setChf(String chf) {
		this.chf = chf;
	}
	public String getPfg() {
		return pfg;
	}
	public void setPfg(String pfg) {
		this.pfg = pfg;
	}
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
	}
}
