/*
 * Drives the check-in screens and checks both what they show and what the stub server's store
 * holds. Most tests begin with filled, which picks the first airline and the departure city and
 * types the passenger's details. AppRun.next then follows each screen that was started.
 * pickAndSubmit chooses a seat on the grid, and ticket reads the first seeded order's first
 * passenger back from the store to see whether a seat was saved. The records test runs the
 * seat-map test first, so that it has a checked-in ticket to cancel.
 */
package cn.fenritor.b2c.checkin;

import static cn.fenritor.b2c.AppRun.click;
import static cn.fenritor.b2c.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.checkin.ui.FlightCheckInListActivity;
import cn.fenritor.b2c.checkin.ui.FlightCheckInNoCanChooseHbActivity;
import cn.fenritor.b2c.checkin.ui.FlightCheckInSearchActivity;
import cn.fenritor.b2c.checkin.ui.FlightCheckInSeatPickingActivity;
import cn.fenritor.b2c.checkin.ui.FlightCheckInSeatPickingSuccessActivity;
import cn.fenritor.b2c.checkin.ui.FlightCheckInYesCanChooseHbActivity;
import cn.fenritor.b2c.checkin.ui.FlightGetCheckinCitysActivity;
import cn.fenritor.b2c.flight.ui.FlightVerifyPayActivity;
import cn.fenritor.b2c.flight.ui.PlaneOrderListActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.member.ui.MemberCenterActivity;
import stubserver.B2cServer;

