/*
 * One rule entry: a type code (rgn) and the date/price items that apply under that type.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情基类  退改签
 * */
public class FlightOrderDetailTgqResInfo implements Serializable{
	private String rgn;//退改签类型       O:退 |  R:改 |  S:签
	/**
	 * The items in this list belong to the type in rgn. A null or empty list simply means no items
	 * were supplied for that type.
	 */
	private List<FlightOrderDetailTgqResBean> rgis;
	public String getRgn() {
		return rgn;
	}
	public void setRgn(String rgn) {
		this.rgn = rgn;
	}
	public List<FlightOrderDetailTgqResBean> getRgis() {
		return rgis;
	}
	public void setRgis(List<FlightOrderDetailTgqResBean> rgis) {
		this.rgis = rgis;
	}
	
}
