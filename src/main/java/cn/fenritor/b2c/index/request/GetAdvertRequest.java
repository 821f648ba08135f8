/*
 * Request object that adds one advNumber string, set and read through its getter and setter, to
 * BaseRequest.
 */
package cn.fenritor.b2c.index.request;

import cn.fenritor.b2c.entity.BaseRequest;

/**
 * 
 * 获取广告图片
 */

public class GetAdvertRequest extends BaseRequest{
	private String advNumber;

	public String getAdvNumber() {
		return advNumber;
	}

	public void setAdvNumber(String advNumber) {
		this.advNumber = advNumber;
	}
}
