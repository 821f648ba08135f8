/*
 * Carries the details of one hotel booking as text fields, two double coordinates, a LinkInfo and
 * a list of RoomRatePlan.RatePrice, with plain accessors over BaseResponse. Two methods turn this
 * flat data into other shapes: changeHt builds a Ht from the hotel fields, coordinates and pif,
 * and getOrderInfo wraps orn and tpr in a one-element list of OrderInfo. Neither changes this
 * object's fields, and both build new objects on each call, so they can be called in any order or
 * repeatedly.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.entity.HotelRoom;
import cn.fenritor.b2c.hotel.entity.Ht;
import cn.fenritor.b2c.hotel.entity.LinkInfo;
import cn.fenritor.b2c.hotel.entity.RoomRatePlan;
import cn.fenritor.b2c.pay.entity.OrderInfo;

import java.util.ArrayList;

/**
 * @description: 酒店预订信息
 */
public class HotelOrderInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/*
	 * 订单号
	 */
	private String orn;
	private String cid;
	/*
	 * 酒店ID
	 */
	private String hid;
	/*
	 * 酒店名称
	 */
	private String hnm;
	/*
	 * 地址
	 */
	private String add;
	/*
	 * 电话
	 */
	private String tel;
	/*
	 * 房间名称
	 */
	private String rmn;
	/*
	 * 支付方式
	 */
	private String pmt;
	private String rpi;
	private String pfg;
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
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
	public String getRmn() {
		return rmn;
	}
	public void setRmn(String rmn) {
		this.rmn = rmn;
	}
	public String getPmt() {
		return pmt;
	}
	public void setPmt(String pmt) {
		this.pmt = pmt;
	}
	public String getRpi() {
		return rpi;
	}
	public void setRpi(String rpi) {
		this.rpi = rpi;
	}
	public String getPfg() {
		return pfg;
	}
	public void setPfg(String pfg) {
		this.pfg = pfg;
	}

	/**
	 * Dates are plain text; nothing here checks the format or that cod falls after chd.
	 */
	private String chd;//入住日期（格式YYYY-MM-DD）
	private String cod;//离店日期（格式YYYY-MM-DD）
	private String rnu;//房间数量
	private String eat;//早餐份数
	/**
	 * A String field separate from ltt; changeHt reads ltt for latitude and never touches this
	 * one.
	 */
	private String lat;
	private String mnu;//早餐描述（中文简体字符串）
	private String nli;//订单入住是否需要证件,Y表示一定需要,N表示一定不需要,空表示任意状态
	private String rnt;//每天租金
	/**
	 * Status is text, so compare with string equality, e.g. "1".equals(getOst()), not as an int.
	 */
	private String ost;//订单状态码, 0:已提交, 1:已确认, 2:已取消,4:已入住,5:已离店,7:失败订单
	private String tpr;//订单总额
	/**
	 * Primitive doubles default to 0.0, so an order whose coordinates were never set reports
	 * position 0,0 rather than null.
	 */
	private double lon;//经度
	private double ltt;//纬度
	private LinkInfo lkf;//联系人信息
	/**
	 * changeHt passes this same list reference to setPls on a new plan.
	 */
	private ArrayList<RoomRatePlan.RatePrice> pif;//价格计划详情
	private String rmk;//备注
	private String ccn;//币种
	private String cpy;//入住人公司
	private String vsn;//版本号

	public String getChd() {
		return chd;
	}
	public void setChd(String chd) {
		this.chd = chd;
	}
	public String getCod() {
		return cod;
	}
	public void setCod(String cod) {
		this.cod = cod;
	}
	public String getRnu() {
		return rnu;
	}
	public void setRnu(String rnu) {
		this.rnu = rnu;
	}
	public String getEat() {
		return eat;
	}
	public void setEat(String eat) {
		this.eat = eat;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getMnu() {
		return mnu;
	}
	public void setMnu(String mnu) {
		this.mnu = mnu;
	}
	public String getNli() {
		return nli;
	}
	public void setNli(String nli) {
		this.nli = nli;
	}
	public String getRnt() {
		return rnt;
	}
	public void setRnt(String rnt) {
		this.rnt = rnt;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getTpr() {
		return tpr;
	}
	public void setTpr(String tpr) {
		this.tpr = tpr;
	}
	public double getLon() {
		return lon;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public double getLtt() {
		return ltt;
	}
	public void setLtt(double ltt) {
		this.ltt = ltt;
	}
	public LinkInfo getLkf() {
		return lkf;
	}
	public void setLkf(LinkInfo lkf) {
		this.lkf = lkf;
	}
	public ArrayList<RoomRatePlan.RatePrice> getPif() {
		return pif;
	}
	public void setPif(ArrayList<RoomRatePlan.RatePrice> pif) {
		this.pif = pif;
	}
	public String getRmk() {
		return rmk;
	}
	public void setRmk(String rmk) {
		this.rmk = rmk;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getCpy() {
		return cpy;
	}
	public void setCpy(String cpy) {
		this.cpy = cpy;
	}
	public String getVsn() {
		return vsn;
	}
	public void setVsn(String vsn) {
		this.vsn = vsn;
	}
	
	/**
	 * Only hotel id, name, phone, address and the two coordinates are copied; dates, room count,
	 * prices and contact data are not carried into the result.
	 */
	public Ht changeHt() {
		Ht ht = new Ht();
		ht.setHid(hid);
		ht.setHnm(hnm);
		ht.setTel(tel);
		ht.setAdd(add);
		ht.setLon(lon);
		// Latitude comes from the double ltt, not from the String lat.
		ht.setLat(ltt);
		// A new HotelRoom with nothing set here becomes the chosen room; rmn is not copied into
		// it.
		HotelRoom room = new HotelRoom();
		ht.setChooseRoom(room);
		RoomRatePlan plan = new RoomRatePlan();//RatePlans
		plan.setPls(pif);
		ht.setChoosePlan(plan);
		return ht;
	}
	
	/**
	 * Builds a new list on every call holding exactly one OrderInfo, with orderNo from orn and
	 * transAmt from tpr; the entry is added even when both are null.
	 */
	public ArrayList<OrderInfo> getOrderInfo() {
		ArrayList<OrderInfo> result = new ArrayList<OrderInfo>();
		OrderInfo info = new OrderInfo();
		info.setOrderNo(orn);
		info.setTransAmt(tpr);
		result.add(info);
		return result;
	}
}
