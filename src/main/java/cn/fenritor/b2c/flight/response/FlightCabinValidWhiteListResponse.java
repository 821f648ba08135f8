/*
 * Adds the cbns list of FlightCabinValidWhiteInfo results to BaseResponse; getCbns returns the
 * stored list itself, so changes made through it alter this response.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.entity.FlightCabinValidWhiteInfo;

import java.util.List;

/**
 * 白名单验证
 */
public class FlightCabinValidWhiteListResponse extends BaseResponse{
	private List<FlightCabinValidWhiteInfo>									cbns;

	public List<FlightCabinValidWhiteInfo> getCbns() {
		return cbns;
	}

	public void setCbns(List<FlightCabinValidWhiteInfo> cbns) {
		this.cbns = cbns;
	}

}
