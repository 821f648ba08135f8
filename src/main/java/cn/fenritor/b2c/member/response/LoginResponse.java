/*
 * Carries the member record returned by a login call as a flat bean of String fields plus four
 * double fields, on top of the shared BaseResponse. Every accessor stores or returns its field as
 * is, except getLpu, which rewrites backslashes to forward slashes and keeps the rewritten value
 * in the field. No setter validates or trims its input, so values come back exactly as they were
 * set.
 */
package cn.fenritor.b2c.member.response;

import cn.fenritor.b2c.entity.BaseResponse;

import org.apache.commons.lang.StringUtils;

public class LoginResponse extends BaseResponse {
	/**
	 * Version stamp that Java serialization compares on read; changing it stops instances written
	 * under the old value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every String field starts as null and stays null until its setter runs; no getter
	 * substitutes a default or an empty string.
	 */
	private String pwd;
	private String mid;
	private String aop;
	private String rgn;
	private String nam;
	private String abt;
	private String ino;
	private String phe;
	private String dob;
	private String ept;
	private String aap;
	private String mno;
	private String msc;
	private String tsp;
	private String qkj;
	private String yck;
	private String ema;
	private String adr;
	private String enm;
	private String cad;
	private String zcd;
	private String cph;
	private String itp;
	private String cfx;
	private String rpp;
	private String rpd;
	private String wbi;
	private String mbl;
	private String mtp;
	private String hyd;
	private String pot;
	private String sex;
	private String wku;
	private String hph;
	private String fax;
	private String irs;
	private String usu;
	private String qst;
	private String asw;
	private String cpw;
	private String cpr;
	private String pno;
	private String ppv;
	private String nat;
	private String nan;
	/**
	 * The four double fields default to 0.0, so an amount that was never set reads the same as an
	 * explicit zero.
	 */
	private double pdp;
	private double ars;
	private double mar;
	private double tar;
	/**
	 * Holds the raw value from setLpu until getLpu next runs and may overwrite it with a
	 * slash-normalized copy.
	 */
	private String lpu;

	/**
	 * Normalizes separators on read: a non-blank value such as a\b\c.png becomes a/b/c.png. The
	 * result is written back into the field, so later reads, and anything that reads the field
	 * directly, see the forward-slash form.
	 */
	public String getLpu() {
		// isNotBlank is false for null, empty and whitespace-only strings, so those are returned
		// untouched and replace is never called on null.
		if (StringUtils.isNotBlank(lpu)) {
			// String.replace swaps every literal backslash, not a regex match; calling the getter
			// again changes nothing because no backslashes are left.
			lpu = lpu.replace("\\", "/");
		}
		return lpu;
	}

	/**
	 * Stores the value exactly as given; backslashes are only converted on the next getLpu call.
	 */
	public void setLpu(String lpu) {
		this.lpu = lpu;
	}

	/**
	 * Returns the stored string with no transformation, just like the setter below stores it.
	 */
	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getMid() {
		return mid;
	}

	/**
	 * 用户编号
	 */
	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getRgn() {
		return rgn;
	}

	/**
	 * 国家+地区编号
	 */
	public void setRgn(String rgn) {
		this.rgn = rgn;
	}

	public String getMtp() {
		return mtp;
	}

	public void setMtp(String mtp) {
		this.mtp = mtp;
	}

	public String getNam() {
		return nam;
	}

	/**
	 * 用户名称
	 */
	public void setNam(String nam) {
		this.nam = nam;
	}

	public String getAbt() {
		return abt;
	}

	public void setAbt(String abt) {
		this.abt = abt;
	}

	/**
	 * 身份证号
	 */
	public String getIno() {
		return ino;
	}

	/**
	 * 身份证号
	 */
	public void setIno(String ino) {
		this.ino = ino;
	}

	/**
	 * 电话
	 */
	public String getPhe() {
		return phe;
	}

	/**
	 * 电话
	 */
	public void setPhe(String phe) {
		this.phe = phe;
	}

	/**
	 * 出生日期
	 */
	public String getDob() {
		return dob;
	}

	/**
	 * 出生日期
	 */
	public void setDob(String dob) {
		this.dob = dob;
	}

	/**
	 * 失效日期
	 */
	public String getEpt() {
		return ept;
	}

	/**
	 * 失效日期
	 */
	public void setEpt(String ept) {
		this.ept = ept;
	}

	/**
	 * 头像
	 */
	public String getAap() {
		return aap;
	}

	/**
	 * 头像
	 */
	public void setAap(String aap) {
		this.aap = aap;
	}

	/**
	 * 会员卡号
	 */
	public String getMno() {
		return mno;
	}

	/**
	 * 会员卡号
	 */
	public void setMno(String mno) {
		this.mno = mno;
	}

	/**
	 * 婚姻状况编码
	 */
	public String getMsc() {
		return msc;
	}

	/**
	 * 婚姻状况编码
	 */
	public void setMsc(String msc) {
		this.msc = msc;
	}

	/**
	 * 第三方登录openid
	 */
	public String getAop() {
		return aop;
	}

	/**
	 * 第三方登录openid
	 */
	public void setAop(String aop) {
		this.aop = aop;
	}

	public String getTsp() {
		return tsp;
	}

	public void setTsp(String tsp) {
		this.tsp = tsp;
	}

