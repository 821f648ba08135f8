/*
 * Serializable, cloneable entry with a checked flag and the strings sna and sn. clone returns a
 * shallow field copy, so checked can be toggled on the copy without affecting the source.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;


public class Star implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private boolean checked;
	private String sna;
	private String sn;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getSna() {
		return sna;
	}

	public void setSna(String sna) {
		this.sna = sna;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	@Override
	public Star clone() throws CloneNotSupportedException {
		return (Star) super.clone();
	}
}
