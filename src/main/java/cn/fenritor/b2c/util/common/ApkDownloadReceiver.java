/*
 * Tracks download progress from broadcasts in one static field shared by every receiver instance;
 * getProgress reads it.
 */
package cn.fenritor.b2c.util.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the update download's progress (extra "pro", 0 to 100) and says when the download is done.
 */
public class ApkDownloadReceiver extends BroadcastReceiver {

	private static int progress;

	@Override
	public void onReceive(Context context, Intent intent) {
		int pro = intent.getIntExtra("pro", 0);
		// Toasts only when progress crosses to 100, so repeated 100 broadcasts show it once; a
		// missing extra counts as 0.
		if (pro >= 100 && progress < 100) {
			ToastUtils.ToastNoRepeat(context, "下载完成");
		}
		progress = pro;
	}

	/** The last progress received. */
	public static int getProgress() {
		return progress;
	}
}
