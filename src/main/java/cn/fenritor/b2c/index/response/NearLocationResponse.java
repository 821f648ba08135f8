/*
 * Exposes getters only; the three values stay null until something outside this class fills them,
 * and nothing here checks them.
 */
package cn.fenritor.b2c.index.response;

import cn.fenritor.b2c.entity.BaseResponse;

/**
 * Where the user is: the address (add), the area name (arn) and the hotel city id (cid).
 */
public class NearLocationResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String add;
	private String arn;
	private String cid;

	public String getAdd() {
		return add;
	}

	public String getArn() {
		return arn;
	}

	public String getCid() {
		return cid;
	}
}
