/*
 * Formats prices with BigDecimal, and yyyy-MM-dd dates as month-day labels. Text that is not a
 * number or not a date comes back unchanged instead of throwing.
 */
package cn.fenritor.b2c.util.operation;

import org.apache.commons.lang.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Prices and yyyy-MM-dd dates as the screens show them. */
public class FormatUtils {

	private static final String[] WEEK_DAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/** At most two decimals, no trailing zeros: 120.0 shows as 120, 99.50 as 99.5. */
	public static String formatPrice(double price) {
		// BigDecimal.valueOf uses the double's shortest decimal text, so 12.345 rounds HALF_UP to
		// 12.35. toPlainString keeps 120 from showing as 1.2E+2 after stripTrailingZeros.
		return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	/** The same for a price given as text; blank shows as 0, and text that is not a number as it is. */
	public static String formatPrice(String price) {
		if (StringUtils.isBlank(price)) {
			return "0";
		}
		try {
			return formatPrice(Double.parseDouble(price.trim()));
		} catch (NumberFormatException e) {
			return price;
		}
	}

	/** "MM月dd日", after "yyyy年" when showYear, before the week day when showWeek. */
	public static String formatDateShwo(String date, boolean showYear, boolean showWeek) {
		Date day = parse(date);
		if (day == null) {
			// A null, blank or non-matching date is returned as given, null included.
			return date;
		}
		StringBuilder text = new StringBuilder(new SimpleDateFormat(showYear ? "yyyy年MM月dd日" : "MM月dd日").format(day));
		if (showWeek) {
			Calendar c = Calendar.getInstance();
			c.setTime(day);
			text.append(' ').append(WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1]);
		}
		return text.toString();
	}

	/** "MM月dd日". */
	public static String formatDate(String date) {
		return formatDateShwo(date, false, false);
	}

	public static String getPromotionProductsName(String code) {
		if ("312012401".equals(code)) {
			return "机票";
		}
		return "其他";
	}

	private static Date parse(String date) {
		if (StringUtils.isBlank(date)) {
			return null;
		}
		try {
			// SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
			// instead of failing.
			return new SimpleDateFormat("yyyy-MM-dd").parse(date.trim());
		} catch (java.text.ParseException e) {
			return null;
		}
	}
}
