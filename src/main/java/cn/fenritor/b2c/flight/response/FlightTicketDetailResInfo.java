/*
 * Serializable record of one ticket entry in the cbns list of FlightTicketDetailRes: sixteen
 * string fields, two display flags with non-default starting values, and rgas, a list of
 * FlightOrderDetailTgqResInfo entries. Accessors read and write fields directly, so the flags only
 * change when a caller sets them.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

public class FlightTicketDetailResInfo implements Serializable{
  private String ptp,dct,cab,can,cwh,inu,ipr,itp,nts,pid,prt,pte,rsn,sgc,spn,spr;
  /**
   * Starts true rather than the boolean default false, so an instance whose setter never runs
   * reads as successful.
   */
  private boolean ispatsuccess=true;//PAT结果--true表示成功 不能打印或者升舱
  /**
   * The setter takes any int and does not check it against the three codes, so values outside 0 to
   * 2 are stored as given.
   */
  private int whiteimg=0;//白屏图片--0不显示 1白屏图标显示 2抛出打印按钮显示
  /**
   * Held by reference; null until setRgas runs.
   */
  private List<FlightOrderDetailTgqResInfo> rgas;
  
public List<FlightOrderDetailTgqResInfo> getRgas() {
	return rgas;
}

public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
	this.rgas = rgas;
}

public boolean isIspatsuccess() {
	return ispatsuccess;
}

public void setIspatsuccess(boolean ispatsuccess) {
	this.ispatsuccess = ispatsuccess;
}

public int getWhiteimg() {
	return whiteimg;
}

public void setWhiteimg(int whiteimg) {
	this.whiteimg = whiteimg;
}

public String getPtp() {
	return ptp;
}

public void setPtp(String ptp) {
	this.ptp = ptp;
}

public String getDct() {
	return dct;
}

public void setDct(String dct) {
	this.dct = dct;
}

public String getCab() {
	return cab;
}

public void setCab(String cab) {
	this.cab = cab;
}

public String getCan() {
	return can;
}

public void setCan(String can) {
	this.can = can;
}

public String getCwh() {
	return cwh;
}

public void setCwh(String cwh) {
	this.cwh = cwh;
}

public String getInu() {
	return inu;
}

public void setInu(String inu) {
	this.inu = inu;
}

public String getIpr() {
	return ipr;
}

public void setIpr(String ipr) {
	this.ipr = ipr;
}

public String getItp() {
	return itp;
}

public void setItp(String itp) {
	this.itp = itp;
}

public String getNts() {
	return nts;
}

public void setNts(String nts) {
	this.nts = nts;
}

public String getPid() {
	return pid;
}

public void setPid(String pid) {
	this.pid = pid;
}

public String getPrt() {
	return prt;
}

public void setPrt(String prt) {
	this.prt = prt;
}

public String getPte() {
	return pte;
}

public void setPte(String pte) {
	this.pte = pte;
}

public String getRsn() {
	return rsn;
}

public void setRsn(String rsn) {
	this.rsn = rsn;
}

public String getSgc() {
	return sgc;
}

public void setSgc(String sgc) {
	this.sgc = sgc;
}

public String getSpn() {
	return spn;
}

public void setSpn(String spn) {
	this.spn = spn;
}

public String getSpr() {
	return spr;
}

public void setSpr(String spr) {
	this.spr = spr;
}


}
