/*
 * Part of the B2C server stand-in (see B2cServer): flight status by route or flight number over the
 * flights of the data set, and the follows, kept in memory by member id and contact phone.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
				// What the follow is of and by; its status is worked out whenever the follows are asked for.
				Map<String, Object> follow = new LinkedHashMap<String, Object>();
				follow.put("fno", flight.get("fno"));
				follow.put("fdt", Store.text(request, "flightDate"));
				follow.put("dcd", flight.get("dpc"));
				follow.put("acd", flight.get("arc"));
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
						fdts.add(status(FlightOps.flight(store, (String) follow.get("fno")), (String) follow.get("fdt")));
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
				// The one follow of that flight and range made by the member, or for a guest by the phone.
				String member = Store.text(request, "memberId");
				for (Map<String, Object> follow : store.table("follows")) {
					if (follow.get("fno").equals(Store.text(request, "flightNo"))
							&& Store.text(request, "travelRange").equals("" + follow.get("dcd") + follow.get("acd"))
							&& (member.length() > 0 ? member.equals(follow.get("memberId"))
									: Store.text(request, "phoneNumber").equals(follow.get("phone")))) {
						store.table("follows").remove(follow);
						return B2cServer.ok();
					}
				}
				return B2cServer.error("no_follow", "未关注该航班");
			}
		});
	}

	/**
	 * The status of a flight on a day at this moment: planned times, the times its data's delay
	 * (dly, minutes) gives, departed or landed by now, and its punctuality rate (otr).
	 */
	static Map<String, Object> status(Map<String, Object> flight, String date) {
		String planned = FlightOps.clock((String) flight.get("det"));
		String plannedArrival = FlightOps.clock((String) flight.get("art"));
		int delay = MemberOps.number((String) flight.get("dly"), 0);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long departs;
		long arrives;
		try {
			departs = format.parse(date + " " + planned).getTime() + delay * 60000L;
			arrives = format.parse(date + " " + plannedArrival).getTime() + delay * 60000L;
		} catch (ParseException e) {
			departs = Long.MAX_VALUE;
			arrives = Long.MAX_VALUE;
		}
		if (arrives < departs) {
			arrives += 86400000L;
		}
		long now = System.currentTimeMillis();
		String departure = new SimpleDateFormat("HH:mm").format(new Date(departs));
		String arrival = new SimpleDateFormat("HH:mm").format(new Date(arrives));
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("fno", flight.get("fno"));
		data.put("fdt", date);
		data.put("dcd", flight.get("dpc"));
		data.put("acd", flight.get("arc"));
		data.put("fmd", flight.get("pmd"));
		data.put("pts", planned);
		data.put("pte", plannedArrival);
		data.put("cts", departure);
		data.put("cte", arrival);
		data.put("rts", now >= departs ? departure : "");
		data.put("rte", now >= arrives ? arrival : "");
		// 0 not yet departed, 2 flying, 3 landed (the app's FlightDynamicUtil.FlightStatus codes).
		data.put("fst", now < departs ? "0" : now < arrives ? "2" : "3");
		data.put("dst", delay > 0 ? "1" : "0");
		data.put("ttr", flight.get("otr"));
		data.put("dpt", flight.get("dtm"));
		data.put("art", flight.get("atm"));
		return data;
	}
}
