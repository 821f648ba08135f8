/*
 * Holds a city the user picked, in a form shared by the flight, hotel and train screens, and
 * converts it into the history or city type each module stores. saveHistory chooses the history
 * type from an integer and hands the result to VeDbUtils. The history conversions stamp the
 * current time as the creation date.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.database.VeDbUtils;

import java.io.Serializable;

/**
 * 常用城市历史
 */
public class CityContent implements Serializable {

	private static final long serialVersionUID = -1441443497897261122L;
	private int id;
	/**
	 * cityName and cityCode start as empty strings rather than null, so a conversion copies ""
	 * when they were never set; the other fields start as null.
	 */
	String cityName = "";  //城市名
	String cityCode = "";  //城市代码
	String cityId;         //城市CSBH
	String firstLetter;    //城市拼音首字母
	String type; 		   //0:国内   1港澳台  2国外
	String superCityName;  //上级城市名
	String cityJanpin;     //城市简拼
	String airport;        //机场信息
	String cityEName;      //英文名字
	String gngj;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getCityJanpin() {
		return cityJanpin;
	}
	public void setCityJanpin(String cityJanpin) {
		this.cityJanpin = cityJanpin;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getFirstLetter() {
		return firstLetter;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public String getSuperCityName() {
		return superCityName;
	}
	public void setSuperCityName(String superCityName) {
		this.superCityName = superCityName;
	}
	public String getCityEName() {
		return cityEName;
	}
	public void setCityEName(String eName) {
		cityEName = eName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAirport() {
		return airport;
	}
	public void setAirport(String airport) {
		this.airport = airport;
	}
	
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	/**
	 * 转换对象 FlightCityHisory
	 * @return
	 */
	public FlightCityHisory changeToFlight(){
		// createDate is System.currentTimeMillis() written as a decimal string, so a later save of
		// the same city gets a larger value; the hotel and train history conversions stamp it the
		// same way.
		FlightCityHisory cityHistory = new FlightCityHisory();
		cityHistory.setCityCode(cityCode);
		cityHistory.setCityName(cityName);
		cityHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return cityHistory;
	}
	
	/**
	 * 转换对象 HotelCityHistory
	 * @return
	 */
	public HotelCityHistory changeToHotel(){
		HotelCityHistory cityHistory = new HotelCityHistory();
		cityHistory.setCityCode(cityCode);
		cityHistory.setCityName(cityName);
		cityHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return cityHistory;
	}
	
	public HotelCity changeToHotelCity(){
		// Copies the code, short spelling, first letter, name, English name, type and gngj; id,
		// cityId, superCityName and airport are not carried over.
		HotelCity city = new HotelCity();
		city.setCityCode(cityCode);
		city.setEnSimple(cityJanpin);
		city.setFirstLetter(firstLetter);
		city.setName(cityName);
		city.setNameEn(cityEName);
		city.setType(type);
		city.setGngj(gngj);
		return city;
	}
	
	/**
	 * 转换对象 TrainCityHistory
	 * @return
	 */
	public TrainCityHistory changeToTrain(){
		TrainCityHistory cityHistory = new TrainCityHistory();
		cityHistory.setCityCode(cityCode);
		cityHistory.setCityName(cityName);
		cityHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
		return cityHistory;
	}
	
	public TrainCity changeToTrainCity(){
		// Maps cityCode to zddm, cityName to zdmc and cityEName to zdqp, the reverse of
		// TrainCity.changeTo; cityId is not written to csbh, so a round trip loses it.
		TrainCity city = new TrainCity();	
		city.setZddm(cityCode);
		city.setZdmc(cityName);
		city.setFirstLetter(firstLetter);
		city.setZdqp(cityEName);
		return city;		
	}
	/**
	 * 保存历史城市
	 * @param type  0:flight  1:hotel 2:Train
	 */
	public void saveHistory(int type){
		// 0 saves a flight history, 1 a hotel history and 2 a train history; any other value saves
		// nothing and reports nothing.
		if(0 == type){
			VeDbUtils.saveOrUpdateHistoryCity(changeToFlight());
		}else if(1 == type){			
			VeDbUtils.saveOrUpdateHistoryCity(changeToHotel());
		}else if(2 == type){
			VeDbUtils.saveOrUpdateHistoryCity(changeToTrain());
		}
	}
	
}
