/*
 * Serializable, cloneable entry with a checked flag and the strings typ, fun and id. clone gives a
 * shallow copy, so the checked state can change on the copy without touching the source.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;


public class Brand implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private boolean checked;
	private String typ;
	private String fun;
	private String id;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getTyp() {
		return typ;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	public String getFun() {
		return fun;
	}

	public void setFun(String fun) {
		this.fun = fun;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public Brand clone() throws CloneNotSupportedException {
		// super.clone copies the fields one by one. The Strings are shared but immutable, so the
		// copy can be changed on its own.
		return (Brand) super.clone();
	}
}
