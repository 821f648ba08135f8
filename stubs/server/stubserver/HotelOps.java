/*
 * Part of the B2C server stand-in (see B2cServer): hotels of the data set by city, name, place and
 * filters, their rooms priced per night, and hotel orders kept in memory with the guarantee check.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HotelOps {

	private static int orders;

	private HotelOps() {
	}

	static void register(final B2cServer server) {
		final Store store = server.store;
		server.register("getHotelBaseDataList", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> res = B2cServer.ok();
				res.putAll((Map<String, Object>) store.value("hotelBaseData"));
				return res;
			}
		});
		server.register("getHotelList", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				final String order = Store.text(request, "orderBy");
				List<Map<String, Object>> hotels = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> hotel : store.table("hotels")) {
					Map<String, Object> row = listed(hotel, request);
					if (row != null) {
						hotels.add(row);
					}
				}
				Collections.sort(hotels, new Comparator<Map<String, Object>>() {
					public int compare(Map<String, Object> a, Map<String, Object> b) {
						String field = "0".equals(order) || "2".equals(order) ? "mpr" : "3".equals(order) || "1".equals(order) ? "sta" : "dst";
						int sign = "2".equals(order) || "1".equals(order) ? -1 : 1;
						return sign * Double.compare(Double.parseDouble((String) a.get(field)), Double.parseDouble((String) b.get(field)));
					}
				});
				Map<String, Object> res = OrderOps.page(request, "hotels", hotels);
				res.put("tct", hotels.size());
				return res;
			}
		});
		server.register("poiList", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> pos = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> poi : store.table("hotelPois")) {
					if (poi.get("cid").equals(Store.text(request, "cityId")) && ((String) poi.get("pnm")).contains(Store.text(request, "value"))) {
						pos.add(poi);
					}
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("pos", pos);
				return res;
			}
		});
		server.register("getUsualhotel", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> hts = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> order : store.table("hotelOrders")) {
					Map<String, Object> hotel = store.find("hotels", "hid", order.get("hid"));
					if (order.get("memberId").equals(Store.text(request, "memberId")) && hotel != null && !hts.contains(hotel)) {
						hts.add(hotel);
					}
				}
				return OrderOps.page(request, "hts", hts);
			}
		});
		server.register("getRoomList", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> hotel = store.find("hotels", "hid", Store.text(request, "hotelId"));
				if (hotel == null) {
					return B2cServer.error("no_hotel", "酒店不存在");
				}
				List<String> nights = nights(Store.text(request, "checkInDate"), Store.text(request, "checkOutDate"));
				List<Map<String, Object>> rms = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> room : (List<Map<String, Object>>) hotel.get("rooms")) {
					Map<String, Object> row = new LinkedHashMap<String, Object>(room);
					List<Map<String, Object>> rps = new ArrayList<Map<String, Object>>();
					for (Map<String, Object> plan : (List<Map<String, Object>>) room.get("rps")) {
						Map<String, Object> priced = new LinkedHashMap<String, Object>(plan);
						List<Map<String, Object>> pls = new ArrayList<Map<String, Object>>();
						for (String night : nights) {
							Map<String, Object> price = new LinkedHashMap<String, Object>();
							price.put("dat", night);
							price.put("spr", plan.get("fpr"));
							pls.add(price);
						}
						priced.put("pls", pls);
						rps.add(priced);
					}
					row.put("rps", rps);
					row.remove("info");
					rms.add(row);
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("him", hotel.get("iur"));
				res.put("rms", rms);
				return res;
			}
		});
		server.register("getRoomInfo", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> room = room(store, Store.text(request, "hotelId"), Store.text(request, "roomId"));
				if (room == null) {
					return B2cServer.error("no_room", "房型不存在");
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("ris", Arrays.asList(room.get("info")));
				return res;
			}
		});
		server.register("getHotelInfo", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> hotel = store.find("hotels", "hid", Store.text(request, "hotelId"));
				if (hotel == null) {
					return B2cServer.error("no_hotel", "酒店不存在");
				}
				Map<String, Object> res = B2cServer.ok();
				res.put("sar", hotel.get("sta"));
				res.put("tel", hotel.get("tel"));
				Map<String, Object> city = store.find("hotelCities", "hid", hotel.get("cid"));
				res.put("ciy", city == null ? "" : city.get("hna"));
				res.put("add", hotel.get("add"));
				res.putAll(hotel.get("details") instanceof Map ? cast(hotel.get("details")) : new LinkedHashMap<String, Object>());
				return res;
			}
		});
		server.register("getArriveTime", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> res = B2cServer.ok();
				res.put("tms", store.value("arriveTimes"));
				return res;
			}
		});
		server.register("valideVouch", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> plan = plan(store, request);
				if (plan == null) {
					return B2cServer.error("no_room", "房型不存在");
				}
				int rooms = Integer.parseInt("0" + Store.text(request, "roomNum"));
				// A guarantee is asked for an arrival after 18:00 or more than two rooms.
				boolean late = Store.text(request, "latestArrTime").compareTo("18:00") > 0;
				Map<String, Object> res = B2cServer.ok();
				res.put("isv", late || rooms > 2 ? "1" : "0");
				res.put("rd", "您的预订需要信用卡担保，担保金额为首晚房费。");
				res.put("amt", FlightOps.money(Double.parseDouble((String) plan.get("fpr")) * Math.max(rooms, 1)));
				res.put("cas", store.value("guaranteeBanks"));
				return res;
			}
		});
		server.register("orderCreate", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> plan = plan(store, request);
				Map<String, Object> hotel = store.find("hotels", "hid", Store.text(request, "hotelId"));
				Map<String, Object> room = room(store, Store.text(request, "hotelId"), Store.text(request, "roomId"));
				Map<String, Object> link = request.get("linkInfo") instanceof Map ? cast(request.get("linkInfo")) : new LinkedHashMap<String, Object>();
				if (plan == null || hotel == null) {
					return B2cServer.error("order_error", "房型不存在");
				}
				Object card = request.get("creditCard");
				if (card instanceof Map && !Store.text(cast(card), "cardNo").replace(" ", "").matches("\\d{13,19}")) {
					return B2cServer.error("card_error", "信用卡卡号有误");
				}
				List<String> guests = new ArrayList<String>();
				for (Map<String, Object> checkIn : Store.items(request, "checkInInfo")) {
					for (Map<String, Object> guest : Store.items(checkIn, "psgInfos")) {
						guests.add(Store.text(guest, "name"));
					}
				}
				int rooms = Integer.parseInt("0" + Store.text(request, "roomNum"));
				List<String> nights = nights(Store.text(request, "checkInDate"), Store.text(request, "checkOutDate"));
				List<Map<String, Object>> pif = new ArrayList<Map<String, Object>>();
				for (String night : nights) {
					Map<String, Object> price = new LinkedHashMap<String, Object>();
					price.put("dat", night);
					price.put("spr", plan.get("fpr"));
					pif.add(price);
				}
				Map<String, Object> order = new LinkedHashMap<String, Object>();
				order.put("orn", "J" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%04d", ++orders));
				order.put("memberId", Store.text(request, "memberId"));
				order.put("ost", "2");
				order.put("osn", "已确认");
				order.put("ccn", "0");
				order.put("cpy", "1".equals(plan.get("pmt")) ? "0" : "1");
				order.put("pfg", "未支付");
				order.put("tpr", FlightOps.money(Double.parseDouble((String) plan.get("fpr")) * nights.size() * rooms));
				order.put("pif", pif);
				order.put("rnu", String.valueOf(rooms));
				order.put("hid", hotel.get("hid"));
				order.put("hnm", hotel.get("hnm"));
				order.put("tel", hotel.get("tel"));
				order.put("add", hotel.get("add"));
				order.put("lon", hotel.get("lon"));
				order.put("ltt", hotel.get("lat"));
				order.put("cid", hotel.get("cid"));
				order.put("chd", Store.text(request, "checkInDate"));
				order.put("cod", Store.text(request, "checkOutDate"));
				order.put("rnt", String.valueOf(nights.size()));
				order.put("rmn", room.get("rnm"));
				order.put("eat", Store.text(request, "checkInDate") + " " + Store.text(request, "latestArrTime"));
				order.put("nli", join(guests));
				Map<String, Object> lkf = new LinkedHashMap<String, Object>();
				lkf.put("lkm", Store.text(link, "linker"));
				lkf.put("mob", Store.text(link, "linkTel"));
				lkf.put("ema", Store.text(link, "linkEmail"));
				order.put("lkf", lkf);
				order.put("vsn", "1");
				order.put("guaranteed", card instanceof Map);
				store.table("hotelOrders").add(order);
				Map<String, Object> res = B2cServer.ok();
				res.put("orn", order.get("orn"));
				return res;
			}
		});
		server.register("getHoteOrderInfo", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				return B2cServer.found(store.find("hotelOrders", "orn", Store.text(request, "orderId")), "订单不存在");
			}
		});
		server.register("orderCancel", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> order = store.find("hotelOrders", "orn", Store.text(request, "orderNo"));
				if (order == null || !"0".equals(order.get("ccn")) || !order.get("vsn").equals(Store.text(request, "version"))) {
					return B2cServer.error("cancel_error", "该订单不能取消");
				}
				order.put("ost", "7");
				order.put("osn", "已取消");
				order.put("ccn", "1");
				order.put("cpy", "1");
				order.put("vsn", "2");
				return B2cServer.ok();
			}
		});
		server.register("getHoteOrderList", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				String member = Store.text(request, "memberId");
				List<Map<String, Object>> ors = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> order : store.table("hotelOrders")) {
					boolean mine = member.length() > 0 ? member.equals(order.get("memberId"))
							: Store.text(request, "linkTel").equals(cast(order.get("lkf")).get("mob"));
					if (mine && ((String) order.get("hnm")).contains(Store.text(request, "hotelName"))
							&& ((String) order.get("nli")).contains(Store.text(request, "guest"))
							&& (Store.text(request, "orderStatus").length() == 0 || Store.text(request, "orderStatus").equals(order.get("ost")))
							&& (Store.text(request, "cityId").length() == 0 || Store.text(request, "cityId").equals(order.get("cid")))
							&& ((String) order.get("chd")).compareTo(Store.text(request, "startDate")) >= 0
							&& (Store.text(request, "endDate").length() == 0 || ((String) order.get("cod")).compareTo(Store.text(request, "endDate")) <= 0)) {
						Map<String, Object> row = new LinkedHashMap<String, Object>();
						row.put("orn", order.get("orn"));
						row.put("hnm", order.get("hnm"));
						row.put("gue", order.get("nli"));
						row.put("pym", order.get("tpr"));
						row.put("osn", order.get("osn"));
						row.put("rmn", order.get("rnu"));
						row.put("jys", order.get("rnt"));
						row.put("cid", order.get("chd"));
						row.put("cod", order.get("cod"));
						ors.add(0, row);
					}
				}
				Map<String, Object> res = OrderOps.page(request, "ors", ors);
				res.put("tct", ors.size());
				return res;
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> cast(Object value) {
		return (Map<String, Object>) value;
	}

	/** The hotel as the list shows it, or null when the request's city, place or filters leave it out. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> listed(Map<String, Object> hotel, Map<String, Object> request) {
		String type = Store.text(request, "type");
		double price = Double.parseDouble((String) hotel.get("mpr"));
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (String field : new String[] { "hid", "hnm", "mpr", "sta", "add", "tel", "iur", "lat", "lon" }) {
			row.put(field, hotel.get(field));
		}
		double distance = 0;
		if ("2".equals(type) || "4".equals(type)) {
			double dlat = ((Double) hotel.get("lat") - Double.parseDouble("0" + Store.text(request, "latitude"))) * 111.0;
			double dlon = ((Double) hotel.get("lon") - Double.parseDouble("0" + Store.text(request, "longitude"))) * 95.0;
			distance = Math.sqrt(dlat * dlat + dlon * dlon);
			// A place (type 2) comes without a range: hotels within 5 km of it are near.
			String range = Store.text(request, "range");
			if (distance > (range.length() == 0 ? 5 : Double.parseDouble(range))) {
				return null;
			}
		} else if (!hotel.get("cid").equals(Store.text(request, "cityId"))) {
			return null;
		}
		row.put("dst", String.format("%.1f", distance));
		if ("3".equals(type) && !((String) hotel.get("hnm")).contains(Store.text(request, "hotelName"))) {
			return null;
		}
		if (Store.text(request, "minPrice").length() > 0 && price < Double.parseDouble(Store.text(request, "minPrice"))
				|| Store.text(request, "maxPrice").length() > 0 && price > Double.parseDouble(Store.text(request, "maxPrice"))) {
			return null;
		}
		if (!within(Store.text(request, "star"), Arrays.asList((String) hotel.get("sta")))
				|| !within(Store.text(request, "brand"), Arrays.asList((String) hotel.get("brand")))
				|| !within(Store.text(request, "facility"), (List<String>) hotel.get("facilities"))) {
			return null;
		}
		return row;
	}

	/** True when no ids are asked for, or when one of the hotel's values is among them. */
	private static boolean within(String asked, List<String> values) {
		if (asked.length() == 0) {
			return true;
		}
		for (String id : asked.split(",")) {
			if (values.contains(id.trim())) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> room(Store store, String hotelId, String roomId) {
		Map<String, Object> hotel = store.find("hotels", "hid", hotelId);
		if (hotel != null) {
			for (Map<String, Object> room : (List<Map<String, Object>>) hotel.get("rooms")) {
				if (room.get("rmi").equals(roomId)) {
					return room;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> plan(Store store, Map<String, Object> request) {
		Map<String, Object> room = room(store, Store.text(request, "hotelId"), Store.text(request, "roomId"));
		if (room != null) {
			for (Map<String, Object> plan : (List<Map<String, Object>>) room.get("rps")) {
				if (plan.get("rpi").equals(Store.text(request, "ratePlanId"))) {
					return plan;
				}
			}
		}
		return null;
	}

	/** The nights from the check-in date up to the day before check-out, at least one. */
	private static List<String> nights(String checkIn, String checkOut) {
		List<String> nights = new ArrayList<String>();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		try {
			long from = day.parse(checkIn).getTime();
			long to = day.parse(checkOut).getTime();
			for (long night = from; night < to || nights.isEmpty(); night += 86400000L) {
				nights.add(day.format(new Date(night)));
			}
		} catch (java.text.ParseException e) {
			nights.add(checkIn);
		}
		return nights;
	}

	private static String join(List<String> names) {
		StringBuilder joined = new StringBuilder();
		for (String name : names) {
			joined.append(joined.length() > 0 ? "," : "").append(name);
		}
		return joined.toString();
	}
}
