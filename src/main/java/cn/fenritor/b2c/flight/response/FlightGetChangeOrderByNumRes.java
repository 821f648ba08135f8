/*
 * Detail of one ticket-change order: carrier name and code, fees, remarks, the related ticket
 * order number and PNR, payment status, the flights involved and the per-passenger lines. It adds
 * these to BaseResponse and holds every scalar as an unparsed string. The two lists are built from
 * FlightRefundNewAndOldHbInfo and FlightChangeOrderPassengerInfo entries.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

/**
 * 机票更改单号信息
 */
public class FlightGetChangeOrderByNumRes extends BaseResponse{

	private String												ccn;					//航空公司中文名称
	private String												cpy;					//航空公司代码
	/**
	 * fee and chf are both labelled as endorsement fees yet are kept apart; nothing here compares
	 * or combines them.
	 */
	private String												fee;					//签转手续费
	/**
	 * lk through chr carry no label here; each is stored and returned unchanged.
	 */
	private String												lk;
	private String												lkt;
	private String												dtp;
	private String												rtm;
	private String												drm;
	private String												dad;
	private String												ddp;
	private String												chr;
	private String												bz;					//备注
	private String												cno;
	private String												orn;					//机票订单号
	private String												pnr;					//pnr编号
	private String												air;
	private String												chs;
	private String												apt;
	private String												cht;
	private String												chf;					//签转费
	private String												pst;					//订单支付状态
	/**
	 * Both lists stay null until their setters run, so check for null before iterating.
	 */
	private List<FlightRefundNewAndOldHbInfo>					fgs;					//航班信息
	private List<FlightChangeOrderPassengerInfo>				tks;					//乘客信息

	/**
	 * Accessors pass values straight through; getFgs and getTks return the stored lists
	 * themselves, so edits made through them change this object.
	 */
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	public String getCpy() {
		return cpy;
	}
	public void setCpy(String cpy) {
		this.cpy = cpy;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public List<FlightRefundNewAndOldHbInfo> getFgs() {
		return fgs;
	}
	public void setFgs(List<FlightRefundNewAndOldHbInfo> fgs) {
		this.fgs = fgs;
	}
	public String getCno() {
		return cno;
	}
	public void setCno(String cno) {
		this.cno = cno;
	}
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getChs() {
		return chs;
	}
	public void setChs(String chs) {
		this.chs = chs;
	}
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
	}
	public String getCht() {
		return cht;
	}
	public void setCht(String cht) {
		this.cht = cht;
	}
	public String getChf() {
		return chf;
	}
	public void setChf(String chf) {
		this.chf = chf;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getLk() {
		return lk;
	}
	public void setLk(String lk) {
		this.lk = lk;
	}
	public String getLkt() {
		return lkt;
	}
	public void setLkt(String lkt) {
		this.lkt = lkt;
	}
	public String getDtp() {
		return dtp;
	}
	public void setDtp(String dtp) {
		this.dtp = dtp;
	}
	public String getDdp() {
		return ddp;
	}
	public void setDdp(String ddp) {
		this.ddp = ddp;
	}
	public String getRtm() {
		return rtm;
	}
	public void setRtm(String rtm) {
		this.rtm = rtm;
	}
	public String getDad() {
		return dad;
	}
	public void setDad(String dad) {
		this.dad = dad;
	}
	public String getDrm() {
		return drm;
	}
	public void setDrm(String drm) {
		this.drm = drm;
	}
	public String getChr() {
		return chr;
	}
	public void setChr(String chr) {
		this.chr = chr;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	/**
	 * The per-passenger fee and cfe strings are held apart from the order-level fee and chf;
	 * nothing here sums passenger fees into the order total.
	 */
	public List<FlightChangeOrderPassengerInfo> getTks() {
		return tks;
	}
	public void setTks(List<FlightChangeOrderPassengerInfo> tks) {
		this.tks = tks;
	}
}
