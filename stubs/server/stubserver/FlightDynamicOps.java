/*
 * Part of the B2C server stand-in (see B2cServer): flight status by route or flight number over the
 * flights of the data set, and the follows, kept in memory by member id and contact phone.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FlightDynamicOps {

	private FlightDynamicOps() {
	}

	static void register(final B2cServer server) {
		final Store store = server.store;
		server.register("getB2CFlightSchedule", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				String value = Store.text(request, "flightValue").toUpperCase();
				List<Map<String, Object>> fdts = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> flight : store.table("flights")) {
					if (value.equals(flight.get("fno")) || value.equals("" + flight.get("dpc") + flight.get("arc"))) {
						fdts.add(status(flight, Store.text(request, "flightDate")));
					}
				}
				Map<String, Object> res = B2cServer.ok();
				if (fdts.isEmpty()) {
					res.put("rtp", "未查询到航班动态");
				} else {
					res.put("fdts", fdts);
				}
				return res;
			}
		});
		server.register("customB2CFlightSchedule", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> flight = FlightOps.flight(store, Store.text(request, "flightNo"));
				if (flight == null) {
					return B2cServer.error("no_flight", "航班不存在");
				}
				List<Map<String, Object>> relations = Store.items(request, "relations");
				Map<String, Object> follow = status(flight, Store.text(request, "flightDate"));
				follow.put("memberId", Store.text(request, "memberId"));
				follow.put("phone", relations.isEmpty() ? "" : Store.text(relations.get(0), "contacts"));
				store.table("follows").add(follow);
				return B2cServer.ok();
			}
		});
		server.register("attentionB2CFlightSchedule", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				String who = Store.text(request, "memberId");
				List<Map<String, Object>> fdts = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> follow : store.table("follows")) {
					if (who.length() > 0 && (who.equals(follow.get("memberId")) || who.equals(follow.get("phone")))) {
						fdts.add(follow);
					}
				}
				Map<String, Object> res = B2cServer.ok();
				if (!fdts.isEmpty()) {
					res.put("fdts", fdts);
				}
				return res;
			}
		});
		server.register("cancelB2CFlightSchedule", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				String member = Store.text(request, "memberId");
				boolean removed = false;
				for (Map<String, Object> follow : new ArrayList<Map<String, Object>>(store.table("follows"))) {
					if (follow.get("fno").equals(Store.text(request, "flightNo"))
							&& (member.length() == 0 || member.equals(follow.get("memberId")))) {
						removed |= store.table("follows").remove(follow);
					}
				}
				return removed ? B2cServer.ok() : B2cServer.error("no_follow", "未关注该航班");
			}
		});
	}

	/** The status of a flight on a day: planned times, and departed on time. */
	static Map<String, Object> status(Map<String, Object> flight, String date) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("fno", flight.get("fno"));
		data.put("fdt", date);
		data.put("dcd", flight.get("dpc"));
		data.put("acd", flight.get("arc"));
		data.put("fmd", flight.get("pmd"));
		data.put("pts", FlightOps.clock((String) flight.get("det")));
		data.put("pte", FlightOps.clock((String) flight.get("art")));
		data.put("cts", data.get("pts"));
		data.put("cte", data.get("pte"));
		data.put("rts", data.get("pts"));
		data.put("rte", data.get("pte"));
		data.put("fst", "1");
		data.put("dst", "0");
		data.put("ttr", "95%");
		data.put("dpt", flight.get("dtm"));
		data.put("art", flight.get("atm"));
		return data;
	}
}
