/*
 * Holds one seat class offered on a train: its code, description, remaining-ticket count, price
 * and a marker, all as strings.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

public class SeatTypes  implements Serializable{
	private String scd;          //代码
	private String snm;          //描述
	/**
	 * snu is compared as text; TrainDatas.totalSeat treats exactly "0" as sold out, so "00" or
	 * null count as available.
	 */
	private String snu;          //余票数
	private String spr;          //价格
	private String srt;          //标识
	
	public String getScd() {
		return scd;
	}
	public void setScd(String scd) {
		this.scd = scd;
	}
	public String getSnm() {
		return snm;
	}
	public void setSnm(String snm) {
		this.snm = snm;
	}
	public String getSnu() {
		return snu;
	}
	public void setSnu(String snu) {
		this.snu = snu;
	}
	public String getSpr() {
		return spr;
	}
	public void setSpr(String spr) {
		this.spr = spr;
	}
	public String getSrt() {
		return srt;
	}
	public void setSrt(String srt) {
		this.srt = srt;
	}
}
