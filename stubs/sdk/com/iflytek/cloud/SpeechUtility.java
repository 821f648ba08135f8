/*
 * Stand-in for iFlytek's speech cloud, a device (microphone) plus an outside service. There is no
 * microphone here: an utterance's understanding result, the JSON the cloud would send, is read from the
 * app's files folder (iflytek/speech.json for speech; iflytek/text.json, an object keyed by the text, for
 * text understanding). With none there, the listener gets a SpeechError.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SpeechUtility {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private SpeechUtility() {
	}

	/**
	 * The context and params are ignored and nothing is set up, unlike iFlytek's createUtility,
	 * which initialises the SDK from params such as the app id.
	 */
	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}

	static void post(Runnable runnable) {
		MAIN.post(runnable);
	}

	/** The text of iflytek/name in the app's files folder, or null. */
	static String read(Context context, String name) {
		File file = new File(new File(context.getFilesDir(), "iflytek"), name);
		if (!file.isFile()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			byte[] bytes = new byte[(int) file.length()];
			int read = 0;
			while (read < bytes.length) {
				int n = in.read(bytes, read, bytes.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			in.close();
			return new String(bytes, 0, read, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
