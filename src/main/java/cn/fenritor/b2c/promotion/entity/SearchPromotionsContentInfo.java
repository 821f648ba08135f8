/*
 * One row of a promotion's content detail: five strings set and read back unchanged. No dates are
 * parsed and no city lists are split or checked here.
 */
package cn.fenritor.b2c.promotion.entity;

public class SearchPromotionsContentInfo {
	private String ped;
	//	ped 执行日期
//	legs 适用行程
//	fci 适用城市
//	eci 排除城市
//	by1 备注
	private String legs;
	private String fci;
	private String eci;
	private String by1;
	public String getPed() {
		return ped;
	}
	public void setPed(String ped) {
		this.ped = ped;
	}
	public String getLegs() {
		return legs;
	}
	public void setLegs(String legs) {
		this.legs = legs;
	}
	public String getFci() {
		return fci;
	}
	public void setFci(String fci) {
		this.fci = fci;
	}
	public String getEci() {
		return eci;
	}
	public void setEci(String eci) {
		this.eci = eci;
	}
	public String getBy1() {
		return by1;
	}
	public void setBy1(String by1) {
		this.by1 = by1;
	}
	
	

}
