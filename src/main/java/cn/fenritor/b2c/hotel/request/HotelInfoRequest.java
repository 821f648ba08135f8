/*
 * Carries one hotel id on top of the BaseRequest fields; the id is a String kept as given and null
 * until set.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class HotelInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String hotelId;

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
}
