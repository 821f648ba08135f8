/*
 * Writes text to a given file path, but only while external storage is mounted.
 * writeStringToSdCard uses getSDPath only as a mounted check and writes wherever path points.
 */
package cn.fenritor.b2c.flight.logic;

import android.content.Context;
import android.os.Environment;

import cn.fenritor.b2c.xutils.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps copies of server replies on external storage, for looking into an order later.
 */
public class FlightLogical {

	/** The external storage folder, or "" when none is mounted. */
	public static String getSDPath() {
		// Any state other than fully mounted, read-only included, yields the empty string.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return "";
		}
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** Writes text to path, replacing what it held; nothing when no storage is mounted. */
	public static void writeStringToSdCard(String path, String text, Context context) {
		// An empty result from getSDPath skips the write without any error.
		if (getSDPath().length() == 0) {
			return;
		}
		FileOutputStream out = null;
		try {
			File file = new File(path);
			// Parent folders are made first so the stream can open; a path with no parent skips
			// this step.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			out = new FileOutputStream(file);
			// String.valueOf turns a null text into the characters null instead of failing.
			out.write(String.valueOf(text).getBytes("UTF-8"));
		} catch (IOException e) {
			// Write failures are only logged; the method returns normally either way.
			LogUtils.e("write " + path + ": " + e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
