/*
 * Serializable bean of three location strings, a city address, an area address and a city, with
 * plain getters and setters and no checks.
 */
package cn.fenritor.b2c.voice.entity;

import java.io.Serializable;


public class VoiceLoc implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cityAddr;
	private String areaAddr;
	private String city;

	public String getCityAddr() {
		return cityAddr;
	}

	public void setCityAddr(String cityAddr) {
		this.cityAddr = cityAddr;
	}

	public String getAreaAddr() {
		return areaAddr;
	}

	public void setAreaAddr(String areaAddr) {
		this.areaAddr = areaAddr;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
