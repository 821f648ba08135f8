package cn.fenritor.b2c.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Dates as the app writes them: "yyyy-MM-dd", "yyyy-MM-dd HH:mm[:ss]" and "HH:mm". A difference
 * getX(a, b) is a minus b.
 */
public class VeDate {

	private static final long MINUTE = 60 * 1000L;
	private static final long DAY = 24 * 60 * MINUTE;

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	private static Date parse(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("not " + pattern + ": " + text, e);
		}
	}

	/** A date-time in any of the forms above, read to the minute or second it gives. */
	private static Date parseDateTime(String text) {
		String t = text.trim();
		if (t.length() > 16) {
			return parse(t, "yyyy-MM-dd HH:mm:ss");
		}
		if (t.length() > 10) {
			return parse(t, "yyyy-MM-dd HH:mm");
		}
		return parse(t, "yyyy-MM-dd");
	}

	private static int minutesOfDay(String hhmm) {
		String[] parts = hhmm.trim().split(":");
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}

	/** Whole days from the midnight of b to the midnight of a. */
	private static long dayDifference(Date a, Date b) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(a);
		Calendar cb = Calendar.getInstance();
		cb.setTime(b);
		long ma = Date.UTC(ca.get(Calendar.YEAR) - 1900, ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		long mb = Date.UTC(cb.get(Calendar.YEAR) - 1900, cb.get(Calendar.MONTH), cb.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		return (ma - mb) / DAY;
	}

	public static String getStringDateShort() {
		return now("yyyy-MM-dd");
	}

	public static String getStringDate() {
		return now("yyyy-MM-dd HH:mm:ss");
	}

	public static String getStringDateMinute() {
		return now("yyyy-MM-dd HH:mm");
	}

	/** The hour of now, 00 to 23. */
	public static String getHour() {
		return now("HH");
	}

	public static String dateToStr(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static Date strToDate(String date) {
		return parse(date, "yyyy-MM-dd");
	}

	/** The yyyy-MM-dd date days after date (before it when days is negative). */
	public static String getNextDay(String date, String days) {
		Calendar c = Calendar.getInstance();
		c.setTime(strToDate(date));
		c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days.trim()));
		return dateToStr(c.getTime());
	}

	/** The yyyy-MM-dd date years after date (before it when years is negative). */
	public static String getDayForPreYear(String date, int years) {
		Calendar c = Calendar.getInstance();
		c.setTime(strToDate(date));
		c.add(Calendar.YEAR, years);
		return dateToStr(c.getTime());
	}

	/** Days from date2 to date1. */
	public static long getDays(String date1, String date2) {
		return dayDifference(strToDate(date1), strToDate(date2));
	}

	/** Days from date2 to date1, as text; "" when either is not a date. */
	public static String getTwoDay(String date1, String date2) {
		try {
			return String.valueOf(getDays(date1, date2));
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** Minutes from the HH:mm time2 to the HH:mm time1 of the same day. */
	public static long getTwoHourD(String time1, String time2) {
		return minutesOfDay(time1) - minutesOfDay(time2);
	}

	public static long getTwoHourDM(String time1, String time2) {
		return getTwoHourD(time1, time2);
	}

	/** Minutes from the HH:mm time1 to the HH:mm time2 of the same day. */
	public static long getMinutesFromTwoHour(String time1, String time2) {
		return getTwoHourD(time2, time1);
	}

	/** Minutes from the date-time time2 to the date-time time1. */
	public static long getTwoHoursMinutes(String time1, String time2) {
		return (parseDateTime(time1).getTime() - parseDateTime(time2).getTime()) / MINUTE;
	}

	/** Minutes between two date-times, whichever comes first. */
	public static long getTwoMil_long(String time1, String time2) {
		return Math.abs(getTwoHoursMinutes(time1, time2));
	}

	/** The year of a date (its first four characters), or the year itself. */
	public static String getYear(String date) {
		return date.trim().substring(0, 4);
	}

	/** length random digits. */
	public static String getRandom(int length) {
		Random random = new Random();
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < length; i++) {
			digits.append(random.nextInt(10));
		}
		return digits.toString();
	}
}
