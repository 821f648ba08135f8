/*
 * Holds a text string and a list of VoiceData entries, with a setter overload that appends one
 * entry at a time.
 */
package cn.fenritor.b2c.voice.entity;

import java.util.ArrayList;

public class VoiceResult {

	private String text;
	private ArrayList<VoiceData> voiceDatas;
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public ArrayList<VoiceData> getVoiceDatas() {
		return voiceDatas;
	}

	public void setVoiceDatas(ArrayList<VoiceData> voiceDatas) {
		this.voiceDatas = voiceDatas;
	}
	
	/**
	 * Appends one entry and creates the list on first use, so adding through this overload never
	 * fails on a null list.
	 */
	public void setVoiceDatas(VoiceData voiceData) {
		if (voiceDatas == null) {
			voiceDatas = new ArrayList<VoiceData>();
		}
		voiceDatas.add(voiceData);
	}
}
