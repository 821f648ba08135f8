/*
 * Copies a stream into a file with an 8 KB buffer, creating parent folders first.
 */
package cn.fenritor.b2c.util.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File copies. */
public class FileUtils {

	/** Copies the stream to destPath, making its folders, and closes the stream; false when it fails. */
	public static boolean copyFile(InputStream in, String destPath) {
		OutputStream out = null;
		try {
			File dest = new File(destPath);
			if (dest.getParentFile() != null) {
				dest.getParentFile().mkdirs();
			}
			out = new FileOutputStream(dest);
			byte[] buffer = new byte[8192];
			// read returns -1 only at end of stream; each pass writes just the n bytes read, since
			// the last fill may be partial.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				// The input is closed on every path, including failure; the output only if it was
				// opened.
				in.close();
				if (out != null) {
					out.close();
				}
			} catch (IOException ignored) {
			}
		}
	}
}
