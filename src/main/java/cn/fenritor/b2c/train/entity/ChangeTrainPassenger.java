/*
 * Carries one passenger's side of a rebooking: the seat class and ticket type before and after the
 * change with their display names, the identity document type and number, and the original travel
 * date. It is a mutable string bean with no logic; the paired o and n fields let a caller compare
 * the old and new seat and ticket type.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure and any
 * member change alters it.
 */
public class ChangeTrainPassenger  implements Serializable{
	private String ost;			//原车票的席别（座位类型,公共代码 3.2 席别代码）
	private String nst;			//改签后的席别（座位类型,公共代码 3.2 席别代码）
	private String ptp;			//旅客票种（公共代码 3.8--票种代码）
	private String pnm;			//旅客姓名
	/**
	 * itp starts as null; nothing in this class fills in a default document type.
	 */
	private String itp;			//证件类型（公共代码 3.7 证件类型代码）,默认二代身份证
	private String ino;			//证件号
	private String odp;			//原车票乘车日期
	private String ntp;			//改签后的票种（公共代码 3.8--票种代码）
	private String osn;			//原车票的席别名称
	private String nsn;			//改签后的席别名称
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getNst() {
		return nst;
	}
	public void setNst(String nst) {
		this.nst = nst;
	}
	public String getItp() {
		return itp;
	}
	public void setItp(String itp) {
		this.itp = itp;
	}
	public String getIno() {
		return ino;
	}
	public void setIno(String ino) {
		this.ino = ino;
	}
	public String getOdp() {
		return odp;
	}
	public void setOdp(String odp) {
		this.odp = odp;
	}
	public String getNtp() {
		return ntp;
	}
	public void setNtp(String ntp) {
		this.ntp = ntp;
	}
	public String getOsn() {
		return osn;
	}
	public void setOsn(String osn) {
		this.osn = osn;
	}
	public String getNsn() {
		return nsn;
	}
	public void setNsn(String nsn) {
		this.nsn = nsn;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getPtp() {
		return ptp;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
}
