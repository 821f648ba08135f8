/*
 * Request with no fields of its own; it carries only what BaseRequest holds.
 */
package cn.fenritor.b2c.flightdynamic.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class AttentionB2CFlightScheduleRequrst extends BaseRequest {
	private static final long serialVersionUID = 1L;

}
