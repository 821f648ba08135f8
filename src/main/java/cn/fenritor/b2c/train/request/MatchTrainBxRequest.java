/*
 * Request adding one ticketPrice to BaseRequest, kept as text rather than a number, so no parsing
 * or rounding happens here.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class MatchTrainBxRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String ticketPrice;

	public String getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
}
