package cn.fenritor.b2c.checkin.response;

import cn.fenritor.b2c.checkin.entity.FlightValidateCancelCheckInInfo;
import cn.fenritor.b2c.entity.BaseResponse;

/**
 * Returns the outcome of validating a cancellation: flight details in fif, image-captcha data acd
 * with its need flag ncf, a cached request ID rqId, and cup and cum. Each field is independent and
 * nullable, with no logic linking acd to ncf.
 */
public class FlightValidateCancelCheckInResponse extends BaseResponse {

	/**
	 * @Fields cup : 当前用户编号
	 */
	private String cup;

	/**
	 * @Fields cum : 当前用户手机号
	 */
	private String cum;

	/**
	 * @Fields fif : 值机投入航班信息
	 */
	private FlightValidateCancelCheckInInfo fif;

	/**
	 * @Fields acd : 图像验证码数据
	 */
	private String acd;

	/**
	 * @Fields ncf : 是否需要图像验证码 0:不需要，1：需要
	 */
	private String ncf;

	/**
	 * @Fields rqId : 请求缓存ID
	 */
	private String rqId;

	/**
	 * fif holds one FlightValidateCancelCheckInInfo object, not a list, and is returned without
	 * copying.
	 */
	public FlightValidateCancelCheckInInfo getFif() {
		return fif;
	}

	public void setFif(FlightValidateCancelCheckInInfo fif) {
		this.fif = fif;
	}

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
	 * ncf arrives as a String; nothing here forces acd to be present when ncf is "1".
	 */
	public String getNcf() {
		return ncf;
	}

	public void setNcf(String ncf) {
		this.ncf = ncf;
	}

	/**
	 * rqId is stored exactly as set, with no check against any request's requestId.
	 */
	public String getRqId() {
		return rqId;
	}

	public void setRqId(String rqId) {
		this.rqId = rqId;
	}

}
