/*
 * Holds one rebooked ticket record as plain strings: the original and new train numbers, the
 * original departure and arrival times, the stations, the passenger name, the fee, the new date
 * and the original order ticket ID. Every field is set and read through a matching getter/setter
 * pair with no checks or conversion, so date, time and fee formats are whatever the producer
 * supplied.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime computes one from
 * the class structure; adding, removing or renaming members changes it, and previously serialized
 * instances then no longer deserialize.
 */
public class ChangeTrainOrders   implements Serializable{
	private String eid;				//改签单ID
	private String est;				//原车票席别（公共代码 3.2 席别代码）
	private String ccn;				//改签后的车厢号
	private String otc;				//原车次
	private String ntc;				//新车次
	private String odt;				//原出发时间
	private String oat;				//原到达时间
	private String dnm;				//出发车站名称
	private String anm;				//到站名称
	private String atm;				//到达时间
	private String pnm;				//乘车人姓名
	/**
	 * ppr is kept as text, so any arithmetic on the fee needs parsing by the caller first.
	 */
	private String ppr;				//改签费
	private String ndt;				//新的乘车日期
	private String nat;				//改签到站时间
	private String ovi;				//原订单车票ID
	
	public String getEid() {
		return eid;
	}
	public void setEid(String eid) {
		this.eid = eid;
	}
	public String getEst() {
		return est;
	}
	public void setEst(String est) {
		this.est = est;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getOtc() {
		return otc;
	}
	public void setOtc(String otc) {
		this.otc = otc;
	}
	public String getNtc() {
		return ntc;
	}
	public void setNtc(String ntc) {
		this.ntc = ntc;
	}
	public String getOdt() {
		return odt;
	}
	public void setOdt(String odt) {
		this.odt = odt;
	}
	public String getNdt() {
		return ndt;
	}
	public void setNdt(String ndt) {
		this.ndt = ndt;
	}
	public String getOat() {
		return oat;
	}
	public void setOat(String oat) {
		this.oat = oat;
	}
	public String getNat() {
		return nat;
	}
	public void setNat(String nat) {
		this.nat = nat;
	}
	public String getDnm() {
		return dnm;
	}
	public void setDnm(String dnm) {
		this.dnm = dnm;
	}
	public String getAnm() {
		return anm;
	}
	public void setAnm(String anm) {
		this.anm = anm;
	}
	public String getAtm() {
		return atm;
	}
	public void setAtm(String atm) {
		this.atm = atm;
	}
	public String getPpr() {
		return ppr;
	}
	public void setPpr(String ppr) {
		this.ppr = ppr;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getOvi() {
		return ovi;
	}
	public void setOvi(String ovi) {
		this.ovi = ovi;
	}
}
