/*
 * Response for promotion products, carrying one pts string kept exactly as received.
 */
package cn.fenritor.b2c.promotion.response;

import cn.fenritor.b2c.entity.BaseResponse;

public class SearchPromotionProductsResponse extends BaseResponse {
	private String pts; 

	public String getPts() {
		return pts;
	}

	public void setPts(String pts) {
		this.pts = pts;
	}
	
}
