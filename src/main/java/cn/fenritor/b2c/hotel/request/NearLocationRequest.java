/*
 * Declares no fields of its own, so it carries only what BaseRequest holds.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;

/**
 * 附近位置: the server answers from the request's client address alone.
 */
public class NearLocationRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
}
