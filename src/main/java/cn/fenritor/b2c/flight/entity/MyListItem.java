/*
 * Serializable pair of strings, pcode and name, with plain getters and setters and no checks.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;


public class MyListItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pcode;
	private String name;

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
