/*
 * Drives the app's start-up flow under Robolectric and checks what each screen or service leaves
 * behind, with every test starting after AppRun.fresh(). launch() builds the welcome screen,
 * advances 3500 ms of time, takes the IndexActivity that AppRun.next returns for it, and waits
 * until VeApplication.locacity is set. Several assertions then read static state, such as
 * CacheFlightData, MemberInfo and the located city, rather than what is on screen. The city tests
 * start UpdateCityService and poll its preference timestamps before they query tables or open
 * CityListActivity in one of its two types.
 */
package cn.fenritor.b2c.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.entity.FlightCityHisory;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flight.ui.FlightTicketSearch;
import cn.fenritor.b2c.index.service.UpdateCityService;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.xutils.db.sqlite.WhereBuilder;

/** The jobs of the app's start: launch, home, city sync, city picker, update prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void setUp() {
		// Runs before every test, so the NO_LOGIN and empty-list checks below depend on state not
		// carried over from an earlier test.
		AppRun.fresh();
	}

	private static IndexActivity launch() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		AppRun.settle(3500);
		IndexActivity home = AppRun.next(welcome);
		// The home screen is returned only once the located city is non-null, so callers can read
		// its city code at once; the first test expects SHA.
		AppRun.until(new Callable<Boolean>() {
			public Boolean call() {
				return VeApplication.locacity != null;
			}
		});
		return home;
	}

	private static void tap(View view) {
		// Both events share `now` as their down time, and the up arrives 50 ms later at the same
		// local point (5,5), so the view sees a short press rather than a long press.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void theLauncherOpensHomeWithTheServersSettings() {
		IndexActivity home = launch();
		assertEquals(10.0, CacheFlightData.flightShippingFee, 0);
		assertTrue(CacheFlightData.TrainBookingExpalain_Code.startsWith("1. 请使用乘车人本人有效身份证件购票"));
		assertEquals("SHA", VeApplication.locacity.getCityCode());
		assertEquals("400-820-0000", ((TextView) home.findViewById(R.id.index_phone)).getText().toString());
		assertEquals(MemberInfo.LoginStatus.NO_LOGIN, MemberInfo.getInstance().getLogin_status());

		// This goes through touch dispatch rather than performClick, so the module's touch
		// handling is what opens FlightTicketSearch.
		tap(home.findViewById(R.id.index_module_fragment_flight));
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(FlightTicketSearch.class.getName(), opened.getComponent().getClassName());
		home.findViewById(R.id.call_phone_comman).performClick();
		// The dialled tel: URI carries the displayed hotline with its dashes removed.
		assertEquals("tel:4008200000", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void aStoredLoginIsRenewedOnlyWithTheRightPassword() {
		SharedPreferencesUtils.put("USERNAME", "13800138000");
		SharedPreferencesUtils.put("PASSWORD", "wrong");
		// The first launch with a wrong stored password must leave the status at NO_LOGIN. Each
		// launch re-reads the stored pair, so changing only PASSWORD before the second launch is
		// enough to reach MEMBER_LOGIN.
		launch();
		assertEquals(MemberInfo.LoginStatus.NO_LOGIN, MemberInfo.getInstance().getLogin_status());
		SharedPreferencesUtils.put("PASSWORD", "e9a5b934db6905019371cfe0d9a9ede8");
		launch();
		assertEquals(MemberInfo.LoginStatus.MEMBER_LOGIN, MemberInfo.getInstance().getLogin_status());
		assertEquals("张三", MemberInfo.getInstance().getInfo().getNam());
	}

	@Test
	public void theCitySyncUpdatesTheTablesWithoutDuplicates() {
		Robolectric.buildService(UpdateCityService.class).create();
		AppRun.until(new Callable<Boolean>() {
			public Boolean call() {
				// The train timestamp is the completion signal, and the flight timestamp is
				// asserted afterwards as already written.
				return SharedPreferencesUtils.get("TRAINCITYUPDATETIME").length() > 0;
			}
		});
		assertEquals("2016-06-07 00:00:00", SharedPreferencesUtils.get("FLIGHTCITYUPDATETIME"));
		List<FlightCity> shanghai = VeDbUtils.findAll(FlightCity.class, WhereBuilder.b().and("cityCode", "=", "SHA"));
		// Exactly one SHA row shows that repeated city data is not stored twice.
		assertEquals(1, shanghai.size());
		assertEquals("虹桥国际机场", shanghai.get(0).getAirport());
	}

	@Test
	public void theCityPickerFindsACityByNameAndHandsItBack() {
		Intent intent = new Intent(VeApplication.getContext(), CityListActivity.class);
		intent.putExtra("type", 0);
		// Type 0 opens the picker whose search for "南" must rank 南昌 (code KHN) first.
		CityListActivity picker = AppRun.start(intent);
		((TextView) picker.findViewById(R.id.city_search_edit)).setText("南");
		ListView results = (ListView) picker.findViewById(R.id.city_search_list);
		// Typing into the search box must switch the search list to visible.
		assertEquals(View.VISIBLE, results.getVisibility());
		View row = results.getAdapter().getView(0, null, results);
		assertEquals("南昌", ((TextView) row.findViewById(R.id.cityName)).getText().toString());
		row.performClick();
		// Picking a row finishes with result code 100 and the chosen CityContent, and also records
		// it as the first history row.
		assertEquals(100, shadowOf(picker).getResultCode());
		CityContent picked = (CityContent) shadowOf(picker).getResultIntent().getSerializableExtra("cityContent");
		assertEquals("KHN", picked.getCityCode());
		assertEquals("KHN", VeDbUtils.findAll(FlightCityHisory.class).get(0).getCityCode());
	}

	@Test
	public void aNewerVersionIsOfferedOnTheNextScreen() {
		// The welcome screen only has to run until updateInfolist fills; a separately built home
		// screen then raises the prompt within 200 ms.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		AppRun.until(new Callable<Boolean>() {
			public Boolean call() {
				return !CacheFlightData.updateInfolist.isEmpty();
			}
		});
		Robolectric.buildActivity(IndexActivity.class).setup();
		AppRun.settle(200);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertNotNull(prompt);
		assertEquals("V1.1 建议立即更新使用", ((TextView) prompt.findViewById(R.id.version)).getText().toString());
		assertTrue(CacheFlightData.updateInfolist.get(0).getUrl().startsWith("http://127.0.0.1:18080/customer/download/downloadApp"));
		// 立即更新 downloads the announced package with the bar filling, then refuses it: it is not signed like the app.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// External storage is marked mounted first so the download has somewhere to write.
		prompt.findViewById(R.id.button1).performClick();
		android.widget.ProgressBar bar = (android.widget.ProgressBar) prompt.findViewById(R.id.progressbar);
		// The wait needs both a full bar and an emptied update list before the file check.
		AppRun.until(() -> bar.getProgress() == 100 && CacheFlightData.updateInfolist.isEmpty());
		java.io.File[] kept = android.os.Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".apk"));
		// listFiles returns null when the directory cannot be listed, so null and an empty array
		// both count as no package kept.
		assertTrue(kept == null || kept.length == 0);
	}

	@Test
	public void bothPickersShowTheHotCitiesAfterTheSyncAndEveryHomeScreenItsSlider() {
		Robolectric.buildService(UpdateCityService.class).create();
		AppRun.until(new Callable<Boolean>() {
			public Boolean call() {
				return SharedPreferencesUtils.get("HOTELCITYUPDATETIME").length() > 0;
			}
		});
		for (int type = 0; type < 2; type++) {
			CityListActivity picker = AppRun.start(new Intent(VeApplication.getContext(), CityListActivity.class).putExtra("type", type));
			ListView list = AppRun.find(picker.getWindow().getDecorView(), android.widget.ExpandableListView.class);
			// The hot-city block is read from the second-to-last header view of the list's
			// adapter.
			View hot = list.getAdapter().getView(list.getHeaderViewsCount() - 2, null, list);
			assertTrue(AppRun.texts(hot).toString(), AppRun.texts(hot).containsAll(java.util.Arrays.asList("热门城市", "上海", "北京")));
		}
		// Two separately built home screens must each fill the slider layout, not just the first
		// instance.
		for (int i = 0; i < 2; i++) {
			IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
			AppRun.settle(200);
			assertTrue(((android.view.ViewGroup) home.findViewById(R.id.index_adv_layout)).getChildCount() > 0);
		}
	}
}
