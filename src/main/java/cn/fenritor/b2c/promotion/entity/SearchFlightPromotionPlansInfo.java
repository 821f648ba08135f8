/*
 * One promotion plan inside an airline group: a pid and plt string pair, each null until set.
 */
package cn.fenritor.b2c.promotion.entity;

public class SearchFlightPromotionPlansInfo {
	private String pid; 	//优惠方案代码
	private String plt; 	//优惠方案名称
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPlt() {
		return plt;
	}
	public void setPlt(String plt) {
		this.plt = plt;
	} 
	
	
}
