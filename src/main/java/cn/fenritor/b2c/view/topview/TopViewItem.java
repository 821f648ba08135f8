/*
 * One pop-up menu row's icon resource id and label. setPopMenu skips an id of 0 and blank labels.
 */
package cn.fenritor.b2c.view.topview;

public class TopViewItem {
	private int itemIconRes;
	private String itemValue;
	
	public int getItemIconRes() {
		return itemIconRes;
	}
	public void setItemIconRes(int itemIconRes) {
		this.itemIconRes = itemIconRes;
	}
	public String getItemValue() {
		return itemValue;
	}
	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}
}
