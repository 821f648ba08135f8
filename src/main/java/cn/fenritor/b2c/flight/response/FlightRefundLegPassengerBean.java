/*
 * Serializable record of one passenger in a refund leg: six string fields, the gef list of
 * FlightRefundFlightHbBean segments, and a selection flag. FlightRefundLegRes holds these in its
 * pngs list.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

public class FlightRefundLegPassengerBean implements Serializable {
    private String png,sed,nma,itp,ino,ptp;
    /**
     * Null until setGef runs; getGef returns the list exactly as stored.
     */
    private List<FlightRefundFlightHbBean> gef;
    /**
     * Starts true, so a passenger counts as selected unless setIschecked(false) is called.
     */
    private boolean ischecked=true;//是否被选中
	public String getPng() {
		return png;
	}
	public void setPng(String png) {
		this.png = png;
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
	public String getPtp() {
		return ptp;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
	public List<FlightRefundFlightHbBean> getGef() {
		return gef;
	}
	public void setGef(List<FlightRefundFlightHbBean> gef) {
		this.gef = gef;
	}
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
}
