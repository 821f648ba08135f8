/*
 * Asks for the rooms of one hotel over a stay, given as check-in and check-out date strings. The
 * dates are not parsed or compared here, so their format and order are the caller's to get right.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class RoomListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String hotelId;
	private String checkInDate;
	private String checkOutDate;

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}
}
