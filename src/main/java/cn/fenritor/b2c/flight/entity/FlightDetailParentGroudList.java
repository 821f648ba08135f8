/*
 * Pairs a group-level detail record with its list of child detail records, plus one string value.
 */
package cn.fenritor.b2c.flight.entity;

import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;

import java.util.ArrayList;
import java.util.List;

public class FlightDetailParentGroudList {
	
	private String prt;
	private FlightTicketDetailResInfo groupinfo;
	/**
	 * Starts as an empty list, so getChildlistinfo returns non-null unless set to null; the getter
	 * returns this same list, so callers may add to it.
	 */
	private List<FlightTicketDetailResInfo> childlistinfo = new ArrayList<FlightTicketDetailResInfo>();
	public String getPrt() {
		return prt;
	}
	public void setPrt(String prt) {
		this.prt = prt;
	}
	public FlightTicketDetailResInfo getGroupinfo() {
		return groupinfo;
	}
	public void setGroupinfo(FlightTicketDetailResInfo groupinfo) {
		this.groupinfo = groupinfo;
	}
	public List<FlightTicketDetailResInfo> getChildlistinfo() {
		return childlistinfo;
	}
	public void setChildlistinfo(List<FlightTicketDetailResInfo> childlistinfo) {
		this.childlistinfo = childlistinfo;
	}
	
	
}
