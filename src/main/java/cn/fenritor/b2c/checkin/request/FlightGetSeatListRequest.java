/*
 * Asks for the seat list of one flight, identified by a cached request ID and a flight number,
 * with the handCode and codeFlag controls. Like FlightGetFlightFromAirwaysRequest, it is
 * Serializable without a serialVersionUID.
 */
package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;

import java.io.Serializable;

public class FlightGetSeatListRequest extends BaseRequest implements Serializable{

	/**
	 * @Fields requestId : 请求缓存ID
	 */
	private String requestId;

	/**
	 * @Fields flightNo : 航班编号
	 */
	private String flightNo;

	/**
	 * @Fields handCode : 1：OK 2：重发验证码 3：关闭值机代理 4：继续登机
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

	public String getFlightNo() {
		return flightNo;
	}

	/**
	 * flightNo is kept as any String; nothing here checks that it is non-empty.
	 */
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getHandCode() {
		return handCode;
	}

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
