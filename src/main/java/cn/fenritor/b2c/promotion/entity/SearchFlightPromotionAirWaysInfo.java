/*
 * Holds one airline group from the flight promotion search: the awn and awc strings, a list of
 * plans, and two boolean flags. Both flags start false and change only through their setters.
 */
package cn.fenritor.b2c.promotion.entity;

import java.util.List;

public class SearchFlightPromotionAirWaysInfo {
//	awc 航空公司代码
//	awn 航空公司简称
	//展开状态
	private boolean isexpand;
	/**
	 * Kept separate from isexpand, so each flag can be set without changing the other.
	 */
	private boolean hasexpand;
	private String awn;
	private String awc;
	/**
	 * Null until setPlns runs; the getter returns the stored list itself.
	 */
	private List<SearchFlightPromotionPlansInfo> plns;
	public boolean isIsexpand() {
		return isexpand;
	}
	public void setIsexpand(boolean isexpand) {
		this.isexpand = isexpand;
	}
	public boolean isHasexpand() {
		return hasexpand;
	}
	public void setHasexpand(boolean hasexpand) {
		this.hasexpand = hasexpand;
	}
	public String getAwn() {
		return awn;
	}
	public void setAwn(String awn) {
		this.awn = awn;
	}
	public String getAwc() {
		return awc;
	}
	public void setAwc(String awc) {
		this.awc = awc;
	}
	public List<SearchFlightPromotionPlansInfo> getPlns() {
		return plns;
	}
	public void setPlns(List<SearchFlightPromotionPlansInfo> plns) {
		this.plns = plns;
	} 
	
}
