/*
 * Holds one entry of the promotion news search result: aws and til strings plus a prts list of
 * FlightPromotionInfoList records, all stored as given with no checks.
 */
package cn.fenritor.b2c.promotion.entity;

import java.util.List;

public class FlightPromotionSearchNewsResponseInfo {
	private String aws;//航空公司代码
	private String til;//推荐理由
	/**
	 * Null until setPrts runs; the setter keeps the caller's list reference rather than a copy, so
	 * later changes to that list show through getPrts.
	 */
	private List<FlightPromotionInfoList> prts;
	public String getAws() {
		return aws;
	}
	public void setAws(String aws) {
		this.aws = aws;
	}
	public String getTil() {
		return til;
	}
	public void setTil(String til) {
		this.til = til;
	}
	public List<FlightPromotionInfoList> getPrts() {
		return prts;
	}
	public void setPrts(List<FlightPromotionInfoList> prts) {
		this.prts = prts;
	}
	
}
