/*
 * Each check takes raw user text and never throws on null: the boolean checks return false and
 * checkSFZ reports a wrong length. Phone and ID numbers have spaces removed first, so text grouped
 * by a FormatTextWatcher still passes.
 */
package cn.fenritor.b2c.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/** Validators for what users type: mobile numbers, passwords, mainland ID card numbers, numbers. */
public class CheckColumn {

	/**
	 * 1, then a digit from 3 to 9, then nine more digits: eleven in all.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z0-9]{6,20}$");
	/**
	 * An optional minus, digits, and an optional fraction with at least one digit; "1.", ".5" and
	 * "+1" fail.
	 */
	private static final Pattern NUMERIC = Pattern.compile("^-?\\d+(\\.\\d+)?$");
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/** An 11-digit mainland mobile number; the spaces a FormatTextWatcher puts in are ignored. */
	public static boolean checkPhone(String phone) {
		return phone != null && PHONE.matcher(phone.replace(" ", "")).matches();
	}

	/** 6 to 20 letters and digits, with at least one of each. */
	public static boolean checkPassWord(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean isNumeric(String value) {
		return value != null && NUMERIC.matcher(value.trim()).matches();
	}

	/** "" for a valid 18-digit ID card number; otherwise the reason it is not. */
	public static String checkSFZ(String idCard) {
		String id = idCard == null ? "" : idCard.replace(" ", "").toUpperCase();
		if (id.length() != 18) {
			return "身份证号码应为18位";
		}
		// Checks run in order, so the first failure decides the message; a lower-case x at the end
		// passes because of toUpperCase.
		if (!id.substring(0, 17).matches("\\d{17}") || !id.substring(17).matches("[0-9X]")) {
			return "身份证号码格式错误";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient, so a thirtieth of February fails instead of rolling over into March.
		format.setLenient(false);
		try {
			Date birthday = format.parse(id.substring(6, 14));
			if (birthday.after(new Date())) {
				return "身份证号码出生日期无效";
			}
		} catch (ParseException e) {
			return "身份证号码出生日期无效";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// The remainder indexes CHECK_CODES: 0 gives '1', 2 gives 'X', 10 gives '2'.
		if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
			return "身份证号码校验位错误";
		}
		return "";
	}
}