	public String getQkj() {
		return qkj;
	}

	public void setQkj(String qkj) {
		this.qkj = qkj;
	}

	public String getYck() {
		return yck;
	}

	public void setYck(String yck) {
		this.yck = yck;
	}

	public String getEma() {
		return ema;
	}

	public void setEma(String ema) {
		this.ema = ema;
	}

	public String getAdr() {
		return adr;
	}

	public void setAdr(String adr) {
		this.adr = adr;
	}

	public String getEnm() {
		return enm;
	}

	public void setEnm(String enm) {
		this.enm = enm;
	}

	public String getCad() {
		return cad;
	}

	public void setCad(String cad) {
		this.cad = cad;
	}

	public String getZcd() {
		return zcd;
	}

	public void setZcd(String zcd) {
		this.zcd = zcd;
	}

	public String getCph() {
		return cph;
	}

	public void setCph(String cph) {
		this.cph = cph;
	}

	public String getCfx() {
		return cfx;
	}

	public void setCfx(String cfx) {
		this.cfx = cfx;
	}

	public String getItp() {
		return itp;
	}

	public void setItp(String itp) {
		this.itp = itp;
	}

	public String getRpp() {
		return rpp;
	}

	public void setRpp(String rpp) {
		this.rpp = rpp;
	}

	public String getRpd() {
		return rpd;
	}

	public void setRpd(String rpd) {
		this.rpd = rpd;
	}

	public String getWbi() {
		return wbi;
	}

	public void setWbi(String wbi) {
		this.wbi = wbi;
	}

	public String getMbl() {
		return mbl;
	}

	public void setMbl(String mbl) {
		this.mbl = mbl;
	}

	public String getHyd() {
		return hyd;
	}

	public void setHyd(String hyd) {
		this.hyd = hyd;
	}

	public String getPot() {
		return pot;
	}

	public void setPot(String pot) {
		this.pot = pot;
	}

	/**
	 * 用户性别(男，女)
	 */
	public String getSex() {
		return sex;
	}

	/**
	 * 用户性别(男，女)
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * 工作单位
	 */
	public String getWku() {
		return wku;
	}

	/**
	 * 工作单位
	 */
	public void setWku(String wku) {
		this.wku = wku;
	}

	/**
	 * 家庭电话
	 */
	public String getHph() {
		return hph;
	}

	/**
	 * 家庭电话
	 */
	public void setHph(String hph) {
		this.hph = hph;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * 证件发行地
	 */
	public String getIrs() {
		return irs;
	}

	/**
	 * 证件发行地
	 */
	public void setIrs(String irs) {
		this.irs = irs;
	}

	/**
	 * 用户名
	 */
	public String getUsu() {
		return usu;
	}

	/**
	 * 用户名
	 */
	public void setUsu(String usu) {
		this.usu = usu;
	}

	/**
	 * 忘记密码问题
	 */
	public String getQst() {
		return qst;
	}

	/**
	 * 忘记密码问题
	 */
	public void setQst(String qst) {
		this.qst = qst;
	}

	/**
	 * 忘记密码答案
	 */
	public String getAsw() {
		return asw;
	}

	/**
	 * 忘记密码答案
	 */
	public void setAsw(String asw) {
		this.asw = asw;
	}

	public String getCpw() {
		return cpw;
	}

	public void setCpw(String cpw) {
		this.cpw = cpw;
	}

	public String getCpr() {
		return cpr;
	}

	public void setCpr(String cpr) {
		this.cpr = cpr;
	}

	/**
	 * 护照号码
	 */
	public String getPno() {
		return pno;
	}

	/**
	 * 护照号码
	 */
	public void setPno(String pno) {
		this.pno = pno;
	}

	/**
	 * 护照有效期
	 */
	public String getPpv() {
		return ppv;
	}

	/**
	 * 护照有效期
	 */
	public void setPpv(String ppv) {
		this.ppv = ppv;
	}

	/**
	 * 国籍名称 (中国,美国等值)
	 */
	public String getNan() {
		return nan;
	}

	/**
	 * 国籍名称 (中国,美国等值)
	 */
	public void setNan(String nan) {
		this.nan = nan;
	}

	/**
	 * 国籍代码(CN为中国)
	 */
	public String getNat() {
		return nat;
	}

	/**
	 * 国籍代码(CN为中国)
	 */
	public void setNat(String nat) {
		this.nat = nat;
	}

	/**
	 * 支付押金
	 */
	public double getPdp() {
		return pdp;
	}

	/**
	 * 支付押金
	 */
	public void setPdp(double pdp) {
		this.pdp = pdp;
	}

	/**
	 * 可用积分
	 */
	public double getArs() {
		return ars;
	}

	/**
	 * 可用积分
	 */
	public void setArs(double ars) {
		this.ars = ars;
	}

	/**
	 * 积累里程
	 */
	public double getMar() {
		return mar;
	}

	/**
	 * 积累里程
	 */
	public void setMar(double mar) {
		this.mar = mar;
	}

	/**
	 * Like the other double fields, the value is stored and returned without rounding or range
	 * checks, so negative or fractional values pass straight through.
	 */
	public double getTar() {
		return tar;
	}

	public void setTar(double tar) {
		this.tar = tar;
	}
}
