/*
 * Holds one train row from a search reply: departure and arrival stations by name and three-letter
 * code, times, run duration, train number and type, a ticket-available flag, and a name and price
 * pair for each seat class. Every value is a String kept exactly as set, and the class only stores
 * and returns values. TrainResInfo carries a list of these rows in its tds field.
 */
package cn.fenritor.b2c.train.entity;

public class TrainListInfo {
	private String sdt;//出发时间
	private String cbn;//所属车次
	private String ard;//到达日期
	private String tsd;//运行时间
	private String trc;//消息代码
	/**
	 * Kept as the raw flag text; nothing here turns it into a boolean, so callers compare the
	 * received string themselves.
	 */
	private String abc;//是否有票标志
	private String tno;//车次号
	private String ttp;//车次类型编码
	private String fsn;//出发站中文名
	private String fsc;//出发站三字码
	private String tsn;//到达站中文名
	private String tsc;//到达站三字码
	private String stt;//始发站时间
	private String art;//到达时间
	private String rt;//到达站报点
	
	/**
	 * The esn and ssn accessors sit above their field declarations; in Java a field is visible
	 * throughout its class, so this placement changes nothing.
	 */
	public String getEsn() {
		return esn;
	}

	public void setEsn(String esn) {
		this.esn = esn;
	}

	private String esn;//到达站三字码
	private String rtm;//历时
	/**
	 * From here down, seat classes come in pairs: a field ending in n named for the class, then
	 * its price field ending in p. Both are plain text, and nothing here parses or checks them, so
	 * any sum or comparison of prices must parse them first and handle null for a field that was
	 * never set.
	 */
	private String gwn;//商务座
	private String gwp;//价格
	private String qtn;//其他
	private String qtp;//价格
	private String rwn;//软卧
	private String rwp;//价格
	private String rzn;//软座
	private String rzp;//价格
	private String swn;//硬座
	private String swp;//价格
	private String tdn;//特等座
	private String tdp;//价格
	private String wzn;//无座
	private String wzp;//价格
	private String ywn;//硬卧
	private String ywp;//价格
	private String yzn;//一等座
	private String yzp;//价格
	private String edn;//二等座
	private String edp;//价格
	/**
	 * This pair differs from the others in having a price comment that names its class.
	 */
	private String ydn;//软硬卧
	private String ydp;//软硬卧价格
	
	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	private String ssn;//始发站三字码
	
	
	public String getSdt() {
		return sdt;
	}

	public void setSdt(String sdt) {
		this.sdt = sdt;
	}

	public String getCbn() {
		return cbn;
	}

	public void setCbn(String cbn) {
		this.cbn = cbn;
	}

	public String getArd() {
		return ard;
	}

	public void setArd(String ard) {
		this.ard = ard;
	}

	public String getTsd() {
		return tsd;
	}

	public void setTsd(String tsd) {
		this.tsd = tsd;
	}

	public String getTrc() {
		return trc;
	}

	public void setTrc(String trc) {
		this.trc = trc;
	}

	public String getAbc() {
		return abc;
	}

	public void setAbc(String abc) {
		this.abc = abc;
	}

	public String getTno() {
		return tno;
	}

	public void setTno(String tno) {
		this.tno = tno;
	}

	public String getTtp() {
		return ttp;
	}

