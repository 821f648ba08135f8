/*
 * Extends BaseResponse with three int fields and an ArrayList of Ht, all with plain accessors, and
 * declares Serializable itself.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.entity.Ht;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description: 酒店列表响应
 */
public class HotelListResponse extends BaseResponse implements Serializable{
	/**
	 * Unset ints read as 0, so a 0 here cannot be told apart from a value that was never set.
	 */
	private int sta;
	private int cot;
	private int tct;
	private ArrayList<Ht> hotels;
	public int getSta() {
		return sta;
	}
	public void setSta(int sta) {
		this.sta = sta;
	}
	public int getCot() {
		return cot;
	}
	public void setCot(int cot) {
		this.cot = cot;
	}
	public int getTct() {
		return tct;
	}
	public void setTct(int tct) {
		this.tct = tct;
	}
	public ArrayList<Ht> getHotels() {
		return hotels;
	}
	public void setHotels(ArrayList<Ht> hotels) {
		this.hotels = hotels;
	}
	
}
