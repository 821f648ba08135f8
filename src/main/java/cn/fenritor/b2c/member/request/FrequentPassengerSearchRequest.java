/*
 * Filters frequent passengers by name and phone and pages through them with start and count.
 */
package cn.fenritor.b2c.member.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FrequentPassengerSearchRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String passengerName;
	private String passengerPhone;
	/**
	 * start and count are Strings here, not ints as in the other paging requests, so they default
	 * to null rather than 0 and are passed on as text.
	 */
	private String start;
	private String count;

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getPassengerPhone() {
		return passengerPhone;
	}

	public void setPassengerPhone(String passengerPhone) {
		this.passengerPhone = passengerPhone;
	}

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
