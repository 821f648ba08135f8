/*
 * Describes a quick check-in call: a cached request ID, the chosen seat code, an acknowledgement
 * flag and the codeFlag step selector. All four are nullable Strings with plain accessors.
 */
package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class FlightCheckInQuickCheckInRequest extends BaseRequest {

	/**
	 * @Fields requestId : 请求缓存ID
	 */
	private String requestId;

	/**
	 * @Fields seatCode : 选择的座位编号
	 */
	private String seatCode;
	
	/**
	 * @Fields handCode : 1：已阅读相关注意事项
	 */
	private String handCode;

	/**
	 * @Fields codeFlag : 1:获取服务器验证码code 2,请求密钥key 3,请求交换数据dat
	 */
	private String codeFlag;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getSeatCode() {
		return seatCode;
	}

	/**
	 * The seat code is stored as given, with no trimming or format check.
	 */
	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
	}

	public String getHandCode() {
		return handCode;
	}

	/**
	 * For this request, only the value 1 is documented for handCode, unlike the other check-in
	 * requests; the setter still accepts any string.
	 */
	public void setHandCode(String handCode) {
		this.handCode = handCode;
	}

	public String getCodeFlag() {
		return codeFlag;
	}

	public void setCodeFlag(String codeFlag) {
		this.codeFlag = codeFlag;
	}

}
