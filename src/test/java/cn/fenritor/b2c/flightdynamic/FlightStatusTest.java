/*
 * Drives the flight-status screens under Robolectric against the B2cServer that AppRun.fresh
 * returns before each test. A search by route or by flight number leads from the query screen to
 * the status list. The tests skip the filter screen by handing the list a result with code 102
 * whose "all" extra lists the chosen labels. Following and unfollowing go through a confirm dialog
 * and are checked in the store's follows table, which a test may also seed directly with rows
 * keyed by phone number.
 */
package cn.fenritor.b2c.flightdynamic;

import static cn.fenritor.b2c.AppRun.click;
import static cn.fenritor.b2c.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.flightdynamic.entity.FlightData;
import cn.fenritor.b2c.flightdynamic.ui.FlightDynamicListActivity;
import cn.fenritor.b2c.flightdynamic.ui.FlightDynamicQueryActivity;
import cn.fenritor.b2c.flightdynamic.ui.FlightdynamicsInfoActiviy;
import cn.fenritor.b2c.flightdynamic.ui.FlightdynamicsedActivty;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.ui.LoginActivity;
import stubserver.B2cServer;

/** Flight status: by route, by number, filter, detail with weather, follow, followed flights, cancel, hot line. */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusTest {

	private B2cServer server;

	@Before
	public void setUp() {
		// Kept so tests can read and seed the store's flights and follows tables.
		server = AppRun.fresh();
	}

	private static FlightDynamicListActivity searchedByRoute() {
		FlightDynamicQueryActivity query = AppRun.start(new Intent(VeApplication.getContext(), FlightDynamicQueryActivity.class));
		// Searches the route the query screen starts with, waiting for the list screen to be
		// started before taking it.
		click(query, R.id.tv_flight_search);
		AppRun.until(() -> shadowOf(query).peekNextStartedActivity() != null);
		return AppRun.next(query);
	}

	private static int rows(Activity list) {
		return ((ListView) list.findViewById(R.id.lvdynamic)).getAdapter().getCount();
	}

	private static void login() {
		LoginActivity login = AppRun.start(new Intent(VeApplication.getContext(), LoginActivity.class));
		type(login, R.id.login_fragment_name, "13800138000");
		type(login, R.id.login_fragment_password, "abc123");
		click(login, R.id.login_fragment_button_login);
		AppRun.untilFinished(login);
	}

	@Test
	public void byRouteThenFilterByTime() {
		FlightDynamicListActivity list = searchedByRoute();
		assertEquals(2, rows(list));
		// Filter labels in order: a time slot, then two slots left as "0"; the morning slot keeps
		// one of the two flights, MU5101.
		ArrayList<String> filter = new ArrayList<String>();
		filter.add("上午(06:00-12:00)");
		filter.add("0");
		filter.add("0");
		click(list, R.id.linear_right);
		Intent screen = shadowOf(list).getNextStartedActivity();
		assertEquals(cn.fenritor.b2c.flightdynamic.ui.FlightDynamicScreenActivity.class.getName(), screen.getComponent().getClassName());
		// A result with code 102 and the labels under "all" is what the list applies as a filter.
		shadowOf(list).receiveResult(screen, 102, new Intent().putExtra("all", filter));
		assertEquals(1, rows(list));
		ListView rows = (ListView) list.findViewById(R.id.lvdynamic);
		assertTrue(AppRun.texts(rows.getAdapter().getView(0, null, rows)).toString().contains("MU5101"));
		// Opening the filter again and backing out keeps the filtered row, which opens its own detail.
		click(list, R.id.linear_right);
		// A cancelled filter screen must leave the filtered list unchanged.
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		AppRun.settle(100);
		AppRun.tap(rows.getChildAt(0));
		// The tapped row passes its own FlightData to the detail screen under flightData.
		assertEquals("MU5101", ((FlightData) shadowOf(list).getNextStartedActivity().getSerializableExtra("flightData")).getFno());
	}

	@Test
	public void byFlightNumber() {
		FlightDynamicQueryActivity query = AppRun.start(new Intent(VeApplication.getContext(), FlightDynamicQueryActivity.class));
		AppRun.tap(AppRun.withText(query.getWindow().getDecorView(), "航班号查询"));
		// The touch starts the page's slide; Robolectric draws no frames, so its last step and its end are taken here.
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) query.findViewById(R.id.flight_dynamic_query_viewpage);
		AppRun.settle(500);
		pager.computeScroll();
		pager.computeScroll();
		// A lower-case number is accepted and finds the one flight.
		type(query, R.id.ev_flight_number, "mu5101");
		click(query, R.id.flightnumbersheech);
		AppRun.until(() -> shadowOf(query).peekNextStartedActivity() != null);
		FlightDynamicListActivity list = AppRun.next(query);
		assertEquals(1, rows(list));
	}

	@Test
	public void theDetailShowsTheWeatherAndAMemberFollowsIt() {
		login();
		FlightDynamicListActivity list = searchedByRoute();
		ListView rows = (ListView) list.findViewById(R.id.lvdynamic);
		shadowOf(rows).performItemClick(0);
		FlightdynamicsInfoActiviy detail = AppRun.next(list);
		// The arrival weather line must fill in with a temperature.
		AppRun.until(() -> ((TextView) detail.findViewById(R.id.to_weather_info)).getText().toString().contains("℃"));
		click(detail, R.id.sub_info);
		// Confirms the follow in its alert dialog; the detail then finishes, toasts 关注成功, and the
		// store holds one follow.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.untilFinished(detail);
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.getStore().table("follows").size());

		// Opening with type 1 shows the member's followed flights, which must list that one
		// flight.
		FlightDynamicQueryActivity mine = AppRun.start(new Intent(VeApplication.getContext(), FlightDynamicQueryActivity.class).putExtra("type", 1));
		ListView followed = (ListView) mine.findViewById(R.id.lv_follow);
		AppRun.until(() -> followed.getAdapter() != null && followed.getAdapter().getCount() == 1);
	}

	@Test
	public void aGuestSeesTheFlightsFollowedUnderThePhoneAndCancelsOne() {
		Map<String, Object> flight = server.getStore().find("flights", "fno", "MU5101");
		// Copies MU5101's stored record into a follow row tied to a phone number and to no member.
		Map<String, Object> follow = new java.util.LinkedHashMap<String, Object>(flight);
		// Followed for yesterday while it had not left: asked now, it has landed.
		follow.put("fdt", cn.fenritor.b2c.util.common.VeDate.getNextDay(cn.fenritor.b2c.util.common.VeDate.getStringDateShort(), "-1"));
		follow.put("dcd", "SHA");
		follow.put("acd", "PEK");
		follow.put("fst", "1");
		follow.put("phone", "13900139000");
		follow.put("memberId", "");
		server.getStore().table("follows").add(follow);
		// A second follow under another phone must not show for this one and must survive the
		// cancel.
		Map<String, Object> someoneElses = new java.util.LinkedHashMap<String, Object>(follow);
		someoneElses.put("phone", "13700137000");
		server.getStore().table("follows").add(someoneElses);
		FlightdynamicsedActivty followed = AppRun.start(new Intent(VeApplication.getContext(), FlightdynamicsedActivty.class).putExtra("phonenumber", "13900139000"));
		ListView list = (ListView) followed.findViewById(R.id.lv_flight_dynamics_ed);
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// A flight followed for yesterday must now read 已降落 (landed).
		assertTrue(AppRun.texts(list.getAdapter().getView(0, null, list)).toString(), AppRun.texts(list.getAdapter().getView(0, null, list)).contains("已降落"));
		shadowOf(list).performItemClick(0);
		FlightdynamicsInfoActiviy detail = AppRun.next(followed);
		// Opened from the followed list, the detail offers 取消关注 (cancel follow) and labels each
		// weather line with its city.
		assertEquals("取消关注", ((TextView) detail.findViewById(R.id.sub_info)).getText().toString());
		AppRun.until(() -> ((TextView) detail.findViewById(R.id.of_weather_info)).getText().toString().startsWith("北京:"));
		assertTrue(((TextView) detail.findViewById(R.id.to_weather_info)).getText().toString().matches("上海:.*℃.*"));
		click(detail, R.id.sub_info);
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming removes only this phone's follow and leaves the other.
		AppRun.until(() -> server.getStore().table("follows").size() == 1);
		assertEquals("13700137000", server.getStore().table("follows").get(0).get("phone"));
	}

	@Test
	public void yesterdaysFlightsHaveLandedAndFilterByAirlineAndState() {
		FlightDynamicQueryActivity query = AppRun.start(new Intent(VeApplication.getContext(), FlightDynamicQueryActivity.class));
		// The date picker is skipped by handing back yesterday's date as its result.
		click(query, R.id.ll_flight_data);
		shadowOf(query).receiveResult(shadowOf(query).getNextStartedActivity(), -1,
				new Intent().putExtra("CHOOSE_DATE", cn.fenritor.b2c.util.common.VeDate.getNextDay(cn.fenritor.b2c.util.common.VeDate.getStringDateShort(), "-1")));
		click(query, R.id.tv_flight_search);
		AppRun.until(() -> shadowOf(query).peekNextStartedActivity() != null);
		FlightDynamicListActivity list = AppRun.next(query);
		// Each filter lists time, airline and state: Air China with landed keeps one flight, while
		// not departed keeps none.
		for (String[] filter : new String[][] { { "0", "中国国际航空", "已降落" }, { "0", "0", "未起飞" } }) {
			click(list, R.id.linear_right);
			ArrayList<String> labels = new ArrayList<String>(java.util.Arrays.asList(filter));
			shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), 102, new Intent().putExtra("all", labels));
			assertEquals("已降落".equals(filter[2]) ? 1 : 0, rows(list));
		}
	}

	@Test
	public void callTheHotLine() {
		FlightDynamicQueryActivity query = AppRun.start(new Intent(VeApplication.getContext(), FlightDynamicQueryActivity.class));
		click(query, R.id.linear_right);
		// The hot-line button starts a dial intent with a tel: URI.
		assertEquals("tel:4008200000", shadowOf(query).getNextStartedActivity().getDataString());
	}
}
