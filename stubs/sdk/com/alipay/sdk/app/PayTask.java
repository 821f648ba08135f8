/*
 * Stand-in for Alipay's PayTask, a billing service. pay() answers in Alipay's own result form, and by
 * default the payment is cancelled by the user (resultStatus 6001); only a test's own call to
 * setResultStatus may make it answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String resultStatus = "6001";

	/**
	 * The activity is ignored here; Alipay's PayTask uses it to show its payment screens.
	 */
	public PayTask(Activity activity) {
	}

	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	public String pay(String payInfo) {
		String memo = "9000".equals(resultStatus) ? "" : "用户中途取消";
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + ("9000".equals(resultStatus) ? payInfo : "") + "}";
	}
}
