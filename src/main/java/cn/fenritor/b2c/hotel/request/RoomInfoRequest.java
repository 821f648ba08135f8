/*
 * Names one room by its hotel id and room id; both are Strings kept as given and null until set.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class RoomInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String hotelId;
	private String roomId;

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
}