	public void setTtp(String ttp) {
		this.ttp = ttp;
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

	public String getStt() {
		return stt;
	}

	public void setStt(String stt) {
		this.stt = stt;
	}

	public String getArt() {
		return art;
	}

	public void setArt(String art) {
		this.art = art;
	}

	public String getRt() {
		return rt;
	}

	public void setRt(String rt) {
		this.rt = rt;
	}

	public String getRtm() {
		return rtm;
	}

	public void setRtm(String rtm) {
		this.rtm = rtm;
	}

	public String getGwn() {
		return gwn;
	}

	public void setGwn(String gwn) {
		this.gwn = gwn;
	}

	public String getGwp() {
		return gwp;
	}

	public void setGwp(String gwp) {
		this.gwp = gwp;
	}

	public String getQtn() {
		return qtn;
	}

	public void setQtn(String qtn) {
		this.qtn = qtn;
	}

	public String getQtp() {
		return qtp;
	}

	public void setQtp(String qtp) {
		this.qtp = qtp;
	}

	public String getRwn() {
		return rwn;
	}

	public void setRwn(String rwn) {
		this.rwn = rwn;
	}

	public String getRwp() {
		return rwp;
	}

	public void setRwp(String rwp) {
		this.rwp = rwp;
	}

	public String getRzn() {
		return rzn;
	}

	public void setRzn(String rzn) {
		this.rzn = rzn;
	}

	public String getRzp() {
		return rzp;
	}

	public void setRzp(String rzp) {
		this.rzp = rzp;
	}

	public String getSwn() {
		return swn;
	}

	public void setSwn(String swn) {
		this.swn = swn;
	}

	public String getSwp() {
		return swp;
	}

	public void setSwp(String swp) {
		this.swp = swp;
	}

	public String getTdn() {
		return tdn;
	}

	public void setTdn(String tdn) {
		this.tdn = tdn;
	}

	public String getTdp() {
		return tdp;
	}

	public void setTdp(String tdp) {
		this.tdp = tdp;
	}

	public String getWzn() {
		return wzn;
	}

	public void setWzn(String wzn) {
		this.wzn = wzn;
	}

	public String getWzp() {
		return wzp;
	}

	public void setWzp(String wzp) {
		this.wzp = wzp;
	}

	public String getYwn() {
		return ywn;
	}

	public void setYwn(String ywn) {
		this.ywn = ywn;
	}

	public String getYwp() {
		return ywp;
	}

	public void setYwp(String ywp) {
		this.ywp = ywp;
	}

	public String getYzn() {
		return yzn;
	}

	public void setYzn(String yzn) {
		this.yzn = yzn;
	}

	public String getYzp() {
		return yzp;
	}

	public void setYzp(String yzp) {
		this.yzp = yzp;
	}

	public String getEdn() {
		return edn;
	}

	public void setEdn(String edn) {
		this.edn = edn;
	}

	public String getEdp() {
		return edp;
	}

	public void setEdp(String edp) {
		this.edp = edp;
	}

	public String getYdn() {
		return ydn;
	}

	public void setYdn(String ydn) {
		this.ydn = ydn;
	}

	public String getYdp() {
		return ydp;
	}

	public void setYdp(String ydp) {
		this.ydp = ydp;
	}

	/**
	 * Leaves every one of the forty fields null; callers then fill the row through the setters.
	 */
	public TrainListInfo() {
		super();
	}

	/**
	 * Takes forty strings by position, in a different order from the field declarations: rtm
	 * follows rt directly, and ssn then esn come last. A call must follow this parameter list, not
	 * the field list. Every parameter has the same type, so swapping two arguments, for example
	 * fsc and tsc, still compiles and silently stores each code in the other field.
	 */
	public TrainListInfo(String sdt, String cbn, String ard, String tsd,
			String trc, String abc, String tno, String ttp, String fsn,
			String fsc, String tsn, String tsc, String stt, String art,
			String rt, String rtm, String gwn, String gwp, String qtn,
			String qtp, String rwn, String rwp, String rzn, String rzp,
			String swn, String swp, String tdn, String tdp, String wzn,
			String wzp, String ywn, String ywp, String yzn, String yzp,
			String edn, String edp, String ydn, String ydp,String ssn,String esn) {
		super();
		// Each assignment copies one parameter into the field of the same name, unchanged and
		// unchecked; a null argument is stored as null.
		this.sdt = sdt;
		this.cbn = cbn;
		this.ard = ard;
		this.tsd = tsd;
		this.trc = trc;
		this.abc = abc;
		this.tno = tno;
		this.ttp = ttp;
		this.fsn = fsn;
		this.fsc = fsc;
		this.tsn = tsn;
		this.tsc = tsc;
		this.stt = stt;
		this.art = art;
		this.rt = rt;
		// esn is assigned here although it is the last parameter; each line writes a separate
		// field, so the order of assignments has no effect.
		this.esn = esn;
		this.rtm = rtm;
		this.gwn = gwn;
		this.gwp = gwp;
		this.qtn = qtn;
		this.qtp = qtp;
		this.rwn = rwn;
		this.rwp = rwp;
		this.rzn = rzn;
		this.rzp = rzp;
		this.swn = swn;
		this.swp = swp;
		this.tdn = tdn;
		this.tdp = tdp;
		this.wzn = wzn;
		this.wzp = wzp;
		this.ywn = ywn;
		this.ywp = ywp;
		this.yzn = yzn;
		this.yzp = yzp;
		this.edn = edn;
		this.edp = edp;
		this.ydn = ydn;
		this.ydp = ydp;
		this.ssn = ssn;
	}
	
	
	
	
	
}
