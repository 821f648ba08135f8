/*
 * Holds one user's hotel search in a single lazily created instance: the keyword choice (a POI or
 * a hotel name), city ids, check-in day and night count, filter data, and the chosen hotel and
 * guests. The format methods copy this state into the shared HotelListRequest, so callers set
 * fields first and then call the matching format method before the request is sent. cleanData
 * replaces the request and drops the choices but keeps the check-in day, night count, screening
 * value and range.
 */
package cn.fenritor.b2c.cache;

import cn.fenritor.b2c.hotel.entity.Data;
import cn.fenritor.b2c.hotel.entity.Ht;
import cn.fenritor.b2c.hotel.entity.POI;
import cn.fenritor.b2c.hotel.request.HotelListRequest;
import cn.fenritor.b2c.hotel.response.HotelBaseDataResponse;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.util.common.VeDate;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * <p type="cn.fenritor.b2c.cache">
 * CacheHotelData
 * </p>
 * <p type="cn.fenritor.b2c.cache">
 * 功能描述:用于存储当前用户在酒店模块中的相关数据（酒店基本信息、搜索酒店请求信息、选中酒店信息）
 * </p>
 */
public class CacheHotelData {
	/**
	 * The single shared instance, created by getInstance; the constructor is private, so
	 * getInstance is the only way to build one.
	 */
	public static CacheHotelData cacheData;
	/**
	 * 根据关键字选中的POI
	 */
	private POI poi;
	/*
	 * 根据关键字搜索到的酒店名称
	 */
	private String hotelName;
	/**
	 * 起始城市ID
	 */
	private String sruCityId;
	/**
	 * 城市ID
	 */
	private String desCityId;
	/**
	 * 查询传递参数
	 */
	private HotelListRequest hotelListRequest=new HotelListRequest();
	/**
	 * 入住天数
	 */
	private int nightCount=1;
	/**
	 * 入住时间
	 */
	private String checkInDay=VeDate.getStringDateShort();
	/**
	 * 筛选参数
	 */
	private String screeningvalue;
	/**
	 * 范围缓存数据
	 */
	private String range;
	/**
	 * 酒店基础信息数据
	 */
	private HotelBaseDataResponse baseDataResponse;
	/**
	 * 筛选条件缓存的 value2
	 */
	private HotelBaseDataResponse baseDataResponse2;
	/**
	 * 选中酒店信息
	 */
	private Ht choolseHotel;
	
	/**
	 * The list object is never replaced, only cleared, so a reference taken from
	 * getChoolsedPassager stays live across cleanData.
	 */
	private ArrayList<FrequentPassenger> choolsedPassager=new ArrayList<FrequentPassenger>();

	private CacheHotelData() {
		super();
	}

	public synchronized static CacheHotelData getInstance() {
		if(cacheData==null){
			cacheData = new CacheHotelData();
		}
		return cacheData;
	}

	
	public HotelListRequest getHotelListRequest() {
		return hotelListRequest;
	}

	public void setHotelListRequest(HotelListRequest hotelListRequest) {
		this.hotelListRequest = hotelListRequest;
	}
	
	/**
	 * 功能描述:返回选中入住时间
	 */
	public String getCheckInDay() {
		return checkInDay;
	}
	
	/**
	 * 功能描述:设置选中入住时间
	 */
	public void setCheckInDay(String checkInDay) {
		this.checkInDay = checkInDay;
	}
	
	/**
	 * 功能描述:返回选中离店时间
	 */
	public String getCheckOutDay() {
		// Check-out is never stored; it is derived on each call by passing checkInDay and the
		// night count, as a string, to VeDate.getNextDay.
		return VeDate.getNextDay(checkInDay, String.valueOf(nightCount));
	}
	
	/**
	 * 功能描述:返回选中住店天数
	 */
	public int getNightCount() {
		return nightCount;
	}
	/**
	 * 功能描述:设置范围缓存数据
	 */
	public void setRange(String range) {
		this.range = range;
	}
	
	/**
	 * 功能描述:将选中天数初始为1
	 */
	public void initNightCount(){
		nightCount=1;
	}
	
	/**
	 * 功能描述:改变选中住店天数
	 */
	public void changeNightCount(int nightCount){
		// Adds the argument rather than setting it, so from 1, changeNightCount(2) gives 3 and
		// changeNightCount(-1) gives 0. Nothing here bounds the result.
		this.nightCount+=nightCount;
	}

	public String getScreeningvalue() {
		return screeningvalue;
	}

	public void setScreeningvalue(String screeningvalue) {
		this.screeningvalue = screeningvalue;
	}

	public HotelBaseDataResponse getBaseDataResponse() {
		return baseDataResponse;
	}

	public void setBaseDataResponse(HotelBaseDataResponse baseDataResponse) {
		this.baseDataResponse = baseDataResponse;
	}

	public String getHotelName() {
		return hotelName;
	}

