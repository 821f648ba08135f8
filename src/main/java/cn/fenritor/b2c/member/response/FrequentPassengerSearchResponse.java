/*
 * Holds a frequent-passenger search result: an int count and an ArrayList of FrequentPassenger
 * entries, each stored and read back unchanged through plain accessors.
 */
package cn.fenritor.b2c.member.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.member.entity.FrequentPassenger;

import java.util.ArrayList;

public class FrequentPassengerSearchResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * 总条数
	 */
	private int tct;

	/**
	 * Stays null until setFpis is called; getFpis hands back the same list instance, so a caller's
	 * edits change this response too.
	 */
	private ArrayList<FrequentPassenger> fpis;

	public int getTct() {
		return tct;
	}

	public void setTct(int tct) {
		this.tct = tct;
	}

	public ArrayList<FrequentPassenger> getFpis() {
		return fpis;
	}

	public void setFpis(ArrayList<FrequentPassenger> fpis) {
		this.fpis = fpis;
	}
}
