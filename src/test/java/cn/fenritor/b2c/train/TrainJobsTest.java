/*
 * Robolectric tests of the train screens against a stub server, driven along the booking path:
 * search → train list → train detail → seat class → order form → payment check screen. The helpers
 * chain in that order. `searched` and `detail` reach a train; `write` logs in and picks a seat
 * class; `form` places the order; `checking` and `booked` wait for the check screen to settle.
 * Tests seed or edit maps in the store tables (`trainOrders`, `trainRefunds`, `trainChanges`,
 * `trainAccounts`) to set up states. They then assert on the texts on screen, the intents that
 * were started, or the records the app wrote. `tearDown` settles so that late replies land within
 * the test that caused them.
 */
package cn.fenritor.b2c.train;

import static cn.fenritor.b2c.AppRun.click;
import static cn.fenritor.b2c.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.train.ui.TrainBookingdetailsAct;
import cn.fenritor.b2c.train.ui.TrainInfoActivity;
import cn.fenritor.b2c.train.ui.TrainListActivity;
import cn.fenritor.b2c.train.ui.TrainNewScreenActivity;
import cn.fenritor.b2c.train.ui.TrainOfficialAccountAct;
import cn.fenritor.b2c.train.ui.TrainOrderActivity;
import cn.fenritor.b2c.train.ui.TrainPayCheckActivity;
import cn.fenritor.b2c.train.ui.TrainSearchActivity;
import cn.fenritor.b2c.train.ui.TrainStopOverActivity;
import cn.fenritor.b2c.train.ui.TrainWriteOrderActivity;
import stubserver.B2cServer;

