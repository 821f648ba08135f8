/*
 * A plain holder for five string values of an update check, with no logic of its own. Every flag
 * stays text, so callers compare strings, not numbers.
 */
package cn.fenritor.b2c.entity;

import java.io.Serializable;

/**
 * The update check's answer: sts 1 when a newer version (bbh) exists, with its notes (gxsm), whether it
 * is forced (qzgx 1) and where to download it.
 */
public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Each field defaults to null when absent, so a call such as sts.equals(...) throws on a
	 * missing value; putting the literal first avoids that.
	 */
	private String sts;
	private String bbh;
	private String gxsm;
	private String qzgx;
	private String url;

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public String getBbh() {
		return bbh;
	}

	public void setBbh(String bbh) {
		this.bbh = bbh;
	}

	public String getGxsm() {
		return gxsm;
	}

	public void setGxsm(String gxsm) {
		this.gxsm = gxsm;
	}

	public String getQzgx() {
		return qzgx;
	}

	public void setQzgx(String qzgx) {
		this.qzgx = qzgx;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
