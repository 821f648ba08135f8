/*
 * Serializable holder of three text values, no, unm and pwd; each setter stores exactly what it is
 * given and each getter returns it, with no checks.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;


public class Response implements Serializable {
	private static final long serialVersionUID = 1L;

	private String no;
	private String unm;
	private String pwd;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getUnm() {
		return unm;
	}

	public void setUnm(String unm) {
		this.unm = unm;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
