/*
 * Pairs a city id with a value string; both are Strings stored as given, null until set, and never
 * checked here.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class HotelPoiListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String cityId;
	private String value;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
