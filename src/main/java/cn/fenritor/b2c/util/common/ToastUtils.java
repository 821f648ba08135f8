/*
 * Shows short toasts, either plain or through one shared slot so that a newer message cancels the
 * older one.
 */
package cn.fenritor.b2c.util.common;

import android.content.Context;
import android.widget.Toast;

import cn.fenritor.b2c.index.VeApplication;

/** Short toasts; ToastNoRepeat replaces the one still showing instead of queueing another. */
public class ToastUtils {

	private static Toast lastToast;

	public static void Toast_default(String text) {
		Toast.makeText(VeApplication.getContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void ToastNoRepeat(Context context, String text) {
		if (lastToast != null) {
			lastToast.cancel();
		}
		// The application context keeps the static field from holding on to an Activity.
		lastToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		lastToast.show();
	}
}
