/*
 * Wraps a listing response in a single field, res, which is null until setRes.
 */
package cn.fenritor.b2c.flight.entity;

public class FlightTicketSearchResponse {
	private FilghtTicketListingResponseInfo res;

	public FilghtTicketListingResponseInfo getRes() {
		return res;
	}

	public void setRes(FilghtTicketListingResponseInfo res) {
		this.res = res;
	}
}
