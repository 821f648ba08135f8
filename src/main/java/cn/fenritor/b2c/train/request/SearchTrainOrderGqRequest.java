/*
 * Request adding six text values to BaseRequest: start and count, contacts, oldTrainCode,
 * newTrainCode and orderStatus. All are stored as given with no parsing or checks.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class SearchTrainOrderGqRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	/**
	 * start and count are strings, so turning them into numbers, and rejecting bad ones, is left
	 * to the code that reads them.
	 */
	private String start;
	private String count;
	private String contacts;
	/**
	 * oldTrainCode and newTrainCode are independent fields; nothing here requires them to differ
	 * or both to be set.
	 */
	private String oldTrainCode;
	private String newTrainCode;
	private String orderStatus;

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

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getOldTrainCode() {
		return oldTrainCode;
	}

	public void setOldTrainCode(String oldTrainCode) {
		this.oldTrainCode = oldTrainCode;
	}

	public String getNewTrainCode() {
		return newTrainCode;
	}

	public void setNewTrainCode(String newTrainCode) {
		this.newTrainCode = newTrainCode;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
