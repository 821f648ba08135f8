package cn.fenritor.b2c.checkin.response;

import cn.fenritor.b2c.entity.BaseResponse;

/**
 * Holds the cancellation result fields over BaseResponse. It is a separate type from
 * FlightCancelCheckInResponse, even though the two have the same four fields, so neither can be
 * assigned to the other.
 */
public class FlightDoCancelCheckInResponse extends BaseResponse {

	/**
	 * @Fields cup : 当前用户编号
	 */
	private String cup;

	/**
	 * @Fields cum : 当前用户手机号
	 */
	private String cum;

	/**
	 * @Fields acd : 图像验证码数据
	 */
	private String acd;

	/**
	 * @Fields ncf : 是否需要图像验证码 0:不需要，1：需要
	 */
	private String ncf;

	public String getCup() {
		return cup;
	}

	public void setCup(String cup) {
		this.cup = cup;
	}

	public String getCum() {
		return cum;
	}

	public void setCum(String cum) {
		this.cum = cum;
	}

	public String getAcd() {
		return acd;
	}

	public void setAcd(String acd) {
		this.acd = acd;
	}

	/**
	 * ncf is a String, so compare it with "0" or "1" via equals, not ==.
	 */
	public String getNcf() {
		return ncf;
	}

	public void setNcf(String ncf) {
		this.ncf = ncf;
	}

}
