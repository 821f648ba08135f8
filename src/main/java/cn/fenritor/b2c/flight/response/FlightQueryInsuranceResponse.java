/*
 * Carries the insurance query result as a BaseResponse subclass, holding one list of
 * FlightQueryInsuranceInfo products in ines.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class FlightQueryInsuranceResponse extends BaseResponse implements Serializable{
	
	private List<FlightQueryInsuranceInfo> ines;

	public List<FlightQueryInsuranceInfo> getInes() {
		return ines;
	}

	public void setInes(List<FlightQueryInsuranceInfo> ines) {
		this.ines = ines;
	}

}
