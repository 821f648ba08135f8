/*
 * Serializable per-passenger refund detail: ID number, name, ticket number, total refund charge,
 * handling fee and five unlabelled strings. Despite its name it does not extend BaseResponse, so
 * it carries only these fields.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightGetRefundDetailPassengerInfoResponse implements Serializable{

	/**
	 * rfe, rfa, rac, ina and inu carry no label here and pass through unchanged.
	 */
	private String								rfe;
	private String								rfa;
	private String								rac;
	private String								ina;
	private String								inu;
	private String								idn;					//乘机人身份证或护照号码;
	private String								pnm;					//退票的乘机人姓名
	private String								tkn;					//退票的乘机人票号
	/**
	 * rta and rsf are kept apart as text and nothing here relates them, so parse both before
	 * deriving any amount from them.
	 */
	private String								rta;					//乘机人退票的总费用
	private String								rsf;					//乘机人退票的手续费


	public String getIdn() {
		return idn;
	}
	public void setIdn(String idn) {
		this.idn = idn;
	}
	public String getIna() {
		return ina;
	}
	public void setIna(String ina) {
		this.ina = ina;
	}
	public String getInu() {
		return inu;
	}
	public void setInu(String inu) {
		this.inu = inu;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getRac() {
		return rac;
	}
	public void setRac(String rac) {
		this.rac = rac;
	}
	public String getRfa() {
		return rfa;
	}
	public void setRfa(String rfa) {
		this.rfa = rfa;
	}
	public String getRfe() {
		return rfe;
	}
	public void setRfe(String rfe) {
		this.rfe = rfe;
	}
	public String getRsf() {
		return rsf;
	}
	public void setRsf(String rsf) {
		this.rsf = rsf;
	}
	public String getRta() {
		return rta;
	}
	public void setRta(String rta) {
		this.rta = rta;
	}
	public String getTkn() {
		return tkn;
	}
	public void setTkn(String tkn) {
		this.tkn = tkn;
	}
}
