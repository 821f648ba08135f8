/*
 * Serializable record of one flight segment in the refund data: fourteen string fields plus rgas,
 * a list of FlightOrderDetailTgqResInfo entries. Instances sit in the gef list of
 * FlightRefundLegPassengerBean, so a refund leg response reaches them through res, then pngs, then
 * gef. Accessors are plain reads and writes with no validation, so fields such as fdt and tdt stay
 * raw strings and any parsing is left to the caller.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

public class FlightRefundFlightHbBean implements Serializable {
    private String air;
    private String ari;
    private String cab;
    private String fdt;
    private String fno;
    private String frc; 
    private String ptk;
    private String fte;
    private String frn;
    private String ton;
    private String toc;
    private String tp;
    private String tdt;
    private String tte;
    /**
     * Stored and returned as the same list reference, so edits made through the getter's result
     * change this bean's contents.
     */
    private List<FlightOrderDetailTgqResInfo> rgas;
	public String getToc() {
		return toc;
	}
	public void setToc(String toc) {
		this.toc = toc;
	}
	public String getTp() {
		return tp;
	}
	public String getTon() {
		return ton;
	}
	public void setTon(String ton) {
		this.ton = ton;
	}
	public String getFrn() {
		return frn;
	}
	public void setFrn(String frn) {
		this.frn = frn;
	}
	public void setTp(String tp) {
		this.tp = tp;
	}
	public String getAri() {
		return ari;
	}
	public void setAri(String ari) {
		this.ari = ari;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getFdt() {
		return fdt;
	}
	public void setFdt(String fdt) {
		this.fdt = fdt;
	}
	public String getTdt() {
		return tdt;
	}
	public void setTdt(String tdt) {
		this.tdt = tdt;
	}
	public String getFte() {
		return fte;
	}
	public void setFte(String fte) {
		this.fte = fte;
	}
	public String getTte() {
		return tte;
	}
	public void setTte(String tte) {
		this.tte = tte;
	}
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
	public String getFrc() {
		return frc;
	}
	public void setFrc(String frc) {
		this.frc = frc;
	}
	public String getPtk() {
		return ptk;
	}
	public void setPtk(String ptk) {
		this.ptk = ptk;
	}
	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}
	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
	
}
