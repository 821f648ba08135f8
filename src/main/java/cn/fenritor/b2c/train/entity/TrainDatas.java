/*
 * Holds one train from a timetable query: the train number, boarding and alighting stations with
 * their codes, dates, times, running time, sale flag and its list of seat types. getTspr calls
 * totalSeat on the current stps, which splits the seats into those with tickets and those whose
 * count is "0", sorts the first group with SortUtils.sortTrainByList and appends the sold-out
 * ones, then takes the first entry's price. The two working lists are instance fields reused on
 * every call, so a list returned by totalSeat is cleared and refilled by the next call, including
 * the one inside getTspr.
 */
package cn.fenritor.b2c.train.entity;

import cn.fenritor.b2c.util.operation.SortUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainDatas implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cbn;			//局码名称
	private String esc;			//终点站代码
	private String trc;			//车次
	private String tsd;			//开车时间（HHmm）
	private String fsn;			//上车站的名称
	private String ard;			//到达日期(日期类型:yyyyMMdd)
	private String tno;			//车次ID（每日更新，下单前查询更新）
	private String ttp;			//车型
	private String fsc;			//上车站的编码
	private String ssc;			//起始站代码
	private String tsn;			//下车站的名称
	private String tsc;			//下车站的编码
	private String sdt;			//出车时间(日期类型:yyyyMMdd)
	private String art;			//到达车站时间
	private String stt;			//开车时间
	private String rtm;			//运行时间
	private String san;			//查看最小余票数
	private String iss;			//是否出售
	private List<SeatTypes> stps;	//座位类型
	private String tspr;		//总座位余票的最低票价
	
	
	public String getSan() {
		return san;
	}
	public void setSan(String san) {
		this.san = san;
	}
	public String getIss() {
		return iss;
	}
	public void setIss(String iss) {
		this.iss = iss;
	}
	public String getSdt() {
		return sdt;
	}
	public String getTspr() {
		// Recomputed on every call from the first entry of the sorted seat list; if stps is null
		// or empty, the stored value is returned.
		List<SeatTypes> sorted = totalSeat(stps);
		if (sorted.isEmpty()) {
			return tspr;
		}
		// Assigns the field as a side effect, so a value given to setTspr is overwritten on the
		// next get whenever stps has entries; if every seat has count "0", the price comes from
		// the first sold-out seat in list order.
		return tspr = sorted.get(0).getSpr();
	}
	public void setTspr(String tspr) {
		this.tspr = tspr;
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
	public String getSsc() {
		return ssc;
	}
	public void setSsc(String ssc) {
		this.ssc = ssc;
	}
	public String getEsc() {
		return esc;
	}
	public void setEsc(String esc) {
		this.esc = esc;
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
	public String getRtm() {
		return rtm;
	}
	public void setRtm(String rtm) {
		this.rtm = rtm;
	}
	public List<SeatTypes> getStps() {
		return stps;
	}
	public void setStps(List<SeatTypes> stps) {
		this.stps = stps;
	}
	
	/**
	 * Working lists kept as fields; because they are not transient, they are serialized with the
	 * object as well.
	 */
	List<SeatTypes> totalliat = new ArrayList<>();
	List<SeatTypes> meipiaoliat = new ArrayList<>();
	/**
	 * Returns totalliat itself, not a copy, so callers that keep the result must copy it before
	 * calling totalSeat or getTspr again; passing totalliat as the argument clears it before it is
	 * read and yields an empty list.
	 */
	public List<SeatTypes> totalSeat(List<SeatTypes> seatTypes){
		totalliat.clear();
		meipiaoliat.clear();
		if(seatTypes!=null){
			for(int i=0;i<seatTypes.size();i++){
				// Only the exact string "0" means no tickets; null or any other text stays in the
				// available group. For counts "5", "0", "2", the "5" and "2" seats are sorted
				// first and the "0" seat follows.
				if(!"0".equals(seatTypes.get(i).getSnu())){
					totalliat.add(seatTypes.get(i));
				}else{
					meipiaoliat.add(seatTypes.get(i));
				}
			}
		}
		// The ordering rule lives in SortUtils and mode 1 is passed as is; only the available
		// group is sorted, so sold-out seats keep their input order at the end.
		SortUtils.sortTrainByList(totalliat, 1);
		totalliat.addAll(meipiaoliat);//把没有票的排到最后
		return totalliat;
	}
}
