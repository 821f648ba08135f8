/*
 * Appends text to external storage, and copies bundled assets or raw resources to a path once
 * through FileUtils.copyFile, which closes the stream.
 */
package cn.fenritor.b2c.util.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Files the app keeps on external storage, and data files copied out of the package. */
public class SDCardUtils {

	/** Appends text to relPath under external storage, when it is mounted. */
	public void writeAppend(String relPath, String text) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return;
		}
		FileOutputStream out = null;
		try {
			// The true flag appends instead of truncating; folders on the path are not created, so
			// a missing one ends in an IOException that is only printed.
			out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), relPath), true);
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/** Copies the asset name to path, unless path already exists. */
	public static void copyDbToStorge(Context context, String path, String name) {
		// An existing file is kept even if the asset has changed; delete it to force a new copy.
		if (new File(path).exists()) {
			return;
		}
		try {
			FileUtils.copyFile(context.getAssets().open(name), path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Copies the raw resource named name (without its extension) to path, unless path already exists. */
	public static void copyDbFromRawToStorge(Context context, String path, String name) {
		if (new File(path).exists()) {
			return;
		}
		// Only the text before the first dot is kept: "city.db" looks up raw resource "city".
		String resource = name.indexOf('.') < 0 ? name : name.substring(0, name.indexOf('.'));
		int id = context.getResources().getIdentifier(resource, "raw", context.getPackageName());
		// getIdentifier gives 0 for an unknown name, and then nothing is copied and nothing is
		// reported.
		if (id != 0) {
			InputStream in = context.getResources().openRawResource(id);
			FileUtils.copyFile(in, path);
		}
	}
}
