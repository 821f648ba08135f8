/*
 * Maps a row of the hotel_city table to fields, and changeTo converts it to the shared CityContent
 * form. It declares changeTo itself instead of extending CityBaseData, so it cannot be passed
 * where a CityBaseData is expected.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.xutils.db.annotation.Column;
import cn.fenritor.b2c.xutils.db.annotation.Id;
import cn.fenritor.b2c.xutils.db.annotation.Table;

import org.apache.commons.lang.StringUtils;

@Table(name="hotel_city")
public class HotelCity {
	/**
	 * Integer primary key; changeTo exposes it as the string cityId, e.g. id 12 becomes "12".
	 */
	@Column(column="Id")
	private  @Id int id;
	@Column(column="Name")
	private  String name;
	@Column(column="NameEn")
	private  String nameEn;
	@Column(column="EnSimple")
	private  String enSimple;
	@Column(column="CityCode")
	private  String cityCode;
	@Column(column="IntrodName")
	private  String introdName;
	@Column(column="FirstLetter")
	private  String firstLetter;
	@Column(column="type")
	private  String type;
	@Column(column="gngj")
	private  String gngj;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNameEn() {
		return nameEn;
	}
	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}
	public String getEnSimple() {
		return enSimple;
	}
	public void setEnSimple(String enSimple) {
		this.enSimple = enSimple;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getIntrodName() {
		return introdName;
	}
	public void setIntrodName(String introdName) {
		this.introdName = introdName;
	}
	public String getFirstLetter() {
		return firstLetter;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	
	public CityContent changeTo(){
		CityContent city = new CityContent();
		city.setCityId(String.valueOf(id));
		// A null or blank first letter becomes "", and any other is upper-cased, e.g. "b" becomes
		// "B", so CityContent never gets a null first letter from this method.
		city.setFirstLetter(StringUtils.isNotBlank(firstLetter) ? firstLetter.toUpperCase():"");
		city.setCityCode(cityCode);
		city.setCityName(name);
		// introdName becomes the parent city name and enSimple the short spelling; nameEn is not
		// copied, so cityEName stays null.
		city.setSuperCityName(introdName);
		city.setCityJanpin(enSimple);
		city.setGngj(gngj);
		city.setType(type);
		return city;
	}
	
	
	
}
