/*
 * Serializable holder of one selection flag and three text values, showValue, code and endCode,
 * read and written only through plain accessors.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;


public class ScreenChildBase implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A new instance starts with choose false and every string null until the setters run.
	 */
	private boolean choose;
	private String showValue;
	private String code;
	private String endCode;

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public String getShowValue() {
		return showValue;
	}

	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEndCode() {
		return endCode;
	}

	public void setEndCode(String endCode) {
		this.endCode = endCode;
	}
}
