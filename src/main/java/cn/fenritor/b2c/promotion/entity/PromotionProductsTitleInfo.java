/*
 * Pairs a code with a title; both are Strings stored as given, null until set, and the class is
 * Serializable.
 */
package cn.fenritor.b2c.promotion.entity;

import java.io.Serializable;


public class PromotionProductsTitleInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private String title;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
