/*
 * Holds the result of a ticket-change lookup: the change and order ids, fees, old and new fares,
 * train numbers, times and stations as strings, plus a list of ChangeTrainPassenger entries.
 * Nothing is computed or checked here. Each value is stored and returned unchanged, and every
 * field stays null until its setter runs.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.train.entity.ChangeTrainPassenger;

import java.util.List;

public class SearchTrainGqDetailResponse extends BaseResponse{

	/**
	 * 改签查询接口
	 */
	private static final long serialVersionUID = 1L;
	 /**
     *改签单号 
     */
    private String eid;
    /**
     *订单号 
     */
    private String oid;
    /**
     *改签状态 
     */
    private String est;
    /**
     *改签手续费 
     */
    private String cts;
    /**
     *改签时原票价与改签几率的差价 
     */
    private String ctt;
    /**
     *改签后车票的票价 
     */
    private String ntp;
    /**
     *改签之前车票的票价 
     */
    private String otp;
    /**
     *原始车次的车次号： 
     */
    private String ctc;
    /**
     *改签过后的车次 号 
     */
    private String ntc;
    /**
     *原出发站时间 
     */
    private String odd;
    /**
     *新出发车站的时间
     */
    private String ndd;
    /**
     *原到达站时间 
     */
    private String odt;
    /**
     *新到达站时间 
     */
    private String ndt;
    /**
     *原始出发车站 
     */
    private String oad;
    /**
     *新的出发车站 
     */
    private String nad;
    /**
     *原到达车站 
     */
    private String oat;
    /**
     *新到达车站 
     */
    private String nat;
    /**
     *原始出发车站名 
     */
    private String dnm;
    /**
     *新到达车站的车站名 
     */
    private String anm;
    /**
     *改签的乘客 
     */
    private String pdf;
    /**
     *改签状态 
     */
    private String pst;
    /**
     * T TPGS  需要改签的乘客
     */
    private  List<ChangeTrainPassenger> tpgs;
	/**
	 * Every accessor only reads or stores a reference, so null or empty values are accepted
	 * without complaint.
	 */
	public String getEid() {
		return eid;
	}
	public void setEid(String eid) {
		this.eid = eid;
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	/**
	 * est and pst carry the same description in this class but are separate fields, and each is
	 * read back only through its own accessor.
	 */
	public String getEst() {
		return est;
	}
	public void setEst(String est) {
		this.est = est;
	}
	public String getCts() {
		return cts;
	}
	public void setCts(String cts) {
		this.cts = cts;
	}
	/**
	 * Returns ctt exactly as set. No code here computes it from otp and ntp, so it can disagree
	 * with ntp minus otp if the source sends mismatched values.
	 */
	public String getCtt() {
		return ctt;
	}
	public void setCtt(String ctt) {
		this.ctt = ctt;
	}
	public String getNtp() {
		return ntp;
	}
	public void setNtp(String ntp) {
		this.ntp = ntp;
	}
	public String getOtp() {
		return otp;
	}
	public void setOtp(String otp) {
		this.otp = otp;
	}
	public String getCtc() {
		return ctc;
	}
	public void setCtc(String ctc) {
		this.ctc = ctc;
	}
	/**
	 * ntc and ctc are independent strings, and nothing here checks that the new train number
	 * differs from the original one.
	 */
	public String getNtc() {
		return ntc;
	}
	public void setNtc(String ntc) {
		this.ntc = ntc;
	}
	public String getOdd() {
		return odd;
	}
	public void setOdd(String odd) {
		this.odd = odd;
	}
	public String getNdd() {
		return ndd;
	}
	public void setNdd(String ndd) {
		this.ndd = ndd;
	}
	public String getOdt() {
		return odt;
	}
	public void setOdt(String odt) {
		this.odt = odt;
	}
	public String getNdt() {
		return ndt;
	}
	public void setNdt(String ndt) {
		this.ndt = ndt;
	}
	public String getOad() {
		return oad;
	}
	public void setOad(String oad) {
		this.oad = oad;
	}
	public String getNad() {
		return nad;
	}
	public void setNad(String nad) {
		this.nad = nad;
	}
	public String getOat() {
		return oat;
	}
	public void setOat(String oat) {
		this.oat = oat;
	}
	public String getNat() {
		return nat;
	}
	public void setNat(String nat) {
		this.nat = nat;
	}
	public String getDnm() {
		return dnm;
	}
	public void setDnm(String dnm) {
		this.dnm = dnm;
	}
	public String getAnm() {
		return anm;
	}
	public void setAnm(String anm) {
		this.anm = anm;
	}
	public String getPdf() {
		return pdf;
	}
	public void setPdf(String pdf) {
		this.pdf = pdf;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	/**
	 * Returns the stored passenger list itself, or null when none was set, so callers iterating it
	 * should check for null first.
	 */
	public List<ChangeTrainPassenger> getTpgs() {
		return tpgs;
	}
	public void setTpgs(List<ChangeTrainPassenger> tpgs) {
		this.tpgs = tpgs;
	}
    
}
