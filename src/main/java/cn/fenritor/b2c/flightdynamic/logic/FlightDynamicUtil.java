/*
 * Static helpers for the flight status screens. They map a numeric status code to a Chinese label,
 * check a mobile number against a fixed pattern, and set a delay label and its text colour on a
 * TextView. They also pick default departure and arrival airport codes from shared preferences,
 * and the departure default depends on the arrival one.
 */
package cn.fenritor.b2c.flightdynamic.logic;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.fenritor.b2c.util.common.SharedPreferencesUtils;

import org.apache.commons.lang.StringUtils;

public class FlightDynamicUtil {
	/**
	 * 获取状态名称
	 *@param fst
	 *@return 
	 *String 返回类型   
	 */
	public static String FlightStatus(int fst){
		String filtype="";
		// Codes 3 and 4 both give the landed label, and any code outside 0 to 4, such as -1 or 5,
		// gives dashes.
		if (0 == fst) {
			filtype = "未起飞";
		} else if (1 == fst) {
			filtype = "待起飞";
		} else if (2 == fst) {
			filtype = "飞行中";
		} else if (3 == fst) {
			filtype = "已降落";
		} else if (4 == fst) {
			filtype = "已降落";
		} else {
			filtype = "----";
		}
		return filtype;
	}
	
	/** 判断手机号是否有效（有效的手机号判断依据） */
	public static boolean isMobileNO(String mobiles) {
		// The pattern is eleven digits: a 1, then 3, 5, 8 or 7, then nine more digits. matches()
		// needs the whole string to fit, so 15012345678 passes, while the same digits with a +86
		// prefix fail.
		String telRegex = "[1][3587]\\d{9}";
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}
	
	/**
	 * 根据延误标识返回准点/延误文字，并设置对应的文字颜色
	 *@param dst
	 *@param tv
	 *@return 
	 *String 返回类型   
	 */
	public static String delay(String dst ,TextView tv){
		String s = "";
		if(StringUtils.isEmpty(dst)){
			s = "";
		}else{
			 // A non-numeric flag makes parseInt throw NumberFormatException. "0" means on time,
			 // and any other number, negative ones included, means delayed. An empty flag returns
			 // "" and leaves the view's colour untouched.
			 int idst = Integer.parseInt(dst);
			 if(idst==0){
				 s = "(准点)";
				 tv.setTextColor(Color.parseColor("#00A9B7"));
			 	}else{
			 		s = "(延误)";
			 		tv.setTextColor(Color.parseColor("#E0201F"));
			 }
		}
		return s;
	 }
	/**
	 * 获取默认到达三字码
	 *@return 
	 *String 返回类型   
	 */
	public static String  defaultToCityCode(){
		String fntc = SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE");
		if(StringUtils.isEmpty(fntc)){
			fntc = SharedPreferencesUtils.get("DEFAULT_CITYCODE");
		}
		return fntc;
	}
	/**
	 * 获取默认出发三字码
	 *@return 
	 *String 返回类型   
	 */
	public static String  defaultFoCityCode(){
		String fnfc = SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE");
		if(StringUtils.isEmpty(fnfc)){
			// With no saved departure code, the fallback is PEK unless the arrival default is
			// already PEK, in which case it is SSS, so the fallback departure code never equals
			// the arrival default.
			if(!"PEK".equals(defaultToCityCode())){
				fnfc = "PEK";	
				}else{
					fnfc="SSS";
				}
		}
		return fnfc;
	}
}
