/*
 * Chooses the pager for one promotion product tab by its code: only "312012401" yields a
 * PromotionInfoFlightPager, and every other code returns null, so callers must check the result.
 */
package cn.fenritor.b2c.promotion.entity;

import android.content.Context;

import cn.fenritor.b2c.promotion.view.PromotionInfoFlightPager;

public class PromotionBasePagerFactory {
	public static PromotionListInfoBasePager getViewPager(Context basecontext,
			PromotionProductsTitleInfo promotionproductsinfo) {
		PromotionListInfoBasePager basepager = null;
		// Calling equals on the literal keeps a null code from throwing, but a null
		// promotionproductsinfo still throws NullPointerException.
		if("312012401".equals(promotionproductsinfo.getCode())){//机票类产品
			basepager = new PromotionInfoFlightPager(basecontext,promotionproductsinfo);
		}
		return basepager;
	}

}
