/*
 * Carries the status and error fields that server responses share; callers test sts through
 * isSuccess and isFail.
 */
package cn.fenritor.b2c.entity;

import java.io.Serializable;

/**
 * 基础响应bean
 */

public class BaseResponse implements Serializable {
	private static final long serialVersionUID = -8366394046021286396L;

	private String rtp; // 错误类型
	private String sts; // 是否请求处理是否成功
	private String ecd; // 错误代码
	private String rcd; // 错误码, 判断是否产生错误请求
	private String ert; // 错误来源
	private String emg; // 错误信息
	private String erc; // 错误原因

	public String getRtp() {
		return rtp;
	}

	public void setRtp(String rtp) {
		this.rtp = rtp;
	}

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}
	/**
	 * 是否处理正确
	 * @return
	 */
	public boolean isSuccess() {
		// The literal is on the left, so a null sts gives false instead of throwing.
		return "1".equals(this.sts);
	}

	/**
	 * 是否处理错误
	 * @return
	 */
	public boolean isFail() {
		// Any sts other than "1" or "-1", including null, makes both isSuccess and isFail return
		// false, so callers must handle that third case.
		return "-1".equals(this.sts);
	}

	public String getEcd() {
		return ecd;
	}

	public void setEcd(String ecd) {
		this.ecd = ecd;
	}

	public String getRcd() {
		return rcd;
	}

	public void setRcd(String rcd) {
		this.rcd = rcd;
	}

	public String getErt() {
		return ert;
	}

	public void setErt(String ert) {
		this.ert = ert;
	}

	public String getEmg() {
		return emg;
	}

	public void setEmg(String emg) {
		this.emg = emg;
	}

	public String getErc() {
		return erc;
	}

	public void setErc(String erc) {
		this.erc = erc;
	}
}
