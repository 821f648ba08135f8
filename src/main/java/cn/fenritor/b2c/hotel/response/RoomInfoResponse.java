/*
 * Wraps an ArrayList of RoomInfo in the field ris with plain accessors; the list is null until
 * setRis runs, not empty.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.entity.RoomInfo;

import java.util.ArrayList;

/**
 * @description: 房型信息响应
 */
public class RoomInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<RoomInfo> ris;
	public ArrayList<RoomInfo> getRis() {
		return ris;
	}
	public void setRis(ArrayList<RoomInfo> ris) {
		this.ris = ris;
	}
	
	
}
