/*
 * Turns hotel codes sent as strings into display text and numbers, and decides whether a hotel
 * order may be cancelled. Every helper is static and keeps no state. The cancel check is the one
 * that reaches outside the class: it parses the order time and passes it to checkOrderTime from
 * Operation. Unknown codes map to an empty string or zero rather than failing. The two inherited
 * instance checks return false, and the four-argument static canCancel carries the cancel rule.
 */
package cn.fenritor.b2c.util.operation;

import android.annotation.SuppressLint;

import cn.fenritor.b2c.util.common.Arith;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

@SuppressLint("SimpleDateFormat")
public class HotleUtils extends Operation {
	@Override
	public boolean canPay(String orderstatecode, String payStatus) {
		return false;
	}

	@Override
	public boolean canCancel(String orderstatecode, String payStatus) {
		return false;
	}
	/**
	 * The time check runs first. When paytype is "1" (prepaid in getHotelPayType), the pay status
	 * must be "0" and the state "1" or "2"; for any other paytype the state must be "1" or "3A".
	 * For example, paytype "0" with state "3A" skips the time check and returns true, while
	 * paytype "1", payStatus "0" and state "2" return whatever checkOrderTime gives. A null state
	 * throws NullPointerException inside checkHotelOrderDateState.
	 */
	public static boolean canCancel(String orderstatecode, String payStatus , String paytype, String compare_date) {
		return checkHotelOrderDateState(orderstatecode, compare_date) && ( "1".equals(paytype) ? ( "0".equals(payStatus) && ("2".equals(orderstatecode) || "1".equals(orderstatecode) ) ) : ("3A".equals(orderstatecode) || "1".equals(orderstatecode) ));
	}
	/**
	 * 
	 * 说明:获取宽带
	 * @param broadband_code
	 * @return
	 *
	 */
	public static String getBroadBand(String broadband_code) {
		// A null or unknown code leaves the builder empty, so the result is "".
		StringBuilder sb = new StringBuilder();
		if ("0".equals(broadband_code)) {
			sb.append("免费");
		} else if ("1".equals(broadband_code)) {
			sb.append("收费");
		} else if ("2".equals(broadband_code)) {
			sb.append("无");
		}
		return sb.toString();
	}
	/**
	 * 
	 * 说明:获取宾馆等级
	 * @param hotelstar_code
	 * @return
	 *
	 */
	public static String getHotelStar(String hotelstar_code) {
		// Matching is exact and case-sensitive, so a code such as "5B" falls through to the empty
		// string.
		if (StringUtils.isNotEmpty(hotelstar_code)) {
			if (hotelstar_code.equals("5") || hotelstar_code.equals("5A")) {
				return "五星/豪华";
			} else if (hotelstar_code.equals("4") || hotelstar_code.equals("4A")) {
				return "四星/高档";
			} else if (hotelstar_code.equals("3") || hotelstar_code.equals("3A")) {
				return "三星/舒适";
			} else if (hotelstar_code.equals("2") || hotelstar_code.equals("2A")) {
				return "二星/经济";
			} else	if (hotelstar_code.equals("1") || hotelstar_code.equals("1A")) {
				return "客栈/旅馆";
			}
		}
		return "";
	}

	/**
	 * Uses the same code table as getHotelStar but returns a number; blank or unknown codes give
	 * 0.
	 */
	public static float getHotelStarF(String hotelstar_code) {
		if (StringUtils.isNotBlank(hotelstar_code)) {
			if ("5".equals(hotelstar_code) || "5A".equals(hotelstar_code)) {
				return 5.0f;
			} else if ("4".equals(hotelstar_code) || "4A".equals(hotelstar_code)) {
				return 4.0f;
			} else if ("3".equals(hotelstar_code) || "3A".equals(hotelstar_code)) {
				return 3.0f;
			} else if ("2".equals(hotelstar_code) || "2A".equals(hotelstar_code)) {
				return 2.0f;
			} else if ("1".equals(hotelstar_code) || "1A".equals(hotelstar_code)) {
				return 1.0f;
			}
		}
		return 0.0f;
	}

	/**
	 * Maps a score to half-star steps: above 0 and below 60 gives one star, then each band adds
	 * half a star, reaching 5 at 100 or more. For example, 87 falls in [85,90) and gives 3.5.
	 * Zero, negative scores and NaN keep 0.
	 */
	public static float getStarBg(float defRecom) {
		float star = 0.0f;
		 if (0F < defRecom && defRecom < 60) {

			star = 1.0f;
		} else if (60 <= defRecom && defRecom < 70) {

			star = 1.5f;
		} else if (70 <= defRecom && defRecom < 75) {

			star = 2.0f;
		} else if (75 <= defRecom && defRecom < 80) {

			star = 2.5f;
		} else if (80 <= defRecom && defRecom < 85) {

			star = 3.0f;
		} else if (85 <= defRecom && defRecom < 90) {

			star = 3.5f;
		} else if (90 <= defRecom && defRecom < 95) {

			star = 4.0f;
		} else if (95 <= defRecom && defRecom < 100) {

			star = 4.5f;
		} else if (defRecom >= 100) {
			star = 5.0f;
		}
		return star;
	}

