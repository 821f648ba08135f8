/*
 * Carries the endorse or leg-change result as a BaseResponse subclass, holding one list of
 * passengers (ses).
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

public class FlightOrderIsEndorseLegRes extends BaseResponse{
	private List<FlightOrderIsEndorseLegPassengerBean> ses;

	public List<FlightOrderIsEndorseLegPassengerBean> getSes() {
		return ses;
	}

	public void setSes(List<FlightOrderIsEndorseLegPassengerBean> ses) {
		this.ses = ses;
	}
	
}
