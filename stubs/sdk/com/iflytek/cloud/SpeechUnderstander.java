/* Stand-in for iFlytek's SpeechUnderstander: delivers the result in iflytek/speech.json (see SpeechUtility). */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUnderstander {
	private final Context context;
	private final Map<String, String> parameters = new HashMap<String, String>();
	private boolean understanding;

	private SpeechUnderstander(Context context) {
		this.context = context;
	}

	public static SpeechUnderstander createUnderstander(Context context, final InitListener listener) {
		if (listener != null) {
			SpeechUtility.post(new Runnable() {
				public void run() {
					listener.onInit(0);
				}
			});
		}
		return new SpeechUnderstander(context);
	}

	/**
	 * The pairs are stored but never read in this stub, unlike iFlytek's understander, which
	 * applies them to its session.
	 */
	public boolean setParameter(String key, String value) {
		parameters.put(key, value);
		return true;
	}

	public boolean isUnderstanding() {
		return understanding;
	}

	public void stopUnderstanding() {
		understanding = false;
	}

	public int startUnderstanding(final SpeechUnderstanderListener listener) {
		understanding = true;
		final String result = SpeechUtility.read(context, "speech.json");
		SpeechUtility.post(new Runnable() {
			public void run() {
				if (!understanding) {
					return;
				}
				understanding = false;
				listener.onBeginOfSpeech();
				listener.onEndOfSpeech();
				if (result == null) {
					listener.onError(new SpeechError(10118, "您好像没有说话哦"));
				} else {
					listener.onResult(new UnderstanderResult(result));
				}
			}
		});
		return 0;
	}
}
