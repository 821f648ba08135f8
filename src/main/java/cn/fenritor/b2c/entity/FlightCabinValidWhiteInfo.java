/*
 * Holds one entry of the cabinValidWhiteInfoList returned by the server: a cab value and a pid
 * value, both plain strings.
 */
package cn.fenritor.b2c.entity;

import java.io.Serializable;

/**
 * 接口返回的 cabinValidWhiteInfoList
 *
 */
public class FlightCabinValidWhiteInfo implements Serializable {

	private String cab;
	private String pid;
	public String getCab() {
		return cab;
	}
	public void setCab(String cab) {
		this.cab = cab;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
}
