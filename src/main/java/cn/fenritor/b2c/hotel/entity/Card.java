/*
 * Serializable record of three strings that changeTo converts into an Item.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;

public class Card implements Serializable {
	private String cid;
	private String cna;
	private String sn;
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCna() {
		return cna;
	}
	public void setCna(String cna) {
		this.cna = cna;
	}
	public String getSn() {
		return sn;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	/**
	 * Passes cid and cna to a new Item on every call; sn is left out.
	 */
	public Item changeTo(){
		return new Item(cid, cna);
	}
}
