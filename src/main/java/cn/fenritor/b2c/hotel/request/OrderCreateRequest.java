/*
 * Gathers the inputs of one order creation: hotel, room and rate plan ids, a LinkInfo, the room
 * count, check-in and check-out dates, the earliest and latest arrival times, a list of Room
 * entries and a CreditCard. The class only stores them and checks nothing. Consistency, such as
 * the check-out falling after the check-in, is therefore up to the caller.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;
import cn.fenritor.b2c.hotel.entity.CreditCard;
import cn.fenritor.b2c.hotel.entity.LinkInfo;
import cn.fenritor.b2c.hotel.entity.Room;
import java.util.ArrayList;


public class OrderCreateRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String hotelId;
	private String roomId;
	private String ratePlanId;
	private String faceId;
	private LinkInfo linkInfo;
	/**
	 * roomNum is a String rather than a number, so the count is passed on as text.
	 */
	private String roomNum;
	private String checkInDate;
	private String checkOutDate;
	private String earliestArrTime;
	private String latestArrTime;
	/**
	 * The setter keeps the caller's list itself, not a copy, so rooms later added to or removed
	 * from that list also change this request.
	 */
	private ArrayList<Room> checkInInfo;
	private CreditCard creditCard;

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

	public String getRatePlanId() {
		return ratePlanId;
	}

	public void setRatePlanId(String ratePlanId) {
		this.ratePlanId = ratePlanId;
	}

	public String getFaceId() {
		return faceId;
	}

	public void setFaceId(String faceId) {
		this.faceId = faceId;
	}

	public LinkInfo getLinkInfo() {
		return linkInfo;
	}

	public void setLinkInfo(LinkInfo linkInfo) {
		this.linkInfo = linkInfo;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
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

	public ArrayList<Room> getCheckInInfo() {
		return checkInInfo;
	}

	public void setCheckInInfo(ArrayList<Room> checkInInfo) {
		this.checkInInfo = checkInInfo;
	}

	public CreditCard getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(CreditCard creditCard) {
		this.creditCard = creditCard;
	}
}
