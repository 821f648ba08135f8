/*
 * Holds an ArrayList of Hotel in hts and an int tct with plain accessors; tct is set separately
 * and nothing here ties it to hts.size().
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.entity.Hotel;

import java.util.ArrayList;

/**
 * @description: 常用酒店响应
 */
public class UsualhotelResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<Hotel> hts;
	private int tct;
	
	public ArrayList<Hotel> getHts() {
		return hts;
	}
	public void setHts(ArrayList<Hotel> hts) {
		this.hts = hts;
	}
	public int getTct() {
		return tct;
	}
	public void setTct(int tct) {
		this.tct = tct;
	}
	
	
}
