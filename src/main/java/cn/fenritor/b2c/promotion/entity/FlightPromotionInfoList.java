package cn.fenritor.b2c.promotion.entity;

/**
 * One promotion plan entry returned under a flight promotion news item; every field is a plain
 * string as sent by the server, so dates stay in yyyyMMdd text and are never parsed here.
 */
public class FlightPromotionInfoList {
	/*pid 优惠方案代码
B String 是 優惠方案代碼
Enm 优惠方案名称
B String 是 優惠方案名稱
Itp 法定代码类型
B String 否 法定代碼類型
Ino 法定代碼
B String 否 法定代碼
Sex 性别 M:男 F:女
B String 否 性別
Phe 电话号码
B String 否 電話號碼
Adr 地址
B String 否 地址
Pte 执行开始日期 yyyyMMdd
B String 否 執行開始日期
Dpd 有效日期 yyyyMMdd
B String 否 有效日期
Adc 出发城市代码
B String 是 出發城市代碼
Aac 达到城市代码
B String 是 達到城市代碼
Adcc 出发城市中文名称
B String 是 出發城市中文名稱
Aacc 达到城市中文名称
B String 是 達到城市中文名稱
Hnm 酒店名称
B String 否 酒店名稱
Hid 酒店代码
B String 否 酒店代碼
Cid 投诉电话 转人工
B String 否 投訴電話
Cod 投诉详细说明
B String 否 投訴詳細說明
Fsn 往程提示说明
B String 否 往程提示說明
Fsc 往程详细说明
B String 否 往程詳細說明
Tsn 返程提示说明
B String 否 返程提示說明
Tsc 返程详细说明
B String 否 返程詳細說明*/
	private String pid; 
	/**
	 * Field meanings follow the block comment above; fields marked 是 are required by the server,
	 * those marked 否 may be absent and then stay null.
	 */
	private String enm; 
	private String itp; 
	private String ino; 
	private String sex; 
	private String phe; 
	/**
	 * Sex holds the raw code M or F; no other value is checked or mapped.
	 */
	private String adr; 
	/**
	 * Start and valid dates are yyyyMMdd strings, so comparing them as text orders them correctly
	 * only while both keep that exact eight-digit form.
	 */
	private String pte; 
	private String dpd; 
	/**
	 * Departure and arrival city codes are required, as are their Chinese names in adcc and aacc.
	 */
	private String adc; 
	private String aac; 
	private String adcc; 
	private String aacc; 
	private String hnm; 
	private String hid; 
	private String cid; 
	private String cod; 
	/**
	 * Outbound and return hints come in pairs: a short prompt (fsn, tsn) and a detailed text (fsc,
	 * tsc).
	 */
	private String fsn; 
	private String fsc; 
	private String tsn; 
	private String tsc; 
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getEnm() {
		return enm;
	}
	public void setEnm(String enm) {
		this.enm = enm;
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
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getPhe() {
		return phe;
	}
	public void setPhe(String phe) {
		this.phe = phe;
	}
	public String getAdr() {
		return adr;
	}
	public void setAdr(String adr) {
		this.adr = adr;
	}
	public String getPte() {
		return pte;
	}
	public void setPte(String pte) {
		this.pte = pte;
	}
	public String getDpd() {
		return dpd;
	}
	public void setDpd(String dpd) {
		this.dpd = dpd;
	}
	public String getAdc() {
		return adc;
	}
	public void setAdc(String adc) {
		this.adc = adc;
	}
	public String getAac() {
		return aac;
	}
	public void setAac(String aac) {
		this.aac = aac;
	}
	public String getAdcc() {
		return adcc;
	}
	public void setAdcc(String adcc) {
		this.adcc = adcc;
	}
	public String getAacc() {
		return aacc;
	}
	public void setAacc(String aacc) {
		this.aacc = aacc;
	}
	public String getHnm() {
		return hnm;
	}
	public void setHnm(String hnm) {
		this.hnm = hnm;
	}
	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCod() {
		return cod;
	}
	public void setCod(String cod) {
		this.cod = cod;
	}
	public String getFsn() {
		return fsn;
	}
	public void setFsn(String fsn) {
		this.fsn = fsn;
	}
	public String getFsc() {
		return fsc;
	}
	public void setFsc(String fsc) {
		this.fsc = fsc;
	}
	public String getTsn() {
		return tsn;
	}
	public void setTsn(String tsn) {
		this.tsn = tsn;
	}
	public String getTsc() {
		return tsc;
	}
	public void setTsc(String tsc) {
		this.tsc = tsc;
	} 
	
}
