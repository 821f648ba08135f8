/*
 * Response to a cancel request; it adds nothing to BaseResponse but a fixed serialVersionUID.
 */
package cn.fenritor.b2c.flightdynamic.response;

import cn.fenritor.b2c.entity.BaseResponse;

/**
 * 退订scf通知返回参数
 */
public class CancelB2CFlightScheduleResponse extends BaseResponse
{
	private static final long serialVersionUID = 1L;
	
}
