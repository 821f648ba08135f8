/*
 * One dated price item inside a rule entry; both the date and the amount are unparsed strings.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

/**
 * 改期签转
 * */
public class FlightOrderDetailTgqResBean implements Serializable{
	private String itd;//航班日期
	private String itv;//价格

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
