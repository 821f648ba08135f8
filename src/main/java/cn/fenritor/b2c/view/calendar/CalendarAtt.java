/*
 * Serializable holder of the values the date picker opens with: a preselected date, two bounds, a
 * title and two free strings. CalendarUtils passes it as an Intent extra. The strings are kept
 * exactly as given; nothing here parses or checks them.
 */
package cn.fenritor.b2c.view.calendar;

import java.io.Serializable;

/**
 * What the date picker is opened with: the preselected date, the first and last dates that may be picked
 * (yyyy-MM-dd; blank for today and six months ahead) and its title.
 */
public class CalendarAtt implements Serializable {
	/**
	 * Kept fixed so a serialized instance stays readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * date and maxdate are public, so callers may set them directly as well as through the
	 * setters; the other fields go through setters only.
	 */
	public String date;
	public String maxdate;
	private String mindate;
	private String titel_value;
	private String from;
	private String obj;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMindate() {
		return mindate;
	}

	public void setMindate(String mindate) {
		this.mindate = mindate;
	}

	public String getMaxdate() {
		return maxdate;
	}

	public void setMaxdate(String maxdate) {
		this.maxdate = maxdate;
	}

	public String getTitel_value() {
		return titel_value;
	}

	public void setTitel_value(String titel_value) {
		this.titel_value = titel_value;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getObj() {
		return obj;
	}

	public void setObj(String obj) {
		this.obj = obj;
	}
}
