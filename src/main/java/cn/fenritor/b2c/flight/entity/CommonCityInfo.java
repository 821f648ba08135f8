/*
 * Serializable city entry holding a name, cityID and father string, with setters that do no
 * checks; CommonProvinceInfo groups these under a province.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;


public class CommonCityInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String city;
	private String cityID;
	private String father;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getFather() {
		return father;
	}

	public void setFather(String father) {
		this.father = father;
	}
}
