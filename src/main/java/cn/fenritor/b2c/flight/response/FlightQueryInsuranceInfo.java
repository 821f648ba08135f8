/*
 * Describes one insurance product that can be offered with a flight. It holds the product id,
 * name, premium, type, terms and purchase notes, all as strings. The class only stores values and
 * checks none of them.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightQueryInsuranceInfo implements Serializable{

	private String icd;// 险种id
	private String inn;// 保险名称
	/**
	 * The premium is a string, so parse it before any arithmetic and allow for null or empty
	 * input.
	 */
	private String stp;// 保费
	private String inl;// 保险类型
	private String isn;// 保险条款
	private String ipd;// 投保须知
	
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

	public String getIsn() {
		return isn;
	}

	public void setIsn(String isn) {
		this.isn = isn;
	}

	public String getIpd() {
		return ipd;
	}

	public void setIpd(String ipd) {
		this.ipd = ipd;
	}
	
}
