/*
 * Flat serializable record of six string fields, the innermost entry of the pfl-to-pfs nesting;
 * every accessor reads or writes its field directly with no parsing, defaults or checks.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightQueryStandPriceResponseInfo implements Serializable {
	/**
	 * All six fields start null and stay null until their setters run.
	 */
	private String fno;
	private String cab;
	private String ptp;
	private String spr;
	private String acf;
	private String fut;

	public String getFno() {
		return fno;
	}

	public void setFno(String fno) {
		this.fno = fno;
	}

	public String getCab() {
		return cab;
	}

	public void setCab(String cab) {
		this.cab = cab;
	}

	public String getPtp() {
		return ptp;
	}

	public void setPtp(String ptp) {
		this.ptp = ptp;
	}

	public String getSpr() {
		return spr;
	}

	public void setSpr(String spr) {
		this.spr = spr;
	}

	public String getAcf() {
		return acf;
	}

	public void setAcf(String acf) {
		this.acf = acf;
	}

	public String getFut() {
		return fut;
	}

	public void setFut(String fut) {
		this.fut = fut;
	}
	
}
