/*
 * Fetches a forecast over HTTP, parses the JSON reply with Gson and hands it to callBack. The
 * address and key come from SharedPreferencesUtils, so they must be stored before the first call.
 */
package cn.fenritor.b2c.util.common;

import cn.fenritor.b2c.entity.BaiduWeatherResponse;
import cn.fenritor.b2c.xutils.HttpUtils;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.http.RequestParams;
import cn.fenritor.b2c.xutils.http.ResponseInfo;
import cn.fenritor.b2c.xutils.http.callback.RequestCallBack;
import cn.fenritor.b2c.xutils.http.client.HttpRequest;
import cn.fenritor.b2c.xutils.util.LogUtils;

import com.google.gson.Gson;

/**
 * Asks the weather service (its address is the WEATHER_URL setting) for a city's forecast; a failure is
 * logged and nothing is called back.
 */
public class BaiduWeatherUtils {

	public interface WeatherRequestCallBack {
		void onSuccess(BaiduWeatherResponse response);
	}

	public static void getWeather(String cityName, final WeatherRequestCallBack callBack) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("location", cityName);
		params.addBodyParameter("output", "json");
		// Read on every call, so a changed preference takes effect at the next request.
		params.addBodyParameter("ak", SharedPreferencesUtils.get("BAIDU_AK"));
		new HttpUtils().send(HttpRequest.HttpMethod.GET, SharedPreferencesUtils.get("WEATHER_URL"), params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						BaiduWeatherResponse response;
						try {
							// Gson returns null for an empty body and throws a RuntimeException
							// subclass for malformed JSON; both end here without calling back.
							response = new Gson().fromJson(responseInfo.result, BaiduWeatherResponse.class);
						} catch (RuntimeException e) {
							LogUtils.e("weather: " + e);
							return;
						}
						if (response != null) {
							// callBack is used only here, so it must be non-null whenever a parse
							// succeeds.
							callBack.onSuccess(response);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("weather: " + msg);
					}
				});
	}
}
