/*
 * Wraps the remark query result as a BaseResponse subclass holding a single list of rule entries
 * (rgas).
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

/**
 * 查询备注信息返回结构类
 */
public class FlightGetRemarkResponse extends BaseResponse {
	
	private List<FlightOrderDetailTgqResInfo> rgas;

	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}

	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
}
