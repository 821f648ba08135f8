/*
 * Request for a single promotion news item, adding only promotionId to what BaseRequest already
 * carries.
 */
package cn.fenritor.b2c.promotion.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class FlightPromotionSearchOneNewsRequest extends BaseRequest {
	private String promotionId;

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}
	
}
