/*
 * Holder for a weather response with getters only, so its fields are set from outside the class
 * rather than through setters. A status and a list of results sit at the top, each result names a
 * city and holds a list of per-day entries.
 */
package cn.fenritor.b2c.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The weather service's answer: for each city asked, its forecast by day.
 */
public class BaiduWeatherResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	private String status;
	private List<Result> results;

	public String getStatus() {
		return status;
	}

	public List<Result> getResults() {
		return results;
	}

	/**
	 * One city of the answer; weather_data is null when the field was not filled.
	 */
	public static class Result implements Serializable {
		private static final long serialVersionUID = 1L;

		private String currentCity;
		private List<WeatherData> weather_data;

		public String getCurrentCity() {
			return currentCity;
		}

		public List<WeatherData> getWeather_data() {
			return weather_data;
		}
	}

	/**
	 * One day's entry. Every value, temperature included, stays a string, so a caller needing a
	 * number must parse it.
	 */
	public static class WeatherData implements Serializable {
		private static final long serialVersionUID = 1L;

		private String date;
		private String weather;
		private String temperature;
		private String dayPictureUrl;

		public String getDate() {
			return date;
		}

		public String getWeather() {
			return weather;
		}

		public String getTemperature() {
			return temperature;
		}

		public String getDayPictureUrl() {
			return dayPictureUrl;
		}
	}
}
