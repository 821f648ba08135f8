/*
 * Serializable holder of one date string, with a plain getter and setter.
 */
package cn.fenritor.b2c.voice.entity;

import java.io.Serializable;


public class VoiceDate implements Serializable {
	private static final long serialVersionUID = 1L;

	private String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
