package cn.fenritor.b2c.promotion.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FlightPromotionSearchNewsRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String start;
	private String count;

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
