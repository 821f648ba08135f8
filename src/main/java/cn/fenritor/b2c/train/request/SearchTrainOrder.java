/*
 * Request adding six text values to BaseRequest for an order search: start, count, orderStatus,
 * trainCode, contacts and contactsTel. Nothing is parsed or checked, and unset values stay null.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class SearchTrainOrder extends BaseRequest {
	private static final long serialVersionUID = 1L;

	/**
	 * start and count are strings, not numbers, so any numeric range is for the caller to enforce.
	 */
	private String start;
	private String count;
	private String orderStatus;
	private String trainCode;
	private String contacts;
	/**
	 * Stored as given; spaces a FormatTextWatcher puts in stay unless the caller strips them.
	 */
	private String contactsTel;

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

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getTrainCode() {
		return trainCode;
	}

	public void setTrainCode(String trainCode) {
		this.trainCode = trainCode;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getContactsTel() {
		return contactsTel;
	}

	public void setContactsTel(String contactsTel) {
		this.contactsTel = contactsTel;
	}
}
