/*
 * Serializable contact record of six string fields, each with a plain getter and setter.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;

public class LinkInfo implements Serializable{
	/**
	 * Fixed at 1 so the serialized class identity stays the same when fields are added.
	 */
	private static final long serialVersionUID = 1L;
	private String ema;
	private String lkm;
	private String mob;
	/**
	 * linker, linkTel and linkEmail are kept separately from lkm, mob and ema; no setter copies a
	 * value from one group to the other.
	 */
	private String linker;
	private String linkTel;
	private String linkEmail;
	
	public String getLkm() {
		return lkm;
	}
	public void setLkm(String lkm) {
		this.lkm = lkm;
	}
	public String getMob() {
		return mob;
	}
	public void setMob(String mob) {
		this.mob = mob;
	}
	public String getEma() {
		return ema;
	}
	public void setEma(String ema) {
		this.ema = ema;
	}
	public String getLinker() {
		return linker;
	}
	public void setLinker(String linker) {
		this.linker = linker;
	}
	public String getLinkTel() {
		return linkTel;
	}
	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}
	public String getLinkEmail() {
		return linkEmail;
	}
	public void setLinkEmail(String linkEmail) {
		this.linkEmail = linkEmail;
	}
}
