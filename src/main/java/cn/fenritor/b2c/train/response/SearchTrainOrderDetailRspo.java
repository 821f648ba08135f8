/*
 * Holds an order's details as many string fields, covering status, error text, train number,
 * stations, dates and times, plus a list of TrainPassengers entries. Every method is a plain
 * accessor with no parsing or checks, so dates and times stay text and any field stays null until
 * set. Six accessors override BaseResponse's own, which ties the base type's sts, emg and rtp
 * values to fields declared here.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.train.entity.TrainPassengers;

import java.util.List;

/** 
* 火车票订单详情
*/
public class SearchTrainOrderDetailRspo extends BaseResponse{

	/**
	 * Pinned so that, if the type is serialized through Java serialization, the stream identifier
	 * stays the same as fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	 /**
     * 备注信息
     */
    private String res ;
    /**
     * 订单状态 
     */
    private String sts ;
    /**
     * 错误信息 
     */
    private String emg ;
    /**
     * rtp's accessors override BaseResponse's (see getRtp), while tme's are ordinary accessors
     * added by this class.
     */
    private String rtp ;
    private String tme ;
    /**
     *订单号 
     */
    private String oid;
    private String vno;
    private String cts;
    private String ctt;
    private String tpr;
    private String sfe;
    private String snm;
    private String tcd;
    /**
     *出发日期  
     */
    private String ddt;
    /**
     * 出发车站
     */
    private String dtm;
    private String dcd;
    private String adt;
    /**
     * 到达车站
     */
    private String atm;
    private String acd;
    /**
     *车次 
     */
    private String ovi;
    /**
     * 乘车人
     */
    private String crf;
    private String ced;
    /**
     *出发城市 
     */
    private String ccn;
    /**
     * cpy, btm, dnm and anm are stored as given, and nothing here keeps dnm or anm in step with
     * the dtm and atm station fields.
     */
    private String cpy;
    private String btm;
    private String dnm;
    private String anm;
    /**
     *出发时间 
     */
    private String ost;
    
    private String pst;
    private String inm;
    private String ipr;
    /**
     * 乘客信息
     */
    private List<TrainPassengers> tpgs;
    /**
     * getRes and setRes are new accessors, unlike the sts, emg and rtp accessors that follow,
     * which override the base type's.
     */
    public String getRes() {
		return res;
	}
	public void setRes(String res) {
		this.res = res;
	}
	/**
	 * These six overrides mean code holding this object as a BaseResponse reads and writes the
	 * sts, emg and rtp fields declared in this class, rather than any the base class may keep
	 * itself.
	 */
	@Override
	public String getSts() {
		return sts;
	}
	@Override
	public void setSts(String sts) {
		this.sts = sts;
	}
	@Override
	public String getEmg() {
		return emg;
	}
	@Override
	public void setEmg(String emg) {
		this.emg = emg;
	}
	@Override
    public String getRtp() {
		return rtp;
	}
	@Override
	public void setRtp(String rtp) {
		this.rtp = rtp;
	}
	public String getTme() {
		return tme;
	}
	public void setTme(String tme) {
		this.tme = tme;
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getVno() {
		return vno;
	}
	public void setVno(String vno) {
		this.vno = vno;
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
	public String getTpr() {
		return tpr;
	}
	public void setTpr(String tpr) {
		this.tpr = tpr;
	}
	public String getSfe() {
		return sfe;
	}
	public void setSfe(String sfe) {
		this.sfe = sfe;
	}
	public String getSnm() {
		return snm;
	}
	public void setSnm(String snm) {
		this.snm = snm;
	}
	public String getTcd() {
		return tcd;
	}
	public void setTcd(String tcd) {
		this.tcd = tcd;
	}
	public String getDdt() {
		return ddt;
	}
	public void setDdt(String ddt) {
		this.ddt = ddt;
	}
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
	public String getAdt() {
		return adt;
	}
	public void setAdt(String adt) {
		this.adt = adt;
	}
	public String getAtm() {
		return atm;
	}
	public void setAtm(String atm) {
		this.atm = atm;
	}
	public String getAcd() {
		return acd;
	}
	public void setAcd(String acd) {
		this.acd = acd;
	}
	public String getOvi() {
		return ovi;
	}
	public void setOvi(String ovi) {
		this.ovi = ovi;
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
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	public String getInm() {
		return inm;
	}
	public void setInm(String inm) {
		this.inm = inm;
	}
	public String getIpr() {
		return ipr;
	}
	public void setIpr(String ipr) {
		this.ipr = ipr;
	}
	public String getCrf() {
		return crf;
	}
	public void setCrf(String crf) {
		this.crf = crf;
	}
	public String getCed() {
		return ced;
	}
	public void setCed(String ced) {
		this.ced = ced;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getCpy() {
		return cpy;
	}
	public void setCpy(String cpy) {
		this.cpy = cpy;
	}
	public String getBtm() {
		return btm;
	}
	public void setBtm(String btm) {
		this.btm = btm;
	}
	/**
	 * Returns the stored passenger list itself, null until setTpgs runs, so edits through the
	 * returned list change this response's state.
	 */
	public List<TrainPassengers> getTpgs() {
		return tpgs;
	}
	public void setTpgs(List<TrainPassengers> tpgs) {
		this.tpgs = tpgs;
	}
    
}
