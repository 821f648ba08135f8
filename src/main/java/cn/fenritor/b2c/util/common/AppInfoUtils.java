/*
 * Builds an AppInfo for this app from the package manager, using the application context from
 * VeApplication, which must be set before the call.
 */
package cn.fenritor.b2c.util.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.fenritor.b2c.entity.AppInfo;
import cn.fenritor.b2c.index.VeApplication;

import java.io.File;

/** What the package manager says of this app. */
public class AppInfoUtils {

	public static AppInfo getInfo() {
		Context context = VeApplication.getContext();
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			ApplicationInfo app = info.applicationInfo;
			// Package file size in bytes; 0 when no path is known.
			long length = app != null && app.sourceDir != null ? new File(app.sourceDir).length() : 0;
			// An absent ApplicationInfo counts as a user app; otherwise only the FLAG_SYSTEM bit
			// decides.
			boolean userApp = app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
			String label = app == null ? "" : String.valueOf(manager.getApplicationLabel(app));
			// firstInstallTime is passed as its millisecond count turned into text.
			return new AppInfo(label, info.packageName, info.versionCode, info.versionName, length,
					String.valueOf(info.firstInstallTime), userApp);
		} catch (PackageManager.NameNotFoundException e) {
			return new AppInfo();
		}
	}
}
