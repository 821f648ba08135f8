package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

/**
 * Wrapper that nests the order detail under res. If res is absent, getRes() returns null.
 */
public class FlightOrderDetailResponse implements Serializable {
	private FlightOrderDetailRes res;

	/**
	 * @return the res
	 */
	public FlightOrderDetailRes getRes() {
		return res;
	}

	/**
	 * @param res the res to set
	 */
	public void setRes(FlightOrderDetailRes res) {
		this.res = res;
	}
}
