/*
 * Adds one String field, orn, with a plain getter and setter to the fields inherited from
 * BaseResponse.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;

/**
 * @description: 创建订单响应
 */
public class OrderCreateResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String orn;

	public String getOrn() {
		return orn;
	}

	public void setOrn(String orn) {
		this.orn = orn;
	}
	
}
