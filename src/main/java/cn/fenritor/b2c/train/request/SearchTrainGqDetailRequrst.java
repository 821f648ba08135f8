/*
 * Holds one endorseId string with plain accessors and adds no serialization or checks of its own.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class SearchTrainGqDetailRequrst extends BaseRequest{
	/**
	 * 接口订单号
	 */
	private String endorseId;
	public String getEndorseId() {
		return endorseId;
	}

	public void setEndorseId(String endorseId) {
		this.endorseId = endorseId;
	}

}
