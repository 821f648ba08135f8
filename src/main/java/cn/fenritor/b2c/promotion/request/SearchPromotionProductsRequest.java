/*
 * Request type for promotion products, adding nothing to BaseRequest.
 */
package cn.fenritor.b2c.promotion.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class SearchPromotionProductsRequest extends BaseRequest {
	
}
