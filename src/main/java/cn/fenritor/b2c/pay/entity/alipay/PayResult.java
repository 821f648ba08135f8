/*
 * The constructor splits on semicolons and hands each part to valueOf, which strips the key={
 * prefix and the last closing brace.
 */
package cn.fenritor.b2c.pay.entity.alipay;

import android.text.TextUtils;

/**
 * Alipay's answer to a payment, "resultStatus={9000};memo={...};result={...}", read into its parts:
 * 9000 paid, 8000 being processed, anything else not paid.
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		// An empty or null input leaves all three fields null.
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// resultStatus is tested before result because "resultStatus={...}" also starts with
			// "result".
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			}
		}
	}

	/**
	 * Example: "memo={ok}" with key memo gives prefix "memo={" of length 6 and end 8, so
	 * substring(6, 8) is "ok". A part lacking the prefix or closing brace yields "".
	 */
	static String valueOf(String part, String key) {
		String prefix = key + "={";
		int end = part.lastIndexOf('}');
		return part.startsWith(prefix) && end >= prefix.length() ? part.substring(prefix.length(), end) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
