/*
 * Serializable record with two groups of string fields, one prefixed o and one prefixed n, plus
 * four unprefixed strings and orgas, a list of FlightOrderDetailTgqResInfo entries. Every accessor
 * passes values through unchanged, so nothing links the o and n fields or checks them against each
 * other.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

public class FlightRefundNewAndOldHbInfo implements Serializable {
	/**
	 * Set independently of the o- and n-prefixed groups below; no accessor derives one field from
	 * another.
	 */
	private String ada, ara, dpt, dea;
	private String osc, oda, opt, oea, ora, ofn; // 原始舱位级别、出发时间、出发机场、到达机场、抵达时间、原航班号
	private String nsc, nfn; // 新舱位级别、新航班号
	/**
	 * Held by reference as set; null until setOrgas runs.
	 */
	private List<FlightOrderDetailTgqResInfo> orgas;

	public String getAda() {
		return ada;
	}

	public void setAda(String ada) {
		this.ada = ada;
	}

	public String getAra() {
		return ara;
	}

	public void setAra(String ara) {
		this.ara = ara;
	}

	public String getDea() {
		return dea;
	}

	public void setDea(String dea) {
		this.dea = dea;
	}

	public String getDpt() {
		return dpt;
	}

	public void setDpt(String dpt) {
		this.dpt = dpt;
	}

	public String getNfn() {
		return nfn;
	}

	public void setNfn(String nfn) {
		this.nfn = nfn;
	}

	public String getNsc() {
		return nsc;
	}

	public void setNsc(String nsc) {
		this.nsc = nsc;
	}

	public String getOda() {
		return oda;
	}

	public void setOda(String oda) {
		this.oda = oda;
	}

	public String getOea() {
		return oea;
	}

	public void setOea(String oea) {
		this.oea = oea;
	}

	public String getOfn() {
		return ofn;
	}

	public void setOfn(String ofn) {
		this.ofn = ofn;
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public String getOra() {
		return ora;
	}

	public void setOra(String ora) {
		this.ora = ora;
	}

	public String getOsc() {
		return osc;
	}

	public void setOsc(String osc) {
		this.osc = osc;
	}

	public List<FlightOrderDetailTgqResInfo> getOrgas() {
		return orgas;
	}

	public void setOrgas(List<FlightOrderDetailTgqResInfo> orgas) {
		this.orgas = orgas;
	}

}
