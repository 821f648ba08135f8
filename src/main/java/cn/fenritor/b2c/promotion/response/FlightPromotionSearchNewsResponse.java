/*
 * One page of promotion news results: tct is a total count and nlts the entries received. hasMore
 * compares the two to decide whether more should be fetched.
 */
package cn.fenritor.b2c.promotion.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.promotion.entity.FlightPromotionSearchNewsResponseInfo;

import java.util.List;

public class FlightPromotionSearchNewsResponse extends BaseResponse {
	private int tct;
	public int getTct() {
		return tct;
	}
	public void setTct(int tct) {
		this.tct = tct;
	}
	private List<FlightPromotionSearchNewsResponseInfo> nlts;
	public List<FlightPromotionSearchNewsResponseInfo> getNlts() {
		return nlts;
	}
	public void setNlts(
			List<FlightPromotionSearchNewsResponseInfo> nlts) {
		this.nlts = nlts;
	}
	/**
	 * Returns true while nlts is null, otherwise false once tct is at most the list size. With tct
	 * 25 and 10 entries the result is true; with tct 10 and 10 entries it is false.
	 */
	public boolean hasMore()
	{
		boolean hasmore = true;
		if(nlts!=null){
			int _totalCount = tct;
			int infoSize = nlts.size();
			if (_totalCount <= infoSize)
			{
				hasmore = false;
			}
		}
		return hasmore;
	}
}
