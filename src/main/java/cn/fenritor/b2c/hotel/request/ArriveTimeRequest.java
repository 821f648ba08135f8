/*
 * Request holding one check-in date string over the BaseRequest fields, stored without any date
 * format check.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class ArriveTimeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String checkInDate;

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}
}
