/*
 * Drives the member's flight-order screens under Robolectric against the stub B2cServer: each test
 * logs in, opens the order list from the member centre, and taps through to an order's detail and
 * on to paying, cancelling, following, refunding or changing. The helpers chain together.
 * orderList() waits for the first tab to fill, detail() opens a row of that tab and waits for the
 * detail to load, and tab() finds a tab's ListView by walking the window's view tree. Tests set up
 * cases by writing into the server's store tables and check results by reading them back. Replies
 * arrive asynchronously, so every check after a tap polls with AppRun.until, and tearDown settles
 * so late replies do not reach the next test's screens.
 */
package cn.fenritor.b2c.flight;

import static cn.fenritor.b2c.AppRun.click;
import static cn.fenritor.b2c.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.flight.ui.FlightOrderLisScreening;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseChooseActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseConfirmActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseDetailActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseListingActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseOrderDetailActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseQueryActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketRefundChooseActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketRefundOrderDetailActivity;
import cn.fenritor.b2c.flight.ui.FlightVerifyPayActivity;
import cn.fenritor.b2c.flight.ui.PlaneOrderListActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.ui.MemberCenterActivity;
import cn.fenritor.b2c.pay.ui.PayActivity;
import stubserver.B2cServer;

