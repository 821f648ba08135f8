/*
 * Order detail response: a plain bean of twenty-seven string fields and a passenger list, each
 * with a getter and setter and no other logic.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.train.entity.TrainPassenger;

import java.util.List;

public class searchTrainOrderDetailResponse extends BaseResponse {
	/**
	 * Kept at 1, so Java serialization treats objects written before and after a field change as
	 * the same class version.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * No field is validated or converted, so each string keeps the exact form the sender gave and
	 * stays null until its setter is called.
	 */
	private String frn;
	private String ovi;
	private String oid;
	private String vno;
	private String cts;
	private String ctt;
	private String tpr;
	private String sfe;
	private String snm;
	private String tcd;
	private String ddt;
	private String dtm;
	private String dcd;
	private String dnm;
	private String adt;
	private String atm;
	private String acd;
	private String anm;
	private String ost;
	private String pst;
	private String inm;
	private String ipr;
	private String crf;
	private String ced;
	private String ccn;
	private String cpy;
	private String btm;
	/**
	 * setTpgs stores the given list reference without copying it, and getTpgs returns that same
	 * reference, so changes made through either are shared.
	 */
	private List<TrainPassenger> tpgs;

	public String getFrn() {
		return frn;
	}

	public void setFrn(String frn) {
		this.frn = frn;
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

	public List<TrainPassenger> getTpgs() {
		return tpgs;
	}

	public void setTpgs(List<TrainPassenger> tpgs) {
		this.tpgs = tpgs;
	}

}
