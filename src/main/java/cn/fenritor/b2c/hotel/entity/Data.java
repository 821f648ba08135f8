/*
 * Serializable, cloneable entry with beg and end strings, a checked flag, and the strings fun and
 * sn. clone makes a shallow copy whose checked flag can change on its own.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;


public class Data implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * beg and end are strings with no ordering or format check.
	 */
	private String beg;
	private String end;
	private boolean checked;
	private String fun;
	private String sn;

	public String getBeg() {
		return beg;
	}

	public void setBeg(String beg) {
		this.beg = beg;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getFun() {
		return fun;
	}

	public void setFun(String fun) {
		this.fun = fun;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	@Override
	public Data clone() throws CloneNotSupportedException {
		// This is a shallow field copy, and all fields are immutable values, so nothing is shared
		// in a way that matters.
		return (Data) super.clone();
	}
}
