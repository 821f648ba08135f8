/*
 * Maps a row of the train_zd table and, as a CityBaseData, converts itself into the shared
 * CityContent form, so train rows can be handled by code that works with CityBaseData.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.xutils.db.annotation.Column;
import cn.fenritor.b2c.xutils.db.annotation.Id;
import cn.fenritor.b2c.xutils.db.annotation.Table;

@Table(name="train_zd")
public class TrainCity extends CityBaseData{
	
	/**
	 * Primary key; unlike HotelCity.changeTo, changeTo here does not copy it into the CityContent.
	 */
	@Column(column="id")
	private @Id int id;
	@Column(column="zddm")
	private  String zddm;
	@Column(column="zdmc")
	private  String zdmc;
	@Column(column="firstLetter")
	private  String firstLetter;
	@Column(column="introdname")
	private  String introdname;
	@Column(column="szcs")
	private  String szcs;
	@Column(column="szsf")
	private  String szsf;
	@Column(column="zdqp")
	private  String zdqp;
	@Column(column="pyjsm")
	private  String pyjsm;
	@Column(column="csbh")
	private  String csbh;

	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getZddm() {
		return zddm;
	}
	public void setZddm(String zddm) {
		this.zddm = zddm;
	}
	public String getZdmc() {
		return zdmc;
	}
	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}
	public String getFirstLetter() {
		return firstLetter;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public String getIntrodname() {
		return introdname;
	}
	public void setIntrodname(String introdname) {
		this.introdname = introdname;
	}
	public String getSzcs() {
		return szcs;
	}
	public void setSzcs(String szcs) {
		this.szcs = szcs;
	}
	public String getSzsf() {
		return szsf;
	}
	public void setSzsf(String szsf) {
		this.szsf = szsf;
	}
	public String getZdqp() {
		return zdqp;
	}
	public void setZdqp(String zdqp) {
		this.zdqp = zdqp;
	}
	public String getPyjsm() {
		return pyjsm;
	}
	public void setPyjsm(String pyjsm) {
		this.pyjsm = pyjsm;
	}
	public String getCsbh() {
		return csbh;
	}
	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	
	/**
	 * 转换成 CityContent对象
	 * @return
	 */
	@Override
	public CityContent changeTo() {
		// Copies zddm to cityCode, zdmc to cityName, introdname to superCityName, firstLetter
		// unchanged, zdqp to cityEName and csbh to cityId; szcs, szsf, pyjsm and id are dropped,
		// and type stays null.
		CityContent city = new CityContent();
		city.setCityCode(zddm);
		city.setCityName(zdmc);
		city.setSuperCityName(introdname);
		// Passed on without the upper-casing or blank check that HotelCity applies, so a null
		// first letter stays null.
		city.setFirstLetter(firstLetter);
		city.setCityEName(zdqp);
		city.setCityId(csbh);
		return city;
	}
	
	
}
