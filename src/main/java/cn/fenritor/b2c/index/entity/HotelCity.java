/*
 * Holds one hotel city record and converts it through changeTo into the shared
 * cn.fenritor.b2c.entity.HotelCity type. It copies the id, names and domestic/international flag
 * and marks the result "common".
 */
package cn.fenritor.b2c.index.entity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class HotelCity implements Serializable{
	private String hid;
	private String hna;
	private String hen;
	private String hst;
	private String hsf;//简拼--用旧版本的域名：酒店首字母
	
	private String dfg;//国内国际标记

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getHna() {
		return hna;
	}

	public void setHna(String hna) {
		this.hna = hna;
	}

	public String getHen() {
		return hen;
	}

	public void setHen(String hen) {
		this.hen = hen;
	}

	public String getHst() {
		return hst;
	}

	public void setHst(String hst) {
		this.hst = hst;
	}

	public String getHsf() {
		return hsf;
	}

	public void setHsf(String hsf) {
		this.hsf = hsf;
	}
	
	public String getDfg() {
		return dfg;
	}

	public void setDfg(String dfg) {
		this.dfg = dfg;
	}

	/**
	 * The first letter is the first character of hst only when hst is non-blank and longer than
	 * one character: "bj" gives "b", while null or "b" gives an empty string, and no case change
	 * is applied.
	 */
	public cn.fenritor.b2c.entity.HotelCity changeTo(){
		cn.fenritor.b2c.entity.HotelCity city = new cn.fenritor.b2c.entity.HotelCity();
		city.setCityCode(hid);
		city.setName(hna);
		city.setNameEn(hen);
		city.setFirstLetter(StringUtils.isNotBlank(hst)&&hst.length()>1?hst.substring(0, 1):"");
		city.setGngj(dfg);
		city.setType("common");
		return city;
	}
}
