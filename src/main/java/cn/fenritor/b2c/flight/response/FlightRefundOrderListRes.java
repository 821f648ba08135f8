/*
 * Refund order page: ods holds the entries received and tct the total count as a string.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

public class FlightRefundOrderListRes extends BaseResponse {
	private List<FlightRefundOrderListResOdsInfo> ods;
	private String tct;

	public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}

	public List<FlightRefundOrderListResOdsInfo> getOds() {
		return ods;
	}

	public void setOds(List<FlightRefundOrderListResOdsInfo> ods) {
		this.ods = ods;
	}

	/**
	 * True while ods is null; otherwise parses tct and answers false once ods.size() reaches it,
	 * e.g. tct "25" with 20 entries gives true and with 25 gives false. A null or non-numeric tct
	 * throws NumberFormatException.
	 */
	public boolean hasMore() {
		boolean hasMore = true;
		if (ods != null) {
			int totalCount = Integer.parseInt(tct);
			int infoSize = ods.size();
			if (totalCount <= infoSize) {
				hasMore = false;
			}
		}
		return hasMore;
	}
}
