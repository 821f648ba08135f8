/*
 * Response to a subscribe request; it adds no fields of its own to BaseResponse.
 */
package cn.fenritor.b2c.flightdynamic.response;

import cn.fenritor.b2c.entity.BaseResponse;

/**
 * 订阅scf通知返回参数
 */
public class CustomB2CFlightScheduleResponse extends BaseResponse
{
	private static final long serialVersionUID = 1L;
	
}
