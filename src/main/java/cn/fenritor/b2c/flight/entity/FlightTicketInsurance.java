/*
 * Serializable bean of six string values, all null until their setters run; with only String
 * fields declared, an instance serializes whole.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;

public class FlightTicketInsurance implements Serializable {
	private String icd;
	private String inn;
	private String stp;
	private String inl;
	private String intt;
	private String ipd;
	
	public String getIcd() {
		return icd;
	}
	public void setIcd(String icd) {
		this.icd = icd;
	}
	public String getInn() {
		return inn;
	}
	public void setInn(String inn) {
		this.inn = inn;
	}
	public String getStp() {
		return stp;
	}
	public void setStp(String stp) {
		this.stp = stp;
	}
	public String getInl() {
		return inl;
	}
	public void setInl(String inl) {
		this.inl = inl;
	}
	public String getIntt() {
		return intt;
	}
	public void setIntt(String intt) {
		this.intt = intt;
	}
	public String getIpd() {
		return ipd;
	}
	public void setIpd(String ipd) {
		this.ipd = ipd;
	}
	
}
