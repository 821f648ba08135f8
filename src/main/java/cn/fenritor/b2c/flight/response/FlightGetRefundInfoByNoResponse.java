/*
 * Carries the result of the refund lookup by number as a BaseResponse subclass. Ticket, booking
 * and price data are kept as flat strings. Passengers sit in tks and flight segments in fif, and
 * each segment has its own rule list. Nothing is computed or checked here: the setters store what
 * they get and the getters return it unchanged.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

/**
 * C 退票信息查询接口
 * */
public class FlightGetRefundInfoByNoResponse extends BaseResponse{
	
	/**
	 * Every field, including the amounts and counts below, is a String, so callers must parse
	 * numbers themselves and handle null or badly formatted values.
	 */
	private String apt;//	行李免费托运重量
	private String ccn;//	联系电话
	private String doi;//	出票时间
	private String dtp;//	出票类型
	private String ina;//	国内民用机场建设费
	private String inu;//	保险购买份数
	private String lk;//	订座记录编号
	private String lkt;//	订座类型
	/**
	 * orn, rfe and rfm have no field note; use them by name as they stand.
	 */
	private String orn;
	private String pnr;//	机票编号
	private String rac;//	机票票面价格
	private String rfe;
	private String rfm;
	private String rfn;//	手续费
	/**
	 * The totals are stored one by one as they arrive and never derived from each other. For
	 * example, rta is not worked out as rsf minus rfn, so any consistency between them depends on
	 * the data source.
	 */
	private String rms;//	发票行程单价格合计
	private String rsb;//	基准价格合计
	private String rsf;//	票面价格合计
	private String rsp;//	结算价格合计
	private String rst;//	实退票面价格合计
	private String rta;//	应退价格合计
	private String tkno;//	票号
	/**
	 * The setter keeps the list reference it is given, so a change made to that list later is seen
	 * through getTks.
	 */
	private List<FlightGetRefundDetailPassengerInfoResponse> tks;// 乘机人信息
	/**
	 * Each element is one segment (FlightGetRefundHbInfoResponse), so rule lists are attached per
	 * segment and not to the order as a whole.
	 */
	private List<FlightGetRefundHbInfoResponse> fif;
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getDoi() {
		return doi;
	}
	public void setDoi(String doi) {
		this.doi = doi;
	}
	public String getDtp() {
		return dtp;
	}
	public void setDtp(String dtp) {
		this.dtp = dtp;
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
	public String getRac() {
		return rac;
	}
	public void setRac(String rac) {
		this.rac = rac;
	}
	public String getRfe() {
		return rfe;
	}
	public void setRfe(String rfe) {
		this.rfe = rfe;
	}
	public String getRfm() {
		return rfm;
	}
	public void setRfm(String rfm) {
		this.rfm = rfm;
	}
	public String getRfn() {
		return rfn;
	}
	public void setRfn(String rfn) {
		this.rfn = rfn;
	}
	public String getRms() {
		return rms;
	}
	public void setRms(String rms) {
		this.rms = rms;
	}
	public String getRsb() {
		return rsb;
	}
	public void setRsb(String rsb) {
		this.rsb = rsb;
	}
	public String getRsf() {
		return rsf;
	}
	public void setRsf(String rsf) {
		this.rsf = rsf;
	}
	public String getRsp() {
		return rsp;
	}
	public void setRsp(String rsp) {
		this.rsp = rsp;
	}
	public String getRst() {
		return rst;
	}
	public void setRst(String rst) {
		this.rst = rst;
	}
	public String getRta() {
		return rta;
	}
	public void setRta(String rta) {
		this.rta = rta;
	}
	public String getTkno() {
		return tkno;
	}
	public void setTkno(String tkno) {
		this.tkno = tkno;
	}
	public List<FlightGetRefundHbInfoResponse> getFif() {
		return fif;
	}
	public void setFif(List<FlightGetRefundHbInfoResponse> fif) {
		this.fif = fif;
	}
	public List<FlightGetRefundDetailPassengerInfoResponse> getTks() {
		return tks;
	}
	public void setTks(List<FlightGetRefundDetailPassengerInfoResponse> tks) {
		this.tks = tks;
	}
}
