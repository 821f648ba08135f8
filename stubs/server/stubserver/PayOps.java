/*
 * Part of the B2C server stand-in (see B2cServer): the cashier's payment methods and the B2C side of a
 * payment. A bank card payment is confirmed by the bank's SMS code, a prepaid one by the member's
 * balance; either marks the orders paid. An online payment only opens a pay record: the payment
 * services' stand-ins answer unpaid.
 */
package stubserver;

import java.nio.charset.Charset;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class PayOps {

	private static int payments;

	private PayOps() {
	}

	static void register(final B2cServer server) {
		final Store store = server.store;
		server.register("queryPaySubject", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> res = B2cServer.ok();
				res.putAll((Map<String, Object>) store.value("paySubjects"));
				if (Store.text(request, "memberId").length() == 0) {
					res.remove("ycks");
				}
				return res;
			}
		});
		server.register("pay", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> orders = Store.items(request, "orderInfos");
				String type = Store.text(request, "payType");
				if (orders.isEmpty()) {
					return B2cServer.error("pay_error", "没有要支付的订单");
				}
				Map<String, Object> payment = new LinkedHashMap<String, Object>();
				payment.put("nfy", "P" + (++payments));
				payment.put("sceneType", Store.text(request, "sceneType"));
				payment.put("orders", orders);
				Map<String, Object> res = B2cServer.ok();
				res.put("nfy", payment.get("nfy"));
				if ("1".equals(type)) {
					String card = decoded(request, "bankNo");
					if (!card.matches("\\d{15,21}") || decoded(request, "cardHolderNo").length() == 0
							|| !decoded(request, "phoneNumber").matches("1\\d{10}")) {
						return B2cServer.error("card_error", "银行卡信息有误");
					}
					payment.put("phone", decoded(request, "phoneNumber"));
					res.put("ism", "1");
				} else if ("0".equals(type)) {
					Map<String, Object> member = store.find("members", "mid", Store.text(request, "memberId"));
					double total = total(orders);
					if (member == null || Double.parseDouble((String) member.get("pdp")) < total) {
						return B2cServer.error("balance_error", "预存款余额不足");
					}
					member.put("pdp", FlightOps.money(Double.parseDouble((String) member.get("pdp")) - total));
					paid(store, payment);
					res.put("ism", "0");
				} else {
					res.put("formmsg", "TN" + payment.get("nfy"));
				}
				store.table("payments").add(payment);
				return res;
			}
		});
		server.register("verifyCodeReceive", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> payment = store.find("payments", "nfy", Store.text(request, "payOrderNo"));
				if (payment == null || payment.get("phone") == null) {
					return B2cServer.error("pay_error", "支付单不存在");
				}
				String code = String.format("%06d", new Random().nextInt(1000000));
				payment.put("code", code);
				store.smsCodes.put(payment.get("phone") + "|bank|", code);
				return B2cServer.ok();
			}
		});
		server.register("verifyCode", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> payment = store.find("payments", "nfy", Store.text(request, "payOrderNo"));
				if (payment == null || !Store.text(request, "verifyCode").equals(payment.get("code"))) {
					return B2cServer.error("code_error", "短信验证码错误");
				}
				paid(store, payment);
				return B2cServer.ok();
			}
		});
	}

	private static String decoded(Map<String, Object> request, String field) {
		try {
			return new String(Base64.getMimeDecoder().decode(Store.text(request, field)), Charset.forName("UTF-8"));
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	private static double total(List<Map<String, Object>> orders) {
		double total = 0;
		for (Map<String, Object> order : orders) {
			total += Double.parseDouble(Store.text(order, "transAmt"));
		}
		return total;
	}

	/** Marks the payment's orders paid, in the table of its scene. */
	@SuppressWarnings("unchecked")
	static void paid(Store store, Map<String, Object> payment) {
		String scene = (String) payment.get("sceneType");
		for (Map<String, Object> item : (List<Map<String, Object>>) payment.get("orders")) {
			String orderNo = Store.text(item, "orderNo");
			Map<String, Object> hotel = "17".equals(scene) ? store.find("hotelOrders", "orn", orderNo) : null;
			if (hotel != null) {
				hotel.put("pfg", "已支付");
				hotel.put("cpy", "1");
			}
			Map<String, Object> order = "17".equals(scene) ? null : "13".equals(scene) ? store.find("changeOrders", "cno", orderNo)
					: "2".equals(scene) ? store.find("trainOrders", "oid", orderNo) : store.find("flightOrders", "orn", orderNo);
			if ("2".equals(scene) && order != null) {
				order.put("crf", "0");
			}
			if (order != null) {
				order.put("pst", "已支付");
				order.put("cpy", "1");
				order.put("ccn", "1");
				order.put("13".equals(scene) ? "chs" : "ost", "2".equals(scene) ? "已出票" : "已支付");
			}
		}
		payment.put("paid", Boolean.TRUE);
	}
}