/** Trains: search, list, detail, stopovers, booking, the order after booking, cancel and refund. */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest {

	/**
	 * Tests read and edit this server's store tables directly, both for setup and to check what
	 * the app sent.
	 */
	private B2cServer server;

	@Before
	public void setUp() {
		server = AppRun.fresh();
	}

	/** Lets the replies still on their way reach the screens of this test, not the next one's. */
	@org.junit.After
	public void tearDown() {
		AppRun.settle(300);
	}

	/**
	 * Searches with the form's default values, waits until the list screen is started, and returns
	 * it.
	 */
	private static TrainListActivity searched() {
		TrainSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), TrainSearchActivity.class));
		click(search, R.id.tv_search);
		AppRun.until(() -> shadowOf(search).peekNextStartedActivity() != null);
		TrainListActivity list = AppRun.next(search);
		return list;
	}

	private static TrainInfoActivity detail(TrainListActivity list, int row) {
		ListView trains = (ListView) list.findViewById(R.id.lv_train);
		// `getChildAt` counts laid-out children, so `row` is a position among the rows on screen,
		// not an adapter position.
		AppRun.tap(trains.getChildAt(row));
		return AppRun.next(list);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void searchTheListAndTheStopovers() {
		((List<Map<String, Object>>) server.getStore().table("trains").get(0).get("stps")).get(1).put("snu", "--");
		// The stopover edit made just above gives the first train's second stop "--" as its `snu`.
		// The test then expects that train's detail to show the suspended-sale text and its stop
		// list to hold three stations.
		TrainListActivity list = searched();
		ListView trains = (ListView) list.findViewById(R.id.lv_train);
		assertEquals(2, trains.getAdapter().getCount());
		TrainInfoActivity info = detail(list, 0);
		AppRun.until(() -> AppRun.texts(info.getWindow().getDecorView()).contains("暂停销售"));
		AppRun.tap(AppRun.withText(info.getWindow().getDecorView(), "经停信息"));
		TrainStopOverActivity stops = AppRun.next(info);
		ListView stations = AppRun.find(stops.getWindow().getDecorView(), ListView.class);
		// The stop list's adapter can be null until its reply is handled, so the null check comes
		// before the count.
		AppRun.until(() -> stations.getAdapter() != null && stations.getAdapter().getCount() == 3);
	}

	/** The order form of the first train's first seat class, with (child 0) or without (child 1) a 12306 account. */
	private static TrainWriteOrderActivity form(int child) {
		// The order is placed and the wait ends once any screen has been started. Which screen
		// that is depends on `child`: the account screen for 0, the payment check for 1.
		TrainWriteOrderActivity write = write(child);
		click(write, R.id.tv_place_order);
		AppRun.until(() -> shadowOf(write).peekNextStartedActivity() != null);
		return write;
	}

	private static TrainWriteOrderActivity write(int child) {
		return write(0, 0, child);
	}

	/** The order form of the train's seat class (its row and group), as the member. */
	private static TrainWriteOrderActivity write(int train, int seat, int child) {
		// Logs in first, because picking a seat without a member starts the login prompt instead
		// of the form (see `chosenAtTheLoginPrompt`).
		AppRun.login();
		TrainInfoActivity info = detail(searched(), train);
		ExpandableListView seats = (ExpandableListView) info.findViewById(R.id.lv_traininfo);
		// The group must be expanded for the flat position to exist; with only it expanded, that
		// position is seat + 1 + child. Example: seat 1, child 1 gives row 0 for group 0, row 1
		// for group 1, row 2 for its child 0, row 3 for child 1, and 1 + 1 + 1 = 3.
		seats.expandGroup(seat);
		seats.performItemClick(seats.getExpandableListAdapter().getChildView(seat, child, true, null, seats), seat + 1 + child, 0);
		TrainWriteOrderActivity write = AppRun.next(info);
		// The form is ready once the seeded member's traveller is shown on it.
		AppRun.until(() -> AppRun.withText(write.getWindow().getDecorView(), "张三") != null);
		return write;
	}

	/**
	 * The payment check a booking opens, once its three progress ticks have come: its ticker thread
	 * would otherwise post them into the next test.
	 */
	private static TrainPayCheckActivity checking(android.app.Activity booking) {
		TrainPayCheckActivity check = AppRun.next(booking);
		// The screen's progress text reaches "100%" after its last tick. Waiting for it keeps
		// those ticks inside this test.
		AppRun.until(() -> "100%".equals(((android.widget.TextView) check.findViewById(R.id.tvprogress)).getText().toString()));
		return check;
	}

	/** Books the first train without a 12306 account, as the logged-in member, up to the check screen. */
	private TrainPayCheckActivity booked() {
		TrainWriteOrderActivity write = form(1);
		TrainPayCheckActivity check = checking(write);
		// "已预订" on the check screen means the order reply has been shown.
		AppRun.until(() -> AppRun.withText(check.getWindow().getDecorView(), "已预订") != null);
		return check;
	}

	@Test
	public void bookWithoutAnAccountThenPayOrCancel() {
		TrainPayCheckActivity check = booked();
		// The order just placed is the first row of `trainOrders`.
		Map<String, Object> order = server.getStore().table("trainOrders").get(0);
		assertEquals("G7", order.get("tcd"));
		click(check, R.id.paycl);
		Intent pay = shadowOf(check).getNextStartedActivity();
		// The pay button starts payment with `sceneType` "2".
		assertEquals("2", pay.getStringExtra("sceneType"));
		// The status is changed on the server only. Seeing it after a refresh shows that the
		// refresh reads the order again.
		order.put("ost", "出票中");
		click(check, R.id.tv_RefreshOrder);
		AppRun.until(() -> AppRun.withText(check.getWindow().getDecorView(), "出票中") != null);
		// Cancelling is checked in two places: the server record, then the screen.
		click(check, R.id.btn_cancelTheOrder);
		AppRun.until(() -> "已取消".equals(order.get("ost")));
		AppRun.until(() -> AppRun.withText(check.getWindow().getDecorView(), "已取消") != null);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void refundATicketOnlyInTheAllowedHours() {
		booked();
		Map<String, Object> order = server.getStore().table("trainOrders").get(0);
		// Makes the order refundable: `crf` "0", issued status, and a departure time (`dtm`, as
		// HH:mm) one hour from now.
		order.put("crf", "0");
		order.put("ost", "已出票");
		order.put("dtm", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(System.currentTimeMillis() + 3600000L)));
		TrainPayCheckActivity detail = AppRun.start(new Intent(VeApplication.getContext(), TrainPayCheckActivity.class).putExtra("type", 1)
				.putExtra("Oid", (String) order.get("oid")));
		AppRun.until(() -> AppRun.withText(detail.getWindow().getDecorView(), "已出票") != null);
		// The hour is read before the click to choose the expected branch. Refunds go through for
		// hours strictly between 7 and 23, so 8 through 22; at 7 or 23 the toast is expected.
		int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
		click(detail, R.id.butRefund);
		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		ListView passengers = (ListView) dialog.findViewById(R.id.lv_train_return_tictak);
		// The settle lets the dialog's list lay out, since `getChildAt(0)` is null until then.
		AppRun.settle(100);
		View traveller = passengers.getChildAt(0);
		assertTrue("the traveller's row shows whole", AppRun.shownWhole(traveller));
		AppRun.tap(traveller);
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		if (hour > 7 && hour < 23) {
			AppRun.until(() -> server.getStore().table("trainRefunds").size() == 1);
			// The refunded ticket is marked with `irf` "1".
			assertEquals("1", ((List<Map<String, Object>>) order.get("tpgs")).get(0).get("irf"));
			TrainOrderActivity orders = AppRun.start(new Intent(VeApplication.getContext(), TrainOrderActivity.class).putExtra("type", 1));
			((android.support.v4.view.ViewPager) orders.findViewById(R.id.train_order_viewpage)).setCurrentItem(1);
			// Page 1 of the pager (set just above) is the refund tab; the new refund shows there
			// as "退票中".
			AppRun.until(() -> AppRun.withText(orders.getWindow().getDecorView(), "退票中") != null);
			View row = AppRun.withText(orders.getWindow().getDecorView(), "退票中");
			// Climbs from the status text to the view whose parent is the `ListView`, the row view
			// that `performItemClick` and `getPositionForView` need.
			while (!(row.getParent() instanceof ListView)) {
				row = (View) row.getParent();
			}
			ListView refunds = (ListView) row.getParent();
			int position = refunds.getPositionForView(row);
			refunds.performItemClick(row, position, position);
			TrainPayCheckActivity refund = AppRun.next(orders);
			AppRun.until(() -> AppRun.withText(refund.getWindow().getDecorView(), "张三") != null);
		} else {
			assertEquals("退票时间必须大于7时小于23时,且退票时间晚于发车时间35分钟", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			assertTrue(server.getStore().table("trainRefunds").isEmpty());
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void tomorrowsTrainLeavingAtAnEarlierHourIsRefunded() {
		// Saved so the `finally` block restores it, because the default time zone is global and
		// later tests read the clock through it.
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		// The refund hours are 8 to 22 here: the clock is read where it is noon now.
		int utcHour = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(java.util.Calendar.HOUR_OF_DAY);
		// An offset of 12 minus the UTC hour puts the local hour at noon, inside the 8–22 window.
		// Example: UTC 3 gives GMT+9, and 3 + 9 = 12; UTC 20 gives GMT-8, and 20 - 8 = 12.
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
		try {
			booked();
			Map<String, Object> order = server.getStore().table("trainOrders").get(0);
			order.put("crf", "0");
			order.put("ost", "已出票");
			// Departure is set to tomorrow's date, but its clock time (`dtm`) is an hour before
			// now. A refund is still expected to be recorded.
			order.put("ddt", cn.fenritor.b2c.util.common.VeDate.getNextDay(cn.fenritor.b2c.util.common.VeDate.getStringDateShort(), "1"));
			order.put("dtm", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(System.currentTimeMillis() - 3600000L)));
			TrainPayCheckActivity detail = AppRun.start(new Intent(VeApplication.getContext(), TrainPayCheckActivity.class).putExtra("type", 1)
					.putExtra("Oid", (String) order.get("oid")));
			AppRun.until(() -> AppRun.withText(detail.getWindow().getDecorView(), "已出票") != null);
			click(detail, R.id.butRefund);
			android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
			AppRun.settle(100);
			AppRun.tap(((ListView) dialog.findViewById(R.id.lv_train_return_tictak)).getChildAt(0));
			dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			AppRun.until(() -> server.getStore().table("trainRefunds").size() == 1);
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
	}

	@Test
	public void leavingTheOrdersAtOnceEndsTheirRefreshTicks() {
		AppRun.login();
		// `setup` brings the orders screen up to resumed; it is then paused, stopped and destroyed
		// straight away.
		org.robolectric.android.controller.ActivityController<TrainOrderActivity> orders = org.robolectric.Robolectric
				.buildActivity(TrainOrderActivity.class, new Intent(VeApplication.getContext(), TrainOrderActivity.class).putExtra("type", 0)).setup();
		orders.pause().stop().destroy();
		// The ticks that the timer sent are handled while waiting for it to end, and in tearDown.
		AppRun.until(() -> {
			// Scans every live thread's stack for a frame of the fragment's `MyThread`. It returns
			// true only when no such frame remains, meaning the refresh thread has ended.
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement frame : stack) {
					if (frame.getClassName().endsWith("TrainOrdinaryOrderFragment$MyThread")) {
						return false;
					}
				}
			}
			return true;
		});
	}

	@Test
	public void theMembersTrainOrders() {
		booked();
		TrainOrderActivity orders = AppRun.start(new Intent(VeApplication.getContext(), TrainOrderActivity.class).putExtra("type", 1));
		ListView list = AppRun.find(orders.getWindow().getDecorView(), ListView.class);
		// The wait ends once the adapter holds more rows than its header and footer, meaning the
		// booked order has loaded.
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		int row = list.getHeaderViewsCount();
		// The first order row sits right after the header rows, both in adapter position and in
		// id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent detail = shadowOf(orders).getNextStartedActivity();
		// The detail is opened with the order's `oid` under `Oid`.
		assertEquals(server.getStore().table("trainOrders").get(0).get("oid"), detail.getStringExtra("Oid"));
	}

	@Test
	public void bookWithTheTravellersOwn12306Account() {
		// Child 0 is the seat class with an account, so placing the order opens the account
		// screen.
		TrainWriteOrderActivity write = form(0);
		TrainOfficialAccountAct account = AppRun.next(write);
		type(account, R.id.etAccount, "zhangsan12306");
		type(account, R.id.eTpassword, "secret1");
		click(account, R.id.btn);
		AppRun.until(() -> shadowOf(account).peekNextStartedActivity() != null);
		// The entered account is stored on the order as `account` by the time the check screen is
		// started.
		assertEquals("zhangsan12306", server.getStore().table("trainOrders").get(0).get("account"));
		TrainPayCheckActivity check = checking(account);
		AppRun.until(() -> AppRun.withText(check.getWindow().getDecorView(), "已预订") != null);
	}

	@Test
	public void twoTravellersEachBookWithTheirOwn12306Account() {
		TrainWriteOrderActivity write = write(0);
		pickLisi(write);
		click(write, R.id.tv_place_order);
		AppRun.until(() -> shadowOf(write).peekNextStartedActivity() != null);
		TrainOfficialAccountAct account = AppRun.next(write);
		// This layout holds one block per traveller. With the seeded traveller and the one
		// `pickLisi` adds there are two, given accounts "rider0" and "rider1".
		android.view.ViewGroup rows = (android.view.ViewGroup) account.findViewById(R.id.LLNumberassengers);
		for (int row = 0; row < 2; row++) {
			((android.widget.TextView) rows.getChildAt(row).findViewById(R.id.etAccount)).setText("rider" + row);
			((android.widget.TextView) rows.getChildAt(row).findViewById(R.id.eTpassword)).setText("secret" + row);
		}
		click(account, R.id.btn);
		AppRun.until(() -> !server.getStore().table("trainOrders").isEmpty());
		// The order records the first traveller's account.
		assertEquals("rider0", server.getStore().table("trainOrders").get(0).get("account"));
	}

	/** The trains left after choosing the option of the filter screen's group. */
	private static ListView filtered(int group, String option) {
		TrainListActivity list = searched();
		click(list, R.id.ll_trainSelect);
		// Peeking leaves the intent queued, so `AppRun.next` can still start the filter screen,
		// while `opened` is kept for `returnResult`.
		Intent opened = shadowOf(list).peekNextStartedActivity();
		TrainNewScreenActivity screen = AppRun.next(list);
		ExpandableListView groups = (ExpandableListView) screen.findViewById(R.id.eblistview);
		android.widget.ExpandableListAdapter options = groups.getExpandableListAdapter();
		// Clicks every option row of the group whose texts contain the option, not just the first.
		for (int child = 0; child < options.getChildrenCount(group); child++) {
			View row = options.getChildView(group, child, false, null, groups);
			if (AppRun.texts(row).contains(option)) {
				row.performClick();
			}
		}
		click(screen, R.id.linear_right);
		// Hands the filter screen's result back to the list, which then shows only the matching
		// trains.
		AppRun.returnResult(list, opened, screen);
		return (ListView) list.findViewById(R.id.lv_train);
	}

	@Test
	public void filterTheListBySeatClassOrDepartureTime() {
		// Each entry is a filter group index and an option text; each filter is expected to leave
		// only T110.
		for (String[] filter : new String[][] { { "1", "硬卧" }, { "2", "18:00-24:00" } }) {
			ListView trains = filtered(Integer.parseInt(filter[0]), filter[1]);
			assertEquals(1, trains.getAdapter().getCount());
			assertTrue(AppRun.texts(trains.getAdapter().getView(0, null, trains)).contains("T110"));
		}
	}

	@Test
	public void theInsuranceTheBookingNoticeTheChangeNoticeAndHotelsAtTheDestination() {
		TrainWriteOrderActivity write = write(1);
		// The insurance row appears only after the form's insurance reply is shown.
		AppRun.until(() -> AppRun.withText(write.getWindow().getDecorView(), "铁路乘意险") != null);
		click(write, R.id.tv_Insurance_name);
		TrainBookingdetailsAct insurance = AppRun.next(write);
		assertTrue(AppRun.texts(insurance.getWindow().getDecorView()).toString().contains("保额20万元"));

		click(write, R.id.tv_place_order);
		AppRun.until(() -> shadowOf(write).peekNextStartedActivity() != null);
		TrainPayCheckActivity check = checking(write);
		AppRun.until(() -> AppRun.withText(check.getWindow().getDecorView(), "已预订") != null);
		click(check, R.id.getTicket);
		// The get-ticket button starts a screen with `type` 2.
		assertEquals(2, shadowOf(check).getNextStartedActivity().getIntExtra("type", 0));
		click(check, R.id.butMeal);
		// Confirming the meal dialog starts a dial intent whose data is the `tel:` URI checked
		// below.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.until(() -> shadowOf(check).peekNextStartedActivity() != null);
		assertEquals("tel:010-12345678", shadowOf(check).getNextStartedActivity().getDataString());
		click(check, R.id.tVHotel);
		cn.fenritor.b2c.hotel.ui.HotelListActivity hotels = AppRun.next(check);
		ListView list = AppRun.find(hotels.getWindow().getDecorView(), ListView.class);
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		// The first hotel row follows the header rows.
		assertTrue(AppRun.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains("北京王府井锦江之星"));
	}

	@Test
	public void editTheRailPassengerBeforeBooking() {
		TrainWriteOrderActivity write = write(1);
		View row = AppRun.withText(write.getWindow().getDecorView(), "张三");
		// Climbs from the traveller's name to the nearest ancestor with a click listener, the row
		// that opens the edit screen.
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		Intent opened = shadowOf(write).peekNextStartedActivity();
		cn.fenritor.b2c.train.ui.TrainEditpateActivity edit = AppRun.next(write);
		type(edit, R.id.et_ticket_name, "张小三");
		click(edit, R.id.but_edit_save);
		AppRun.returnResult(write, opened, edit);
		click(write, R.id.tv_place_order);
		AppRun.until(() -> !server.getStore().table("trainOrders").isEmpty());
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> tickets = (List<Map<String, Object>>) server.getStore().table("trainOrders").get(0).get("tpgs");
		// The edited name is what the order's first ticket carries as `pnm`.
		assertEquals("张小三", tickets.get(0).get("pnm"));
	}

	@Test
	public void filterMyTrainOrdersByTrainStateAndPassenger() {
		booked();
		TrainOrderActivity orders = AppRun.start(new Intent(VeApplication.getContext(), TrainOrderActivity.class).putExtra("type", 1));
		ListView list = AppRun.find(orders.getWindow().getDecorView(), ListView.class);
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// The booked order is unpaid and for 张三: another train, 待支付 (spinner row 1), another passenger.
		for (String[] filter : new String[][] { { "T110", "0", "", "0" }, { "", "1", "", "1" }, { "", "0", "王五", "0" } }) {
			// Each entry is: train code, status spinner row, passenger name, and the number of
			// orders expected. Example: "T110" leaves 0, because the booked train is G7.
			click(orders, R.id.linear_right);
			Intent opened = shadowOf(orders).peekNextStartedActivity();
			cn.fenritor.b2c.train.ui.OrderScreeningActivity screening = AppRun.next(orders);
			type(screening, R.id.eTcheci, filter[0]);
			((android.widget.Spinner) screening.findViewById(R.id.sn_ticket_type)).setSelection(Integer.parseInt(filter[1]));
			// Lets the spinner's selection callback run before the next field is typed.
			AppRun.settle(100);
			type(screening, R.id.eTpassenger_car, filter[2]);
			click(screening, R.id.sub);
			AppRun.returnResult(orders, opened, screening);
			AppRun.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == Integer.parseInt(filter[3]));
		}
	}

	@Test
	public void sortByPriceBothWaysThenTheNextDay() {
		TrainListActivity list = searched();
		ListView trains = (ListView) list.findViewById(R.id.lv_train);
		click(list, R.id.ll_trainPrice);
		// The price sort is pressed twice. Exactly one of the two top rows contains T110 (`!=` on
		// the booleans acts as exclusive or), so the second press reversed the order.
		String first = AppRun.texts(trains.getAdapter().getView(0, null, trains)).toString();
		click(list, R.id.ll_trainPrice);
		String again = AppRun.texts(trains.getAdapter().getView(0, null, trains)).toString();
		assertTrue(first + " / " + again, first.contains("T110") != again.contains("T110"));
		// The next day's search is expected to give two trains again and show no toast.
		click(list, R.id.ll_dayAfter);
		AppRun.settle(300);
		assertEquals(2, trains.getAdapter().getCount());
		assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noOrderWithoutAPassenger() {
		TrainWriteOrderActivity write = write(1);
		// Deleting the only traveller makes placing the order stop at a toast.
		click(write, R.id.delete_passager);
		click(write, R.id.tv_place_order);
		assertEquals("请添加乘车人", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// The settle gives any request time to arrive, so the empty table shows that none was
		// sent.
		AppRun.settle(300);
		assertTrue(server.getStore().table("trainOrders").isEmpty());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theSeatClassChangedForTwoIsTheOneBookedAtThePriceShown() {
		// Train 1, seat group 1, child 1: flat position 1 + 1 + 1 = 3.
		TrainWriteOrderActivity write = write(1, 1, 1);
		assertTrue(AppRun.texts(write.getWindow().getDecorView()).toString(), AppRun.texts(write.getWindow().getDecorView()).contains("成人票"));
		pickLisi(write);
		// The button opens a popup of seat classes. Tapping one changes the seat for every
		// traveller on the form.
		click(write, R.id.btnSelect);
		View seats = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		AppRun.tap(AppRun.withText(seats, "硬座"));
		// The shown total is read before the order is placed, then compared with the server's
		// `tpr` prefixed by "￥".
		String shown = ((android.widget.TextView) write.findViewById(R.id.tv_amount)).getText().toString();
		click(write, R.id.tv_place_order);
		AppRun.until(() -> shadowOf(write).peekNextStartedActivity() != null);
		Map<String, Object> order = server.getStore().table("trainOrders").get(0);
		for (Map<String, Object> ticket : (List<Map<String, Object>>) order.get("tpgs")) {
			// Each ticket joins its seat class, price and `ptp`. All of them must read the changed
			// class at 177 with `ptp` "1".
			assertEquals("硬座 177 1", ticket.get("stp") + " " + ticket.get("spr") + " " + ticket.get("ptp"));
		}
		assertEquals(shown, "￥" + order.get("tpr"));
		TrainPayCheckActivity check = checking(write);
		AppRun.until(() -> AppRun.withText(check.getWindow().getDecorView(), "李四") != null);
		for (String name : new String[] { "张三", "李四" }) {
			// A width above zero shows that both travellers' names are laid out, not collapsed.
			assertTrue(name, AppRun.withText(check.getWindow().getDecorView(), name).getWidth() > 0);
		}
	}

	/** The first train's seat without an account, chosen with no member logged in, the login prompt answered with the result. */
	private static TrainInfoActivity chosenAtTheLoginPrompt(int result) {
		// No member is logged in here, so picking the seat starts the login prompt. The prompt is
		// answered with result code 100 and the given `RESULT`, the codes `LoginActivity` returns:
		// 1 for a member and 2 for a guest.
		TrainInfoActivity info = detail(searched(), 0);
		ExpandableListView seats = (ExpandableListView) info.findViewById(R.id.lv_traininfo);
		seats.expandGroup(0);
		// Group 0, child 1: flat position 0 + 1 + 1 = 2.
		seats.performItemClick(seats.getExpandableListAdapter().getChildView(0, 1, true, null, seats), 2, 0);
		Intent toLogin = shadowOf(info).getNextStartedActivity();
		shadowOf(info).receiveResult(toLogin, 100, new Intent().putExtra("RESULT", result));
		return info;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aGuestChangesATravellersDocumentType() {
		// `RESULT` 2 is the guest choice, after which the detail screen opens the order form.
		TrainWriteOrderActivity write = AppRun.next(chosenAtTheLoginPrompt(2));
		pickLisi(write);
		AppRun.tap(AppRun.withText(write.getWindow().getDecorView(), "李四"));
		cn.fenritor.b2c.train.ui.TrainEditpateActivity edit = AppRun.next(write);
		android.widget.Spinner documents = (android.widget.Spinner) edit.findViewById(R.id.sn_certificates_type);
		// Item 3 is expected to be the passport type. The wait covers both the spinner's own
		// selection and the text shown.
		documents.setSelection(3);
		AppRun.until(() -> "护照".equals(documents.getSelectedItem()) && AppRun.withText(edit.getWindow().getDecorView(), "护照") != null);
		AppRun.settle(100);
		// Changing the document type clears the number field.
		assertEquals("", ((android.widget.TextView) edit.findViewById(R.id.et_certificatesID_name)).getText().toString());
		type(edit, R.id.et_certificatesID_name, "E12345678");
		click(edit, R.id.but_edit_save);
		// The edit screen hands the travellers back under `choosedPassagerList`; the first entry
		// holds the typed number.
		List<cn.fenritor.b2c.member.entity.FrequentPassenger> saved = (List<cn.fenritor.b2c.member.entity.FrequentPassenger>) shadowOf(edit).getResultIntent().getSerializableExtra("choosedPassagerList");
		assertEquals("E12345678", saved.get(0).getIno());
	}

	@Test
	public void aChangeOrdersDetailOffersOnlyWhatItCanDoAndReadsItsSeats() {
		AppRun.login();
		// `type` 3 with `Oid` "E1" opens a seeded change order's detail.
		TrainPayCheckActivity change = AppRun.start(new Intent(VeApplication.getContext(), TrainPayCheckActivity.class).putExtra("type", 3).putExtra("Oid", "E1"));
		AppRun.until(() -> AppRun.withText(change.getWindow().getDecorView(), "已改签") != null);
		// Refreshes twice, waiting for each load. The single child checked below shows that
		// refreshing does not add the trip views again.
		for (int refresh = 0; refresh < 2; refresh++) {
			click(change, R.id.tv_RefreshOrder);
			AppRun.until(AppRun::loaded);
		}
		assertEquals(1, ((ViewGroup) change.findViewById(R.id.lladdview_chengs)).getChildCount());
		java.util.List<String> texts = AppRun.texts(change.getWindow().getDecorView());
		// The new seat class, the original class in parentheses, and the coach-and-seat text must
		// all be shown.
		assertTrue(texts.toString(), texts.contains("二等座") && texts.contains("(原:二等座)") && texts.contains("06车12A号"));
		// Refund and cancel are both hidden on a change order.
		for (int action : new int[] { R.id.butRefund, R.id.btn_cancelTheOrder }) {
			assertEquals(View.GONE, change.findViewById(action).getVisibility());
		}
	}

	/** Adds 李四 in the traveller picker that the form's add image opens. */
	@SuppressWarnings("unchecked")
	private static void pickLisi(TrainWriteOrderActivity write) {
		click(write, R.id.ivAddPassengerCar);
		// Takes the picker intent off the queue, so the form's next started activity is whatever
		// the test does after this.
		Intent picker = shadowOf(write).getNextStartedActivity();
		// The picker hands back the travellers already on the form with the one picked.
		java.util.ArrayList<cn.fenritor.b2c.member.entity.FrequentPassenger> chosen = (java.util.ArrayList<cn.fenritor.b2c.member.entity.FrequentPassenger>) picker
				.getSerializableExtra("hasChoosePassenger");
		// Builds the added traveller with the fields the form's tests read back, set as they
		// stand.
		cn.fenritor.b2c.member.entity.FrequentPassenger lisi = new cn.fenritor.b2c.member.entity.FrequentPassenger();
		lisi.setCnm("李四");
		lisi.setIno("110101199105064325");
		lisi.setItp("NI");
		lisi.setPty("1");
		chosen.add(lisi);
		// -1 is `Activity.RESULT_OK`.
		shadowOf(write).receiveResult(picker, -1, new Intent().putExtra("choosedPassagerList", chosen));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void twoPickedTravellersWithInsuranceAreAllTheOrderHolds() {
		TrainWriteOrderActivity write = write(1);
		AppRun.until(() -> AppRun.withText(write.getWindow().getDecorView(), "铁路乘意险") != null);
		pickLisi(write);
		((android.widget.CheckBox) write.findViewById(R.id.istrue)).setChecked(true);
		// The total is read after the insurance box is ticked, so it should include the insurance.
		String shown = ((android.widget.TextView) write.findViewById(R.id.tv_amount)).getText().toString();
		click(write, R.id.tv_place_order);
		AppRun.until(() -> !server.getStore().table("trainOrders").isEmpty());
		Map<String, Object> order = server.getStore().table("trainOrders").get(0);
		List<Map<String, Object>> tickets = (List<Map<String, Object>>) order.get("tpgs");
		assertEquals(2, tickets.size());
		assertEquals("李四", tickets.get(1).get("pnm"));
		// The order's insurance price `ipr` is "20" for the two travellers.
		assertEquals("20", order.get("ipr"));
		// The server's `tpr` goes through the app's price formatter before it is compared with the
		// shown total.
		assertEquals(shown, "￥" + cn.fenritor.b2c.util.operation.FormatUtils.formatPrice((String) order.get("tpr")));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void editATravellerAfterDeletingAnotherKeepsHisOwnId() {
		TrainWriteOrderActivity write = write(1);
		pickLisi(write);
		android.view.ViewGroup rows = (android.view.ViewGroup) write.findViewById(R.id.passenger_car);
		// Deleting the first row makes the picked traveller row 0. Its edit must keep that
		// traveller's own ID number, which the last assertion checks.
		AppRun.tap(rows.getChildAt(0).findViewById(R.id.delete_passager));
		AppRun.tap(rows.getChildAt(0));
		Intent opened = shadowOf(write).peekNextStartedActivity();
		cn.fenritor.b2c.train.ui.TrainEditpateActivity edit = AppRun.next(write);
		AppRun.settle(300);
		type(edit, R.id.et_ticket_name, "李小四");
		click(edit, R.id.but_edit_save);
		AppRun.returnResult(write, opened, edit);
		click(write, R.id.tv_place_order);
		AppRun.until(() -> !server.getStore().table("trainOrders").isEmpty());
		List<Map<String, Object>> tickets = (List<Map<String, Object>>) server.getStore().table("trainOrders").get(0).get("tpgs");
		assertEquals(1, tickets.size());
		assertEquals("李小四 110101199105064325", tickets.get(0).get("pnm") + " " + tickets.get(0).get("ino"));
	}

	private static int rows(ListView list) {
		// Gives -1 while no adapter is set, so a wait for 0 or more rows cannot match a list that
		// has not loaded. Header and footer rows are left out.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The list of the member's order tab, filtered on the screening screen by the passenger's name. */
	private static ListView filteredTab(int tab, String name) {
		TrainOrderActivity orders = AppRun.start(new Intent(VeApplication.getContext(), TrainOrderActivity.class).putExtra("type", 1));
		android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) orders.findViewById(R.id.train_order_viewpage);
		pages.setCurrentItem(tab);
		// Tab 1 is the refund tab and any other is the change tab. The adapter type tells the
		// wanted list apart from the pager's other lists.
		Class<?> rowsOf = tab == 1 ? cn.fenritor.b2c.train.adapter.TrainOrderRefundAticketAdapter.class : cn.fenritor.b2c.train.adapter.SearchTrainOrderGqAdapter.class;
		// Filtering starts only once that list exists and shows rows.
		AppRun.until(() -> listOf(orders.getWindow().getDecorView(), rowsOf) != null && rows(listOf(orders.getWindow().getDecorView(), rowsOf)) > 0);
		click(orders, R.id.linear_right);
		Intent opened = shadowOf(orders).peekNextStartedActivity();
		cn.fenritor.b2c.train.ui.OrderScreeningActivity screening = AppRun.next(orders);
		type(screening, R.id.eTpassenger_car, name);
		click(screening, R.id.sub);
		AppRun.returnResult(orders, opened, screening);
		// The list is looked up again after the filter result is delivered.
		return listOf(orders.getWindow().getDecorView(), rowsOf);
	}

	/** The list on screen whose rows the adapter of that type gives. */
	private static ListView listOf(View view, Class<?> adapter) {
		// Matches only lists whose adapter is a `HeaderViewListAdapter`, then compares the adapter
		// it wraps. The search is depth first and returns the first match.
		if (view instanceof ListView && ((ListView) view).getAdapter() instanceof android.widget.HeaderViewListAdapter
				&& adapter.isInstance(((android.widget.HeaderViewListAdapter) ((ListView) view).getAdapter()).getWrappedAdapter())) {
			return (ListView) view;
		}
		// The loop condition also serves as the type check, so a view that is not a group has no
		// children to visit and ends with null.
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			ListView found = listOf(((android.view.ViewGroup) view).getChildAt(i), adapter);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void theRefundAndChangeTabsFilterByPassenger() {
		AppRun.login();
		for (String name : new String[] { "张三", "王五" }) {
			// Two refunds for the same member and contact, each with one ticket named by the loop.
			// Filtering by the second name must leave exactly one.
			Map<String, Object> refund = new java.util.LinkedHashMap<String, Object>();
			refund.put("rid", "R" + name);
			refund.put("memberId", "M0001");
			refund.put("cts", "张三");
			refund.put("rst", "退票中");
			refund.put("rpr", "553");
			Map<String, Object> ticket = new java.util.LinkedHashMap<String, Object>();
			ticket.put("pnm", name);
			refund.put("rinfs", java.util.Collections.singletonList(ticket));
			server.getStore().table("trainRefunds").add(refund);
		}
		ListView refunds = filteredTab(1, "王五");
		AppRun.until(() -> rows(refunds) == 1);
		assertTrue(AppRun.texts(refunds.getAdapter().getView(refunds.getHeaderViewsCount(), null, refunds)).contains("退票中"));
		ListView changes = filteredTab(2, "李四");
		// The seeded change order has no ticket for this name, so the filter leaves none.
		AppRun.until(() -> rows(changes) == 0);
		ListView mine = filteredTab(2, "张三");
		AppRun.until(() -> rows(mine) == 1);
		shadowOf(mine).performItemClick(mine.getHeaderViewsCount());
		// The list's context is the orders activity, which started the change detail.
		TrainPayCheckActivity change = AppRun.next((android.app.Activity) mine.getContext());
		AppRun.until(() -> "G7".equals(((android.widget.TextView) change.findViewById(R.id.tv_train)).getText().toString()));
	}

	@Test
	public void aGuestFindsTheirOrdersByPhone() {
		// Copies the first change order's map so the seed stays untouched. The empty `memberId`
		// makes it a guest order, found by the phone and contact name passed as extras.
		Map<String, Object> order = new java.util.LinkedHashMap<String, Object>(server.getStore().table("trainChanges").get(0));
		order.put("oid", "H1");
		order.put("memberId", "");
		order.put("ctl", "13344445555");
		order.put("cts", "李四");
		order.put("tcd", "G7");
		order.put("ost", "已预订");
		server.getStore().table("trainOrders").add(order);
		TrainOrderActivity orders = AppRun.start(new Intent(VeApplication.getContext(), TrainOrderActivity.class).putExtra("type", 1)
				.putExtra("phonenumber", "13344445555").putExtra("contant_et", "李四"));
		ListView list = AppRun.find(orders.getWindow().getDecorView(), ListView.class);
		AppRun.until(() -> rows(list) == 1);
	}

	@Test
	public void aSaved12306AccountFillsTheNextBooking() {
		Map<String, Object> account = new java.util.LinkedHashMap<String, Object>();
		// The saved account is keyed by member id and ID number. The next account screen is
		// expected to prefill the user name.
		account.put("memberId", "M0001");
		account.put("ino", "110101199003074514");
		account.put("unm", "zhangsan12306");
		account.put("pwd", "secret1");
		server.getStore().table("trainAccounts").add(account);
		TrainWriteOrderActivity write = form(0);
		TrainOfficialAccountAct screen = AppRun.next(write);
		AppRun.until(() -> "zhangsan12306".equals(((android.widget.TextView) screen.findViewById(R.id.etAccount)).getText().toString()));
	}

	@Test
	public void theStationPickerFindsPinyinAndACancelledPickAfterTheCalendarKeepsTheStation() {
		TrainSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), TrainSearchActivity.class));
		// Read before the calendar is answered, to show later that a cancelled pick leaves it as
		// it was.
		String from = ((android.widget.TextView) search.findViewById(R.id.tv_departureCity)).getText().toString();
		search.findViewById(R.id.ll_data).performClick();
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), -1, new Intent().putExtra("CHOOSE_DATE", "2026-12-30"));
		click(search, R.id.rr_departCity);
		Intent picker = shadowOf(search).getNextStartedActivity();
		cn.fenritor.b2c.index.CityListActivity cities = AppRun.start(picker);
		type(cities, R.id.city_search_edit, "shanghai");
		ListView found = (ListView) cities.findViewById(R.id.city_search_list);
		AppRun.until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
		assertTrue(AppRun.texts(found.getAdapter().getView(0, null, found)).contains("上海"));
		// Result code 0 is `Activity.RESULT_CANCELED`; with an empty intent the departure must not
		// change.
		shadowOf(search).receiveResult(picker, 0, new Intent());
		assertEquals(from, ((android.widget.TextView) search.findViewById(R.id.tv_departureCity)).getText().toString());
		// A station picked for the departure, then the arrival picker left with nothing picked: the arrival stays.
		String to = ((android.widget.TextView) search.findViewById(R.id.tv_arrivalCity)).getText().toString();
		click(search, R.id.rr_departCity);
		picker = shadowOf(search).getNextStartedActivity();
		cities = AppRun.start(picker);
		type(cities, R.id.city_search_edit, "hangzhou");
		ListView hangzhou = (ListView) cities.findViewById(R.id.city_search_list);
		AppRun.until(() -> hangzhou.getAdapter() != null && hangzhou.getAdapter().getCount() == 1);
		// Tapping the single hit picks it, and `returnResult` carries the choice back to the
		// search form.
		hangzhou.getAdapter().getView(0, null, hangzhou).performClick();
		AppRun.returnResult(search, picker, cities);
		assertEquals("杭州", ((android.widget.TextView) search.findViewById(R.id.tv_departureCity)).getText().toString());
		click(search, R.id.rr_end_city);
		// The arrival picker is cancelled with no data at all.
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), 0, null);
		assertEquals(to, ((android.widget.TextView) search.findViewById(R.id.tv_arrivalCity)).getText().toString());
	}

	@Test
	public void aRefundsDetailOffersNoOrderActions() {
		Map<String, Object> refund = new java.util.LinkedHashMap<String, Object>();
		refund.put("rid", "R9");
		refund.put("memberId", "M0001");
		refund.put("rst", "退票中");
		refund.put("rpr", "553");
		refund.put("anm", "北京");
		// The refund has no tickets, so the detail shows only its status.
		refund.put("rinfs", new java.util.ArrayList<Object>());
		server.getStore().table("trainRefunds").add(refund);
		TrainPayCheckActivity detail = AppRun.start(new Intent(VeApplication.getContext(), TrainPayCheckActivity.class).putExtra("type", 2)
				.putExtra("refundId", "R9"));
		AppRun.until(() -> AppRun.withText(detail.getWindow().getDecorView(), "退票中") != null);
		// A refund's detail (`type` 2) hides the hotel, refund and cancel actions.
		for (int action : new int[] { R.id.tVHotel, R.id.butRefund, R.id.btn_cancelTheOrder }) {
			assertEquals(View.GONE, detail.findViewById(action).getVisibility());
		}
	}

	@Test
	public void loggingInAtTheBookingPromptKeepsTheNoAccountChoice() {
		// `RESULT` 1 is the member login. The extra defaults to true when absent, so the form
		// intent must carry `isAccoun` false for this assertion to pass.
		assertEquals(false, shadowOf(chosenAtTheLoginPrompt(1)).getNextStartedActivity().getBooleanExtra("isAccoun", true));
	}
}
