/*
 * Holds a detail response and a listing entry side by side.
 */
package cn.fenritor.b2c.flight.entity;

import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;

public class FlightTicketOrderCache {
	private FlightTicketDetailResInfo cachedetailres;
	private FilghtTicketListingInfo cachelistinfo;
	public FlightTicketDetailResInfo getCachedetailres() {
		return cachedetailres;
	}
	public void setCachedetailres(FlightTicketDetailResInfo cachedetailres) {
		this.cachedetailres = cachedetailres;
	}
	public FilghtTicketListingInfo getCachelistinfo() {
		return cachelistinfo;
	}
	public void setCachelistinfo(FilghtTicketListingInfo cachelistinfo) {
		this.cachelistinfo = cachelistinfo;
	}
	/**
	 * Concatenates both fields' toString results; null fields print as "null", and the listing
	 * entry, which declares no toString, prints in Object's class-and-hash form.
	 */
	@Override
	public String toString() {
		return "FlightTicketOrderCache [cachedetailres=" + cachedetailres + ", cachelistinfo=" + cachelistinfo + "]";
	}
	
}
