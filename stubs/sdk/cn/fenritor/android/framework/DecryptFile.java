/*
 * Stand-in for the maker's settings decryption. It decodes nothing: it hands the stream on unchanged,
 * so the settings asset ships as plain text.
 */
package cn.fenritor.android.framework;

import java.io.InputStream;

public class DecryptFile {

	public static InputStream decryptFile(InputStream in) {
		return in;
	}
}
