/*
 * Holds one airport/city record with short field names and converts it into a FlightCity through
 * changeTo. changeTo copies codes and names across, upper-cases the English name, derives its
 * first letter and tags the result as the "common" type.
 */
package cn.fenritor.b2c.index.entity;

import cn.fenritor.b2c.entity.FlightCity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class AirportCity implements Serializable{
	
	private String acd;//机场城市三字码
	private String aen;//英文名
	private String apn;//机场名
	private String asn;//机场短名
	private String ccd;//国家字码
	private String cnm;//城市名
	private String cty;
	private String dfg;//国内国际标记
	private String icc;//城市三字码
	private String sen;//简拼

	public String getAcd() {
		return acd;
	}
	public void setAcd(String acd) {
		this.acd = acd;
	}
	public String getCcd() {
		return ccd;
	}
	public void setCcd(String ccd) {
		this.ccd = ccd;
	}
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	public String getApn() {
		return apn;
	}
	public void setApn(String apn) {
		this.apn = apn;
	}
	public String getAsn() {
		return asn;
	}
	public void setAsn(String asn) {
		this.asn = asn;
	}
	public String getAen() {
		return aen;
	}
	public void setAen(String aen) {
		this.aen = aen;
	}
	public String getSen() {
		return sen;
	}
	public void setSen(String sen) {
		this.sen = sen;
	}
	public String getDfg() {
		return dfg;
	}
	public void setDfg(String dfg) {
		this.dfg = dfg;
	}
	public String getIcc() {
		return icc;
	}
	public void setIcc(String icc) {
		this.icc = icc;
	}
	public String getCty() {
		return cty;
	}
	public void setCty(String cty) {
		this.cty = cty;
	}
	
	/**
	 * Builds a new FlightCity on each call, with acd as the city code and apn as the airport. A
	 * blank or null aen gives an empty English name and first letter instead of failing; for
	 * example, aen "beijing" gives "BEIJING" and "B".
	 */
	public FlightCity changeTo(){
		FlightCity city = new FlightCity();
		city.setCityCode(acd);
		city.setCityName(cnm);
		city.setCityEName((StringUtils.isNotBlank(aen)?aen:"").toUpperCase());
		city.setFirstLetter((StringUtils.isNotBlank(aen)&&aen.length()>0?aen.substring(0, 1):"").toUpperCase());
		city.setJianPin(sen);
		city.setAirport(apn);
		city.setType("common");
		city.setGngj(dfg);
		return city;
	}
}
