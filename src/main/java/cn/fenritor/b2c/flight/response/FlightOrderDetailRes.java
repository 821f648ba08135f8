package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

/**
 * Order detail payload, reached through FlightOrderDetailResponse.getRes(). Every scalar is a
 * String exactly as received.
 */
public class FlightOrderDetailRes extends BaseResponse {
	private String vs;
	private String orn;
	private String crf;
	private String ced;
	private String ccn;
	private String cpy;
	private String cci;
	private String cat;
	private String bkt;
	private String ost;
	private String pst;
	private String pmd;
	private String psb;
	private String pno;
	private String spr;
	private String aif;
	/**
	 * Charges such as tax, ina, sfee, dfee and oth are sent as separate Strings. This class never
	 * totals them or checks them against each other.
	 */
	private String tax;
	private String ina;
	private String sfee;
	private String dfee;
	private String oth;
	private String ftp;
	private String doi;
	private String lk;
	private String lkt;
	private String dtp;
	private String dtm;
	private String dad;
	private String drm;
	private String inn; 
	private String inc; 
	/**
	 * Segments of the order, each holding its own rules list in rgas.
	 */
	private List<FlightOrderDetailHcResInfo> fif; 
	/**
	 * Passengers of the order. This list and fif are independent, so nothing here pairs a
	 * passenger with a segment.
	 */
	private List<FlightOrderDetailPassengerResInfo> pif;
	/**
	 * @return the orn
	 */
	public String getOrn() {
		return orn;
	}
	/**
	 * @param orn the orn to set
	 */
	public void setOrn(String orn) {
		this.orn = orn;
	}
	/**
	 * @return the crf
	 */
	public String getCrf() {
		return crf;
	}
	/**
	 * @param crf the crf to set
	 */
	public void setCrf(String crf) {
		this.crf = crf;
	}
	/**
	 * @return the ced
	 */
	public String getCed() {
		return ced;
	}
	/**
	 * @param ced the ced to set
	 */
	public void setCed(String ced) {
		this.ced = ced;
	}
	/**
	 * @return the ccn
	 */
	public String getCcn() {
		return ccn;
	}
	/**
	 * @param ccn the ccn to set
	 */
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	/**
	 * @return the cpy
	 */
	public String getCpy() {
		return cpy;
	}
	/**
	 * @param cpy the cpy to set
	 */
	public void setCpy(String cpy) {
		this.cpy = cpy;
	}
	/**
	 * @return the cci
	 */
	public String getCci() {
		return cci;
	}
	/**
	 * @param cci the cci to set
	 */
	public void setCci(String cci) {
		this.cci = cci;
	}
	/**
	 * @return the cat
	 */
	public String getCat() {
		return cat;
	}
	/**
	 * @param cat the cat to set
	 */
	public void setCat(String cat) {
		this.cat = cat;
	}
	/**
	 * @return the bkt
	 */
	public String getBkt() {
		return bkt;
	}
	/**
	 * @param bkt the bkt to set
	 */
	public void setBkt(String bkt) {
		this.bkt = bkt;
	}
	/**
	 * @return the ost
	 */
	public String getOst() {
		return ost;
	}
	/**
	 * @param ost the ost to set
	 */
	public void setOst(String ost) {
		this.ost = ost;
	}
	/**
	 * @return the pst
	 */
	public String getPst() {
		return pst;
	}
	/**
	 * @param pst the pst to set
	 */
	public void setPst(String pst) {
		this.pst = pst;
	}
	/**
	 * @return the pmd
	 */
	public String getPmd() {
		return pmd;
	}
	/**
	 * @param pmd the pmd to set
	 */
	public void setPmd(String pmd) {
		this.pmd = pmd;
	}
	/**
	 * @return the psb
	 */
	public String getPsb() {
		return psb;
	}
	/**
	 * @param psb the psb to set
	 */
	public void setPsb(String psb) {
		this.psb = psb;
	}
	/**
	 * @return the pno
	 */
	public String getPno() {
		return pno;
	}
	/**
	 * @param pno the pno to set
	 */
	public void setPno(String pno) {
		this.pno = pno;
	}
	/**
	 * @return the spr
	 */
	public String getSpr() {
		return spr;
	}
	/**
	 * @param spr the spr to set
	 */
	public void setSpr(String spr) {
		this.spr = spr;
	}
	/**
	 * @return the aif
	 */
	public String getAif() {
		return aif;
	}
	/**
	 * @param aif the aif to set
	 */
	public void setAif(String aif) {
		this.aif = aif;
	}
	/**
	 * @return the tax
	 */
	public String getTax() {
		return tax;
	}
	/**
	 * @param tax the tax to set
	 */
	public void setTax(String tax) {
		this.tax = tax;
	}
	/**
	 * @return the ina
	 */
	public String getIna() {
		return ina;
	}
	/**
	 * @param ina the ina to set
	 */
	public void setIna(String ina) {
		this.ina = ina;
	}
	/**
	 * @return the sfee
	 */
	public String getSfee() {
		return sfee;
	}
	/**
	 * @param sfee the sfee to set
	 */
	public void setSfee(String sfee) {
		this.sfee = sfee;
	}
	/**
	 * @return the dfee
	 */
	public String getDfee() {
		return dfee;
	}
	/**
	 * @param dfee the dfee to set
	 */
	public void setDfee(String dfee) {
		this.dfee = dfee;
	}
	/**
	 * @return the oth
	 */
	public String getOth() {
		return oth;
	}
	/**
	 * @param oth the oth to set
	 */
	public void setOth(String oth) {
		this.oth = oth;
	}
	/**
	 * @return the ftp
	 */
	public String getFtp() {
		return ftp;
	}
	/**
	 * @param ftp the ftp to set
	 */
	public void setFtp(String ftp) {
		this.ftp = ftp;
	}
	/**
	 * @return the doi
	 */
	public String getDoi() {
		return doi;
	}
	/**
	 * @param doi the doi to set
	 */
	public void setDoi(String doi) {
		this.doi = doi;
	}
	/**
	 * @return the lk
	 */
	public String getLk() {
		return lk;
	}
	/**
	 * @param lk the lk to set
	 */
	public void setLk(String lk) {
		this.lk = lk;
	}
	/**
	 * @return the lkt
	 */
	public String getLkt() {
		return lkt;
	}
	/**
	 * @param lkt the lkt to set
	 */
	public void setLkt(String lkt) {
		this.lkt = lkt;
	}
	/**
	 * @return the dtp
	 */
	public String getDtp() {
		return dtp;
	}
	/**
	 * @param dtp the dtp to set
	 */
	public void setDtp(String dtp) {
		this.dtp = dtp;
	}
	/**
	 * @return the dtm
	 */
	public String getDtm() {
		return dtm;
	}
	/**
	 * @param dtm the dtm to set
	 */
	public void setDtm(String dtm) {
		this.dtm = dtm;
	}
	/**
	 * @return the dad
	 */
	public String getDad() {
		return dad;
	}
	/**
	 * @param dad the dad to set
	 */
	public void setDad(String dad) {
		this.dad = dad;
	}
	/**
	 * @return the drm
	 */
	public String getDrm() {
		return drm;
	}
	/**
	 * @param drm the drm to set
	 */
	public void setDrm(String drm) {
		this.drm = drm;
	}
	
	
	/**
	 * @return the inc
	 */
	public String getInc() {
		return inc;
	}
	
	
	/**
	 * @param inc the inc to set
	 */
	public void setInc(String inc) {
		this.inc = inc;
	}
	
	
	/**
	 * @return the inn
	 */
	public String getInn() {
		return inn;
	}
	
	
	/**
	 * @param inn the inn to set
	 */
	public void setInn(String inn) {
		this.inn = inn;
	}
	/**
	 * @return the fif
	 */
	public List<FlightOrderDetailHcResInfo> getFif() {
		return fif;
	}
	/**
	 * @param fif the fif to set
	 */
	public void setFif(List<FlightOrderDetailHcResInfo> fif) {
		this.fif = fif;
	}
	/**
	 * @return the pif
	 */
	public List<FlightOrderDetailPassengerResInfo> getPif() {
		return pif;
	}
	/**
	 * @param pif the pif to set
	 */
	public void setPif(List<FlightOrderDetailPassengerResInfo> pif) {
		this.pif = pif;
	}
	/**
	 * @return the vs
	 */
	public String getVs() {
		return vs;
	}
	/**
	 * @param vs the vs to set
	 */
	public void setVs(String vs) {
		this.vs = vs;
	}
	
}
