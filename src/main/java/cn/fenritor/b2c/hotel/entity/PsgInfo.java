/*
 * Serializable name and mobile string pair for one person; a Room holds a list of these.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;


public class PsgInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String mobile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
