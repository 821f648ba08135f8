/*
 * Part of the B2C server stand-in (see B2cServer): the operations of the start and home screens, SMS
 * codes, and the update check and weather hosts.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class CommonOps {

	private CommonOps() {
	}

	static void register(final B2cServer server) {
		final Store store = server.store;
		server.register("getWebParams", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> res = B2cServer.ok();
				res.put("fcts", store.value("webParams"));
				return res;
			}
		});
		server.register("getAdvs", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> res = B2cServer.ok();
				res.put("aifs", store.table("adverts"));
				return res;
			}
		});
		server.register("getLocateCity", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return with(B2cServer.ok(), store.value("locateCity"));
			}
		});
		server.register("getNearLocation", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return with(B2cServer.ok(), store.value("nearLocation"));
			}
		});
		server.register("getAllCity", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				String updated = (String) store.value("cityUpdateTime");
				Map<String, Object> res = B2cServer.ok();
				res.put("acts", newerThan(request, "airportLastTime", updated, store.table("airports")));
				res.put("gct", newerThan(request, "hotelLastTime", updated, store.table("hotelCities")));
				res.put("tcts", newerThan(request, "trainLastTime", updated, store.table("trainStations")));
				res.put("flt", updated);
				res.put("hlt", updated);
				res.put("tlt", updated);
				return res;
			}
		});
		server.register("mobileValideCodeSend", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				String phone = Store.text(request, "phoneNumber").replace(" ", "");
				if (!phone.matches("1\\d{10}")) {
					return B2cServer.error("phone_error", "手机号码格式不正确");
				}
				String code = String.format("%06d", new Random().nextInt(1000000));
				store.smsCodes.put(phone + "|" + Store.text(request, "type") + "|" + Store.text(request, "cplx"), code);
				return B2cServer.ok();
			}
		});
		server.register("checkValidateCode", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				String issued = store.smsCode(Store.text(request, "phoneNumber").replace(" ", ""),
						Store.text(request, "type"), Store.text(request, "cplx"));
				if (issued == null || !issued.equals(Store.text(request, "validateCode"))) {
					return B2cServer.error("code_error", "验证码错误");
				}
				return B2cServer.ok();
			}
		});
	}

	/** The rows, or none when the app's copy (lastTime) is as new as the data. */
	private static List<Map<String, Object>> newerThan(Map<String, Object> request, String field, String updated,
			List<Map<String, Object>> rows) {
		String lastTime = Store.text(request, field);
		return lastTime.length() > 0 && lastTime.compareTo(updated) >= 0 ? new ArrayList<Map<String, Object>>() : rows;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> with(Map<String, Object> res, Object fields) {
		res.putAll((Map<String, Object>) fields);
		return res;
	}

	/** The update check: sts 1 with the newer version when the app's version (cxbb) is older. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> checkVersion(Store store, String appVersion) {
		Map<String, Object> latest = (Map<String, Object>) store.value("latestVersion");
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		boolean newer = appVersion != null && compareVersions((String) latest.get("bbh"), appVersion) > 0;
		result.put("sts", newer ? "1" : "0");
		if (newer) {
			result.putAll(latest);
		}
		return result;
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int xi = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
			int yi = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
			if (xi != yi) {
				return xi < yi ? -1 : 1;
			}
		}
		return 0;
	}

	/** The weather service's answer for a city: its forecast, or status 1 and no results when unknown. */
	static Map<String, Object> weather(Store store, String city, String host) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		Map<String, Object> row = store.find("weather", "city", city);
		answer.put("status", row == null ? "1" : "0");
		if (row != null) {
			Map<String, Object> day = new LinkedHashMap<String, Object>();
			day.put("date", "今天");
			day.put("weather", row.get("weather"));
			day.put("temperature", row.get("temperature"));
			day.put("dayPictureUrl", host + "/images/weather.png");
			List<Object> days = new ArrayList<Object>();
			days.add(day);
			Map<String, Object> result = new LinkedHashMap<String, Object>();
			result.put("currentCity", city);
			result.put("weather_data", days);
			List<Object> results = new ArrayList<Object>();
			results.add(result);
			answer.put("results", results);
		}
		return answer;
	}
}
