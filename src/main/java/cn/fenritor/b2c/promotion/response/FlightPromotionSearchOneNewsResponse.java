/*
 * Holds the detail of one promotion news item as nine string fields on top of BaseResponse. Values
 * are kept exactly as set, with no parsing, trimming or defaults, so each getter returns null
 * until its setter has run. Any formatting of dates, keywords or contact numbers has to happen
 * where these values are used.
 */
package cn.fenritor.b2c.promotion.response;

import cn.fenritor.b2c.entity.BaseResponse;

public class FlightPromotionSearchOneNewsResponse extends BaseResponse {
	private String pid;
	private String nti;
	private String ntp;
	private String cid;
	private String nct;
	private String kwd;
	private String rtm;
	private String cnu;
	private String eli; 
	
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getNti() {
		return nti;
	}
	public void setNti(String nti) {
		this.nti = nti;
	}
	public String getNtp() {
		return ntp;
	}
	public void setNtp(String ntp) {
		this.ntp = ntp;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getNct() {
		return nct;
	}
	public void setNct(String nct) {
		this.nct = nct;
	}
	public String getKwd() {
		return kwd;
	}
	public void setKwd(String kwd) {
		this.kwd = kwd;
	}
	public String getRtm() {
		return rtm;
	}
	public void setRtm(String rtm) {
		this.rtm = rtm;
	}
	public String getCnu() {
		return cnu;
	}
	public void setCnu(String cnu) {
		this.cnu = cnu;
	}
	public String getEli() {
		return eli;
	}
	public void setEli(String eli) {
		this.eli = eli;
	}
	
	
}
