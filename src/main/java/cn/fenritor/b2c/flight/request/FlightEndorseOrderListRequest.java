/*
 * Query for a page of endorsement orders. It filters by passenger name, apply date range,
 * changeStatus and contact phone, with start and count for paging.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FlightEndorseOrderListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String passengerName;
	/**
	 * The apply dates are strings with no format or order check, so a start after the end passes
	 * through.
	 */
	private String applyStartDate;
	private String applyEndDate;
	private String changeStatus;
	/**
	 * The paging ints default to 0 when unset and are not range checked.
	 */
	private int start;
	private int count;
	private String contactPhone;

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getApplyStartDate() {
		return applyStartDate;
	}

	public void setApplyStartDate(String applyStartDate) {
		this.applyStartDate = applyStartDate;
	}

	public String getApplyEndDate() {
		return applyEndDate;
	}

	public void setApplyEndDate(String applyEndDate) {
		this.applyEndDate = applyEndDate;
	}

	public String getChangeStatus() {
		return changeStatus;
	}

	public void setChangeStatus(String changeStatus) {
		this.changeStatus = changeStatus;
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

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
}
