package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

/**
 * One passenger inside the order detail, nested in FlightOrderDetailRes.pif. Every field is a raw
 * String, including the amounts.
 */
public class FlightOrderDetailPassengerResInfo implements Serializable {
	private String 		itp;
	private String 		ino;
	private String 		pnm;
	private String 		pid;
	private String      pmb;
	/**
	 * inu, psp, paf, ptx, psf and pdf are held as text. Parse them before any arithmetic, and
	 * treat null as absent, not zero.
	 */
	private String 		inu;
	private String 		ipr;
	private String 		psp;
	private String 		paf;
	private String 		ptx;
	private String 		psf;
	private String 		pdf;
	private String		tno;
	private String 		oth;
	/**
	 * Field names such as pst and oth also appear on FlightOrderDetailRes. There they describe the
	 * whole order and are stored separately, not shared with each passenger.
	 */
	private String		pst;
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
	 * @return the itp
	 */
	public String getItp() {
		return itp;
	}
	/**
	 * @param itp the itp to set
	 */
	public void setItp(String itp) {
		this.itp = itp;
	}
	/**
	 * @return the ino
	 */
	public String getIno() {
		return ino;
	}
	/**
	 * @param ino the ino to set
	 */
	public void setIno(String ino) {
		this.ino = ino;
	}
	/**
	 * @return the pnm
	 */
	public String getPnm() {
		return pnm;
	}
	/**
	 * @param pnm the pnm to set
	 */
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	/**
	 * @return the pid
	 */
	public String getPid() {
		return pid;
	}
	/**
	 * @param pid the pid to set
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}
	/**
	 * @return the pmb
	 */
	public String getPmb() {
		return pmb;
	}
	/**
	 * @param pmb the pmb to set
	 */
	public void setPmb(String pmb) {
		this.pmb = pmb;
	}
	/**
	 * @return the inu
	 */
	public String getInu() {
		return inu;
	}
	/**
	 * @param inu the inu to set
	 */
	public void setInu(String inu) {
		this.inu = inu;
	}
	/**
	 * @return the ipr
	 */
	public String getIpr() {
		return ipr;
	}
	/**
	 * @param ipr the ipr to set
	 */
	public void setIpr(String ipr) {
		this.ipr = ipr;
	}
	/**
	 * @return the psp
	 */
	public String getPsp() {
		return psp;
	}
	/**
	 * @param psp the psp to set
	 */
	public void setPsp(String psp) {
		this.psp = psp;
	}
	/**
	 * @return the paf
	 */
	public String getPaf() {
		return paf;
	}
	/**
	 * @param paf the paf to set
	 */
	public void setPaf(String paf) {
		this.paf = paf;
	}
	/**
	 * @return the ptx
	 */
	public String getPtx() {
		return ptx;
	}
	/**
	 * @param ptx the ptx to set
	 */
	public void setPtx(String ptx) {
		this.ptx = ptx;
	}
	/**
	 * @return the psf
	 */
	public String getPsf() {
		return psf;
	}
	/**
	 * @param psf the psf to set
	 */
	public void setPsf(String psf) {
		this.psf = psf;
	}
	/**
	 * @return the pdf
	 */
	public String getPdf() {
		return pdf;
	}
	/**
	 * @param pdf the pdf to set
	 */
	public void setPdf(String pdf) {
		this.pdf = pdf;
	}
	/**
	 * @return the tno
	 */
	public String getTno() {
		return tno;
	}
	/**
	 * @param tno the tno to set
	 */
	public void setTno(String tno) {
		this.tno = tno;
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
	
}
