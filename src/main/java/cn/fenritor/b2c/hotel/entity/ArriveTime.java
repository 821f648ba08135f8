/*
 * Serializable holder for three string values, dpl, elt and lte, each set and read only through
 * its own getter and setter.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;

public class ArriveTime implements Serializable {
	private String dpl;
	private String elt;
	private String lte;
	public String getDpl() {
		return dpl;
	}
	public void setDpl(String dpl) {
		this.dpl = dpl;
	}
	public String getElt() {
		return elt;
	}
	public void setElt(String elt) {
		this.elt = elt;
	}
	public String getLte() {
		return lte;
	}
	public void setLte(String lte) {
		this.lte = lte;
	}
}
