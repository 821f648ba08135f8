/* Stand-in for iFlytek's TextUnderstanderListener (see SpeechUtility). */
package com.iflytek.cloud;

public interface TextUnderstanderListener {
	void onResult(UnderstanderResult result);

	void onError(SpeechError error);
}
