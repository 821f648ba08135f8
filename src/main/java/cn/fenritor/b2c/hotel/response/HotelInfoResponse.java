/*
 * Holds the details of one hotel as a flat set of String fields on top of the BaseResponse fields,
 * each reached through a plain getter and setter pair. Every value, including price, star rating
 * and the two coordinates, is kept as text, so any parsing or validation happens outside this
 * class. Each field stays null until its setter runs, and no method reads one field to derive
 * another.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;

/**
 * @description: 酒店详情响应
 */
public class HotelInfoResponse extends BaseResponse {
	/**
	 * Fixed serialization version id; if instances are serialized, changing it makes forms written
	 * with the old id fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String hid;
	/*
	 * 酒店名称
	 */
	private String hnm;
	/*
	 * 酒店英文名
	 */
	private String enm;
	/*
	 * 酒店描述
	 */
	private String htd;
	/*
	 * 城市ID
	 */
	private String ciy;
	/*
	 * 城区
	 */
	private String dst;
	/*
	 * 商圈
	 */
	private String bsz;
	/*
	 * 品牌code
	 */
	private String brd;
	/*
	 * 关键字（用中文逗号分割的字符串）
	 */
	private String mk;
	/*
	 * 最低报价
	 */
	private String mpr;
	/*
	 * 酒店星级
	 */
	private String sar;
	/*
	 * 清洁（洁净度好）、干净、整洁、无多余；一般；不好
	 */
	private String san;
	/*百度经度*/
	private String blo;
	/*百度纬度*/
	private String bla;
	/*酒店地址*/
	private String add;
	/*酒店电话*/
	private String tel;
	/*
	 * 图片地址
	 */
	private String iur;
	/*
	 * 酒店集团Id
	 */
	private String gn;
	/*
	 * 品牌名称
	 */
	private String bn;
	/*推荐*/
	private String rec;
	/*副标题*/
	private String sti;
	/*停车场*/
	private String pap;
	/*服务*/
	private String svs;
	/*房间设施*/
	private String rfa;
	/*娱乐设施*/
	private String lfa;
	/*餐饮设施*/
	private String cfa;
	/*会议设施*/
	private String dfa;
	/*周边设施*/
	private String sut;
	/*主题*/
	private String the;
	/*二级分类*/
	private String suf;
	/*连锁名称*/
	private String cha;
	
	/**
	 * The accessors below neither validate nor convert: each setter stores the argument as given,
	 * null included, and each getter returns that same reference.
	 */
	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public String getHnm() {
		return hnm;
	}
	public void setHnm(String hnm) {
		this.hnm = hnm;
	}
	public String getEnm() {
		return enm;
	}
	public void setEnm(String enm) {
		this.enm = enm;
	}
	public String getHtd() {
		return htd;
	}
	public void setHtd(String htd) {
		this.htd = htd;
	}
	public String getCiy() {
		return ciy;
	}
	public void setCiy(String ciy) {
		this.ciy = ciy;
	}
	public String getDst() {
		return dst;
	}
	public void setDst(String dst) {
		this.dst = dst;
	}
	public String getBsz() {
		return bsz;
	}
	public void setBsz(String bsz) {
		this.bsz = bsz;
	}
	public String getBrd() {
		return brd;
	}
	public void setBrd(String brd) {
		this.brd = brd;
	}
	public String getMk() {
		return mk;
	}
	public void setMk(String mk) {
		this.mk = mk;
	}
	/**
	 * The price comes back as text, so comparing prices needs parsing first: compared as strings,
	 * "100" sorts before "20".
	 */
	public String getMpr() {
		return mpr;
	}
	public void setMpr(String mpr) {
		this.mpr = mpr;
	}
	/**
	 * Star rating is returned as stored text, so equality checks must compare strings, not
	 * numbers.
	 */
	public String getSar() {
		return sar;
	}
	public void setSar(String sar) {
		this.sar = sar;
	}
	public String getSan() {
		return san;
	}
	public void setSan(String san) {
		this.san = san;
	}
	/**
	 * Coordinates are text here; a caller converting them with Double.parseDouble gets a
	 * NumberFormatException on an empty or malformed value and a NullPointerException when the
	 * field was never set.
	 */
	public String getBlo() {
		return blo;
	}
	public void setBlo(String blo) {
		this.blo = blo;
	}
	public String getBla() {
		return bla;
	}
	public void setBla(String bla) {
		this.bla = bla;
	}
	public String getAdd() {
		return add;
	}
	public void setAdd(String add) {
		this.add = add;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getIur() {
		return iur;
	}
	public void setIur(String iur) {
		this.iur = iur;
	}
	public String getGn() {
		return gn;
	}
	public void setGn(String gn) {
		this.gn = gn;
	}
	public String getBn() {
		return bn;
	}
	public void setBn(String bn) {
		this.bn = bn;
	}
	public String getRec() {
		return rec;
	}
	public void setRec(String rec) {
		this.rec = rec;
	}
	public String getSti() {
		return sti;
	}
	public void setSti(String sti) {
		this.sti = sti;
	}
	public String getPap() {
		return pap;
	}
	public void setPap(String pap) {
		this.pap = pap;
	}
	public String getSvs() {
		return svs;
	}
	public void setSvs(String svs) {
		this.svs = svs;
	}
	public String getRfa() {
		return rfa;
	}
	public void setRfa(String rfa) {
		this.rfa = rfa;
	}
	public String getLfa() {
		return lfa;
	}
	public void setLfa(String lfa) {
		this.lfa = lfa;
	}
	public String getCfa() {
		return cfa;
	}
	public void setCfa(String cfa) {
		this.cfa = cfa;
	}
	public String getDfa() {
		return dfa;
	}
	public void setDfa(String dfa) {
		this.dfa = dfa;
	}
	public String getSut() {
		return sut;
	}
	public void setSut(String sut) {
		this.sut = sut;
	}
	public String getSuf() {
		return suf;
	}
	public void setSuf(String suf) {
		this.suf = suf;
	}
	public String getCha() {
		return cha;
	}
	public void setCha(String cha) {
		this.cha = cha;
	}
	public String getThe() {
		return the;
	}
	public void setThe(String the) {
		this.the = the;
	}
	
}
