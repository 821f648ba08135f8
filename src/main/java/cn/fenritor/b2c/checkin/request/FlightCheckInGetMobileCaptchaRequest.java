/*
 * Carries one requestId for the check-in mobile captcha request, alongside the fields BaseRequest
 * supplies.
 */
package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FlightCheckInGetMobileCaptchaRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String requestId;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
