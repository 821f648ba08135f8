/*
 * Keeps key-value settings in one private preferences file, reopened through the application
 * context on every call. Objects go through putObject, which serializes them and stores Base64
 * text under the same string keys that get and put use, and getObject reverses that.
 */
package cn.fenritor.b2c.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.fenritor.b2c.index.VeApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's settings and small cached state, in one preferences file. Strings are stored as they are;
 * other objects are Java-serialized and stored as Base64 text.
 */
public class SharedPreferencesUtils {

	private static final String FILE_NAME = "b2c_preferences";

	private static SharedPreferences preferences() {
		return VeApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** The stored text, or "" when the key is absent. */
	public static String get(String key) {
		return preferences().getString(key, "");
	}

	public static void put(String key, String value) {
		// commit writes synchronously, and its success result is ignored.
		preferences().edit().putString(key, value).commit();
	}

	public static void put(String key, Object value) {
		// A null value takes the string path; Android's putString treats null as removing the key,
		// so get then returns empty text.
		if (value == null || value instanceof String) {
			put(key, (String) value);
		} else {
			putObject(key, value);
		}
	}

	public static void putObject(String key, Object value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			// NO_WRAP keeps the text on one line, and getObject decodes with the same flag. A
			// value that is not Serializable throws in writeObject, so nothing is stored.
			put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The object stored by putObject, or null when the key is absent or holds something else. */
	public static <T> T getObject(String key, Class<T> type) {
		String text = get(key);
		if (text.length() == 0) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
			Object value = in.readObject();
			in.close();
			return type.isInstance(value) ? type.cast(value) : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
