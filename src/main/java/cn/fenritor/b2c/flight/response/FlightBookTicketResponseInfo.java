/*
 * Serializable pair of strings, orn and pnn, stored and returned exactly as set, with no parsing
 * or checks.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

/**
 * 出票返回的订单
 */
public class FlightBookTicketResponseInfo implements Serializable{
	private String						orn;
	private String						pnn;

	public String getOrn() {
		return orn;
	}

	public void setOrn(String orn) {
		this.orn = orn;
	}

	public String getPnn() {
		return pnn;
	}

	public void setPnn(String pnn) {
		this.pnn = pnn;
	}

}
