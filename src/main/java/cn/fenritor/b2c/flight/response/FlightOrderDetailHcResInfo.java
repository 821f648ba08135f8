package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

/**
 * One flight segment inside the order detail, nested in FlightOrderDetailRes.fif. All values are
 * kept as raw Strings with no parsing.
 */
public class FlightOrderDetailHcResInfo implements Serializable {
	private String 	air;
	private String	dpt;
	private String 	dpc;
	private String 	tdt;
	private String 	tct;
	private String	fln;
	private String	ptp;
	private String 	fte;
	private String 	tte;
	private String 	cab;
	/**
	 * Refund, change and endorse rules for this segment, typed as FlightOrderDetailTgqResInfo. May
	 * be null.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;
	
	/**
	 * @return the rgas
	 */
	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}
	/**
	 * @param rgas the rgas to set
	 */
	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
	/**
	 * @return the air
	 */
	public String getAir() {
		return air;
	}
	/**
	 * @param air the air to set
	 */
	public void setAir(String air) {
		this.air = air;
	}
	/**
	 * @return the dpt
	 */
	public String getDpt() {
		return dpt;
	}
	/**
	 * @param dpt the dpt to set
	 */
	public void setDpt(String dpt) {
		this.dpt = dpt;
	}
	/**
	 * @return the dpc
	 */
	public String getDpc() {
		return dpc;
	}
	/**
	 * @param dpc the dpc to set
	 */
	public void setDpc(String dpc) {
		this.dpc = dpc;
	}
	/**
	 * @return the tdt
	 */
	public String getTdt() {
		return tdt;
	}
	/**
	 * @param tdt the tdt to set
	 */
	public void setTdt(String tdt) {
		this.tdt = tdt;
	}
	/**
	 * @return the tct
	 */
	public String getTct() {
		return tct;
	}
	/**
	 * @param tct the tct to set
	 */
	public void setTct(String tct) {
		this.tct = tct;
	}
	/**
	 * @return the fln
	 */
	public String getFln() {
		return fln;
	}
	/**
	 * @param fln the fln to set
	 */
	public void setFln(String fln) {
		this.fln = fln;
	}
	/**
	 * @return the ptp
	 */
	public String getPtp() {
		return ptp;
	}
	/**
	 * @param ptp the ptp to set
	 */
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
	/**
	 * @return the fte
	 */
	public String getFte() {
		return fte;
	}
	/**
	 * @param fte the fte to set
	 */
	public void setFte(String fte) {
		this.fte = fte;
	}
	/**
	 * @return the tte
	 */
	public String getTte() {
		return tte;
	}
	/**
	 * @param tte the tte to set
	 */
	public void setTte(String tte) {
		this.tte = tte;
	}
	/**
	 * @return the cab
	 */
	public String getCab() {
		return cab;
	}
	/**
	 * @param cab the cab to set
	 */
	public void setCab(String cab) {
		this.cab = cab;
	}
}
