/*
 * Answer to the mobile captcha request: the fields of BaseResponse plus one string field, cup.
 */
package cn.fenritor.b2c.checkin.response;

import cn.fenritor.b2c.entity.BaseResponse;


public class FlightGetMobileCaptchaResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String cup;

	public String getCup() {
		return cup;
	}

	public void setCup(String cup) {
		this.cup = cup;
	}
}
