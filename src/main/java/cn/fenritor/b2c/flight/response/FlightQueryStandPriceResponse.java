/*
 * Response holder whose only own state is pfl, a list of FlightQueryStandPriceResponseInfoList
 * groups, each of which in turn holds a list of price entries.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

public class FlightQueryStandPriceResponse extends BaseResponse {
	private List<FlightQueryStandPriceResponseInfoList> pfl;

	public List<FlightQueryStandPriceResponseInfoList> getPfl() {
		return pfl;
	}

	public void setPfl(List<FlightQueryStandPriceResponseInfoList> pfl) {
		this.pfl = pfl;
	}
	
	
	
}
