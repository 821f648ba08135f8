/*
 * Returns check-in orders as a list, with the count tct kept as a separate String.
 */
package cn.fenritor.b2c.checkin.response;

import cn.fenritor.b2c.checkin.entity.FlightCheckInOrderListInfo;
import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

public class FlightCheckInSearchOrderResponse extends BaseResponse {

	/**
	 * @Fields tct : 值机投入总数
	 */
	private String tct;

	/**
	 * @Fields cords : 值机订单列表
	 */
	private List<FlightCheckInOrderListInfo> cords;

	/**
	 * tct is not derived from cords: nothing here keeps it equal to cords.size(), and either field
	 * can be null on its own.
	 */
	public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}

	public List<FlightCheckInOrderListInfo> getCords() {
		return cords;
	}

	public void setCords(List<FlightCheckInOrderListInfo> cords) {
		this.cords = cords;
	}

}
