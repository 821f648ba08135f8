/*
 * Serializable record of a roomNum string and a list of PsgInfo entries. The list is kept by
 * reference, so later changes the caller makes to it show through.
 */
package cn.fenritor.b2c.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;


public class Room implements Serializable {
	private static final long serialVersionUID = 1L;

	private String roomNum;
	private ArrayList<PsgInfo> psgInfos;

	public String getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}

	public ArrayList<PsgInfo> getPsgInfos() {
		return psgInfos;
	}

	public void setPsgInfos(ArrayList<PsgInfo> psgInfos) {
		this.psgInfos = psgInfos;
	}
}