/** Check-in: by passenger ID with the city picker, from a booked order, seat choice, records, cancel with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

	/**
	 * The stub server of the current test. Its store is read to check results, and it is changed
	 * directly to stage a conflict.
	 */
	private B2cServer server;

	@Before
	public void setUp() {
		// Replaced before every test, so the store that the assertions read belongs to this test.
		server = AppRun.fresh();
	}

	/** The search screen filled for the seeded ticket of 张三 on MU from Shanghai, with the ID number and phone given. */
	private static FlightCheckInSearchActivity filled(String idNumber, String phone) {
		FlightCheckInSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), FlightCheckInSearchActivity.class));
		// The tap sits inside the condition, so it is made again on every check until the latest
		// dialog is the airline dialog with its list.
		AppRun.until(() -> {
			click(search, R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral);
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.flightcheckinsearchairwaysdata_pop_lv) != null;
		});
		Dialog airlines = ShadowDialog.getLatestDialog();
		ListView list = (ListView) airlines.findViewById(R.id.flightcheckinsearchairwaysdata_pop_lv);
		// Position 0, the first airline in the dialog's list.
		shadowOf(list).performItemClick(0);
		click(search, R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral);
		// The intent is peeked, not consumed, so that it can be handed to returnResult once a city
		// is chosen.
		Intent opened = shadowOf(search).peekNextStartedActivity();
		FlightGetCheckinCitysActivity cities = AppRun.next(search);
		ListView rows = (ListView) cities.findViewById(R.id.flightgetcheckincitysactivity_listview);
		// The city list fills only after it loads. Filtering before that would count an empty
		// adapter.
		AppRun.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		// Typing filters the cities down to exactly one row, which is then tapped.
		type(cities, R.id.flightgetcheckincitysactivity_editsearch, "sha");
		assertEquals(1, rows.getAdapter().getCount());
		rows.getAdapter().getView(0, null, rows).performClick();
		// Delivers the city screen's result to the search screen through the intent that opened
		// it.
		AppRun.returnResult(search, opened, cities);
		assertEquals("上海", ((TextView) search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_citys_tv)).getText().toString());
		// The ID type is left at its default; only the name, ID number and phone are typed.
		assertEquals("身份证", ((TextView) search.findViewById(R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose)).getText().toString());
		type(search, R.id.flightcheckinsearchpassengersinfofragment_passengrnameedittext, "张三");
		type(search, R.id.flightcheckinsearchpassengersinfofragment_idcardedit, idNumber);
		type(search, R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit, phone);
		return search;
	}

	/** Picks the seat (row from 1, column 1 for A) and submits. */
	private static void pickAndSubmit(FlightCheckInSeatPickingActivity seats, int row, int column) {
		GridView grid = (GridView) seats.findViewById(R.id.gridView);
		AppRun.until(() -> grid.getAdapter() != null);
		// Each seat row takes seven grid cells, and column 1 sits at offset 1. Row 1 column 1
		// gives position 1, row 3 column 1 gives 15, row 4 column 2 gives 23 and row 6 column 6
		// gives 41. The tests expect these as 1A, 3A, 4B and 6F.
		int position = (row - 1) * 7 + column;
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		// Submits whatever seat the screen currently shows as chosen.
		click(seats, R.id.linear_right);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> ticket() {
		// The check-in writes its seat into the first passenger entry of the first seeded flight
		// order, so every test reads its outcome there.
		return ((List<Map<String, Object>>) server.getStore().table("flightOrders").get(0).get("pif")).get(0);
	}

	@Test
	public void checkInByPassengerIdOnTheSeatMap() {
		FlightCheckInSearchActivity search = filled("110101199003074514", "13800138000");
		click(search, R.id.flightcheckinsearch_search_button);
		FlightCheckInNoCanChooseHbActivity trips = AppRun.next(search);
		ListView list = (ListView) trips.findViewById(R.id.flightcheckincanchoosehbactivity_lv);
		// The trip list fills after the search reply, and exactly one trip is expected for the
		// seeded ticket.
		AppRun.until(() -> list.getAdapter().getCount() == 1);
		assertTrue(AppRun.texts(list.getAdapter().getView(0, null, list)).contains("可值机"));
		shadowOf(list).performItemClick(0);
		FlightCheckInSeatPickingActivity seats = AppRun.next(trips);
		pickAndSubmit(seats, 1, 1);
		// The seat label stays empty, so the same screen can go on to pick a free seat.
		assertEquals("1A is taken: no seat chosen", "", ((TextView) seats.findViewById(R.id.flightcheckinseatpickingactivity_layout_seatnumber)).getText().toString());
		pickAndSubmit(seats, 3, 1);
		// The seat screen finishes once the check-in is accepted. getNextStartedActivity then
		// gives the screen it started.
		AppRun.untilFinished(seats);
		assertEquals(FlightCheckInSeatPickingSuccessActivity.class.getName(), shadowOf(seats).getNextStartedActivity().getComponent().getClassName());
		assertEquals("3A", ticket().get("seat"));
	}

	@Test
	public void aWrongIdNumberOrPhoneIsRefusedBeforeAnyRequest() {
		// The ID number differs from the seeded one only in its last digit. No activity starts, so
		// the refusal happens on the search screen itself.
		FlightCheckInSearchActivity search = filled("110101199003074515", "13800138000");
		click(search, R.id.flightcheckinsearch_search_button);
		assertNull(shadowOf(search).getNextStartedActivity());
		type(search, R.id.flightcheckinsearchpassengersinfofragment_idcardedit, "110101199003074514");
		// A ten-digit phone number is paired with the correct ID number, so only the phone check
		// can fail, and it answers with a toast.
		type(search, R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit, "2380013800");
		click(search, R.id.flightcheckinsearch_search_button);
		assertEquals("请填写正确的手机号码!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void aSeatTakenMeanwhileIsRefused() {
		FlightCheckInSearchActivity search = filled("110101199003074514", "13800138000");
		click(search, R.id.flightcheckinsearch_search_button);
		FlightCheckInNoCanChooseHbActivity trips = AppRun.next(search);
		ListView list = (ListView) trips.findViewById(R.id.flightcheckincanchoosehbactivity_lv);
		AppRun.until(() -> list.getAdapter().getCount() == 1);
		shadowOf(list).performItemClick(0);
		FlightCheckInSeatPickingActivity seats = AppRun.next(trips);
		GridView grid = (GridView) seats.findViewById(R.id.gridView);
		AppRun.until(() -> grid.getAdapter() != null);
		@SuppressWarnings("unchecked")
		List<Object> taken = (List<Object>) server.getStore().find("flights", "fno", "MU5101").get("takenSeats");
		// 4B is marked taken after the seat map has loaded. The screen therefore still offers it,
		// and only the server can refuse it.
		taken.add("4B");
		// Row 4, column 2: grid position 23, seat 4B.
		pickAndSubmit(seats, 4, 2);
		TextView message = (TextView) seats.findViewById(R.id.errorlayout_notice_message);
		// The refusal arrives as a message in the screen's error area, and that area must be
		// visible.
		AppRun.until(() -> message.getText().toString().contains("已被占用"));
		assertEquals(View.VISIBLE, seats.findViewById(R.id.errorlayout_notice_area).getVisibility());
		// Nothing is saved on the passenger.
		assertNull(ticket().get("seat"));
	}

	@Test
	public void checkInABookedOrderFromItsDetail() {
		// Logs in as the seeded member so that the member centre lists that member's flight
		// orders.
		LoginActivity login = AppRun.start(new Intent(VeApplication.getContext(), LoginActivity.class));
		type(login, R.id.login_fragment_name, "13800138000");
		type(login, R.id.login_fragment_password, "abc123");
		click(login, R.id.login_fragment_button_login);
		AppRun.untilFinished(login);
		MemberCenterActivity centre = AppRun.start(new Intent(VeApplication.getContext(), MemberCenterActivity.class));
		click(centre, R.id.member_center_flight_order_layout);
		PlaneOrderListActivity orders = AppRun.next(centre);
		ListView list = AppRun.find(orders.getWindow().getDecorView(), ListView.class);
		// The list may hold header and footer rows. A count above both means at least one order
		// row is there, and the first such row is the one opened.
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.performClick();
		FlightVerifyPayActivity detail = AppRun.next(orders);
		// The check-in entry on the order detail is looked up by its text once the detail has
		// loaded.
		AppRun.until(() -> AppRun.withText(detail.getWindow().getDecorView(), "值机") != null);
		AppRun.tap(AppRun.withText(detail.getWindow().getDecorView(), "值机"));
		FlightCheckInYesCanChooseHbActivity trips = AppRun.next(detail);
		ListView tripList = (ListView) trips.findViewById(R.id.flightcheckincanchoosehbactivity_lv);
		AppRun.until(() -> tripList.getAdapter().getCount() == 1);
		shadowOf(tripList).performItemClick(0);
		FlightCheckInSeatPickingActivity seats = AppRun.next(trips);
		// Row 6, column 6: position 41, seat 6F, saved on the same seeded ticket.
		pickAndSubmit(seats, 6, 6);
		AppRun.untilFinished(seats);
		assertEquals("6F", ticket().get("seat"));
	}

	@Test
	public void recordsByPhoneAndCancelWithTheSmsCode() {
		// Runs the ID check-in first, so the seeded ticket holds 3A before the records are listed
		// by phone.
		checkInByPassengerIdOnTheSeatMap();
		FlightCheckInListActivity records = AppRun.start(new Intent(VeApplication.getContext(), FlightCheckInListActivity.class).putExtra("phonenumber", "13800138000"));
		ListView list = AppRun.find(records.findViewById(R.id.flightcheckinlistactivity_lv), ListView.class);
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		// The texts go into the failure message, so a failure shows what the row held.
		assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).contains("3A"));
		row.findViewById(R.id.flightcheckinlistitem_canclebutton).performClick();
		// Confirms the cancel in the alert dialog, which leads to the SMS code step.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits until the store holds a code for this phone under "checkin", and then for the
		// dialog that asks for it.
		AppRun.until(() -> server.getStore().smsCode("13800138000", "checkin", "") != null);
		AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.checkinmobiledialog_edittextview) != null);
		// The code is read from the store and typed into the dialog's field before submitting.
		Dialog code = ShadowDialog.getLatestDialog();
		((TextView) code.findViewById(R.id.checkinmobiledialog_edittextview)).setText(server.getStore().smsCode("13800138000", "checkin", ""));
		code.findViewById(R.id.checkinmobiledialog_submitbutton).performClick();
		AppRun.until(() -> "取消值机成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful cancel clears the seat on the seeded ticket.
		assertNull(ticket().get("seat"));
		// A new records screen is opened, so its first row reflects the state after the cancel.
		FlightCheckInListActivity after = AppRun.start(new Intent(VeApplication.getContext(), FlightCheckInListActivity.class).putExtra("phonenumber", "13800138000"));
		ListView cancelled = AppRun.find(after.findViewById(R.id.flightcheckinlistactivity_lv), ListView.class);
		AppRun.until(() -> cancelled.getAdapter() != null && cancelled.getAdapter().getCount() > cancelled.getHeaderViewsCount() + cancelled.getFooterViewsCount());
		List<String> texts = AppRun.texts(cancelled.getAdapter().getView(cancelled.getHeaderViewsCount(), null, cancelled));
		assertTrue(texts.toString(), texts.contains("已取消"));
	}
}
