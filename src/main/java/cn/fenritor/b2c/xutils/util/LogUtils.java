/*
 * Writes to the Android log under a tag built from the calling class's simple name and method.
 */
package cn.fenritor.b2c.xutils.util;

import android.util.Log;

/** Log lines tagged with the calling class and method. */
public class LogUtils {

	private static String tag() {
		// Index 2 skips tag itself and d or e, naming their caller. If tag is reached through any
		// other method, the tag names that method instead.
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		String className = caller.getClassName();
		return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName();
	}

	public static void d(String content) {
		Log.d(tag(), String.valueOf(content));
	}

	public static void e(String content) {
		Log.e(tag(), String.valueOf(content));
	}
}
