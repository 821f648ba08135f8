/*
 * Declares no fields of its own, so it carries only what BaseRequest holds.
 */
package cn.fenritor.b2c.index.request;

import cn.fenritor.b2c.entity.BaseRequest;

/**
 * 定位城市: the server locates the city from the request's client address alone.
 */
public class LocateCityRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
}
