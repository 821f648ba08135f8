/*
 * Describes one passenger in the endorse or leg-change result. It holds the passenger's type, name
 * and details, a selection flag, and the list of candidate flights (gef) open to that passenger.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

public class FlightOrderIsEndorseLegPassengerBean implements Serializable{
	/**
	 * Defaults to true, so a newly built bean counts as selected until setIschecked(false) is
	 * called.
	 */
	private boolean ischecked=true;
	private String itp;//乘机人类型
	private String nma;
	private String ino;//验证信息
	private String sed;
	/**
	 * Candidate flights for this passenger; it may be null when none were supplied.
	 */
	private List<FlightOrderIsEndorseLegChangeFliBean> gef;
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	public List<FlightOrderIsEndorseLegChangeFliBean> getGef() {
		return gef;
	}
	public void setGef(List<FlightOrderIsEndorseLegChangeFliBean> gef) {
		this.gef = gef;
	}
	public String getSed() {
		return sed;
	}
	public void setSed(String sed) {
		this.sed = sed;
	}
	public String getNma() {
		return nma;
	}
	public void setNma(String nma) {
		this.nma = nma;
	}
	public String getItp() {
		return itp;
	}
	public void setItp(String itp) {
		this.itp = itp;
	}
	public String getIno() {
		return ino;
	}
	public void setIno(String ino) {
		this.ino = ino;
	}
	
}
