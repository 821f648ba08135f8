/*
 * Holds flight search inputs: a trip-type flag, departure and return dates, and departure and
 * arrival city codes. The flag and the city setters are static, and the cities persist in shared
 * preferences. The dates live on an instance and fall back to values relative to today when empty.
 */
package cn.fenritor.b2c.flight.logic;

import android.text.TextUtils;

import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.VeDate;

public class FlightSearchTicketData {
	private static final String FLIGHT_DEPARTCITY = "flight_departcity";
	private static final String FLIGHT_ARRIVECITY = "flight_arrivecity";

	/**
	 * Shared by every caller through the static getter and setter; starts at 1.
	 */
	private static int flight_way_flag = 1;
	private String departdate;
	private String arrivedate;
	private static String departcity;
	private static String arrivecity;
	public static String format = "yyyy-MM-dd";

	public static int getWay_flag() {
		return flight_way_flag;
	}

	public static void setWay_flag(int way_flag) {
		flight_way_flag = way_flag;
	}

	private static FlightSearchTicketData ticketdata;
	
	/**
	 * Creates a fresh instance on every call, so dates set on one instance are not seen through
	 * the next getInstance.
	 */
	public static synchronized FlightSearchTicketData getInstance(){
		ticketdata = new FlightSearchTicketData();
		return ticketdata;
	}
	
	public String getDepartdate() {
		if(TextUtils.isEmpty(departdate)){
			// An empty date falls back to VeDate.getNextDay from today with offset "1"; the return
			// date below uses "2".
			departdate = VeDate.getNextDay(VeDate.getStringDateShort(), "1");
		}
		return departdate;
	}
	public void setDepartdate(String departdate) {
		this.departdate = departdate;
	}
	public String getArrivedate() {
		if(TextUtils.isEmpty(arrivedate)){
			arrivedate = VeDate.getNextDay(VeDate.getStringDateShort(), "2");
		}
		return arrivedate;
	}
	public void setArrivedate(String arrivedate) {
		this.arrivedate = arrivedate;
	}
	public static String getDepartCity(){
		// Reads preferences on each call: the saved city, else the configured default code, else
		// "NNG".
		String departcity=SharedPreferencesUtils.get(FlightSearchTicketData.FLIGHT_DEPARTCITY);
		if(TextUtils.isEmpty(departcity)){
			String peizhidepartcity=SharedPreferencesUtils.get("FLIGHT_DEFAULT_CITYCODE");
			if(!TextUtils.isEmpty(peizhidepartcity)){
				departcity= peizhidepartcity;
			}else {
				departcity="NNG";
			}
		}
		return departcity;
	}
	public static String getArriveCity(){
		String arrivecity=SharedPreferencesUtils.get(FlightSearchTicketData.FLIGHT_ARRIVECITY);
		// With no saved arrival city, picks a code different from the configured default: "NNG"
		// gives "PEK", "PEK" gives "SHA", and anything else gives "PEK".
		if(TextUtils.isEmpty(arrivecity)){
			String peizhidepartcity=SharedPreferencesUtils.get("FLIGHT_DEFAULT_CITYCODE");
			if("NNG".equals(peizhidepartcity)){
				arrivecity= "PEK";
			}else if ("PEK".equals(peizhidepartcity)) {
				arrivecity="SHA";
			}else {
				arrivecity="PEK";				
			}
		}
		return arrivecity;
	}
	
	
	/**
	 * Writes both the static field and the preference; the getters read only the preference.
	 */
	public static void setDepartcity(String depCity) {
		departcity = depCity;
		SharedPreferencesUtils.put(FlightSearchTicketData.FLIGHT_DEPARTCITY,
				depCity);
	}
	public static void setArrivecity(String arrCity) {
		arrivecity = arrCity;
		SharedPreferencesUtils.put(FlightSearchTicketData.FLIGHT_ARRIVECITY,
				arrCity);
	}
}
