/*
 * Query for a page of hotel orders. linkTel, start and count form the base, and city, hotel name,
 * date range, guest and status are optional filters. clean_seccing resets only the filters, and
 * existScreen reports whether any filter holds text. So right after clean_seccing, existScreen
 * returns false while linkTel and paging keep their values.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class HoteOrderListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String linkTel;
	/**
	 * The paging ints default to 0 and are left untouched by clean_seccing.
	 */
	private int start;
	private int count;
	private String cityId;
	private String hotelName;
	private String startDate;
	private String endDate;
	private String guest;
	private String orderStatus;

	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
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

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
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

	public String getGuest() {
		return guest;
	}

	public void setGuest(String guest) {
		this.guest = guest;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/** Clears the filters: city, hotel name, dates, guest and status. */
	public void clean_seccing() {
		cityId = null;
		hotelName = null;
		startDate = null;
		endDate = null;
		guest = null;
		orderStatus = null;
	}

	/** True when a filter is set. */
	public boolean existScreen() {
		// linkTel is left out of this check, matching what clean_seccing clears.
		for (String value : new String[] { cityId, hotelName, startDate, endDate, guest, orderStatus }) {
			// Whitespace-only values count as unset. For example, a guest of two spaces trims to
			// length 0, so on its own it gives false.
			if (value != null && value.trim().length() > 0) {
				return true;
			}
		}
		return false;
	}
}
