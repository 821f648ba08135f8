/*
 * Holds refund details for one ticket in a return request: passenger and ticket IDs, name,
 * document type and number, ticket type, per-ticket refund and fee, and the boarding number.
 * Values are kept as raw strings, and the bean performs no calculation or check; stp and vsn are
 * passed through unchanged.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

public class ReturnInfos implements Serializable{
	private String pid;				//乘客ID
	private String tno;				//车票ID
	private String pnm;				//乘车人姓名
	private String itp;				//证件类型（公共代码 3.7  证件类型代码），默认二代身份证
	private String ino;				//证件号
	private String ptp;				//旅客票种（公共代码 3.8--票种代码）
	/**
	 * rpr and rsf are separate strings; any net figure must be computed by the caller after
	 * parsing both.
	 */
	private String rpr;				//单张票退款
	private String rsf;				//单张票手续费
	/**
	 * Nothing here tests sno, so callers deciding whether an online refund is possible must check
	 * it themselves.
	 */
	private String sno;           	//乘车号， 有值才能网上退票
	private String stp;
	private String vsn;
	
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getTno() {
		return tno;
	}
	public void setTno(String tno) {
		this.tno = tno;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getItp() {
		return itp;
	}
	public void setItp(String itp) {
		this.itp = itp;
	}
	public String getIno() {
		return ino;
	}
	public void setIno(String ino) {
		this.ino = ino;
	}
	public String getPtp() {
		return ptp;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
	public String getRpr() {
		return rpr;
	}
	public void setRpr(String rpr) {
		this.rpr = rpr;
	}
	public String getRsf() {
		return rsf;
	}
	public void setRsf(String rsf) {
		this.rsf = rsf;
	}
	public String getSno() {
		return sno;
	}
	public void setSno(String sno) {
		this.sno = sno;
	}
	public String getStp() {
		return stp;
	}
	public void setStp(String stp) {
		this.stp = stp;
	}
	public String getVsn() {
		return vsn;
	}
	public void setVsn(String vsn) {
		this.vsn = vsn;
	}
}
