/*
 * Serializable room detail record of seventeen string fields and one list of strings, with plain
 * accessors only. Values are kept as text exactly as set; nothing here converts or validates them,
 * and an unset field reads as null.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomInfo implements Serializable{
	/**
	 * Fixed at 1, so the serialized class identity does not change when fields are added or
	 * removed.
	 */
	private static final long serialVersionUID = 1L;
	private String rmi;
	private String rnm;
	private String pri;
	private String nog;
	/**
	 * rnm and rmn are separate fields with nearly identical names; each has its own getter and
	 * setter.
	 */
	private String rmn;
	private String are;
	private String flr;
	private String tws;
	private String lds;
	private String isw;
	private String bdb;
	private String bdt;
	private String bds;
	private String iab;
	private String abp;
	private String sml;
	private String rmd;
	/**
	 * Declared as ArrayList, so setRmu accepts only that class and not other List types; getRmu
	 * hands back the stored list itself rather than a copy, and it is null until set.
	 */
	private ArrayList<String> rmu;
	
	public String getRmi() {
		return rmi;
	}
	public void setRmi(String rmi) {
		this.rmi = rmi;
	}
	public String getRnm() {
		return rnm;
	}
	public void setRnm(String rnm) {
		this.rnm = rnm;
	}
	public String getPri() {
		return pri;
	}
	public void setPri(String pri) {
		this.pri = pri;
	}
	public String getNog() {
		return nog;
	}
	public void setNog(String nog) {
		this.nog = nog;
	}
	public String getRmn() {
		return rmn;
	}
	public void setRmn(String rmn) {
		this.rmn = rmn;
	}
	public String getAre() {
		return are;
	}
	public void setAre(String are) {
		this.are = are;
	}
	public String getFlr() {
		return flr;
	}
	public void setFlr(String flr) {
		this.flr = flr;
	}
	public String getTws() {
		return tws;
	}
	public void setTws(String tws) {
		this.tws = tws;
	}
	public String getLds() {
		return lds;
	}
	public void setLds(String lds) {
		this.lds = lds;
	}
	public String getIsw() {
		return isw;
	}
	public void setIsw(String isw) {
		this.isw = isw;
	}
	public String getBdb() {
		return bdb;
	}
	public void setBdb(String bdb) {
		this.bdb = bdb;
	}
	public String getBdt() {
		return bdt;
	}
	public void setBdt(String bdt) {
		this.bdt = bdt;
	}
	public String getBds() {
		return bds;
	}
	public void setBds(String bds) {
		this.bds = bds;
	}
	public String getIab() {
		return iab;
	}
	public void setIab(String iab) {
		this.iab = iab;
	}
	public String getAbp() {
		return abp;
	}
	public void setAbp(String abp) {
		this.abp = abp;
	}
	public String getSml() {
		return sml;
	}
	public void setSml(String sml) {
		this.sml = sml;
	}
	public String getRmd() {
		return rmd;
	}
	public void setRmd(String rmd) {
		this.rmd = rmd;
	}
	public ArrayList<String> getRmu() {
		return rmu;
	}
	public void setRmu(ArrayList<String> rmu) {
		this.rmu = rmu;
	}
}
