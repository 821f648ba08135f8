/*
 * Part of the B2C server stand-in (see B2cServer): flight tickets. Flights are searched from the data set
 * by route and date, the session id of a search is carried through its later operations, and the orders
 * booked are kept in memory for the order operations.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class FlightOps {

	private static int sessions;
	private static int orders;

	private FlightOps() {
	}

	static void register(final B2cServer server) {
		final Store store = server.store;
		server.register("searchTicket", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				String sid = Store.text(request, "sessionId");
				if (sid.length() == 0) {
					sid = "B2C_FACE" + (++sessions);
				}
				List<Map<String, Object>> flis = new ArrayList<Map<String, Object>>();
				LinkedHashSet<Object> airlines = new LinkedHashSet<Object>();
				for (Map<String, Object> flight : store.table("flights")) {
					if (!flight.get("dpc").equals(Store.text(request, "departCity"))
							|| !flight.get("arc").equals(Store.text(request, "arrivalCity"))) {
						continue;
					}
					// The list's cabin is the cheapest listed at a price: one listed at 0 is booked after 获取特价.
					Map<String, Object> cheapest = null;
					for (Map<String, Object> cabin : cabins(flight)) {
						if (cabinFits(cabin, Store.text(request, "cabinType")) && !"0".equals(cabin.get("sgc"))
								&& (cheapest == null || price(cabin) < price(cheapest))) {
							cheapest = cabin;
						}
					}
					if (cheapest == null) {
						continue;
					}
					Map<String, Object> info = new LinkedHashMap<String, Object>(flight);
					info.remove("cabins");
					info.put("det", clock((String) flight.get("det")));
					info.put("art", clock((String) flight.get("art")));
					info.put("sid", sid);
					info.put("dpd", Store.text(request, "departDate"));
					Map<String, Object> searched = new LinkedHashMap<String, Object>();
					searched.put("sid", sid + "|" + flight.get("fno"));
					searched.put("dpd", Store.text(request, "departDate"));
					store.table("searches").add(0, searched);
					info.put("cbn", cheapest);
					info.put("minPrice", cheapest.get("sgc"));
					flis.add(info);
					airlines.add(flight.get("awy"));
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("sid", sid);
				res.put("awys", new ArrayList<Object>(airlines));
				res.put("flis", flis);
				if (flis.isEmpty()) {
					res.put("rtp", "未查询到符合条件的航班");
				}
				return res;
			}
		});
		server.register("queryMoreCabin", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> flight = flight(store, Store.text(request, "flightNo"));
				if (flight == null) {
					return B2cServer.error("no_flight", "航班不存在");
				}
				List<Map<String, Object>> cbns = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> cabin : cabins(flight)) {
					if (cabinFits(cabin, Store.text(request, "cabinType"))) {
						Map<String, Object> row = new LinkedHashMap<String, Object>(cabin);
						row.put("rgas", rules(cabin));
						cbns.add(row);
					}
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("cbns", cbns);
				return res;
			}
		});
		server.register("cabinValidWhiteList", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				// The whitelisted cabins of the flight whose list holds the member.
				Map<String, Object> member = store.find("members", "mid", Store.text(request, "memberId"));
				List<Map<String, Object>> cbns = new ArrayList<Map<String, Object>>();
				Map<String, Object> flight = flight(store, Store.text(request, "flightNo"));
				for (Map<String, Object> cabin : flight == null || member == null ? new ArrayList<Map<String, Object>>() : cabins(flight)) {
					if (whitelisted(cabin, member.get("ino"))) {
						Map<String, Object> cbn = new LinkedHashMap<String, Object>();
						cbn.put("cab", cabin.get("cab"));
						cbn.put("pid", cabin.get("pid"));
						cbns.add(cbn);
					}
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("cbns", cbns);
				return res;
			}
		});
		server.register("ticketPAT", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> pfs = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> voyage : Store.items(request, "voyages")) {
					Map<String, Object> cabin = cabin(store, Store.text(voyage, "flightNo"), Store.text(voyage, "cabin"));
					Map<String, Object> pf = new LinkedHashMap<String, Object>();
					pf.put("tpr", cabin == null ? "0" : money(price(cabin)));
					pfs.add(pf);
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("pfs", pfs);
				return res;
			}
		});
		server.register("getRemark", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> cabin = cabin(store, Store.text(request, "flightNo"), Store.text(request, "cabin"));
				if (cabin == null) {
					return B2cServer.error("no_cabin", "舱位不存在");
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("rgas", rules(cabin));
				return res;
			}
		});
		server.register("getStopover", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> flight = flight(store, Store.text(request, "flightNo"));
				Map<String, Object> res = B2cServer.ok();
				res.put("stps", flight != null && flight.get("stops") != null ? flight.get("stops") : new ArrayList<Object>());
				return res;
			}
		});
		server.register("queryStandarPrice", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> pfl = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> leg : Store.items(request, "flgihts")) {
					Map<String, Object> flight = flight(store, Store.text(leg, "flightNo"));
					Map<String, Object> cabin = cabin(store, Store.text(leg, "flightNo"), Store.text(leg, "cabin"));
					if (flight == null || cabin == null) {
						continue;
					}
					List<Map<String, Object>> pfs = new ArrayList<Map<String, Object>>();
					double[] shares = { 1, 0.5, 0.1 };
					for (int type = 1; type <= 3; type++) {
						Map<String, Object> pf = new LinkedHashMap<String, Object>();
						pf.put("fno", flight.get("fno"));
						pf.put("cab", cabin.get("cab"));
						pf.put("ptp", String.valueOf(type));
						pf.put("spr", String.valueOf((int) (price(cabin) * shares[type - 1])));
						pf.put("acf", type == 1 ? flight.get("acf") : "0");
						pf.put("fut", type == 1 ? flight.get("fut") : "0");
						pfs.add(pf);
					}
					Map<String, Object> prices = new LinkedHashMap<String, Object>();
					prices.put("pfs", pfs);
					pfl.add(prices);
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("pfl", pfl);
				return res;
			}
		});
		server.register("queryInsurance", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> res = B2cServer.ok();
				res.put("ines", store.table("insurances"));
				return res;
			}
		});
		server.register("validWhitelist", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				// The passengers that a whitelisted cabin asked for does not list.
				String nmn = "";
				for (Map<String, Object> white : Store.items(request, "whites")) {
					Map<String, Object> cabin = cabin(store, Store.text(white, "flightNo"), Store.text(white, "cabin"));
					for (Map<String, Object> passenger : Store.items(request, "passengers")) {
						if (cabin != null && !whitelisted(cabin, Store.text(passenger, "passCard"))
								&& !nmn.contains(Store.text(passenger, "passName"))) {
							nmn += (nmn.length() > 0 ? "," : "") + Store.text(passenger, "passName");
						}
					}
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("nmn", nmn);
				return res;
			}
		});
		server.register("bookTicket", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> voyages = Store.items(request, "voyages");
				List<Map<String, Object>> passengers = Store.items(request, "passengers");
				if (voyages.isEmpty() || passengers.isEmpty()) {
					return B2cServer.error("book_error", "请选择航班和乘机人");
				}
				List<Map<String, Object>> btks = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> voyage : voyages) {
					Map<String, Object> order = book(store, request, voyage, passengers);
					if (order == null) {
						return B2cServer.error("book_error", "舱位已售完");
					}
					// The itinerary's delivery fee (web parameter 9016) goes once, with the first order.
					if (btks.isEmpty() && Store.text(request, "deliveryAddress").length() > 0) {
						order.put("dfee", store.find("webParams", "pcd", "9016").get("pv2"));
					}
					Map<String, Object> btk = new LinkedHashMap<String, Object>();
					btk.put("orn", order.get("orn"));
					btk.put("pnn", order.get("pno"));
					btks.add(btk);
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("btks", btks);
				return res;
			}
		});
		server.register("queryTicketOrder", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return orderList(store, request);
			}
		});
		server.register("getOrderInfoByNo", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> order = store.find("flightOrders", "orn", Store.text(request, "orderNo"));
				if (order != null) {
					legs(store, order);
				}
				Map<String, Object> res = B2cServer.found(order, "订单不存在");
				res.remove("legDate");
				return res;
			}
		});
	}

	/** The orders of the member, or of the contact phone for a guest, newest first, a page at a time. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> orderList(Store store, Map<String, Object> request) {
		String name = Store.text(request, "passengerName");
		// The order list filters by status code; the orders keep the status text.
		String status = Store.text(request, "orderStatus");
		for (String coded : new String[] { "0申请中", "1已订座", "2已调度", "3已出票", "4配送中", "7客户取消", "8管理员取消", "9已完成", "A待审核" }) {
			if (status.length() > 0 && coded.startsWith(status)) {
				status = coded.substring(1);
			}
		}
		List<Map<String, Object>> ods = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : store.owned("flightOrders", request, Store.text(request, "contactPhone"), "lkt")) {
			Map<String, Object> leg = ((List<Map<String, Object>>) order.get("fif")).get(0);
			String names = "";
			for (Map<String, Object> passenger : (List<Map<String, Object>>) order.get("pif")) {
				names += (names.length() > 0 ? "," : "") + passenger.get("pnm");
			}
			String day = ((String) order.get("bkt")).substring(0, 10);
			if (names.contains(name) && (status.length() == 0 || status.equals(order.get("ost")))
					&& day.compareTo(Store.text(request, "startDate")) >= 0
					&& (Store.text(request, "endDate").length() == 0 || day.compareTo(Store.text(request, "endDate")) <= 0)) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (String field : new String[] { "orn", "pst", "ost", "crf", "ced", "ccn", "cpy", "cci", "cat" }) {
					row.put(field, order.get(field));
				}
				row.put("ort", order.get("bkt"));
				row.put("pnm", names);
				row.put("pnr", order.get("pno"));
				row.put("fln", leg.get("fln"));
				row.put("air", leg.get("air"));
				row.put("dpt", leg.get("dpt"));
				row.put("arn", OrderOps.route(store, leg.get("dpc"), leg.get("tct")));
				row.put("pav", money(total(order)));
				ods.add(row);
			}
		}
		return OrderOps.page(request, "ods", ods);
	}

	/** A new unpaid order for one voyage, or null when the flight or cabin is unknown. */
	private static Map<String, Object> book(Store store, Map<String, Object> request, Map<String, Object> voyage,
			List<Map<String, Object>> passengers) {
		Map<String, Object> flight = flight(store, Store.text(voyage, "flightNo"));
		Map<String, Object> cabin = cabin(store, Store.text(voyage, "flightNo"), Store.text(voyage, "cabinNo"));
		if (flight == null || cabin == null) {
			return null;
		}
		Map<String, Object> searched = store.find("searches", "sid", Store.text(voyage, "sessionId") + "|" + flight.get("fno"));
		String date = (String) searched.get("dpd");
		Map<String, Object> order = new LinkedHashMap<String, Object>();
		order.put("orn", "F" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%04d", ++orders));
		order.put("memberId", Store.text(request, "memberId"));
		order.put("ost", "待支付");
		order.put("pst", "未支付");
		order.put("bkt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		order.put("pmd", "在线支付");
		order.put("pno", "PNR" + orders);
		order.put("cpy", "0");
		order.put("crf", "1");
		order.put("ced", "1");
		order.put("cci", "1");
		order.put("ccn", "0");
		order.put("cat", "0");
		// As the app adds them up: fare (spr), airport fee (aif), fuel (tax) and the insurance chosen,
		// its price times each passenger's copies.
		Map<String, Object> product = store.find("insurances", "icd", Store.text(request, "insuranceCode"));
		double fare = price(cabin) * passengers.size();
		double airport = Double.parseDouble((String) flight.get("acf")) * passengers.size();
		double fuel = Double.parseDouble((String) flight.get("fut")) * passengers.size();
		double insurance = 0;
		for (Map<String, Object> passenger : passengers) {
			insurance += product == null ? 0 : Double.parseDouble((String) product.get("stp")) * copies(passenger);
		}
		order.put("spr", money(fare));
		order.put("aif", money(airport));
		order.put("tax", money(fuel));
		order.put("ina", money(insurance));
		order.put("sfee", "0");
		order.put("dfee", "0");
		order.put("lk", Store.text(request, "contactName"));
		order.put("lkt", Store.text(request, "contactMobile"));
		order.put("dad", Store.text(request, "deliveryAddress"));
		order.put("dtm", "");
		order.put("inn", product == null ? "" : product.get("inn"));
		Map<String, Object> leg = new LinkedHashMap<String, Object>();
		leg.put("fln", flight.get("fno"));
		leg.put("air", flight.get("awy"));
		leg.put("ptp", flight.get("pmd"));
		leg.put("cab", cabin.get("cab"));
		leg.put("dpc", flight.get("dpc"));
		leg.put("tct", flight.get("arc"));
		leg.put("dpt", date + " " + clock((String) flight.get("det")));
		leg.put("tdt", date + " " + clock((String) flight.get("art")));
		leg.put("fte", flight.get("dtm"));
		leg.put("tte", flight.get("atm"));
		leg.put("rgas", rules(cabin));
		List<Object> fif = new ArrayList<Object>();
		fif.add(leg);
		order.put("fif", fif);
		List<Object> pif = new ArrayList<Object>();
		int n = 0;
		for (Map<String, Object> passenger : passengers) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("pid", "FP" + orders + "_" + (++n));
			row.put("pnm", Store.text(passenger, "name"));
			row.put("itp", Store.text(passenger, "identificationType"));
			row.put("ino", Store.text(passenger, "identificationNum"));
			row.put("pmb", Store.text(passenger, "mobileNum"));
			row.put("ptp", Store.text(passenger, "passenType"));
			row.put("ipr", product == null ? "0" : money(Double.parseDouble((String) product.get("stp")) * copies(passenger)));
			row.put("inu", product == null ? "0" : String.valueOf(copies(passenger)));
			row.put("psp", cabin.get("sgc"));
			row.put("paf", flight.get("acf"));
			row.put("ptx", flight.get("fut"));
			row.put("tno", "");
			row.put("pst", "未出票");
			pif.add(row);
		}
		order.put("pif", pif);
		store.table("flightOrders").add(order);
		return order;
	}

	/** A time of the data set: HH:mm, or "+minutes" from now for a flight about to leave. */
	static String clock(String time) {
		if (!time.startsWith("+")) {
			return time;
		}
		return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + Long.parseLong(time.substring(1)) * 60000L));
	}

	static Map<String, Object> flight(Store store, String flightNo) {
		return store.find("flights", "fno", flightNo);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> cabins(Map<String, Object> flight) {
		return (List<Map<String, Object>>) flight.get("cabins");
	}

	/** An order's legs, each with its cabin's rules: a seeded order's legs are written without them. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> legs(Store store, Map<String, Object> order) {
		List<Map<String, Object>> legs = (List<Map<String, Object>>) order.get("fif");
		for (Map<String, Object> leg : legs) {
			Map<String, Object> cabin = cabin(store, (String) leg.get("fln"), (String) leg.get("cab"));
			if (!leg.containsKey("rgas") && cabin != null) {
				leg.put("rgas", rules(cabin));
			}
		}
		return legs;
	}

	static Map<String, Object> cabin(Store store, String flightNo, String cab) {
		Map<String, Object> flight = flight(store, flightNo);
		if (flight != null) {
			for (Map<String, Object> cabin : cabins(flight)) {
				if (cabin.get("cab").equals(cab)) {
					return cabin;
				}
			}
		}
		return null;
	}

	/** Cabin type 1 is economy, 2 first and business; anything else every cabin. */
	private static boolean cabinFits(Map<String, Object> cabin, String cabinType) {
		boolean premium = "4".equals(cabin.get("prt")) || "5".equals(cabin.get("prt"));
		return "1".equals(cabinType) ? !premium : "2".equals(cabinType) ? premium : true;
	}

	/** A cabin's fare: its listed price, or for one listed at 0 its special price. */
	static double price(Map<String, Object> cabin) {
		return Double.parseDouble((String) ("0".equals(cabin.get("sgc")) ? cabin.get("spp") : cabin.get("sgc")));
	}

	/** An order's total as the app adds it up: fare, airport fee, fuel, insurance, delivery and service fees. */
	static double total(Map<String, Object> order) {
		double total = 0;
		for (String field : new String[] { "spr", "aif", "tax", "ina", "dfee", "sfee" }) {
			total += Double.parseDouble((String) order.get(field));
		}
		return total;
	}

	/** Copies of the insurance a passenger takes, one when the form sends none. */
	private static int copies(Map<String, Object> passenger) {
		return MemberOps.number(Store.text(passenger, "insuranceNum"), 1);
	}

	/** Whether a cabin is open to the holder of the ID: any cabin without a whitelist, else one that lists it. */
	@SuppressWarnings("unchecked")
	private static boolean whitelisted(Map<String, Object> cabin, Object ino) {
		return !"1".equals(cabin.get("cwh")) || ((List<Object>) cabin.get("whitelist")).contains(ino);
	}

	/** A cabin's refund and change rules, their fees growing as its discount deepens. */
	static List<Map<String, Object>> rules(Map<String, Object> cabin) {
		int discount = Integer.parseInt((String) cabin.get("dct"));
		int fee = discount >= 100 ? 5 : discount >= 60 ? 10 : 20;
		List<Map<String, Object>> rgas = new ArrayList<Map<String, Object>>();
		String[][] groups = { { "退票规定", "起飞前24小时以上", "收取票面价" + fee + "%手续费", "起飞前24小时以内", "收取票面价" + 2 * fee + "%手续费" },
				{ "改期规定", "起飞前", discount >= 100 ? "免费改期一次" : "收取票面价" + fee + "%改期费", "起飞后", "不得改期" } };
		for (String[] group : groups) {
			List<Map<String, Object>> rgis = new ArrayList<Map<String, Object>>();
			for (int i = 1; i < group.length; i += 2) {
				Map<String, Object> rgi = new LinkedHashMap<String, Object>();
				rgi.put("itd", group[i]);
				rgi.put("itv", group[i + 1]);
				rgis.add(rgi);
			}
			Map<String, Object> rga = new LinkedHashMap<String, Object>();
			rga.put("rgn", group[0]);
			rga.put("rgis", rgis);
			rgas.add(rga);
		}
		return rgas;
	}

	static String money(double amount) {
		return amount == (long) amount ? String.valueOf((long) amount) : String.valueOf(amount);
	}
}
