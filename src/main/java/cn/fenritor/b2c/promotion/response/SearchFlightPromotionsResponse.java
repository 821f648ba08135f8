/*
 * Response of the flight promotion search: a list of airline groups, each with its own plans and
 * expansion flags, stored without copying or checks.
 */
package cn.fenritor.b2c.promotion.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.promotion.entity.SearchFlightPromotionAirWaysInfo;

import java.util.List;

public class SearchFlightPromotionsResponse extends BaseResponse {
    private List<SearchFlightPromotionAirWaysInfo> airs;

	public List<SearchFlightPromotionAirWaysInfo> getAirs() {
		return airs;
	}

	public void setAirs(List<SearchFlightPromotionAirWaysInfo> airs) {
		this.airs = airs;
	} 

}
