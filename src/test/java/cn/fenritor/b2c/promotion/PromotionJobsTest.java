/*
 * Drives the promotion screens under Robolectric against a fresh stub server: the home tile for a
 * guest, the news list and one news item, and a plan's rules with paged loading. Screens are
 * started directly or reached through the intents the previous screen starts, and every wait on
 * asynchronous loading goes through AppRun.until.
 */
package cn.fenritor.b2c.promotion;

import static cn.fenritor.b2c.AppRun.click;
import static cn.fenritor.b2c.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.index.IndexActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.promotion.ui.FlightPromotionDetailInfoActivity;
import cn.fenritor.b2c.promotion.ui.FlightPromotionInfoActivity;
import cn.fenritor.b2c.promotion.ui.FlightPromotionListInfoActivity;
import cn.fenritor.b2c.promotion.ui.PromotionDetailInfoActivity;

/** Promotions: by product from the home tile (a guest logs in first), a plan's rules, the news screens. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {

	@Before
	public void setUp() {
		AppRun.fresh();
	}

	@Test
	public void aGuestLogsInThenBrowsesPromotionsAndAPlansRules() {
		// The home screen runs its full lifecycle; the tile then gets a raw down and up 50 ms
		// apart at (5, 5) rather than a performClick.
		IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
		View tile = home.findViewById(R.id.index_module_fragment_sales);
		long now = SystemClock.uptimeMillis();
		tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// A guest is sent to LoginActivity first, with type 4.
		Intent toLogin = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		assertEquals(4, toLogin.getIntExtra("type", 0));
		LoginActivity login = AppRun.start(toLogin);
		type(login, R.id.login_fragment_name, "13800138000");
		type(login, R.id.login_fragment_password, "abc123");
		click(login, R.id.login_fragment_button_login);
		AppRun.untilFinished(login);
		// Handing the login's result back to home makes it go on to the promotion list.
		AppRun.returnResult(home, toLogin, login);

		final FlightPromotionListInfoActivity promotions = AppRun.next(home);
		// The first ListView found in the window lists the airlines and must have two entries once
		// loaded.
		AppRun.until(() -> {
			ListView airlines = AppRun.find(promotions.getWindow().getDecorView(), ListView.class);
			return airlines != null && airlines.getAdapter() != null && airlines.getAdapter().getCount() == 2;
		});
		ListView airlines = AppRun.find(promotions.getWindow().getDecorView(), ListView.class);
		// Row 0 is built from the adapter and must show 东方航空; the first entry of its nested plan
		// list opens that plan's rules.
		View mu = airlines.getAdapter().getView(0, null, airlines);
		assertNotNull(AppRun.withText(mu, "东方航空"));
		ListView plans = (ListView) mu.findViewById(R.id.flightpromotioninfolistadapter_item_lv);
		plans.getAdapter().getView(0, null, plans).performClick();

		final PromotionDetailInfoActivity rules = AppRun.next(promotions);
		// The rules screen fills its title asynchronously.
		AppRun.until(() -> "东航早鸟特惠".equals(((TextView) rules.findViewById(R.id.promotiondetailinfoactivity_title)).getText().toString()));
	}

	@Test
	public void theNewsScreensOpen() {
		FlightPromotionInfoActivity news = AppRun.start(new Intent(VeApplication.getContext(), FlightPromotionInfoActivity.class));
		// Nothing is checked on the news list beyond its staying open after half a second.
		AppRun.settle(500);
		assertEquals(false, news.isFinishing());
		FlightPromotionDetailInfoActivity item = AppRun.start(new Intent(VeApplication.getContext(), FlightPromotionDetailInfoActivity.class).putExtra("code", "N1"));
		// The item screen loads by code and shows the item's title once loaded.
		AppRun.until(() -> AppRun.withText(item.getWindow().getDecorView(), "东航早鸟特惠开售") != null);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aPlansRulesPageOnToTheEnd() {
		// The PL2 rule list is taken out of the store itself, so rules added to it here are served
		// to the app.
		java.util.List<Object> rules = (java.util.List<Object>) ((java.util.Map<String, Object>) ((java.util.Map<String, Object>) AppRun.server().getStore()
				.value("promotionRules")).get("PL2")).get("plys");
		// Twelve copies of the first rule with distinct legs; with the one rule already there the
		// test expects 13 in all.
		for (int i = 2; i <= 13; i++) {
			// Each copy is a new map, so changing legs leaves the first rule as it was.
			java.util.Map<String, Object> rule = new java.util.LinkedHashMap<String, Object>((java.util.Map<String, Object>) rules.get(0));
			rule.put("legs", "上海-航线" + i);
			rules.add(rule);
		}
		PromotionDetailInfoActivity detail = AppRun.start(new Intent(VeApplication.getContext(), PromotionDetailInfoActivity.class).putExtra("code", "PL2"));
		cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView pull = (cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView) detail
				.findViewById(R.id.promotiondetailinfoactivity_pulltorefreshlv);
		ListView list = pull.getRefreshableView();
		// Rows are the adapter count less header and footer views; the first page stops at 10
		// rules.
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10);
		// setRefreshing loads the next page, bringing the remaining 3 for 13.
		pull.setRefreshing();
		AppRun.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 13);
		// A third load finds nothing more: the toast says so and the count stays at 13.
		pull.setRefreshing();
		AppRun.until(() -> "数据已经加载完毕！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(13, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}
}
