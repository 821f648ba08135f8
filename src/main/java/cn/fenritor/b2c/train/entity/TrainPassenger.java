/*
 * Holds one passenger on a train order: ticket number, passenger type code, fare, and the
 * insurance policy numbers, type, status, refund amount and refund deadline. All ten values are
 * strings stored and returned unchanged through getter and setter pairs.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

public class TrainPassenger implements Serializable{
	private String irf;//保险退款金额
	private String ied;//保险退保截止日期
	private String sno;//保险单号
	private String stp;//保险单状态
	private String itp;//保险类型编码
	private String ino;//保险单号
	private String tpr;//车票总价
	private String pnm;//乘客姓名 
	/**
	 * Kept as the raw code string; this class does no conversion to a display name.
	 */
	private String ptp;//乘客类型编码0=成人票,1=儿童票,2=学生票,3=残军票
	private String tno;//车票号
	
	public String getIrf() {
		return irf;
	}
	public void setIrf(String irf) {
		this.irf = irf;
	}
	public String getIed() {
		return ied;
	}
	public void setIed(String ied) {
		this.ied = ied;
	}
	public String getStp() {
		return stp;
	}
	public void setStp(String stp) {
		this.stp = stp;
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
	public String getTpr() {
		return tpr;
	}
	public void setTpr(String tpr) {
		this.tpr = tpr;
	}
	public String getSno() {
		return sno;
	}
	public void setSno(String sno) {
		this.sno = sno;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getPtp() {
		return ptp;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
	public String getTno() {
		return tno;
	}
	public void setTno(String tno) {
		this.tno = tno;
	}
	
	
	
	
	
}
