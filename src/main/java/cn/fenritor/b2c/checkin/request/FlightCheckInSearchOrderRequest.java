/*
 * Carries the check-in mobile number used to look up orders for check-in, alongside the fields
 * BaseRequest supplies.
 */
package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FlightCheckInSearchOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String checkinMobile;

	public String getCheckinMobile() {
		return checkinMobile;
	}

	public void setCheckinMobile(String checkinMobile) {
		this.checkinMobile = checkinMobile;
	}
}
