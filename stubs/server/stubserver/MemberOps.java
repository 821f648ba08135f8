/*
 * Part of the B2C server stand-in (see B2cServer): members, held in memory as the app sends them (the
 * password as its MD5).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class MemberOps {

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
