package cn.fenritor.b2c.checkin.response;

import cn.fenritor.b2c.checkin.entity.FlightQuickCheckInResponseInfo;
import cn.fenritor.b2c.entity.BaseResponse;

/**
 * Wraps a quick check-in result: cup and cum as Strings, and a single nested
 * FlightQuickCheckInResponseInfo rather than a list.
 */
public class FlightQuickCheckInResponse extends BaseResponse {

	/**
	 * @Fields cup : 当前用户编号
	 */
	private String cup;
	
	/**
	 * @Fields cum : 当前用户手机号
	 */
	private String cum;

	/**
	 * @Fields inResponseInfo : 快速值机返回信息
	 */
	private FlightQuickCheckInResponseInfo inResponseInfo;
	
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

	/**
	 * Returns the nested info object itself, so changes to it show through this response; it stays
	 * null until setInResponseInfo is called.
	 */
	public FlightQuickCheckInResponseInfo getInResponseInfo() {
		return inResponseInfo;
	}

	public void setInResponseInfo(FlightQuickCheckInResponseInfo inResponseInfo) {
		this.inResponseInfo = inResponseInfo;
	}
}
