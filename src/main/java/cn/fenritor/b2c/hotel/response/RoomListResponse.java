/*
 * Pairs five String fields (hid, hnm, cid, cod, him) with an ArrayList of HotelRoom in rms, all
 * reached through plain accessors over BaseResponse; nothing here checks or links their values.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.entity.HotelRoom;

import java.util.ArrayList;

/**
 * @description: 酒店房间信息列表响应
 */
public class RoomListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String hid;
	private String hnm;
	private String cid;
	private String cod;
	private String him;
	/**
	 * Null until setRms runs; callers that iterate should check for null rather than expect an
	 * empty list.
	 */
	private ArrayList<HotelRoom> rms;
	
	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public String getHnm() {
		return hnm;
	}
	public void setHnm(String hnm) {
		this.hnm = hnm;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCod() {
		return cod;
	}
	public void setCod(String cod) {
		this.cod = cod;
	}
	public String getHim() {
		return him;
	}
	public void setHim(String him) {
		this.him = him;
	}
	
	public ArrayList<HotelRoom> getRms() {
		return rms;
	}
	public void setRms(ArrayList<HotelRoom> rms) {
		this.rms = rms;
	}
	
}