	public static String getRoomStatus(String roomstatus_code){
		return "0".equals(roomstatus_code)?"充足":"1".equals(roomstatus_code)?"紧张":"2".equals(roomstatus_code)?"满房":"";
	}

	public static String getHotelPayType(String paytype_code) {
		return "0".equals(paytype_code) ? "现付" : "1".equals(paytype_code) ? "预付" : "";
	}

	public static String getDestances(String des){

		StringBuilder sb = new StringBuilder();
		if (StringUtils.isNotBlank(des)) {
			// Only the exact string "0" leaves the result empty; "0.0" takes the metre branch and
			// gives 0 metres.
			if("0".equals(des)){

			}else{
				// Values of at least 1 are rounded up to one decimal and shown in kilometres: 2.31
				// becomes ceil(23.1)=24, then 2.4. Smaller values are multiplied by 1000 and
				// rounded to whole metres, so 0.4567 gives 457. A non-numeric string throws
				// NumberFormatException.
				if (Double.parseDouble(des) >= 1) {
					double dou = Math.ceil(Double.parseDouble(des) * 10);// 进1取整
					dou /= 10;

					sb.append("距离" + (dou) + "公里");

				} else {
					sb.append("距离" + Math.round(Double.parseDouble(des)*1000) + "米");
				}
			}

		}
		return sb.toString();
	}
	public static String getHotelOrderState(String API_ORDERSTATECODE){
		// Codes 3 and 3A share a label, as do 4 and 6, and 7 and 8. Code "5" and unknown codes
		// give "".
		if (StringUtils.isBlank(API_ORDERSTATECODE)) {
			return "";
		} else if (API_ORDERSTATECODE.equals("1")) {
			return "待确认";
		} else if (API_ORDERSTATECODE.equals("2")) {
			return "已确认 ";
		} else if (API_ORDERSTATECODE.equals("2A")) {
			return "已支付待确认";
		} else if (API_ORDERSTATECODE.equals("3")) {
			return "已订妥";
		} else if (API_ORDERSTATECODE.equals("3A")) {
			return "已订妥";
		} else if (API_ORDERSTATECODE.equals("4")) {
			return "已入住";
		} else if (API_ORDERSTATECODE.equals("5")) {
			return "";
		} else if (API_ORDERSTATECODE.equals("6")) {
			return "已入住";
		} else if (API_ORDERSTATECODE.equals("7")) {
			return "已取消";
		} else if (API_ORDERSTATECODE.equals("8")) {
			return "已取消";
		}else{
			return "";
		}
	}
	/**
	 * 
	 * 说明:待确认或已确认的订单按时间判断是否可以操作
	 * @param state 酒店订单状态
	 * @param date 时间 (yyyy-MM-dd HH:mm)
	 * @return true可以进行操作,false 不可以进行操作
	 *
	 */
	private static boolean checkHotelOrderDateState(String state, String date) {
		boolean checkstate = true;
		// Only states "1" and "2" are time-checked. Any other state, or a date that fails to
		// parse, leaves the result true.
		if (state.equals("1") || state.equals("2")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Calendar c = Calendar.getInstance();
			try {
				c.setTime(sdf.parse(date));
				// Calendar.MONTH is zero-based, so one is added, and Calendar.HOUR_OF_DAY is the
				// 24-hour field, so 2015-03-10 14:05 becomes "2015-3-10" and "14:5".
				checkstate = checkOrderTime(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return checkstate;
	}

	/**
	 * If check-in is blank but check-out is not, the result starts with "/".
	 */
	public static String setCheckDate( String checkInDate,String checkOutDate) {
		StringBuilder sb_shwo = new StringBuilder();
		if (StringUtils.isNotBlank(checkInDate)) {
			sb_shwo.append(FormatUtils.formatDateShwo(checkInDate, false, false));
		}
		if (StringUtils.isNotBlank(checkOutDate)) {
			sb_shwo.append("/");
			sb_shwo.append(FormatUtils.formatDateShwo(checkOutDate, false, false));
		}
		return sb_shwo.toString();
		
	}
	/**
	 * 格式化 距离
	 * @param rangs 范围
	 * @param stand 基数
	 * @return 
	 */
	public static String formtaSeekbarShow(int rangs,int stand) {
		StringBuilder sb_show = new StringBuilder();
		// The Arith.mul product of the two ints is compared with 1000. Below it, the product is
		// shown as metres; otherwise formatSeek divides it by 1000.0 for kilometres. For example,
		// rangs 3 and stand 500 give 1500 and so take the kilometre branch.
		if (Arith.mul(rangs, stand) < 1000) {
			sb_show.append(Arith.mul(rangs, stand));
			sb_show.append("米");
		} else {
			sb_show.append(formatSeek(rangs,stand));
			sb_show.append("公里");
		}
		return sb_show.toString();
	}
	/**
	 * 格式化 公里数
	 * @param rangs 范围
	 * @param stand 基数
	 * @return 
	 */
	public static String formatSeek(int rangs,int stand){
		return ""+Arith.div(Arith.mul(rangs, stand), 1000.0);
	}
}
