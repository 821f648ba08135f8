/*
 * Part of the B2C server stand-in (see B2cServer): trains between two stations of the data set on any
 * date, their stops, the travel insurance, and train orders kept in memory with their cancels and
 * refunds.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TrainOps {

	private static int orders;
	private static int refunds;

	private TrainOps() {
	}

	static void register(final B2cServer server) {
		final Store store = server.store;
		server.register("trainQuery", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> tds = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> train : store.table("trains")) {
					if (train.get("fsc").equals(Store.text(request, "fromStation")) && train.get("tsc").equals(Store.text(request, "toStation"))) {
						Map<String, Object> row = new LinkedHashMap<String, Object>(train);
						row.remove("stops");
						row.put("tsd", Store.text(request, "trainDate"));
						tds.add(row);
					}
				}
				if (tds.isEmpty()) {
					return B2cServer.error("no_train", "没有符合条件的车次");
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("isSale", "0");
				res.put("tds", tds);
				return res;
			}
		});
		server.register("matchTrainBx", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> res = B2cServer.ok();
				res.putAll(insurance(store, Store.text(request, "ticketPrice")));
				return res;
			}
		});
		server.register("getPassStation", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> train = store.find("trains", "tno", Store.text(request, "trainNo"));
				if (train == null) {
					return B2cServer.error("no_train", "车次不存在");
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("passStations", train.get("stops"));
				return res;
			}
		});
		server.register("trainOrder", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> passengers = Store.items(request, "passengers");
				Map<String, Object> train = store.find("trains", "trc", Store.text(request, "checi"));
				if (passengers.isEmpty() || train == null) {
					return B2cServer.error("order_error", "请选择车次和乘车人");
				}
				double total = 0;
				String price = "0";
				List<Map<String, Object>> tpgs = new ArrayList<Map<String, Object>>();
				int n = 0;
				for (Map<String, Object> passenger : passengers) {
					Map<String, Object> seat = seat(train, Store.text(passenger, "seatCode"));
					if (seat == null) {
						return B2cServer.error("seat_error", "该席别已无票");
					}
					total += Double.parseDouble((String) seat.get("spr"));
					price = (String) seat.get("spr");
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("pnm", Store.text(passenger, "passengerName"));
					row.put("ptp", Store.text(passenger, "ticketType").length() > 0 ? Store.text(passenger, "ticketType") : "1");
					row.put("stp", seat.get("snm"));
					row.put("sno", "0" + (5 + orders % 10) + "车" + String.format("%02d", ++n) + "A号");
					row.put("itp", "NI");
					row.put("ino", Store.text(passenger, "identificationNum"));
					row.put("tno", "E" + (orders + 1) + "_" + n);
					row.put("irf", "0");
					row.put("spr", seat.get("spr"));
					tpgs.add(row);
				}
				Map<String, Object> order = new LinkedHashMap<String, Object>();
				order.put("oid", "H" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%04d", ++orders));
				order.put("memberId", Store.text(request, "memberId"));
				List<Map<String, Object>> accounts = Store.items(request, "trainUserinfo");
				order.put("account", accounts.isEmpty() ? "" : Store.text(accounts.get(0), "userName"));
				order.put("cts", Store.text(request, "contacts"));
				order.put("ctl", Store.text(request, "contactsTel"));
				order.put("ost", "已预订");
				order.put("frn", "");
				order.put("pst", "未支付");
				order.put("dnm", train.get("fsn"));
				order.put("anm", train.get("tsn"));
				order.put("tcd", train.get("trc"));
				order.put("dtm", train.get("stt"));
				order.put("atm", train.get("art"));
				order.put("ddt", Store.text(request, "trainDate"));
				order.put("adt", Store.text(request, "arrDate"));
				// The insurance matched to the fare, with its service fee, for each passenger; its price only
				// when the order asks for it.
				Map<String, Object> insurance = insurance(store, price);
				double ipr = insurance.get("itp").equals(Store.text(request, "insuranceCode"))
						? n * Double.parseDouble((String) insurance.get("ipr")) : 0;
				double sfe = n * Double.parseDouble((String) insurance.get("svpr"));
				order.put("tpr", FlightOps.money(total + ipr + sfe));
				order.put("ipr", FlightOps.money(ipr));
				order.put("sfe", FlightOps.money(sfe));
				order.put("vno", "");
				order.put("crf", "1");
				order.put("ced", "1");
				order.put("ccn", "0");
				order.put("cpy", "0");
				order.put("acd", train.get("tsc"));
				order.put("ovi", "1");
				order.put("btm", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				order.put("tpgs", tpgs);
				store.table("trainOrders").add(order);
				for (int i = 0; i < accounts.size(); i++) {
					for (Map<String, Object> passenger : passengers) {
						Map<String, Object> account = new LinkedHashMap<String, Object>();
						account.put("memberId", order.get("memberId"));
						account.put("ino", Store.text(passenger, "identificationNum"));
						account.put("unm", Store.text(accounts.get(i), "userName"));
						account.put("pwd", Store.text(accounts.get(i), "password"));
						store.table("trainAccounts").add(account);
					}
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("oid", order.get("oid"));
				return res;
			}
		});
		server.register("searchTrainOrderDetail", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return B2cServer.found(store.find("trainOrders", "oid", Store.text(request, "orderId")), "订单不存在");
			}
		});
		server.register("trainCancel", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> order = store.find("trainOrders", "oid", Store.text(request, "orderId"));
				if (order == null || !"0".equals(order.get("ccn")) || !order.get("ovi").equals(Store.text(request, "version"))) {
					return B2cServer.error("cancel_error", "该订单不能取消");
				}
				order.put("ost", "已取消");
				order.put("ccn", "1");
				order.put("cpy", "1");
				order.put("ovi", "2");
				return B2cServer.ok();
			}
		});
		server.register("trainRetrunTicket", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> order = store.find("trainOrders", "oid", Store.text(request, "orderId"));
				List<String> tickets = Arrays.asList(Store.text(request, "ticketNo").split(","));
				if (order == null || !"0".equals(order.get("crf"))) {
					return B2cServer.error("refund_error", "该订单不能退票");
				}
				double amount = 0;
				List<Map<String, Object>> rinfs = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> passenger : (List<Map<String, Object>>) order.get("tpgs")) {
					if (tickets.contains(passenger.get("tno")) && "0".equals(passenger.get("irf"))) {
						passenger.put("irf", "1");
						amount += Double.parseDouble((String) passenger.get("spr"));
						rinfs.add(passenger);
					}
				}
				if (rinfs.isEmpty()) {
					return B2cServer.error("refund_error", "请选择要退的车票");
				}
				Map<String, Object> refund = new LinkedHashMap<String, Object>();
				refund.put("rid", "R" + (++refunds));
				refund.put("memberId", order.get("memberId"));
				refund.put("cts", order.get("cts"));
				for (String field : new String[] { "dnm", "anm", "tcd", "dtm", "ddt", "adt" }) {
					refund.put(field, order.get(field));
				}
				refund.put("atm", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				refund.put("rst", "退票中");
				refund.put("rpr", FlightOps.money(amount));
				refund.put("rinfs", rinfs);
				store.table("trainRefunds").add(refund);
				return B2cServer.ok();
			}
		});
		server.register("searchTrainOrder", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> tods = new ArrayList<Map<String, Object>>();
				String train = Store.text(request, "trainCode");
				String status = Store.text(request, "orderStatus");
				for (Map<String, Object> order : store.owned("trainOrders", request, Store.text(request, "contactsTel").replace(" ", ""), "ctl")) {
					// The filter's 已出票 and 已取消 are the order's state, 待支付 and 已支付 its payment's while not cancelled.
					String paid = "未支付".equals(order.get("pst")) ? "待支付" : (String) order.get("pst");
					if ((train.length() == 0 || train.equalsIgnoreCase((String) order.get("tcd")))
							&& named(Store.text(request, "contacts"), order, "tpgs")
							&& (status.length() == 0 || "全部".equals(status) || status.equals(order.get("ost"))
									|| !"已取消".equals(order.get("ost")) && status.equals(paid))) {
						tods.add(order);
					}
				}
				return OrderOps.page(request, "tods", tods);
			}
		});
		server.register("searchTrainReturnTicket", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> rtos = new ArrayList<Map<String, Object>>();
				String linker = Store.text(request, "linker");
				for (Map<String, Object> refund : store.owned("trainRefunds", request, Store.text(request, "contactsTel").replace(" ", ""), "ctl")) {
					if (named(linker, refund, "rinfs") && status(request, refund.get("rst"))) {
						rtos.add(refund);
					}
				}
				return OrderOps.page(request, "rtos", rtos);
			}
		});
		server.register("searchTrainReturnTicketDetail", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return B2cServer.found(store.find("trainRefunds", "rid", Store.text(request, "refundId")), "退票单不存在");
			}
		});
		server.register("searchTrainOrderGq", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> ctos = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> change : store.owned("trainChanges", request, "", "ctl")) {
					if (matches(request, "contacts", change.get("pnm")) && matches(request, "oldTrainCode", change.get("otc"))
							&& matches(request, "newTrainCode", change.get("ntc")) && status(request, change.get("est"))) {
						ctos.add(change);
					}
				}
				return OrderOps.page(request, "ctos", ctos);
			}
		});
		server.register("searchTrainGqDetail", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return B2cServer.found(store.find("trainChanges", "eid", Store.text(request, "endorseId")), "改签单不存在");
			}
		});
		server.register("getTrainAccount", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				// The 12306 accounts that the member's bookings kept, for the passengers the request names.
				List<Map<String, Object>> pgs = new ArrayList<Map<String, Object>>();
				List<Map<String, Object>> accounts = store.owned("trainAccounts", request, "-", "-");
				for (Map<String, Object> passenger : Store.items(request, "passengersVerification")) {
					for (Map<String, Object> account : accounts) {
						if (account.get("ino").equals(Store.text(passenger, "passportId"))) {
							Map<String, Object> row = new LinkedHashMap<String, Object>(account);
							row.put("no", Store.text(passenger, "no"));
							pgs.add(row);
							break;
						}
					}
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("pgs", pgs);
				return res;
			}
		});
	}

	/** The insurance whose fares reach the ticket price. */
	private static Map<String, Object> insurance(Store store, String ticketPrice) {
		double price = Double.parseDouble("0" + ticketPrice);
		for (Map<String, Object> insurance : store.table("trainInsurances")) {
			if (price <= Double.parseDouble((String) insurance.get("upto"))) {
				return insurance;
			}
		}
		return store.table("trainInsurances").get(0);
	}

	/** Whether the request's field is empty or names the value. */
	private static boolean matches(Map<String, Object> request, String field, Object value) {
		return Store.text(request, field).length() == 0 || Store.text(request, field).equalsIgnoreCase((String) value);
	}

	/** Whether the name is empty, the order's contact or one of its passengers, listed under that key. */
	@SuppressWarnings("unchecked")
	private static boolean named(String name, Map<String, Object> order, String passengers) {
		boolean named = name.length() == 0 || name.equals(order.get("cts"));
		for (Map<String, Object> passenger : (List<Map<String, Object>>) order.get(passengers)) {
			named |= name.equals(passenger.get("pnm"));
		}
		return named;
	}

	/** Whether the request's orderStatus is empty, 全部 or the value. */
	private static boolean status(Map<String, Object> request, Object value) {
		return matches(request, "orderStatus", value) || "全部".equals(Store.text(request, "orderStatus"));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> seat(Map<String, Object> train, String code) {
		for (Map<String, Object> seat : (List<Map<String, Object>>) train.get("stps")) {
			if (seat.get("scd").equals(code)) {
				return seat;
			}
		}
		return null;
	}
}
