/*
 * Serializable per-passenger line of a change order: ticket number, name, passenger type, two fee
 * amounts and ID number, each kept as an unparsed string.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightChangeOrderPassengerInfo implements Serializable{

	private String							tkn;						//票号
	private String							pnm;						//乘机人姓名
	private String							ptp;						//乘机人类型
	/**
	 * fee and cfe are separate fields with the same label. Nothing here links or totals them, so
	 * callers must parse each one before any arithmetic.
	 */
	private String							fee;						//签转费
	private String							cfe;						//签转费
	private String							idn;						//证件号


	public String getTkn() {
		return tkn;
	}
	public void setTkn(String tkn) {
		this.tkn = tkn;
	}

	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getPtp() {
		return ptp;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
	public String getCfe() {
		return cfe;
	}
	public void setCfe(String cfe) {
		this.cfe = cfe;
	}
	public String getIdn() {
		return idn;
	}
	public void setIdn(String idn) {
		this.idn = idn;
	}
}
