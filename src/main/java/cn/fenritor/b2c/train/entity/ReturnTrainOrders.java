/*
 * Describes one refunded ticket within an order: the passenger, the order number and the ticket's
 * ID in that order, the train number, carriage, original stations and times, refund status and
 * type, and refund time. rid, rst, rpr and irf carry no notes and are passed through as given. The
 * class only stores strings through getter/setter pairs; ovi ties the record back to the ticket in
 * the order, as ovi does in the rebooking record.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed version changes whenever members are added,
 * removed or renamed.
 */
public class ReturnTrainOrders  implements Serializable{
	private String pnm;			//乘车人姓名
	private String oid;			//订单号
	private String ovi;			//此票在订单中的ID
	private String rid;
	private String rst;
	private String tcd;			//车次
	private String ccn;			//改签后的车厢号
	private String dnm;			//原出发车站名称
	private String anm;			//原到达车站名称
	private String dtm;			//原出发时间
	private String atm;			//原到达时间
	private String cts;			//退票情况
	/**
	 * ctt holds the refund type code as a string; no mapping to a meaning happens here.
	 */
	private String ctt;			//退票类型（公共代码3.33 退票类型代码）
	private String rtm;			//退款时间
	private String rpr;
	private String irf;
	
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getRst() {
		return rst;
	}
	public void setRst(String rst) {
		this.rst = rst;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getAtm() {
		return atm;
	}
	public void setAtm(String atm) {
		this.atm = atm;
	}
	public String getCts() {
		return cts;
	}
	public void setCts(String cts) {
		this.cts = cts;
	}
	public String getCtt() {
		return ctt;
	}
	public void setCtt(String ctt) {
		this.ctt = ctt;
	}
	public String getRpr() {
		return rpr;
	}
	public void setRpr(String rpr) {
		this.rpr = rpr;
	}
	public String getIrf() {
		return irf;
	}
	public void setIrf(String irf) {
		this.irf = irf;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getTcd() {
		return tcd;
	}
	public void setTcd(String tcd) {
		this.tcd = tcd;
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
	public String getDtm() {
		return dtm;
	}
	public void setDtm(String dtm) {
		this.dtm = dtm;
	}
	public String getRtm() {
		return rtm;
	}
	public void setRtm(String rtm) {
		this.rtm = rtm;
	}
	public String getOvi() {
		return ovi;
	}
	public void setOvi(String ovi) {
		this.ovi = ovi;
	} 
}
