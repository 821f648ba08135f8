/*
 * A flat rule entry used by the change-related calls. It holds the type code, an availability
 * flag, the reason text when unavailable, and a single fee start time with its amount.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

/**
 * 改签相关接口的退改签bean
 * */
public class FlightOrderIsEndorseLegRgasBean implements Serializable{
	private String rgn;//退改签类型     O:退 |  R:改 |  S:签
	/**
	 * Here rgis is a single flag string, while in FlightOrderDetailTgqResInfo the field of the
	 * same name is a list. Keep this in mind when mapping between the two.
	 */
	private String rgis;//是否可用       Y:支持 | N:不支持
	private String rgi;//不可用说明
	private String itd;//费用开始时间
	private String itv;//费用
	public String getRgn() {
		return rgn;
	}
	public void setRgn(String rgn) {
		this.rgn = rgn;
	}
	public String getRgis() {
		return rgis;
	}
	public void setRgis(String rgis) {
		this.rgis = rgis;
	}
	public String getRgi() {
		return rgi;
	}
	public void setRgi(String rgi) {
		this.rgi = rgi;
	}
	public String getItd() {
		return itd;
	}
	public void setItd(String itd) {
		this.itd = itd;
	}
	public String getItv() {
		return itv;
	}
	public void setItv(String itv) {
		this.itv = itv;
	}
	
	
}
