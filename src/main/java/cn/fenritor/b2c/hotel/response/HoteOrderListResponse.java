/*
 * Order list response that adds to the BaseResponse fields an int tct and an ors list of
 * HotelOrder entries, both read and written through plain getters and setters.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.entity.HotelOrder;

import java.util.ArrayList;

/**
 * 
 *  酒店订单列表
 */
public class HoteOrderListResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private int tct;
	private ArrayList<HotelOrder>  ors;
	public int getTct() {
		return tct;
	}
	public void setTct(int tct) {
		this.tct = tct;
	}
	public ArrayList<HotelOrder> getOrs() {
		return ors;
	}
	public void setOrs(ArrayList<HotelOrder> ors) {
		this.ors = ors;
	}
}
