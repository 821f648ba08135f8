/*
 * Part of the B2C server stand-in (see B2cServer): online check-in for the ticketed passengers of the
 * flight orders. A session (rqId) opened by the trip search or toCheckIn carries the ticket to the seat
 * map and the check-in; the seats taken and the check-in records stay in memory.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class CheckinOps {

	private static final String[] COLUMNS = { "A", "B", "C", "D", "E", "F" };
	private static final int ROWS = 10;
	private static int sessions;

	private CheckinOps() {
	}

	static void register(final B2cServer server) {
		final Store store = server.store;
		server.register("getAirwaysData", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> res = B2cServer.ok();
				res.put("airs", store.table("checkinAirlines"));
				return res;
			}
		});
		server.register("getCheckinCitys", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				String airline = Store.text(request, "airways");
				List<Map<String, Object>> ctys = new ArrayList<Map<String, Object>>();
				List<Object> seen = new ArrayList<Object>();
				for (Map<String, Object> flight : store.table("flights")) {
					Map<String, Object> airport = store.find("airports", "acd", flight.get("dpc"));
					if (airline.equals(flight.get("awy")) && airport != null && !seen.contains(flight.get("dpc"))) {
						seen.add(flight.get("dpc"));
						Map<String, Object> city = new LinkedHashMap<String, Object>();
						city.put("ccd", airport.get("acd"));
						city.put("cnm", airport.get("cnm"));
						city.put("anm", airport.get("apn"));
						city.put("cen", airport.get("aen"));
						city.put("snm", airport.get("sen"));
						city.put("awy", airline);
						ctys.add(city);
					}
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("ctys", ctys);
				return res;
			}
		});
		server.register("getFlightFromAirways", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> flist = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> trip : trips(store)) {
					if (trip.get("awy").equals(Store.text(request, "airways"))
							&& trip.get("psg").equals(Store.text(request, "passenger"))
							&& trip.get("ino").equals(Store.text(request, "cardId").toUpperCase())
							&& trip.get("fct").equals(Store.text(request, "fromCity"))) {
						flist.add(trip);
					}
				}
				if (flist.isEmpty()) {
					return B2cServer.error("no_ticket", "未查询到可值机的客票");
				}
				Map<String, Object> res = open(store, flist, Store.text(request, "checkinMobile"));
				res.put("flist", shown(flist));
				return res;
			}
		});
		server.register("searchFlight", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> flist = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> trip : trips(store)) {
					if (trip.get("orn").equals(Store.text(request, "orderNo"))) {
						flist.add(trip);
					}
				}
				if (flist.isEmpty()) {
					return B2cServer.error("no_ticket", "该订单没有可值机的客票");
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("flist", shown(flist));
				return res;
			}
		});
		server.register("toCheckIn", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				for (Map<String, Object> trip : trips(store)) {
					if (trip.get("tno").equals(Store.text(request, "ticketNo")) && "1".equals(trip.get("ick"))) {
						List<Map<String, Object>> chosen = new ArrayList<Map<String, Object>>();
						chosen.add(trip);
						Map<String, Object> res = open(store, chosen, Store.text(request, "checkinMobile"));
						res.put("cifs", seatMap(store, trip.get("fno")));
						return res;
					}
				}
				return B2cServer.error("no_ticket", "该客票不能值机");
			}
		});
		server.register("getSeatList", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> session = store.find("checkinSessions", "rqId", Store.text(request, "requestId"));
				Map<String, Object> trip = session == null ? null : trip(session, Store.text(request, "flightNo"));
				if (trip == null) {
					return B2cServer.error("no_session", "值机会话已失效");
				}
				session.put("fno", trip.get("fno"));
				Map<String, Object> res = B2cServer.ok();
				res.put("cifs", seatMap(store, trip.get("fno")));
				return res;
			}
		});
		server.register("quickCheckIn", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> session = store.find("checkinSessions", "rqId", Store.text(request, "requestId"));
				String seat = Store.text(request, "seatCode");
				Map<String, Object> trip = session == null ? null : trip(session, (String) session.get("fno"));
				if (trip == null) {
					return B2cServer.error("no_session", "值机会话已失效");
				}
				if (!"1".equals(trip.get("ick"))) {
					return B2cServer.error("no_ticket", "该客票不能值机");
				}
				if (taken(store, trip.get("fno")).contains(seat) || !seat.matches("([1-9]|10)[A-F]")) {
					return B2cServer.error("seat_taken", "座位" + seat + "已被占用，请重新选座");
				}
				@SuppressWarnings("unchecked")
				Map<String, Object> passenger = (Map<String, Object>) trip.get("passenger");
				passenger.put("seat", seat);
				trip.put("ick", "2");
				Map<String, Object> record = new LinkedHashMap<String, Object>();
				record.put("cno", "C" + session.get("rqId"));
				record.put("awy", trip.get("awy"));
				record.put("fno", trip.get("fno"));
				record.put("psg", trip.get("psg"));
				record.put("cst", "2");
				record.put("scl", trip.get("cab"));
				record.put("sno", seat);
				record.put("fct", trip.get("fct"));
				record.put("tct", trip.get("tct"));
				record.put("ftm", trip.get("fdt"));
				record.put("ccn", "1");
				record.put("mobile", session.get("mobile"));
				record.put("passenger", passenger);
				store.table("checkins").add(record);
				return B2cServer.ok();
			}
		});
		server.register("searchOrder", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> cords = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> record : store.table("checkins")) {
					if (record.get("mobile").equals(Store.text(request, "checkinMobile").replace(" ", ""))) {
						Map<String, Object> row = new LinkedHashMap<String, Object>(record);
						row.remove("passenger");
						cords.add(row);
					}
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("cords", cords);
				return res;
			}
		});
		server.register("validateCancelCheckIn", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> record = store.find("checkins", "cno", Store.text(request, "checkinOrderNo"));
				if (record == null || !"1".equals(record.get("ccn"))) {
					return B2cServer.error("no_checkin", "该值机记录不能取消");
				}
				Map<String, Object> session = new LinkedHashMap<String, Object>();
				session.put("rqId", "R" + (++sessions));
				session.put("cno", record.get("cno"));
				session.put("mobile", record.get("mobile"));
				store.table("checkinSessions").add(session);
				Map<String, Object> fif = new LinkedHashMap<String, Object>();
				fif.put("orn", record.get("cno"));
				fif.put("vfl", "1");
				Map<String, Object> res = B2cServer.ok();
				res.put("rqId", session.get("rqId"));
				res.put("fif", fif);
				return res;
			}
		});
		server.register("getMobileCaptcha", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> session = store.find("checkinSessions", "rqId", Store.text(request, "requestId"));
				if (session == null) {
					return B2cServer.error("no_session", "值机会话已失效");
				}
				session.put("code", String.format("%06d", new Random().nextInt(1000000)));
				store.smsCodes.put(session.get("mobile") + "|checkin|", (String) session.get("code"));
				return B2cServer.ok();
			}
		});
		server.register("cancelCheckIn", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> session = store.find("checkinSessions", "rqId", Store.text(request, "requestId"));
				if (session == null || !session.get("cno").equals(Store.text(request, "checkinOrderNo"))) {
					return B2cServer.error("no_session", "值机会话已失效");
				}
				if (!Store.text(request, "verification").equals(session.get("code"))) {
					return B2cServer.error("code_error", "验证码错误");
				}
				Map<String, Object> record = store.find("checkins", "cno", session.get("cno"));
				record.put("cst", "3");
				record.put("ccn", "0");
				record.put("sno", "");
				((Map<?, ?>) record.get("passenger")).remove("seat");
				return B2cServer.ok();
			}
		});
	}

	/** Every passenger segment of the orders, ick "1" when ticketed and not yet checked in. */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> trips(Store store) {
		List<Map<String, Object>> trips = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : store.table("flightOrders")) {
			for (Map<String, Object> leg : (List<Map<String, Object>>) order.get("fif")) {
				for (Map<String, Object> passenger : (List<Map<String, Object>>) order.get("pif")) {
					Map<String, Object> trip = new LinkedHashMap<String, Object>();
					trip.put("orn", order.get("orn"));
					trip.put("awy", leg.get("air"));
					trip.put("fno", leg.get("fln"));
					trip.put("cab", leg.get("cab"));
					trip.put("psg", passenger.get("pnm"));
					trip.put("ino", passenger.get("ino"));
					trip.put("fct", leg.get("dpc"));
					trip.put("tct", leg.get("tct"));
					trip.put("fdt", leg.get("dpt"));
					trip.put("tno", passenger.get("tno"));
					trip.put("psgid", passenger.get("pid"));
					trip.put("cmb", passenger.get("pmb"));
					trip.put("ick", passenger.containsKey("seat") ? "2" : "已出票".equals(passenger.get("pst")) ? "1" : "0");
					trip.put("passenger", passenger);
					trips.add(trip);
				}
			}
		}
		return trips;
	}

	/** A session over the trips found, for the one of them later chosen; the reply carries its rqId. */
	private static Map<String, Object> open(Store store, List<Map<String, Object>> trips, String mobile) {
		Map<String, Object> session = new LinkedHashMap<String, Object>();
		session.put("rqId", "R" + (++sessions));
		session.put("mobile", mobile.replace(" ", ""));
		session.put("trips", trips);
		session.put("fno", trips.get(0).get("fno"));
		store.table("checkinSessions").add(session);
		Map<String, Object> res = B2cServer.ok();
		res.put("rqId", session.get("rqId"));
		return res;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> trip(Map<String, Object> session, String flightNo) {
		Object trips = session.get("trips");
		for (Map<String, Object> trip : trips == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) trips) {
			if (trip.get("fno").equals(flightNo)) {
				return trip;
			}
		}
		return null;
	}

	/** The trips as the reply shows them, without the passenger rows behind them. */
	private static List<Map<String, Object>> shown(List<Map<String, Object>> trips) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> trip : trips) {
			Map<String, Object> row = new LinkedHashMap<String, Object>(trip);
			row.remove("passenger");
			row.remove("ino");
			rows.add(row);
		}
		return rows;
	}

	/** Seats of the flight taken: those of the data set and those checked in. */
	@SuppressWarnings("unchecked")
	private static List<Object> taken(Store store, Object flightNo) {
		List<Object> seats = new ArrayList<Object>();
		Map<String, Object> flight = store.find("flights", "fno", flightNo);
		if (flight != null && flight.get("takenSeats") != null) {
			seats.addAll((List<Object>) flight.get("takenSeats"));
		}
		for (Map<String, Object> record : store.table("checkins")) {
			if (record.get("fno").equals(flightNo) && "1".equals(record.get("ccn"))) {
				seats.add(record.get("sno"));
			}
		}
		return seats;
	}

	/** A header row of column letters, then a row per seat row: its number, then the seats. */
	private static List<Object> seatMap(Store store, Object flightNo) {
		List<Object> taken = taken(store, flightNo);
		List<Object> cifs = new ArrayList<Object>();
		List<Object> header = new ArrayList<Object>();
		header.add(seat("", "0", null));
		for (String column : COLUMNS) {
			header.add(seat(column, "0", null));
		}
		cifs.add(row(header));
		for (int r = 1; r <= ROWS; r++) {
			List<Object> sets = new ArrayList<Object>();
			sets.add(seat(String.valueOf(r), "0", null));
			for (String column : COLUMNS) {
				String sno = r + column;
				sets.add(seat(sno, "1", taken.contains(sno) ? "0" : "1"));
			}
			cifs.add(row(sets));
		}
		return cifs;
	}

	private static Map<String, Object> seat(String sno, String stp, String sst) {
		Map<String, Object> seat = new LinkedHashMap<String, Object>();
		seat.put("sno", sno);
		seat.put("stp", stp);
		if (sst != null) {
			seat.put("sst", sst);
		}
		return seat;
	}

	private static Map<String, Object> row(List<Object> sets) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("sets", sets);
		return row;
	}
}
