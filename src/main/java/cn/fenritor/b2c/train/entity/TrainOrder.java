/*
 * Holds one train ticket order as flat strings: order and payment numbers, three amounts, train
 * code, departure and arrival station codes, names and times, booking and payment status, refund
 * fee and deadline, and contact details. It implements Serializable and only stores values through
 * getter and setter pairs, with no checks and no derived fields.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

public class TrainOrder  implements Serializable{
	private String oid;//订单号
	/**
	 * The three amount fields cts, ctt and tpr are independent strings; none is computed from the
	 * others here, so code that changes one must update the related totals itself.
	 */
	private String cts;//火车票实际总金额
	private String ctt;//订单总金额，包含票价，保险，快递等费用
	private String tpr;//车票总价
	
	private String sfe;//是否超过阀值
	private String snu;//支付单号
	private String tcd;//车次
	private String dtm;//出发时间
	
	private String dcd;//出发站编码
	private String atm;//到达时间
	private String acd;//到达站编码
	/**
	 * Several numbers can share this one string, joined by commas; split on commas to use them one
	 * by one.
	 */
	private String ovi;//出票方语音通知电话号码（可能有多个，逗号分开），仅当survior为true时出现
	
	private String dnm;//出发站名称
	private String anm;//到达站名称
	private String pnm;//订票人姓名，仅当返回订票状态，订票失败时会有数据返回
	private String ost;//订票状态名称，仅当返回订票状态时会有数据返回
	/**
	 * Stored as free text rather than an enum, so compare it with equals against those single
	 * letters; any other string is accepted as well.
	 */
	private String pst;//支付单状态，仅当返回支付状态时会有数据返回，取值为T(等待支付)|P(成功支付)|F(支付失败)|S(无需支付)
	private String crf;//退票费
	private String ced;//退票截止日期
	private String ccn;//联系人名称
	private String cpy;//联系人手机
	/**
	 * The setter accepts text of any length; the ten-character column width noted alongside is not
	 * enforced in this class.
	 */
	private String btm;//DEP_TIME	VARCHAR2(10)	
	
	
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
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
	public String getTpr() {
		return tpr;
	}
	public void setTpr(String tpr) {
		this.tpr = tpr;
	}
	public String getSfe() {
		return sfe;
	}
	public void setSfe(String sfe) {
		this.sfe = sfe;
	}
	public String getSnu() {
		return snu;
	}
	public void setSnu(String snu) {
		this.snu = snu;
	}
	public String getTcd() {
		return tcd;
	}
	public void setTcd(String tcd) {
		this.tcd = tcd;
	}
	
	public String getDtm() {
		return dtm;
	}
	public void setDtm(String dtm) {
		this.dtm = dtm;
	}
	public String getDcd() {
		return dcd;
	}
	public void setDcd(String dcd) {
		this.dcd = dcd;
	}
	public String getAtm() {
		return atm;
	}
	public void setAtm(String atm) {
		this.atm = atm;
	}
	public String getAcd() {
		return acd;
	}
	public void setAcd(String acd) {
		this.acd = acd;
	}
	public String getOvi() {
		return ovi;
	}
	public void setOvi(String ovi) {
		this.ovi = ovi;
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
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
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
	public String getBtm() {
		return btm;
	}
	public void setBtm(String btm) {
		this.btm = btm;
	}
	
	
	
	
}
