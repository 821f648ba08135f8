/*
 * Wraps an ArrayList of POI objects in a BaseResponse through the pos field, which stays null
 * until setPos is called.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.entity.POI;

import java.util.ArrayList;

/**
 * @description: poI信息列表响应
 */
public class HotelPoiListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<POI> pos;

	public ArrayList<POI> getPos() {
		return pos;
	}
	public void setPos(ArrayList<POI> pos) {
		this.pos = pos;
	}
	
}
