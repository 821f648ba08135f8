/*
 * Request bean for the arrival-time and guarantee check that extends BaseRequest with the hotel
 * id, the check-in and check-out dates, an earliest and latest arrival time, and the roomId,
 * ratePlanId, ratePlanFrom, roomNum and isMorrowArrive values. Every field is a String, and the
 * accessors store and return values unchanged, so no format, range or null check happens here.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;

/**
	 * 获取到店时间,校验担保Request
	 */
	public class ValideVouchRequest extends BaseRequest {
		private String hotelId;
		private String checkInDate;
		private String checkOutDate;
		private String earliestArrTime;
		private String latestArrTime;
		private String roomId;
		private String ratePlanId;
		private String ratePlanFrom;
		/**
		 * roomNum and isMorrowArrive are held as text, so a count or flag must be turned into a
		 * string before it is set.
		 */
		private String roomNum;
		private String isMorrowArrive;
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
		public String getEarliestArrTime() {
			return earliestArrTime;
		}
		public void setEarliestArrTime(String earliestArrTime) {
			this.earliestArrTime = earliestArrTime;
		}
		public String getLatestArrTime() {
			return latestArrTime;
		}
		public void setLatestArrTime(String latestArrTime) {
			this.latestArrTime = latestArrTime;
		}
		public String getRoomId() {
			return roomId;
		}
		public void setRoomId(String roomId) {
			this.roomId = roomId;
		}
		public String getRatePlanFrom() {
			return ratePlanFrom;
		}
		public void setRatePlanFrom(String ratePlanFrom) {
			this.ratePlanFrom = ratePlanFrom;
		}
		public String getRatePlanId() {
			return ratePlanId;
		}
		public void setRatePlanId(String ratePlanId) {
			this.ratePlanId = ratePlanId;
		}
		public String getRoomNum() {
			return roomNum;
		}
		public void setRoomNum(String roomNum) {
			this.roomNum = roomNum;
		}
		public String getIsMorrowArrive() {
			return isMorrowArrive;
		}
		public void setIsMorrowArrive(String isMorrowArrive) {
			this.isMorrowArrive = isMorrowArrive;
		}
		
	}
