/* Stand-in for iFlytek's InitListener (see SpeechUtility). */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
