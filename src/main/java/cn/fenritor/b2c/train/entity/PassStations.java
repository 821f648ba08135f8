/*
 * Describes one stop on a train's timetable: its order in the route, the station name, two
 * arrival-time strings, the stop length and an overnight flag, all kept as strings.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

public class PassStations implements Serializable {
	/**
	 * Fixed at 1, so serialized stops stay readable after compatible changes to the class.
	 */
	private static final long  serialVersionUID = 1L;
	private String srt;        //站序
	private String stn;        //车站名称
	private String atm;        //到达时间
	private String stm;        //停车时间 单位分钟
	private String spt;        //抵达时间
	private String ioh;        //跨夜标识
	
	public String getSrt() {
		return srt;
	}
	public void setSrt(String srt) {
		this.srt = srt;
	}
	public String getStn() {
		return stn;
	}
	public void setStn(String stn) {
		this.stn = stn;
	}
	public String getAtm() {
		return atm;
	}
	public void setAtm(String atm) {
		this.atm = atm;
	}
	public String getStm() {
		return stm;
	}
	public void setStm(String stm) {
		this.stm = stm;
	}
	public String getSpt() {
		return spt;
	}
	public void setSpt(String spt) {
		this.spt = spt;
	}
	public String getIoh() {
		return ioh;
	}
	public void setIoh(String ioh) {
		this.ioh = ioh;
	}
	/**
	 * Static accessor for the serialization version; it returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
