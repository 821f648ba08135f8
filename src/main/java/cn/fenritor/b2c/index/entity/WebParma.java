/*
 * Only getters are declared, so code outside the class can read the three values but has no method
 * here to set them.
 */
package cn.fenritor.b2c.index.entity;

import java.io.Serializable;

/**
 * One web parameter of the server: its code (pcd) and values (pv1, pv2).
 */
public class WebParma implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pcd;
	private String pv1;
	private String pv2;

	public String getPcd() {
		return pcd;
	}

	public String getPv1() {
		return pv1;
	}

	public String getPv2() {
		return pv2;
	}
}
