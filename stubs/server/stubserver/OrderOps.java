/*
 * Part of the B2C server stand-in (see B2cServer): what follows a flight booking. Cancelling an unpaid
 * order, refunds and changes (endorsements) of ticketed passengers, each kept as an order of its own in
 * memory, and their lists by member or contact phone.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderOps {

	private static int refunds;
	private static int changes;

	private OrderOps() {
	}

	static void register(final B2cServer server) {
		final Store store = server.store;
		server.register("cancelTicketOrder", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> order = store.find("flightOrders", "orn", Store.text(request, "orderNo"));
				if (order == null || !"0".equals(order.get("ccn"))) {
					return B2cServer.error("cancel_error", "该订单不能取消");
				}
				order.put("ost", "已取消");
				for (String button : new String[] { "ccn", "cpy", "cci", "cat" }) {
					order.put(button, "1");
				}
				return B2cServer.ok();
			}
		});
		server.register("refundleg", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return passengers(store, Store.text(request, "orderNo"), "pngs", "ari");
			}
		});
		server.register("endorseleg", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return passengers(store, Store.text(request, "orderNo"), "ses", "vel");
			}
		});
		server.register("applyTicketRefund", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> order = store.find("flightOrders", "orn", Store.text(request, "orderNo"));
				List<Map<String, Object>> asked = Store.items(request, "refunds");
				List<Map<String, Object>> chosen = asked.isEmpty() || order == null ? new ArrayList<Map<String, Object>>()
						: ticketed(order, Arrays.asList(Store.text(asked.get(0), "passengerId").split(",")));
				if (chosen.isEmpty()) {
					return B2cServer.error("refund_error", "没有可退票的乘机人");
				}
				Map<String, Object> leg = FlightOps.legs(store, order).get(0);
				double fare = 0;
				double tax = 0;
				List<Map<String, Object>> tks = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> passenger : chosen) {
					passenger.put("pst", "退票中");
					fare += Double.parseDouble((String) passenger.get("psp"));
					tax += Double.parseDouble((String) passenger.get("paf")) + Double.parseDouble((String) passenger.get("ptx"));
					Map<String, Object> tk = new LinkedHashMap<String, Object>();
					tk.put("pnm", passenger.get("pnm"));
					tk.put("idn", passenger.get("ino"));
					tk.put("tkn", passenger.get("tno"));
					tk.put("ina", passenger.get("ipr"));
					tk.put("pid", passenger.get("pid"));
					tks.add(tk);
				}
				double fee = Math.round(fare * 0.1);
				Map<String, Object> refund = new LinkedHashMap<String, Object>();
				refund.put("rfn", "T" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%04d", ++refunds));
				refund.put("orn", order.get("orn"));
				refund.put("memberId", order.get("memberId"));
				refund.put("lk", order.get("lk"));
				refund.put("lkt", order.get("lkt"));
				refund.put("pnr", order.get("pno"));
				refund.put("rst", "1");
				refund.put("rsb", "自愿退票");
				refund.put("rfm", "原路退回");
				refund.put("rms", "");
				refund.put("ccn", "0");
				refund.put("apt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				// What is given back, as the detail adds it up: the refunded passengers' share of the service fee,
				// the fare less its 10% fee, the taxes.
				refund.put("rsf", FlightOps.money(Double.parseDouble((String) order.get("sfee")) * chosen.size() / pif(order).size()));
				refund.put("rsp", FlightOps.money(fare - fee));
				refund.put("rta", FlightOps.money(tax));
				refund.put("tks", tks);
				Map<String, Object> hb = new LinkedHashMap<String, Object>();
				String[] dep = ((String) leg.get("dpt")).split(" ");
				hb.put("fln", leg.get("fln"));
				hb.put("air", "" + leg.get("dpc") + leg.get("tct"));
				hb.put("cab", leg.get("cab"));
				hb.put("fda", dep[0]);
				hb.put("dpt", dep[1]);
				hb.put("ati", ((String) leg.get("tdt")).split(" ")[1]);
				hb.put("dea", leg.get("dpc"));
				hb.put("ara", leg.get("tct"));
				hb.put("rgas", leg.get("rgas"));
				refund.put("fif", Arrays.asList(hb));
				store.table("refundOrders").add(refund);
				Map<String, Object> res = B2cServer.ok();
				res.put("rid", refund.get("rfn"));
				return res;
			}
		});
		server.register("getRefundInfoByNo", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return B2cServer.found(store.find("refundOrders", "rfn", Store.text(request, "refundOrderNo")), "退票单不存在");
			}
		});
		server.register("cancelReturnTicketOrder", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> refund = store.find("refundOrders", "rfn", Store.text(request, "orderId"));
				if (refund == null || !"0".equals(refund.get("ccn"))) {
					return B2cServer.error("cancel_error", "该退票单不能取消");
				}
				refund.put("rst", "7");
				refund.put("ccn", "1");
				Map<String, Object> order = store.find("flightOrders", "orn", refund.get("orn"));
				for (Map<String, Object> tk : (List<Map<String, Object>>) refund.get("tks")) {
					for (Map<String, Object> passenger : pif(order)) {
						if (passenger.get("pid").equals(tk.get("pid"))) {
							passenger.put("pst", "已出票");
						}
					}
				}
				return B2cServer.ok();
			}
		});
		server.register("queryTicketReturnOrder", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> ods = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> refund : store.owned("refundOrders", request, Store.text(request, "contactPhone"), "lkt")) {
					Map<String, Object> hb = ((List<Map<String, Object>>) refund.get("fif")).get(0);
					if (!asked(request, "returnFlag", refund.get("rst"), refund.get("tks"), refund.get("apt"))) {
						continue;
					}
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("rno", refund.get("rfn"));
					row.put("rfg", refund.get("rst"));
					row.put("pnm", names((List<Map<String, Object>>) refund.get("tks")));
					double rep = 0;
					for (Map<String, Object> tk : (List<Map<String, Object>>) refund.get("tks")) {
						rep += Double.parseDouble((String) tk.get("ina"));
					}
					for (String field : new String[] { "rsf", "rsp", "rta" }) {
						rep += Double.parseDouble((String) refund.get(field));
					}
					row.put("rep", FlightOps.money(rep));
					row.put("apt", refund.get("apt"));
					row.put("dpt", hb.get("fda") + " " + hb.get("dpt"));
					row.put("air", ((String) hb.get("fln")).substring(0, 2));
					row.put("arn", route(store, hb.get("dea"), hb.get("ara")));
					row.put("fln", hb.get("fln"));
					row.put("ccn", refund.get("ccn"));
					ods.add(row);
				}
				return page(request, "ods", ods);
			}
		});
		server.register("applyChangeTicket", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> order = store.find("flightOrders", "orn", Store.text(request, "orderNo"));
				List<Map<String, Object>> asked = Store.items(request, "orders");
				List<String> ids = new ArrayList<String>();
				for (Map<String, Object> item : asked) {
					ids.add(Store.text(item, "passengerId"));
				}
				List<Map<String, Object>> chosen = order == null ? new ArrayList<Map<String, Object>>() : ticketed(order, ids);
				Map<String, Object> flight = asked.isEmpty() ? null : FlightOps.flight(store, Store.text(asked.get(0), "flightNumber"));
				Map<String, Object> cabin = flight == null ? null
						: FlightOps.cabin(store, (String) flight.get("fno"), Store.text(asked.get(0), "shipSpace"));
				if (chosen.isEmpty() || cabin == null) {
					return B2cServer.error("change_error", "请选择改签的乘机人和航班");
				}
				Map<String, Object> leg = FlightOps.legs(store, order).get(0);
				String day = Store.text(asked.get(0), "departTime");
				double fee = 0;
				List<Map<String, Object>> tks = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> passenger : chosen) {
					passenger.put("pst", "改签中");
					double each = Math.max(0, FlightOps.price(cabin) - Double.parseDouble((String) passenger.get("psp"))) + 50;
					fee += each;
					Map<String, Object> tk = new LinkedHashMap<String, Object>();
					tk.put("tkn", passenger.get("tno"));
					tk.put("pnm", passenger.get("pnm"));
					tk.put("ptp", passenger.get("ptp"));
					tk.put("idn", passenger.get("ino"));
					tk.put("fee", FlightOps.money(each));
					tk.put("cfe", "50");
					tk.put("pid", passenger.get("pid"));
					tks.add(tk);
				}
				Map<String, Object> fg = new LinkedHashMap<String, Object>();
				fg.put("ofn", leg.get("fln"));
				fg.put("osc", leg.get("cab"));
				fg.put("opt", leg.get("dpt"));
				fg.put("oda", leg.get("tdt"));
				fg.put("oea", leg.get("dpc"));
				fg.put("ora", leg.get("tct"));
				fg.put("orgas", leg.get("rgas"));
				fg.put("nfn", flight.get("fno"));
				fg.put("nsc", cabin.get("cab"));
				fg.put("dpt", day + " " + FlightOps.clock((String) flight.get("det")));
				fg.put("ada", day + " " + FlightOps.clock((String) flight.get("art")));
				fg.put("dea", flight.get("dpc"));
				fg.put("ara", flight.get("arc"));
				Map<String, Object> change = new LinkedHashMap<String, Object>();
				change.put("cno", "G" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%04d", ++changes));
				change.put("orn", order.get("orn"));
				change.put("memberId", order.get("memberId"));
				change.put("lk", order.get("lk"));
				change.put("lkt", order.get("lkt"));
				change.put("pnr", order.get("pno"));
				change.put("air", flight.get("awy"));
				change.put("chs", "待支付");
				change.put("cfg", "1");
				change.put("chr", Store.text(request, "changeReason"));
				change.put("apt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				change.put("chf", FlightOps.money(fee));
				change.put("fee", FlightOps.money(fee));
				change.put("pst", "未支付");
				change.put("cpy", "0");
				change.put("ccn", "0");
				change.put("fgs", Arrays.asList(fg));
				change.put("tks", tks);
				store.table("changeOrders").add(change);
				Map<String, Object> res = B2cServer.ok();
				res.put("cno", change.get("cno"));
				return res;
			}
		});
		server.register("getchangeOrderByNo", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return B2cServer.found(store.find("changeOrders", "cno", Store.text(request, "endorseId")), "改签单不存在");
			}
		});
		server.register("cancelEndorseTicketOrder", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> change = store.find("changeOrders", "cno", Store.text(request, "orderNo"));
				if (change == null || !"0".equals(change.get("ccn"))) {
					return B2cServer.error("cancel_error", "该改签单不能取消");
				}
				change.put("chs", "已取消");
				change.put("cfg", "7");
				change.put("ccn", "1");
				change.put("cpy", "1");
				Map<String, Object> order = store.find("flightOrders", "orn", change.get("orn"));
				for (Map<String, Object> tk : (List<Map<String, Object>>) change.get("tks")) {
					for (Map<String, Object> passenger : pif(order)) {
						if (passenger.get("pid").equals(tk.get("pid"))) {
							passenger.put("pst", "已出票");
						}
					}
				}
				return B2cServer.ok();
			}
		});
		server.register("querychangeOrder", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> cos = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> change : store.owned("changeOrders", request, Store.text(request, "contactPhone"), "lkt")) {
					Map<String, Object> fg = ((List<Map<String, Object>>) change.get("fgs")).get(0);
					if (!asked(request, "changeStatus", change.get("cfg"), change.get("tks"), change.get("apt"))) {
						continue;
					}
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("cno", change.get("cno"));
					// The list shows the state as the row gives it: in words, from the code the filter asks by.
					row.put("cfg", CHANGE_STATES.get(change.get("cfg")));
					row.put("pnm", names((List<Map<String, Object>>) change.get("tks")));
					row.put("air", change.get("air"));
					row.put("odt", fg.get("opt"));
					row.put("ofn", fg.get("ofn"));
					row.put("osl", fg.get("osc"));
					row.put("ndt", fg.get("dpt"));
					row.put("nfn", fg.get("nfn"));
					row.put("nsl", fg.get("nsc"));
					row.put("chf", change.get("chf"));
					row.put("pfg", change.get("cpy"));
					row.put("apt", change.get("apt"));
					cos.add(row);
				}
				return page(request, "cos", cos);
			}
		});
	}

	/** The change states by the codes of the app's change filter. */
	private static final Map<String, String> CHANGE_STATES = new LinkedHashMap<String, String>();
	static {
		CHANGE_STATES.put("1", "已申请");
		CHANGE_STATES.put("2", "已改签");
		CHANGE_STATES.put("7", "已取消");
		CHANGE_STATES.put("9", "已完成");
	}

	/**
	 * Whether a refund or change meets the list's filter: the state code under the field, a passenger
	 * name among its tickets, the day it was applied for within the dates.
	 */
	@SuppressWarnings("unchecked")
	private static boolean asked(Map<String, Object> request, String field, Object state, Object tickets, Object applied) {
		String day = ((String) applied).substring(0, 10);
		return (Store.text(request, field).length() == 0 || Store.text(request, field).equals(state))
				&& names((List<Map<String, Object>>) tickets).contains(Store.text(request, "passengerName"))
				&& day.compareTo(Store.text(request, "applyStartDate")) >= 0
				&& (Store.text(request, "applyEndDate").length() == 0 || day.compareTo(Store.text(request, "applyEndDate")) <= 0);
	}


	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> pif(Map<String, Object> order) {
		return (List<Map<String, Object>>) order.get("pif");
	}

	/** The ticketed passengers of the order among the ids. */
	private static List<Map<String, Object>> ticketed(Map<String, Object> order, List<String> ids) {
		List<Map<String, Object>> chosen = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> passenger : pif(order)) {
			if (ids.contains(passenger.get("pid")) && "已出票".equals(passenger.get("pst"))) {
				chosen.add(passenger);
			}
		}
		return chosen;
	}

	/** The ticketed passengers of an order, each with the legs they may refund or change. */
	private static Map<String, Object> passengers(Store store, String orderNo, String list, String legId) {
		Map<String, Object> order = store.find("flightOrders", "orn", orderNo);
		if (order == null) {
			return B2cServer.error("no_order", "订单不存在");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> passenger : ticketed(order, ids(pif(order)))) {
			List<Map<String, Object>> gef = new ArrayList<Map<String, Object>>();
			int n = 0;
			for (Map<String, Object> leg : FlightOps.legs(store, order)) {
				Map<String, Object> hb = new LinkedHashMap<String, Object>();
				hb.put(legId, order.get("orn") + "_" + (++n));
				hb.put("ngq", "0");
				hb.put("fno", leg.get("fln"));
				hb.put("air", leg.get("air"));
				hb.put("cab", leg.get("cab"));
				hb.put("dis", "100");
				hb.put("frc", leg.get("dpc"));
				hb.put("toc", leg.get("tct"));
				hb.put("fdt", leg.get("dpt"));
				hb.put("dpt", leg.get("dpt"));
				hb.put("tdt", leg.get("tdt"));
				hb.put("fte", leg.get("fte"));
				hb.put("tte", leg.get("tte"));
				hb.put("rgas", leg.get("rgas"));
				gef.add(hb);
			}
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("sed", passenger.get("pid"));
			row.put("nma", passenger.get("pnm"));
			row.put("itp", passenger.get("itp"));
			row.put("ino", passenger.get("ino"));
			row.put("ptp", passenger.get("ptp"));
			row.put("gef", gef);
			rows.add(row);
		}
		Map<String, Object> res = B2cServer.ok();
		res.put(list, rows);
		return res;
	}

	private static List<String> ids(List<Map<String, Object>> passengers) {
		List<String> ids = new ArrayList<String>();
		for (Map<String, Object> passenger : passengers) {
			ids.add((String) passenger.get("pid"));
		}
		return ids;
	}

	private static String names(List<Map<String, Object>> tks) {
		String names = "";
		for (Map<String, Object> tk : tks) {
			names += (names.length() > 0 ? "," : "") + tk.get("pnm");
		}
		return names;
	}

	static String route(Store store, Object from, Object to) {
		Map<String, Object> dep = store.find("airports", "acd", from);
		Map<String, Object> arr = store.find("airports", "acd", to);
		return (dep == null ? from : dep.get("cnm")) + "-" + (arr == null ? to : arr.get("cnm"));
	}

	/** A page of the rows as the request's start and count ask, with the total in tct. */
	static Map<String, Object> page(Map<String, Object> request, String list, List<Map<String, Object>> rows) {
		Map<String, Object> res = B2cServer.ok();
		res.put("tct", String.valueOf(rows.size()));
		int start = Math.min(rows.size(), Integer.parseInt("0" + Store.text(request, "start")));
		int count = Integer.parseInt("0" + Store.text(request, "count"));
		res.put(list, rows.subList(start, count > 0 ? Math.min(rows.size(), start + count) : rows.size()));
		return res;
	}
}
