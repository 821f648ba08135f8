/*
 * Booking response that adds the btks list to BaseResponse, one FlightBookTicketResponseInfo per
 * order; btks stays null until setBtks is called.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class FlightBookTicketResponse extends BaseResponse implements Serializable{
	private List<FlightBookTicketResponseInfo>				btks;

	public List<FlightBookTicketResponseInfo> getBtks() {
		return btks;
	}

	public void setBtks(List<FlightBookTicketResponseInfo> btks) {
		this.btks = btks;
	}
}
