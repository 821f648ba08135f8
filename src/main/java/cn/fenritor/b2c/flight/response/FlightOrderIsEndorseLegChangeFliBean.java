/*
 * Describes one candidate flight offered for an endorse or leg change. It holds the airline,
 * departure airport and time, flight number, cabin codes, stop details, price and remaining seats,
 * all as strings. It also carries its own list of rule entries. Instances sit inside a passenger's
 * gef list, so each passenger can have a different set of options.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

public class FlightOrderIsEndorseLegChangeFliBean implements Serializable{
	private String air;//航空公司
	private String dpt;//起飞机场
	private String tdt;//起飞时间
	/**
	 * fte and tte have no field note; use them by name as they stand.
	 */
	private String fte;
	private String tte;
	private String fno;//航班号
	/**
	 * cab and frc are two separate cabin-related fields, and they are set and read on their own.
	 */
	private String cab;
	private String frc;//舱位
	private String vel;//经停信息
	/**
	 * The price and the remaining seat count (ptk) are strings, so compare or add them only after
	 * parsing, and allow for null.
	 */
	private String toc;//价格
	private String ptk;//剩余票量
	private String ngq;//订单状态
	/**
	 * dis has no field note; use it by name as it stands.
	 */
	private String dis;
	/**
	 * Rule entries that apply to this candidate flight alone, using the same type as the
	 * order-detail rules.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;
	public String getDis() {
		return dis;
	}
	public void setDis(String dis) {
		this.dis = dis;
	}
	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}
	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
	public String getVel() {
		return vel;
	}
	public void setVel(String vel) {
		this.vel = vel;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getDpt() {
		return dpt;
	}
	public void setDpt(String dpt) {
		this.dpt = dpt;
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
	public String getToc() {
		return toc;
	}
	public void setToc(String toc) {
		this.toc = toc;
	}
	public String getPtk() {
		return ptk;
	}
	public void setPtk(String ptk) {
		this.ptk = ptk;
	}
	public String getNgq() {
		return ngq;
	}
	public void setNgq(String ngq) {
		this.ngq = ngq;
	}
	
}
