/* Stand-in for iFlytek's UnderstanderResult (see SpeechUtility). */
package com.iflytek.cloud;

public class UnderstanderResult {
	private final String result;

	public UnderstanderResult(String result) {
		this.result = result;
	}

	public String getResultString() {
		return result;
	}
}