	/**
	 * Setting a name clears the POI, and setPoi clears the name, so formatKeyWorderRequest sees at
	 * most one keyword choice.
	 */
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
		poi=null;
	}

	public POI getPoi() {
		return poi;
	}

	public void setPoi(POI poi) {
		hotelName=null;
		this.poi = poi;
	}

	public String getDesCityId() {
		return desCityId;
	}

	public void setDesCityId(String desCityId) {
		this.desCityId = desCityId;
	}

	public Ht getChoolseHotel() {
		return choolseHotel;
	}

	public void setChoolseHotel(Ht choolseHotel) {
		this.choolseHotel = choolseHotel;
	}

	public String getSruCityId() {
		return sruCityId;
	}

	public void setSruCityId(String sruCityId) {
		this.sruCityId = sruCityId;
	}
	
	/**
	 * 将根据关键字选中的信息整合成查询参数放入hotelListRequest中；
	 */
	public void formatKeyWorderRequest(){
			// A POI wins and gives type "2" with its coordinates. Otherwise a non-blank name gives
			// type "3" with no coordinates. Otherwise the type, name and coordinates are all
			// cleared.
			if(poi!=null){
				hotelListRequest.setHotelName(null);
				hotelListRequest.setLongitude(poi.getLon());
				hotelListRequest.setLatitude(poi.getLat());
				// Goes through the singleton field rather than this; both refer to the same object
				// when the instance came from getInstance.
				cacheData.getHotelListRequest().setType("2");
			}else if(StringUtils.isNotBlank(hotelName)){
				hotelListRequest.setLongitude(null);
				hotelListRequest.setLatitude(null);
				hotelListRequest.setType("3");
				hotelListRequest.setHotelName(hotelName);
			}else {
				hotelListRequest.setLongitude(null);
				hotelListRequest.setLatitude(null);
				hotelListRequest.setType(null);
				hotelListRequest.setHotelName(null);
			}
	}
	
	/**
	 * 将筛选过来的信息整合到参数中
	 */
	public void formatScreenRequest(int type){
		// Type 3 reads the filter copy baseDataResponse2, and any other type reads the base data.
		// If that source is null the request is left unchanged, and the copy is not created on
		// demand here.
		if((3==type?baseDataResponse2:baseDataResponse)!=null){
		hotelListRequest.setBrand((3==type?baseDataResponse2:baseDataResponse).getBrandSearchCode());
		Data data=(3==type?baseDataResponse2:baseDataResponse).getPriceSearchBround();
		if(data!=null){
			hotelListRequest.setMinPrice(data.getBeg());
			hotelListRequest.setMaxPrice(data.getEnd());
		}else{
			hotelListRequest.setMinPrice(null);
			hotelListRequest.setMaxPrice(null);
		}
		hotelListRequest.setStar((3==type?baseDataResponse2:baseDataResponse).getStartSearchCode());
		hotelListRequest.setFacility((3==type?baseDataResponse2:baseDataResponse).getFacitSearchCoder());
		
		}
	}
	
	/**
	 * 附近查询，type为4
	 */
	public void formatSurrRequest(){
		// The position is read from VeApplication at call time and turned into strings.
		hotelListRequest.setType("4");
		hotelListRequest.setHotelName(null);
		hotelListRequest.setLongitude(VeApplication.mlontitude+"");
		hotelListRequest.setLatitude(VeApplication.mlatitude+"");
	}
	
	/**
	 * 获得范围缓存数据
	 */
	public void fromatRange(boolean isSurround){
		// The range is sent only for nearby searches; otherwise it is cleared from the request.
		hotelListRequest.setRange(isSurround?range:null);
	}
	
	/**
	 * 设置查询的城市ID
	 * 1、使用城市ID
	 * 2、使用起始城市ID
	 */
	public void formatCityId(int type){
		// Always clears the sort order; a type other than 1 or 2 leaves the city id as it was.
		hotelListRequest.setOrderBy(null);
		if(1==type){
			hotelListRequest.setCityId(desCityId);
		}else if(2==type){
			hotelListRequest.setCityId(sruCityId);
		}
	}
	/**
	 * 清空关键字选中的酒店名称和POI
	 */
	public void cleanKeyWorderChoose(){
		hotelName=null;
		poi=null;
	}
	
	
	public ArrayList<FrequentPassenger> getChoolsedPassager() {
		return choolsedPassager;
	}
	
	/**
	 * Created on first read as a clone of baseDataResponse, which must be set before that call. If
	 * cloning throws CloneNotSupportedException, the exception is printed and null is returned.
	 */
	public HotelBaseDataResponse getBaseDataResponse2() {
		if(baseDataResponse2==null){
			try {
				baseDataResponse2=baseDataResponse.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return baseDataResponse2;
	}
	/**
	 * 清空所有缓存数据
	 */
	public void cleanData(){
		choolseHotel=null;
		hotelListRequest = new HotelListRequest();
		poi=null;
		hotelName="";
		desCityId="";
		sruCityId="";
		choolsedPassager.clear();
		baseDataResponse2=null;
		baseDataResponse=null;
	}
	
}
