/*
 * Stand-in for Umeng analytics' MobclickAgent (the served SDK sends its data to Umeng's servers, which
 * cannot be reached here). It records nothing and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onKillProcess(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
