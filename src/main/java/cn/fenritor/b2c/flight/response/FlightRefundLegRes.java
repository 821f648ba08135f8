/*
 * Response body for refund legs, holding pngs, the list of FlightRefundLegPassengerBean
 * passengers, alongside whatever BaseResponse carries.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

public class FlightRefundLegRes extends BaseResponse {
	private List<FlightRefundLegPassengerBean> pngs;

	public List<FlightRefundLegPassengerBean> getPngs() {
		return pngs;
	}

	public void setPngs(List<FlightRefundLegPassengerBean> pngs) {
		this.pngs = pngs;
	}

}
