/*
 * Serializable, cloneable entry of a checked flag, nam and id. clone returns a shallow field copy,
 * so toggling checked on the copy leaves the source as it was.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;


public class Facilitie implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private boolean checked;
	private String nam;
	private String id;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getNam() {
		return nam;
	}

	public void setNam(String nam) {
		this.nam = nam;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public Facilitie clone() throws CloneNotSupportedException {
		return (Facilitie) super.clone();
	}
}
