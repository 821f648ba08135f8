/*
 * Response adding one text value, oid, to BaseResponse; it is null until its setter runs.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;


public class TrainOrderResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String oid;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}
}
