/*
 * Part of the B2C server stand-in (see B2cServer): members and their frequent passengers, held in memory as
 * the app sends them. Login and registration send the password's MD5; the password screens send it plain,
 * so it is hashed here before it is compared or kept.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MemberOps {

	private static int nextId = 100;

	private MemberOps() {
	}

	static void register(final B2cServer server) {
		final Store store = server.store;
		server.register("memberLogin", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> member = store.find("members", "userName", Store.text(request, "userName"));
				if (member == null || !member.get("passWord").equals(Store.text(request, "passWord"))) {
					return B2cServer.error("login_error", "用户名或密码错误");
				}
				return profile(member);
			}
		});
		server.register("registration", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				String userName = Store.text(request, "userName");
				if (store.find("members", "userName", userName) != null) {
					return B2cServer.error("member_user_error", "该账号已注册，可通过找回密码登录");
				}
				Map<String, Object> member = new LinkedHashMap<String, Object>();
				member.put("userName", userName);
				member.put("passWord", Store.text(request, "passWord"));
				member.put("mid", "M" + (nextId++));
				member.put("nam", Store.text(request, "name"));
				member.put("phe", Store.text(request, "phone"));
				member.put("itp", Store.text(request, "identificationType"));
				member.put("ino", Store.text(request, "identificationNum"));
				member.put("pno", Store.text(request, "passportNumber"));
				member.put("sex", Store.text(request, "sex"));
				member.put("rgn", userName);
				member.put("ept", "0");
				member.put("pdp", "0");
				member.put("ars", "0");
				store.table("members").add(member);
				return B2cServer.ok();
			}
		});
		server.register("modifyPassword", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> member;
				if ("0".equals(Store.text(request, "passWordType"))) {
					member = store.find("members", "phe", Store.text(request, "phoneNumber").replace(" ", ""));
					if (member == null) {
						return B2cServer.error("member_not_found", "该手机号未注册");
					}
				} else {
					member = store.find("members", "mid", Store.text(request, "memberId"));
					if (member == null || !member.get("passWord").equals(B2cServer.md5(Store.text(request, "oldPassword")))) {
						return B2cServer.error("password_error", "原密码错误");
					}
				}
				member.put("passWord", B2cServer.md5(Store.text(request, "newPassword")));
				return B2cServer.ok();
			}
		});
		server.register("memberModify", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> member = store.find("members", "mid", Store.text(request, "memberId"));
				if (member == null) {
					return B2cServer.error("not_login", "请先登录");
				}
				member.put("nam", Store.text(request, "name"));
				member.put("enm", Store.text(request, "ename"));
				member.put("ema", Store.text(request, "email"));
				member.put("sex", Store.text(request, "sex"));
				member.put("itp", Store.text(request, "identificationType"));
				member.put("NI".equals(member.get("itp")) ? "ino" : "pno", Store.text(request, "identificationNum"));
				return profile(member);
			}
		});
		server.register("frequentPassengerSearch", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> passengers = passengers(store, request);
				if (passengers == null) {
					return B2cServer.error("not_login", "请先登录");
				}
				String name = Store.text(request, "passengerName");
				String phone = Store.text(request, "passengerPhone");
				List<Map<String, Object>> matches = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> passenger : passengers) {
					if ((name.length() == 0 && phone.length() == 0) || contains(passenger.get("cnm"), name)
							|| contains(passenger.get("phe"), phone)) {
						matches.add(passenger);
					}
				}
				int start = number(Store.text(request, "start"), 0);
				int count = number(Store.text(request, "count"), 20);
				Map<String, Object> res = B2cServer.ok();
				res.put("tct", matches.size());
				res.put("fpis", matches.subList(Math.min(start, matches.size()), Math.min(start + count, matches.size())));
				return res;
			}
		});
		server.register("frequentPassengerAddOrModify", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> passengers = passengers(store, request);
				if (passengers == null) {
					return B2cServer.error("not_login", "请先登录");
				}
				String id = Store.text(request, "passengerId");
				Map<String, Object> passenger = null;
				for (Map<String, Object> each : passengers) {
					if (each.get("pid").equals(id)) {
						passenger = each;
					}
				}
				if (passenger == null) {
					passenger = new LinkedHashMap<String, Object>();
					passenger.put("pid", "P" + (nextId++));
					passenger.put("pty", "1");
					passengers.add(passenger);
				}
				passenger.put("cnm", Store.text(request, "passengerName"));
				passenger.put("phe", Store.text(request, "phone"));
				passenger.put("itp", Store.text(request, "identificationType"));
				passenger.put("ino", Store.text(request, "identificationNum"));
				passenger.put("pno", Store.text(request, "passportNumber"));
				passenger.put("sex", Store.text(request, "sex"));
				return B2cServer.ok();
			}
		});
		server.register("deleteFrequentPassenger", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> passengers = passengers(store, request);
				if (passengers == null) {
					return B2cServer.error("not_login", "请先登录");
				}
				for (Map<String, Object> passenger : new ArrayList<Map<String, Object>>(passengers)) {
					if (passenger.get("pid").equals(Store.text(request, "passengerId"))) {
						passengers.remove(passenger);
					}
				}
				return B2cServer.ok();
			}
		});
	}

	/** The frequent passengers of the requesting member, or null when no member asks. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> passengers(Store store, Map<String, Object> request) {
		Map<String, Object> member = store.find("members", "mid", Store.text(request, "memberId"));
		if (member == null) {
			return null;
		}
		if (!(member.get("passengers") instanceof List)) {
			member.put("passengers", new ArrayList<Map<String, Object>>());
		}
		return (List<Map<String, Object>>) member.get("passengers");
	}

	private static boolean contains(Object value, String part) {
		return part.length() > 0 && value != null && value.toString().contains(part);
	}

	static int number(String text, int fallback) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The member's profile as LoginResponse reads it; the password stays on the server. */
	static Map<String, Object> profile(Map<String, Object> member) {
		Map<String, Object> res = B2cServer.ok();
		Map<String, Object> fields = new LinkedHashMap<String, Object>(member);
		fields.remove("passWord");
		fields.remove("userName");
		fields.remove("passengers");
		res.putAll(fields);
		return res;
	}
}
