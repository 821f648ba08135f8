/*
 * Holds one train station record and converts it through changeTo into the shared
 * cn.fenritor.b2c.entity.TrainCity type; tst and tsf are stored but not read by the conversion.
 */
package cn.fenritor.b2c.index.entity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class TrainCity implements Serializable{
	private String tcd;
	private String tnm;
	private String ten;
	private String tst;
	private String tsf;

	public String getTcd() {
		return tcd;
	}
	public void setTcd(String tcd) {
		this.tcd = tcd;
	}
	public String getTnm() {
		return tnm;
	}
	public void setTnm(String tnm) {
		this.tnm = tnm;
	}
	public String getTen() {
		return ten;
	}
	public void setTen(String ten) {
		this.ten = ten;
	}
	public String getTst() {
		return tst;
	}
	public void setTst(String tst) {
		this.tst = tst;
	}
	public String getTsf() {
		return tsf;
	}
	public void setTsf(String tsf) {
		this.tsf = tsf;
	}
	
	/**
	 * tcd, tnm and ten map to the target's zddm, zdmc and zdqp. The first letter comes from ten
	 * only when ten is non-blank and longer than one character, otherwise it is empty.
	 */
	public cn.fenritor.b2c.entity.TrainCity changeTo(){
		cn.fenritor.b2c.entity.TrainCity city = new cn.fenritor.b2c.entity.TrainCity();
		city.setZddm(tcd);
		city.setZdmc(tnm);
		city.setZdqp(ten);
		city.setFirstLetter(StringUtils.isNotBlank(ten)&&ten.length()>1?ten.substring(0, 1):"");
		return city;
	}
}
