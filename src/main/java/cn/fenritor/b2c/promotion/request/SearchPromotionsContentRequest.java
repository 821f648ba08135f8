/*
 * Asks for one page of the content under planId. With the defaults a request covers rows 0 to 9,
 * and setting start to 10 with count unchanged gives rows 10 to 19.
 */
package cn.fenritor.b2c.promotion.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class SearchPromotionsContentRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String planId;
	/** The first row of the page asked for, from 0; the next page starts at start + count. */
	private int start = 0;
	/** Rows a page. */
	private int count = 10;

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
