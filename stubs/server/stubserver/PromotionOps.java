/*
 * Part of the B2C server stand-in (see B2cServer): promotions by product, a plan's rules, and the news.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PromotionOps {

	private PromotionOps() {
	}

	static void register(final B2cServer server) {
		final Store store = server.store;
		server.register("searchPromotionProducts", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> res = B2cServer.ok();
				res.put("pts", store.value("promotionProducts"));
				return res;
			}
		});
		server.register("searchFlightPromotions", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> res = B2cServer.ok();
				res.put("airs", store.table("flightPromotions"));
				return res;
			}
		});
		server.register("searchPromotionsContent", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				Map<String, Object> plans = (Map<String, Object>) store.value("promotionRules");
				Map<String, Object> plan = (Map<String, Object>) plans.get(Store.text(request, "planId"));
				if (plan == null) {
					return B2cServer.error("no_plan", "促销方案不存在");
				}
				List<Object> rules = (List<Object>) plan.get("plys");
				int start = MemberOps.number(Store.text(request, "start"), 0);
				int count = MemberOps.number(Store.text(request, "count"), 10);
				Map<String, Object> res = B2cServer.ok();
				res.put("plt", plan.get("plt"));
				res.put("plys", new ArrayList<Object>(rules.subList(Math.min(start, rules.size()), Math.min(start + count, rules.size()))));
				return res;
			}
		});
		server.register("searchNews", new B2cServer.Operation() {
			public Map<String, Object> answer(Map<String, Object> request) {
				List<Map<String, Object>> news = store.table("news");
				int start = MemberOps.number(Store.text(request, "start"), 0);
				int count = MemberOps.number(Store.text(request, "count"), 10);
				Map<String, Object> res = B2cServer.ok();
				res.put("tct", news.size());
				res.put("nlts", new ArrayList<Object>(news.subList(Math.min(start, news.size()), Math.min(start + count, news.size()))));
				return res;
			}
		});
		server.register("searchOneNews", new B2cServer.Operation() {
			@SuppressWarnings("unchecked")
			public Map<String, Object> answer(Map<String, Object> request) {
				for (Map<String, Object> group : store.table("news")) {
					for (Map<String, Object> item : (List<Map<String, Object>>) group.get("prts")) {
						if (item.get("pid").equals(Store.text(request, "promotionId"))) {
							Map<String, Object> res = B2cServer.ok();
							res.putAll(item);
							return res;
						}
					}
				}
				return B2cServer.error("no_news", "资讯不存在");
			}
		});
	}
}
