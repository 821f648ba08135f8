/*
 * Turns flight codes, discounts, durations and dates into the Chinese labels the screens show.
 * Code-to-label methods compare the code with fixed values and fall back to a default, so null or
 * unknown codes never throw. formatDateShwo and its overloads parse with the caller's pattern,
 * then build the label from the year, time and week-day or relative-day parts asked for. Instances
 * hold no state.
 */
package cn.fenritor.b2c.util.operation;

import org.apache.commons.lang.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Flight codes and dates turned into the texts the screens show. */
public class FlightUtils {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, since Sunday is 1 there.
	 */
	private static final String[] WEEK_DAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	/**
	 * The index is the day offset from today: 0, 1 or 2.
	 */
	private static final String[] RELATIVE_DAYS = { "今天", "明天", "后天" };
	private static FlightUtils instance;

	public FlightUtils() {
	}

	/**
	 * synchronized so that two first calls cannot each create an instance; the public constructor
	 * still allows other instances.
	 */
	public static synchronized FlightUtils getInstance() {
		if (instance == null) {
			instance = new FlightUtils();
		}
		return instance;
	}

	public static String formatPrice(double price) {
		return FormatUtils.formatPrice(price);
	}

	/** A discount given in percent of the full fare: 75 shows as 7.5折, 100 and more as 全价. */
	public static String controrDiscountShow(Double discount) {
		if (discount == null) {
			return "";
		}
		if (discount >= 100) {
			return "全价";
		}
		// 75 becomes 7.5; 80 becomes 8.0, which stripTrailingZeros with toPlainString turns into
		// 8, not 8.0 or an exponent form.
		return BigDecimal.valueOf(discount).divide(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折";
	}

	public String contror_discount_show(String discount) {
		if (StringUtils.isBlank(discount)) {
			return "";
		}
		try {
			return controrDiscountShow(Double.valueOf(discount.trim()));
		} catch (NumberFormatException e) {
			return discount;
		}
	}

	/** yyyy-MM-dd from the parts, zero-padded. */
	public String formatDate(String year, String month, String day) {
		return SpannableUtils.formatDate(year, month, day);
	}

	public String formatDateShwo(String date, String pattern, boolean showYear, boolean showWeek, boolean showRelative) {
		// The shorter overloads pass false for the time and seconds flags.
		return formatDateShwo(date, pattern, showYear, showWeek, showRelative, false, false);
	}

	public String formatDateShwo(String date, String pattern, boolean showYear, boolean showWeek, boolean showRelative,
			boolean showTime) {
		return formatDateShwo(date, pattern, showYear, showWeek, showRelative, showTime, false);
	}

	/**
	 * The date read with pattern, shown as "MM月dd日" (after "yyyy年" when showYear), then " HH:mm" when
	 * showTime (":ss" too when showSeconds), then the week day when showWeek; when showRelative, today,
	 * tomorrow and the day after are named instead of their week day. Text that does not match the
	 * pattern is shown as it is.
	 */
	public String formatDateShwo(String date, String pattern, boolean showYear, boolean showWeek, boolean showRelative,
			boolean showTime, boolean showSeconds) {
		if (StringUtils.isBlank(date)) {
			return "";
		}
		Date day;
		try {
			day = new SimpleDateFormat(pattern).parse(date.trim());
		} catch (ParseException e) {
			// Returning the input unchanged means a pattern mismatch shows the raw text rather
			// than failing.
			return date;
		}
		StringBuilder text = new StringBuilder(new SimpleDateFormat(showYear ? "yyyy年MM月dd日" : "MM月dd日").format(day));
		// The time is added only when the pattern reads hours; otherwise a parsed date would show
		// 00:00.
		if (showTime && pattern.contains("H")) {
			text.append(' ').append(new SimpleDateFormat(showSeconds ? "HH:mm:ss" : "HH:mm").format(day));
		}
		String dayName = null;
		if (showRelative) {
			long offset = daysFromToday(day);
			// Past dates, and dates three or more days ahead, get no relative name and fall back
			// to the week day when showWeek is set.
			if (offset >= 0 && offset < RELATIVE_DAYS.length) {
				dayName = RELATIVE_DAYS[(int) offset];
			}
		}
		if (dayName == null && showWeek) {
			Calendar c = Calendar.getInstance();
			c.setTime(day);
			dayName = WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
		}
		if (dayName != null) {
			text.append(' ').append(dayName);
		}
		return text.toString();
	}

	private static long daysFromToday(Date day) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Formatting and parsing back through yyyy-MM-dd moves both dates to local midnight,
			// so the time of day does not count.
			Date target = format.parse(format.format(day));
			Date today = format.parse(format.format(new Date()));
			// Rounding absorbs a 23- or 25-hour day across a daylight-saving change, so tomorrow
			// at any hour gives 1.
			return Math.round((target.getTime() - today.getTime()) / (24 * 60 * 60 * 1000.0));
		} catch (ParseException e) {
			return -1;
		}
	}

	/** Member passenger documents: NI, P, ID. */
	public String fromatCardType(String itp) {
		if ("NI".equals(itp)) {
			return "身份证";
		} else if ("P".equals(itp)) {
			return "护照";
		}
		return "其他";
	}

	/** Check-in documents: NI, P, ID, TN. */
	public String fromatFlightCardType(String itp) {
		if ("TN".equals(itp)) {
			return "票号";
		} else if ("ID".equals(itp)) {
			return "其他证件";
		}
		// Codes other than TN and ID fall through to the member-document labels.
		return fromatCardType(itp);
	}

	/** Seats left: A is plenty, 0 or blank none, a digit that many. */
	public String fromatSeatNum(String rsn) {
		if ("A".equals(rsn)) {
			return "充足";
		}
		if (StringUtils.isBlank(rsn) || "0".equals(rsn)) {
			return "无座位";
		}
		// Any other text, not only a digit, is shown with the count suffix.
		return rsn + "张";
	}

	/** Check-in state of a record: 2 done, 3 cancelled, otherwise not yet. */
	public String getCheckInListStatusName(String cst) {
		if ("2".equals(cst)) {
			return "已办理";
		} else if ("3".equals(cst)) {
			return "已取消";
		}
		return "未办理";
	}

	/** Whether a flight segment can be checked in: 1 yes. */
	public String getCheckInFlightCodeName(String ick) {
		if ("1".equals(ick)) {
			return "可值机";
		} else if ("2".equals(ick)) {
			return "已值机";
		}
		return "不可值机";
	}

	/** Cabin class of a fare group, 1 to 6: the special offers, then economy up to first and business. */
	public String getFlightCabName(String prt) {
		if ("1".equals(prt)) {
			return "特惠舱位";
		} else if ("2".equals(prt)) {
			return "经济舱";
		} else if ("3".equals(prt)) {
			return "超级经济舱";
		} else if ("4".equals(prt)) {
			return "头等舱";
		} else if ("5".equals(prt)) {
			return "公务舱";
		} else if ("6".equals(prt)) {
			return "其他舱位";
		}
		return "";
	}

	/** A refund's state in words, by the codes of the refund filter (FlightOrderLisScreening). */
	public String getFlightReturnOrderState(String state) {
		if ("1".equals(state)) {
			return "已申请";
		} else if ("3".equals(state)) {
			return "已确认待退款";
		} else if ("5".equals(state)) {
			return "已完成";
		} else if ("7".equals(state)) {
			return "客户取消";
		} else if ("8".equals(state)) {
			return "系统取消";
		}
		// Unknown codes are shown as they are, and null shows as empty text.
		return StringUtils.defaultString(state);
	}

	public String fromatEatString(String mal) {
		// Only "1", or "true" in any case, counts as a meal; null and all other values do not.
		return "1".equals(mal) || "true".equalsIgnoreCase(mal) ? "有餐食" : "无餐食";
	}

	/** A flight time in minutes, or as H:mm, shown as hours and minutes. */
	public String getFlyTime(String fti) {
		if (StringUtils.isBlank(fti)) {
			return "";
		}
		int minutes;
		try {
			if (fti.contains(":")) {
				String[] parts = fti.trim().split(":");
				minutes = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
			} else {
				minutes = Integer.parseInt(fti.trim());
			}
		} catch (NumberFormatException e) {
			return fti;
		}
		// "150" and "2:30" both give 150 minutes, shown as 2 hours 30 minutes. Under an hour, as
		// with "45", only the minutes part appears. Minutes are not zero-padded.
		return (minutes / 60 > 0 ? minutes / 60 + "小时" : "") + minutes % 60 + "分";
	}
}