/** Flight orders: the lists, the detail and pay, cancel, follow, refund and its cancel, change and its cancel. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderJobsTest {

	/**
	 * The stub backend of the current test; its store is both the seed data the screens load and
	 * the record of what the app sent.
	 */
	private B2cServer server;

	@Before
	public void setUp() {
		// Taken again before every test, so no test holds the previous test's server or its store
		// rows.
		server = AppRun.fresh();
	}

	/** Lets the replies still on their way reach the screens of this test, not the next one's. */
	@org.junit.After
	public void tearDown() {
		AppRun.settle(300);
	}

	/**
	 * Depth-first, pre-order walk that appends every ListView it meets and does not look inside
	 * one, so the list's order is layout order and a tab's index is its position among the lists
	 * attached at that moment; returns the same list it was given, to chain the call.
	 */
	private static List<ListView> lists(View root, List<ListView> found) {
		if (root instanceof ListView) {
			found.add((ListView) root);
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				lists(((ViewGroup) root).getChildAt(i), found);
			}
		}
		return found;
	}

	private static int rows(ListView list) {
		// Counts data rows only: with no adapter yet it gives 0, so polling before the first reply
		// does not throw; two orders under one header and no footer make an adapter count of 3,
		// giving 3 - 1 - 0 = 2.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The member's order list, from the member centre, with its three tabs' lists. */
	private static PlaneOrderListActivity orderList() {
		// The order list belongs to the logged-in member, so login must come before the member
		// centre is started.
		AppRun.login();
		MemberCenterActivity centre = AppRun.start(new Intent(VeApplication.getContext(), MemberCenterActivity.class));
		click(centre, R.id.member_center_flight_order_layout);
		PlaneOrderListActivity orders = AppRun.next(centre);
		// Only waits for at least one row of the first tab; tests that need an exact count poll
		// again for it.
		AppRun.until(() -> rows(tab(orders, 0)) > 0);
		return orders;
	}

	private static ListView tab(Activity orders, int index) {
		// Index 0 is the first list in layout order, the tab the order list opens on; the later
		// tabs are read only after their ViewPager page has been selected.
		return lists(orders.getWindow().getDecorView(), new ArrayList<ListView>()).get(index);
	}

	/** Taps the row of the tab's list and returns the screen it opens. */
	private static <T extends Activity> T open(Activity from, ListView list, int row) {
		// Builds a fresh row view for the adapter position past the headers and clicks it, which
		// runs the row view's own click listener; a ListView item-click listener would not be
		// reached this way.
		list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).performClick();
		// The screen comes from AppRun.next, which returns the activity started from the given
		// one, so the click above must be what starts it.
		return AppRun.next(from);
	}

	private static FlightVerifyPayActivity detail(PlaneOrderListActivity orders, int row) {
		FlightVerifyPayActivity detail = open(orders, tab(orders, 0), row);
		// The follow-flight-status button text is used as the sign that the detail has loaded; the
		// settle then lets its remaining replies land before the test taps anything.
		AppRun.until(() -> AppRun.withText(detail.getWindow().getDecorView(), "关注航班动态") != null);
		AppRun.settle(300);
		return detail;
	}

	@Test
	public void theListOpensTheDetailThatGoesToPay() {
		// Adds an unpaid order beside the seeded one, which is why the first tab is expected to
		// show two rows and row 0 is the new order.
		AppRun.unpaidOrder(server);
		PlaneOrderListActivity orders = orderList();
		assertEquals(2, rows(tab(orders, 0)));
		FlightVerifyPayActivity detail = detail(orders, 0);
		assertNotNull(AppRun.withText(detail.getWindow().getDecorView(), "F2612020002"));
		// The pay button starts the cashier: the intent must name PayActivity and carry sceneType
		// "1".
		click(detail, R.id.flightorderpayinfofragment_paytv);
		Intent pay = shadowOf(detail).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("1", pay.getStringExtra("sceneType"));
		// Fare 1240, airport fee 50 and fuel 20: the list and the payment take the one total.
		@SuppressWarnings("unchecked")
		List<cn.fenritor.b2c.pay.entity.OrderInfo> infos = (List<cn.fenritor.b2c.pay.entity.OrderInfo>) pay.getSerializableExtra("OrderInfos");
		// Delta 0: the amount handed to payment must be exactly 1240 + 50 + 20 = 1310.
		assertEquals(1310, Double.parseDouble(infos.get(0).getTransAmt()), 0);
		ListView list = tab(orders, 0);
		// Builds the first data row again and looks for the same total with the currency sign, so
		// the list and the cashier cannot disagree.
		assertTrue(AppRun.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains("¥1310"));
	}

	@Test
	public void filterTheOrdersByStatus() {
		AppRun.unpaidOrder(server);
		PlaneOrderListActivity orders = orderList();
		// Waiting for exactly two rows first makes the later wait for one row prove that the
		// filter removed a row.
		AppRun.until(() -> rows(tab(orders, 0)) == 2);
		click(orders, R.id.linear_right);
		// Peeked, not taken, so AppRun.next can still consume it and returnResult can answer it
		// with the screening screen's result.
		Intent opened = shadowOf(orders).peekNextStartedActivity();
		FlightOrderLisScreening screening = AppRun.next(orders);
		((android.widget.Spinner) screening.findViewById(R.id.flight_orderlist_search_spinner_ddzt)).setSelection(4);
		// Gives the spinner's selection time to be handled before submit reads it.
		AppRun.settle(100);
		click(screening, R.id.flight_orderlist_search_submitbtn);
		AppRun.returnResult(orders, opened, screening);
		AppRun.until(() -> rows(tab(orders, 0)) == 1);
		ListView list = tab(orders, 0);
		List<String> row = AppRun.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
		assertTrue(row.toString(), row.contains("已出票"));
	}

	@Test
	public void cancelAnUnpaidOrderButNotOneThatCanNoLongerBe() {
		// The returned map is the order's row in the store, so putting "ccn" into it changes what
		// the server answers on the next cancel.
		Map<String, Object> order = AppRun.unpaidOrder(server);
		FlightVerifyPayActivity detail = detail(orderList(), 0);
		// With "ccn" at "1", cancel must end in the toast saying the order cannot be cancelled;
		// with "0" the cancel goes through.
		order.put("ccn", "1");
		AppRun.tap(AppRun.withText(detail.getWindow().getDecorView(), "取消"));
		AppRun.until(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
		order.put("ccn", "0");
		AppRun.tap(AppRun.withText(detail.getWindow().getDecorView(), "取消"));
		AppRun.until(() -> AppRun.withText(detail.getWindow().getDecorView(), "已取消") != null);
		// After the cancel the detail shows the cancelled state and no cancel button is left to
		// tap.
		assertNull(AppRun.withText(detail.getWindow().getDecorView(), "取消"));
	}

	@Test
	public void theSeededOrdersLegHasItsCabinsRules() {
		FlightVerifyPayActivity detail = detail(orderList(), 0);
		// The refund-and-change rules button opens a dialog that must hold both the refund rules
		// and the date-change rules.
		AppRun.tap(AppRun.withText(detail.getWindow().getDecorView(), "退改签"));
		AppRun.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& AppRun.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退票规定") != null);
		assertNotNull(AppRun.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "改期规定"));
		// The dialog's close image must dismiss it, checked right after the tap.
		AppRun.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tgqpopwindowall_img));
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void followTheFlightsOfAnOrder() {
		FlightVerifyPayActivity detail = detail(orderList(), 0);
		AppRun.tap(AppRun.withText(detail.getWindow().getDecorView(), "关注航班动态"));
		AppRun.until(() -> "关注航班动态成功".equals(ShadowToast.getTextOfLatestToast()));
		// The follow is stored under the flight number of the seeded order's leg.
		assertEquals("MU5101", server.getStore().table("follows").get(0).get("fno"));
	}

	@Test
	public void refundATicketThenCancelTheRefund() {
		PlaneOrderListActivity orders = orderList();
		FlightVerifyPayActivity detail = detail(orders, 0);
		// Refund opens the passenger chooser; the passenger's checkbox starts checked (the
		// no-passenger test unchecks it), so the right-hand button submits straight away.
		AppRun.tap(AppRun.withText(detail.getWindow().getDecorView(), "退票"));
		FlightTicketRefundChooseActivity choose = AppRun.next(detail);
		AppRun.until(() -> AppRun.withText(choose.getWindow().getDecorView(), "张三") != null);
		click(choose, R.id.linear_right);
		// The refund is sent before the next screen opens, so the test waits for that start.
		AppRun.until(() -> shadowOf(choose).peekNextStartedActivity() != null);
		FlightTicketRefundOrderDetailActivity refund = AppRun.next(choose);
		AppRun.until(() -> AppRun.withText(refund.getWindow().getDecorView(), "已申请") != null);
		// The passenger's state in the store moves to refunding as soon as the refund is applied
		// for.
		assertEquals("退票中", passenger().get("pst"));
		// Paid 1310: the fare 1240 less its 10% fee, with the airport fee and fuel, as the list shows it too.
		assertEquals("¥1186", ((android.widget.TextView) refund.findViewById(R.id.flight_ticket_orderdetail_price5)).getText().toString());
		// Cancelling the refund must put the passenger back to ticketed and show the
		// customer-cancelled state on the same screen.
		click(refund, R.id.flight_refund_orderdetail_canclebutton);
		AppRun.until(() -> "已出票".equals(passenger().get("pst")));
		AppRun.until(() -> AppRun.withText(refund.getWindow().getDecorView(), "客户取消") != null);

		// A new order list is opened so the refund tab is read as the server now reports it.
		PlaneOrderListActivity again = orderList();
		((android.support.v4.view.ViewPager) again.findViewById(R.id.flight_order_list_viewPager)).setCurrentItem(1);
		// Selecting the page attaches the refund tab's list as the second ListView, so tab(again,
		// 1) can find it.
		AppRun.until(() -> rows(tab(again, 1)) == 1);
		ListView refunds = tab(again, 1);
		List<String> row = AppRun.texts(refunds.getAdapter().getView(refunds.getHeaderViewsCount(), null, refunds));
		assertTrue(row.toString(), row.contains("客户取消") && row.toString().contains("1186"));
		// The tab's filter, by the codes of its screen: a state the refund is not in, then another name.
		// Each finds nothing, and the screen offers to go back to the unfiltered list.
		for (String[] filter : new String[][] { { "", "", "", "1" }, { "李四", "", "", "7" } }) {
			// The dialog count before each filter lets the wait below require a new dialog for
			// this filter, not the one the previous filter left.
			int shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
			click(again, R.id.linear_right);
			// The screening screen is not driven here; its result is handed back straight away
			// with code 100 and the filter codes under the extra it is read from.
			shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), 100, new Intent().putExtra("orderListScreenItems", filter));
			AppRun.until(() -> rows(tab(again, 1)) == 0 && org.robolectric.shadows.ShadowDialog.getShownDialogs().size() > shown);
		}
	}

	@Test
	public void aRefundWithNoPassengerChosenIsNotSent() {
		FlightVerifyPayActivity detail = detail(orderList(), 0);
		AppRun.tap(AppRun.withText(detail.getWindow().getDecorView(), "退票"));
		FlightTicketRefundChooseActivity choose = AppRun.next(detail);
		AppRun.until(() -> AppRun.withText(choose.getWindow().getDecorView(), "张三") != null);
		((android.widget.CheckBox) choose.findViewById(R.id.flight_ticket_addpassenger_checkbox)).setChecked(false);
		click(choose, R.id.linear_right);
		// The toast is checked with no wait and the refund table stays empty, so the check stops
		// the refund before anything is sent.
		assertEquals("你还没有选择要退票的乘机人", ShadowToast.getTextOfLatestToast());
		assertTrue(server.getStore().table("refundOrders").isEmpty());
	}

	@Test
	public void changeATicketThenCancelTheChange() {
		FlightVerifyPayActivity detail = detail(orderList(), 0);
		AppRun.tap(AppRun.withText(detail.getWindow().getDecorView(), "改签"));
		FlightTicketEndorseChooseActivity choose = AppRun.next(detail);
		AppRun.until(() -> AppRun.withText(choose.getWindow().getDecorView(), "张三") != null);
		click(choose, R.id.linear_right);
		FlightTicketEndorseQueryActivity query = AppRun.next(choose);
		// The query is submitted as the screen fills it in, with no fields changed.
		click(query, R.id.fragment_mytrainquery_querybuton);
		FlightTicketEndorseListingActivity listing = AppRun.next(query);
		ListView flights = (ListView) listing.findViewById(R.id.flightlistingticketinfo_fragment_lv);
		// getView(1) reads position 1 directly, with no header offset: the second of the two
		// flights.
		AppRun.until(() -> flights.getAdapter() != null && flights.getAdapter().getCount() == 2);
		flights.getAdapter().getView(1, null, flights).performClick();
		FlightTicketEndorseDetailActivity fares = AppRun.next(listing);
		ExpandableListView cabins = AppRun.find(fares.getWindow().getDecorView(), ExpandableListView.class);
		// Waits until some cabin group has a child row, since the groups can arrive before their
		// cabins.
		AppRun.until(() -> firstCabinGroup(cabins) >= 0);
		// Clicks the order button of the first cabin under the first group that has one.
		cabins.getExpandableListAdapter().getChildView(firstCabinGroup(cabins), 0, false, null, cabins).findViewById(R.id.flight_ticketdetail_order).performClick();
		FlightTicketEndorseConfirmActivity confirm = AppRun.next(fares);
		click(confirm, R.id.linear_right);
		AppRun.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		FlightTicketEndorseOrderDetailActivity change = AppRun.next(confirm);
		AppRun.until(() -> AppRun.withText(change.getWindow().getDecorView(), "张三") != null);
		// Submitting the change moves the passenger to the changing state in the store.
		assertEquals("改签中", passenger().get("pst"));
		click(change, R.id.flight_endorse_orderdetail_canclebutton);
		// Cancelling the change returns the passenger to ticketed.
		AppRun.until(() -> "已出票".equals(passenger().get("pst")));

		// The change tab shows the cancelled change in words.
		PlaneOrderListActivity again = orderList();
		((android.support.v4.view.ViewPager) again.findViewById(R.id.flight_order_list_viewPager)).setCurrentItem(2);
		// Page 2 is the change tab; its list is the third ListView once the page is attached.
		AppRun.until(() -> rows(tab(again, 2)) == 1);
		ListView changes = tab(again, 2);
		assertTrue(AppRun.texts(changes.getAdapter().getView(changes.getHeaderViewsCount(), null, changes)).contains("已取消"));
	}

	private static int firstCabinGroup(ExpandableListView cabins) {
		// The adapter is looked up again on every pass, and with no adapter, or with every group
		// empty, the result is -1, which the waits above treat as not yet loaded.
		for (int group = 0; cabins.getExpandableListAdapter() != null && group < cabins.getExpandableListAdapter().getGroupCount(); group++) {
			if (cabins.getExpandableListAdapter().getChildrenCount(group) > 0) {
				return group;
			}
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> passenger() {
		// First passenger of the first stored flight order; the "pif" value is a list of passenger
		// maps, and the cast is unchecked.
		return ((List<Map<String, Object>>) server.getStore().table("flightOrders").get(0).get("pif")).get(0);
	}
}
