/*
 * Holds refund details: the refund and order ids, departure and arrival data, insurance and fare
 * values, the refund fee and other strings, plus a list of ReturnInfos entries for the refunded
 * passengers. Every method is a plain accessor, so values are stored and returned unchanged,
 * amounts stay text, and no refund figure is derived from the others.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.train.entity.ReturnInfos;

import java.util.List;

public class SearchTrainReturnTicketDetailResponse extends BaseResponse{

	/**
	 * 退票详情
	 */
	private static final long serialVersionUID = 1L;
	 /**
     *退票订单号 
     */
    private String rid;
    /**
     *订单号 
     */
    private String oid;
    /**
     * 出发日期 
     */
    private String ddt;
  
    /**
     * 出发车站
     */
    private String dtm;
    /**
     * 出发车站 
     */
    private String dcd;
    /**
     *出发车站名
     */
    private String dnm;
    private String adt;
    /**
     *到达站代码 
     */
    private String acd;
    /**
     *到达站点名 
     */
    private String anm;
    /**
     * 保险标准
     */
    private String ptm;
    /**
     *保险金额 
     */
    private String irf;
    /**
     *原票价格 
     */
    private String rsb;
    /**
     *实价
     */
    private String rpr;
    /**
     *退票返还费用 
     */
    private String rsf;
    private String rst;
    private String ccn;
    /**
     *车次号 
     */
    private String rfr;
    private String cts;
    private String ctt;
    /**
     *atm到站站点
     */
    private String atm;
    /**
     *车次 
     */
    private String tcd;
    /**
     *退票乘客 
     */
    private List<ReturnInfos> rinfs;
	/**
	 * Accessors do not follow field order: rinfs sits between rfr and cts, and atm and tcd come
	 * last. All of them are plain reads and writes.
	 */
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getDdt() {
		return ddt;
	}
	public void setDdt(String ddt) {
		this.ddt = ddt;
	}
	/**
	 * dtm and dcd share the same description yet are separate fields set independently, and
	 * nothing here keeps them consistent with dnm.
	 */
	public String getDtm() {
		return dtm;
	}
	public void setDtm(String dtm) {
		this.dtm = dtm;
	}
	public String getDcd() {
		return dcd;
	}
	public void setDcd(String dcd) {
		this.dcd = dcd;
	}
	public String getDnm() {
		return dnm;
	}
	public void setDnm(String dnm) {
		this.dnm = dnm;
	}
	public String getAdt() {
		return adt;
	}
	public void setAdt(String adt) {
		this.adt = adt;
	}
	public String getAcd() {
		return acd;
	}
	public void setAcd(String acd) {
		this.acd = acd;
	}
	public String getAnm() {
		return anm;
	}
	public void setAnm(String anm) {
		this.anm = anm;
	}
	public String getPtm() {
		return ptm;
	}
	public void setPtm(String ptm) {
		this.ptm = ptm;
	}
	public String getIrf() {
		return irf;
	}
	public void setIrf(String irf) {
		this.irf = irf;
	}
	public String getRsb() {
		return rsb;
	}
	public void setRsb(String rsb) {
		this.rsb = rsb;
	}
	public String getRpr() {
		return rpr;
	}
	public void setRpr(String rpr) {
		this.rpr = rpr;
	}
	/**
	 * Returns rsf as set. Nothing here computes it from rsb, rpr or irf, so it can differ from any
	 * sum or difference of those.
	 */
	public String getRsf() {
		return rsf;
	}
	public void setRsf(String rsf) {
		this.rsf = rsf;
	}
	public String getRst() {
		return rst;
	}
	public void setRst(String rst) {
		this.rst = rst;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	/**
	 * rfr and tcd both carry a train-number description in this class but are separate fields with
	 * separate accessors.
	 */
	public String getRfr() {
		return rfr;
	}
	public void setRfr(String rfr) {
		this.rfr = rfr;
	}
	/**
	 * Returns the stored list itself, which is null until setRinfs runs, so callers should check
	 * for null before iterating.
	 */
	public List<ReturnInfos> getRinfs() {
		return rinfs;
	}
	public void setRinfs(List<ReturnInfos> rinfs) {
		this.rinfs = rinfs;
	}
	public String getCts() {
		return cts;
	}
	public void setCts(String cts) {
		this.cts = cts;
	}
	public String getCtt() {
		return ctt;
	}
	public void setCtt(String ctt) {
		this.ctt = ctt;
	}
	public String getAtm() {
		return atm;
	}
	public void setAtm(String atm) {
		this.atm = atm;
	}
	public String getTcd() {
		return tcd;
	}
	public void setTcd(String tcd) {
		this.tcd = tcd;
	}
    
  
}
