/* Stand-in for iFlytek's TextUnderstander: answers from iflytek/text.json, keyed by the text (see SpeechUtility). */
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONObject;

public class TextUnderstander {
	private final Context context;

	private TextUnderstander(Context context) {
		this.context = context;
	}

	public static TextUnderstander createTextUnderstander(Context context, final InitListener listener) {
		if (listener != null) {
			SpeechUtility.post(new Runnable() {
				public void run() {
					// Always success (0); iFlytek's reports init failures here.
					listener.onInit(0);
				}
			});
		}
		return new TextUnderstander(context);
	}

	public int understandText(String text, final TextUnderstanderListener listener) {
		String result = null;
		String all = SpeechUtility.read(context, "text.json");
		if (all != null) {
			try {
				JSONObject answers = new JSONObject(all);
				if (answers.has(text)) {
					result = answers.get(text).toString();
				}
			} catch (Exception e) {
				result = null;
			}
		}
		final String answer = result;
		SpeechUtility.post(new Runnable() {
			public void run() {
				if (answer == null) {
					listener.onError(new SpeechError(20005, "无匹配结果"));
				} else {
					listener.onResult(new UnderstanderResult(answer));
				}
			}
		});
		// Always 0; iFlytek's returns an error code when it cannot start.
		return 0;
	}
}
