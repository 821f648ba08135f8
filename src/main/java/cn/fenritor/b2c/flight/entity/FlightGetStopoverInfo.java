/*
 * Carries five string values, all null until their setters run; with only String fields and
 * Serializable, an instance serializes whole.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;

public class FlightGetStopoverInfo implements Serializable {
	private String jsj;
	private String jct;
	private String jat;
	private String jcc;
	private String jdt;
	public String getJsj() {
		return jsj;
	}
	public void setJsj(String jsj) {
		this.jsj = jsj;
	}
	public String getJct() {
		return jct;
	}
	public void setJct(String jct) {
		this.jct = jct;
	}
	public String getJat() {
		return jat;
	}
	public void setJat(String jat) {
		this.jat = jat;
	}
	public String getJcc() {
		return jcc;
	}
	public void setJcc(String jcc) {
		this.jcc = jcc;
	}
	public String getJdt() {
		return jdt;
	}
	public void setJdt(String jdt) {
		this.jdt = jdt;
	}
	
}
