/*
 * Order list query with passenger name, date range, status and contact phone filters, plus start
 * and count for paging, on top of the BaseRequest fields.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FlightCommonOrderListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String passengerName;
	/**
	 * The start and end dates are strings with no format or order check, so a start after the end
	 * passes through.
	 */
	private String startDate;
	private String endDate;
	private String orderStatus;
	/**
	 * start and count are ints that default to 0 when never set. Nothing here checks that count is
	 * positive or that start is non-negative.
	 */
	private int start;
	private int count;
	/**
	 * dateType is a free string; no set of allowed values is checked here.
	 */
	private String dateType;
	private String contactPhone;

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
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

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
}
