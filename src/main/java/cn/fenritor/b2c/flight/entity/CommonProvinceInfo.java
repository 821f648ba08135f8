/*
 * Groups a province name and provinceID with a list of CommonCityInfo entries. The setter stores
 * the given list reference itself, so later changes through either reference are shared, and the
 * list is null until set.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;
import java.util.List;


public class CommonProvinceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String province;
	private List<CommonCityInfo> cityProvinceInfo;
	private String provinceID;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public List<CommonCityInfo> getCityProvinceInfo() {
		return cityProvinceInfo;
	}

	public void setCityProvinceInfo(List<CommonCityInfo> cityProvinceInfo) {
		this.cityProvinceInfo = cityProvinceInfo;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}
}
