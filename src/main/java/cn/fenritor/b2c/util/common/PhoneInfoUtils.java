/*
 * Reads Settings.Secure.ANDROID_ID through the application context VeApplication holds, which must
 * be set before the call.
 */
package cn.fenritor.b2c.util.common;

import android.provider.Settings;

import cn.fenritor.b2c.index.VeApplication;

/** Identifiers of this device. */
public class PhoneInfoUtils {

	public static String getANDROID_ID() {
		return Settings.Secure.getString(VeApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
