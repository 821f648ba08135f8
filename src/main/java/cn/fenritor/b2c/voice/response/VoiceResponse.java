/*
 * Base of the speech-result beans. Its four fields have getters but no setters or constructor
 * here. Each subclass implements formatToVoiceData to turn its own fields into a VoiceData.
 */
package cn.fenritor.b2c.voice.response;

import cn.fenritor.b2c.voice.entity.VoiceData;

import java.io.Serializable;

/**
 * A speech understanding result: the recognised text, its result code (rc, 0 understood), service and
 * operation; each service's subclass reads its slots into VoiceData.
 */
public abstract class VoiceResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	private String text;
	private int rc;
	private String service;
	private String operation;

	public abstract VoiceData formatToVoiceData();

	public String getText() {
		return text;
	}

	public int getRc() {
		return rc;
	}

	public String getService() {
		return service;
	}

	public String getOperation() {
		return operation;
	}
}
