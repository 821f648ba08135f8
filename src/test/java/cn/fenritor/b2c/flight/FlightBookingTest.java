/*
 * Drives the flight-booking screens under Robolectric against the B2cServer that AppRun.fresh
 * returns before each test, covering search, listing, sorting, filtering, cabin details, the order
 * form, the delivery address and insurance. The helpers build the usual path: search sets the
 * static route in FlightSearchTicketData, starts the search screen and waits for the listing;
 * detail and cabinRow then reach a cabin's order button. Rows are built through the adapter's
 * getView with no view to reuse, so they reflect adapter data whether or not they are laid out.
 * Booking tests log in as the known member first, then check what the app sent in the store's
 * flightOrders table, whose first entry is a seeded order.
 */
package cn.fenritor.b2c.flight;

import static cn.fenritor.b2c.AppRun.click;
import static cn.fenritor.b2c.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.flight.logic.FlightSearchTicketData;
import cn.fenritor.b2c.flight.logic.FlightTicketInsuranceDetail;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceInfo;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceResponse;
import cn.fenritor.b2c.flight.ui.FlightTicketDetailActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketItineraryActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketListing;
import cn.fenritor.b2c.flight.ui.FlightTicketOrderEditActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketSearch;
import cn.fenritor.b2c.flight.ui.FlightVerifyPayActivity;
import cn.fenritor.b2c.index.CalendarActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.util.common.VeDate;
import stubserver.B2cServer;

/** Flight tickets: search, list, sort, cabins, fill the order and book, the delivery address, insurance. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {

	/**
	 * Tests read and change this server's store tables, flightOrders and flights, to check what
	 * the app sent or to alter what the server will answer.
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
	 * A one-way search departing tomorrow; see the four-argument form.
	 */
	private static FlightTicketListing search(String from, String to, final int flights) {
		return search(from, to, flights, false);
	}

	/** Searches the route, departing tomorrow or, picked in the date picker, today. */
	private static FlightTicketListing search(String from, String to, final int flights, boolean today) {
		// The route is set before the search screen starts, so the screen opens with those cities
		// already chosen.
		FlightSearchTicketData.setDepartcity(from);
		FlightSearchTicketData.setArrivecity(to);
		FlightTicketSearch search = AppRun.start(new Intent(VeApplication.getContext(), FlightTicketSearch.class));
		if (today) {
			click(search, R.id.flightsearchtickettimefragment_starttimelineral);
			Intent opened = shadowOf(search).getNextStartedActivity();
			CalendarActivity calendar = AppRun.start(opened);
			// The calendar's day cell is found by its text, the current day of the month as a bare
			// number, e.g. "7" on the seventh.
			TextView day = AppRun.withText(calendar.getWindow().getDecorView(), String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)));
			day.performClick();
			// Hands the calendar's result back to the search screen as the answer to the request
			// it started.
			AppRun.returnResult(search, opened, calendar);
		}
		click(search, R.id.fragment_mytrainquery_querybuton);
		final FlightTicketListing listing = AppRun.next(search);
		final ListView list = flights(listing);
		// The condition holds only when the list has exactly the given count, so flights must
		// match what the server has for the route: 2 for SHA to PEK, 1 for PEK to SHA or SHA to
		// CAN.
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == flights);
		return listing;
	}

	private static ListView flights(FlightTicketListing listing) {
		return (ListView) listing.findViewById(R.id.flightlistingticketinfo_fragment_lv);
	}

	private static View row(ListView list, int position) {
		// Passing no view to reuse makes the adapter build a fresh row, so it shows current data
		// and works for positions that are not laid out on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private static String flightNo(ListView list, int position) {
		// The flight-number text carries a trailing bar, so expected values look like "CA1858|".
		return ((TextView) row(list, position).findViewById(R.id.flight_ticketlisting_adapteritem_flight_fno)).getText().toString();
	}

	private static View firstCabin(FlightTicketDetailActivity detail) {
		// Cabins sit in an expandable list, and the wait needs at least one loaded group.
		final ExpandableListView cabins = AppRun.find(detail.getWindow().getDecorView(), ExpandableListView.class);
		AppRun.until(() -> cabins.getExpandableListAdapter() != null && cabins.getExpandableListAdapter().getGroupCount() > 0);
		ExpandableListAdapter adapter = cabins.getExpandableListAdapter();
		int group = 0;
		// Groups with no children are skipped, so the row returned is the first child row of the
		// first group that has any.
		while (adapter.getChildrenCount(group) == 0) {
			group++;
		}
		return adapter.getChildView(group, 0, false, null, cabins);
	}

	private static LoginActivity login() {
		LoginActivity login = AppRun.start(new Intent(VeApplication.getContext(), LoginActivity.class));
		// The account the server knows; its member later appears as the first passenger on the
		// order form.
		type(login, R.id.login_fragment_name, "13800138000");
		type(login, R.id.login_fragment_password, "abc123");
		click(login, R.id.login_fragment_button_login);
		// Returns only once the login screen has finished, so the later steps run as that member.
		AppRun.untilFinished(login);
		return login;
	}

	@Test
	public void searchPickACabinAndBook() {
		login();
		FlightTicketListing listing = search("SHA", "PEK", 2);
		// SHA to PEK lists CA1858 first and MU5101 second by default; the second row is the one
		// booked.
		assertEquals("CA1858|", flightNo(flights(listing), 0));
		// Taps the laid-out second row, the way a user would, rather than a row built from the
		// adapter.
		AppRun.tap(flights(listing).getChildAt(1));
		FlightTicketDetailActivity detail = AppRun.next(listing);
		View cabin = firstCabin(detail);
		// The cabin row's order button reads "订" (book).
		assertEquals("订", ((TextView) cabin.findViewById(R.id.flight_ticketdetail_order)).getText().toString());
		cabin.findViewById(R.id.flight_ticketdetail_order).performClick();
		final FlightTicketOrderEditActivity edit = AppRun.next(detail);
		AppRun.settle(300);
		// The order form fills in the logged-in member as the first passenger without any input.
		assertNotNull("the member is the first passenger", AppRun.withText(edit.getWindow().getDecorView(), "张三"));
		click(edit, R.id.flight_ticketorderwrite_ordersubmit_bt);
		// Submitting goes through the server first, so the test waits for the form to start its
		// next screen before taking it.
		AppRun.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
		final FlightVerifyPayActivity verify = AppRun.next(edit);
		List<Map<String, Object>> orders = server.getStore().table("flightOrders");
		// The store starts with one order, so the new booking is entry 1, and its first flight leg
		// (fif) must name MU5101.
		assertEquals("the seeded order and the new one", 2, orders.size());
		Map<String, Object> booked = orders.get(1);
		assertEquals("MU5101", ((List<Map<String, Object>>) booked.get("fif")).get(0).get("fln"));
		// The pay screen must come to show the new order's number, read from its orn field.
		AppRun.until(() -> AppRun.withText(verify.getWindow().getDecorView(), (String) booked.get("orn")) != null);
	}

	@Test
	public void aStopoverShowsItsCityAndTimesEachOnOneLine() {
		FlightTicketListing listing = search("SHA", "PEK", 2);
		AppRun.tap(flights(listing).getChildAt(0));
		FlightTicketDetailActivity detail = AppRun.next(listing);
		AppRun.settle(300);
		// Opens the stopover dialog of the first flight, CA1858, which stops at 济南.
		click(detail, R.id.flight_info_sharing_stoping_info);
		AppRun.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& AppRun.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "济南") != null);
		AppRun.settle(100);
		View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Each value must lay out on a single line and be at least partly visible in the dialog.
		for (String text : new String[] { "济南", "14:05", "14:45", "40分钟" }) {
			TextView shown = AppRun.withText(dialog, text);
			assertEquals(text, 1, shown.getLayout().getLineCount());
			assertTrue(text, shown.getGlobalVisibleRect(new android.graphics.Rect()));
		}
	}

	/** The city shown in the upper row of the search screen; both cities show whole. */
	private static String upperCity(FlightTicketSearch search) {
		View start = search.findViewById(R.id.flight_searchticketcityfragment_startcity_tv);
		View arrive = search.findViewById(R.id.flight_searchticketcityfragment_arrivecity_tv);
		for (View city : new View[] { start, arrive }) {
			// Both city labels must be shown whole before the upper one is read.
			assertTrue(((TextView) city).getText().toString(), AppRun.shownWhole(city));
		}
		// The swap moves the labels by translation, not by layout, so a label's row is judged by
		// its top plus its translationY.
		View upper = start.getTop() + start.getTranslationY() < arrive.getTop() + arrive.getTranslationY() ? start : arrive;
		return ((TextView) upper).getText().toString();
	}

	@Test
	public void swappingTheCitiesShowsEachInItsRowAndSearchesTheRouteShown() {
		FlightSearchTicketData.setDepartcity("SHA");
		FlightSearchTicketData.setArrivecity("PEK");
		FlightTicketSearch search = AppRun.start(new Intent(VeApplication.getContext(), FlightTicketSearch.class));
		View swap = search.findViewById(R.id.flight_searchticketcityfragment_citychange_img);
		// The first tap puts 北京 on top and the listing must show 北京-上海; the second tap puts 上海
		// back on top with 上海-北京.
		for (String[] route : new String[][] { { "北京", "北京-上海" }, { "上海", "上海-北京" } }) {
			AppRun.tap(swap);
			View moved = search.findViewById(R.id.flight_searchticketcityfragment_startcity_tv);
			// Waits until the moved label rests at either end of its slide: no offset, or moved by
			// exactly its own height.
			AppRun.until(() -> moved.getTranslationY() == 0 || moved.getTranslationY() == moved.getHeight());
			assertEquals(route[0], upperCity(search));
			click(search, R.id.fragment_mytrainquery_querybuton);
			FlightTicketListing listing = AppRun.next(search);
			AppRun.until(() -> flights(listing).getAdapter() != null && flights(listing).getAdapter().getCount() > 0);
			// The listing must show the route as swapped, which catches a search that still uses
			// the cities from before the swap.
			assertTrue(AppRun.texts(listing.getWindow().getDecorView()).toString(), AppRun.texts(listing.getWindow().getDecorView()).contains(route[1]));
		}
	}

	@Test
	public void theListShowsTheLowestFareThatCanBeBookedThere() {
		// PEK to SHA lists one flight, and its row must show ¥930, the lowest fare that can be
		// booked.
		FlightTicketListing listing = search("PEK", "SHA", 1);
		List<String> row = AppRun.texts(row(flights(listing), 0));
		assertTrue(row.toString(), row.contains("¥930"));
	}

	@Test
	public void sortTheListAndMoveToTheNextDay() {
		FlightTicketListing listing = search("SHA", "PEK", 2);
		// Sorting by time puts MU5101 first, ahead of CA1858, which leads by default.
		click(listing, R.id.fragment_myairticketlisting_timeLinal);
		AppRun.settle(200);
		assertEquals("MU5101|", flightNo(flights(listing), 0));
		// The departure date in use lives in the static CacheFlightData.goSearchRequest; the
		// next-day button must advance it by exactly one day and reload both flights.
		String day = CacheFlightData.goSearchRequest.getDepartDate();
		click(listing, R.id.fragment_myairticketlisting_nextdayreal);
		AppRun.settle(500);
		assertEquals(VeDate.getNextDay(day, "1"), CacheFlightData.goSearchRequest.getDepartDate());
		assertEquals(2, flights(listing).getAdapter().getCount());
	}

	@Test
	public void aGuestLogsInBeforeBooking() {
		FlightTicketListing listing = search("SHA", "PEK", 2);
		// Clicks a row built from the adapter instead of a laid-out child; the row's own listener
		// opens the detail.
		row(flights(listing), 1).performClick();
		FlightTicketDetailActivity detail = AppRun.next(listing);
		firstCabin(detail).findViewById(R.id.flight_ticketdetail_order).performClick();
		// A guest pressing book is sent to login instead of to the order form.
		Intent toLogin = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		LoginActivity login = AppRun.start(toLogin);
		type(login, R.id.login_fragment_name, "13800138000");
		type(login, R.id.login_fragment_password, "abc123");
		click(login, R.id.login_fragment_button_login);
		AppRun.untilFinished(login);
		// Once login returns its result to the detail screen, the booking goes on to the order
		// form.
		AppRun.returnResult(detail, toLogin, login);
		assertEquals(FlightTicketOrderEditActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theSearchRefusesOneCityAndTheBookingAFlightLeavingSoon() {
		FlightSearchTicketData.setDepartcity("SHA");
		// Same city at both ends: the search must start no screen.
		FlightSearchTicketData.setArrivecity("SHA");
		FlightTicketSearch search = AppRun.start(new Intent(VeApplication.getContext(), FlightTicketSearch.class));
		click(search, R.id.fragment_mytrainquery_querybuton);
		assertEquals(null, shadowOf(search).getNextStartedActivity());

		login();
		// Logs in and searches today's SHA to CTU flight, which leaves within two hours.
		FlightTicketListing listing = search("SHA", "CTU", 1, true);
		row(flights(listing), 0).performClick();
		FlightTicketDetailActivity detail = AppRun.next(listing);
		firstCabin(detail).findViewById(R.id.flight_ticketdetail_order).performClick();
		// Booking is refused: no screen opens, and a toast says the flight leaves in under two
		// hours.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
		assertEquals("当前航班离起飞时间已不足两小时,请不要预订!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void enterAnItineraryAddress() {
		FlightTicketItineraryActivity address = AppRun.start(new Intent(VeApplication.getContext(), FlightTicketItineraryActivity.class));
		// The province dialog offers two entries, and entry 1 is 上海市.
		click(address, R.id.flight_ticket_itinerary_provincereal);
		Dialog choose = ShadowDialog.getLatestDialog();
		ListView provinces = AppRun.find(choose.getWindow().getDecorView(), ListView.class);
		assertEquals(2, provinces.getAdapter().getCount());
		provinces.getAdapter().getView(1, null, provinces).performClick();
		AppRun.settle(100);
		assertEquals("上海市", ((TextView) address.findViewById(R.id.flight_ticket_itinerary_provincetv)).getText().toString());
		// The district dialog lists the chosen province's districts, and entry 1 is picked the
		// same way.
		click(address, R.id.flight_ticket_itinerary_subdividereal);
		ListView districts = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		districts.getAdapter().getView(1, null, districts).performClick();
		AppRun.settle(100);
		type(address, R.id.flight_ticket_itinerary_shoujianrenedit, "张三");
		type(address, R.id.flight_ticket_itinerary_edit, "13800138000");
		type(address, R.id.flight_ticket_itinerary_detailaddressedit, "人民大道1号");
		click(address, R.id.linear_right);
		// Saving answers the caller with result code 300 and stores exactly one AddressInfo row.
		assertEquals(300, shadowOf(address).getResultCode());
		List<AddressInfo> saved = VeDbUtils.findAll(AddressInfo.class);
		assertEquals(1, saved.size());
		assertEquals("上海市", saved.get(0).getProvince());
		// Edited and saved unchanged, as the order form opens it again, it keeps its city and district.
		FlightTicketItineraryActivity edit = AppRun.start(new Intent(VeApplication.getContext(), FlightTicketItineraryActivity.class).putExtra("flag", 1));
		click(edit, R.id.linear_right);
		saved = VeDbUtils.findAll(AddressInfo.class);
		assertEquals("上海市 310100 浦东新区 310115", saved.get(0).getCity() + " " + saved.get(0).getCityCode() + " " + saved.get(0).getArea() + " " + saved.get(0).getAreaCode());
	}

	@Test
	public void readTheInsuranceDescription() {
		// The insurance reply is built here rather than fetched: one product, passed in the intent
		// with index 0 as the current selection.
		FlightQueryInsuranceResponse response = new FlightQueryInsuranceResponse();
		java.util.ArrayList<FlightQueryInsuranceInfo> ines = new java.util.ArrayList<FlightQueryInsuranceInfo>();
		FlightQueryInsuranceInfo insurance = new FlightQueryInsuranceInfo();
		insurance.setInn("航空意外险");
		insurance.setIsn("每份保额200万元");
		ines.add(insurance);
		response.setInes(ines);
		Intent intent = new Intent(VeApplication.getContext(), FlightTicketInsuranceDetail.class);
		intent.putExtra("insuranceresponse", response).putExtra("insuranceSelectedindex", 0);
		FlightTicketInsuranceDetail detail = AppRun.start(intent);
		assertNotNull(AppRun.withText(detail.getWindow().getDecorView(), "每份保额200万元"));
		click(detail, R.id.linear_right);
		assertEquals(300, shadowOf(detail).getResultCode());
		// Confirming returns 300 with the same index 0 in its result intent, and finishes the
		// screen.
		assertFalse(shadowOf(detail).getResultIntent().getIntExtra("insuranceSelectedindex", -1) != 0);
		assertTrue(detail.isFinishing());
	}

	/** The row of a cabin (its code, as the row shows it) on a flight's detail: a group header or a child row. */
	private static View cabinRow(FlightTicketDetailActivity detail, String cab) {
		final ExpandableListView cabins = AppRun.find(detail.getWindow().getDecorView(), ExpandableListView.class);
		AppRun.until(() -> cabins.getExpandableListAdapter() != null && cabins.getExpandableListAdapter().getGroupCount() > 0);
		ExpandableListAdapter adapter = cabins.getExpandableListAdapter();
		for (int group = 0; group < adapter.getGroupCount(); group++) {
			// A child of -1 stands for the group header itself, so each header is searched before
			// its children.
			for (int child = -1; child < adapter.getChildrenCount(group); child++) {
				View row = child < 0 ? adapter.getGroupView(group, false, null, cabins) : adapter.getChildView(group, child, false, null, cabins);
				// A cabin row shows its code followed by a slash, so "Y/" marks cabin Y.
				if (AppRun.texts(row).contains(cab + "/")) {
					return row;
				}
			}
		}
		// The test fails when no header or child row shows the cabin.
		throw new AssertionError("no cabin " + cab);
	}

	private static FlightTicketDetailActivity detail(FlightTicketListing listing, int position) {
		// Clicks the built row at position and takes the detail screen it starts.
		row(flights(listing), position).performClick();
		return AppRun.next(listing);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aBookingKeepsTheSearchedDayAndItsFeesAddUpToTheListedTotal() {
		login();
		FlightSearchTicketData.setDepartcity("SHA");
		FlightSearchTicketData.setArrivecity("PEK");
		FlightTicketSearch search = AppRun.start(new Intent(VeApplication.getContext(), FlightTicketSearch.class));
		click(search, R.id.flightsearchtickettimefragment_starttimelineral);
		// Six days from today, written as yyyy-MM-dd.
		String day = VeDate.getNextDay(VeDate.getStringDateShort(), "6");
		// Skips the calendar by handing the search screen a result of RESULT_OK (-1) that carries
		// the day under CHOOSE_DATE.
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), -1, new Intent().putExtra("CHOOSE_DATE", day));
		click(search, R.id.fragment_mytrainquery_querybuton);
		FlightTicketListing listing = AppRun.next(search);
		AppRun.until(() -> flights(listing).getAdapter() != null && flights(listing).getAdapter().getCount() == 2);
		FlightTicketDetailActivity detail = detail(listing, 1);
		// Books cabin Y of the second flight, MU5101.
		cabinRow(detail, "Y").findViewById(R.id.flight_ticketdetail_order).performClick();
		FlightTicketOrderEditActivity edit = AppRun.next(detail);
		AppRun.settle(300);
		click(edit, R.id.flight_ticketorderwrite_ordersubmit_bt);
		// Waits for the server to hold both the seeded order and the new one.
		AppRun.until(() -> server.getStore().table("flightOrders").size() == 2);
		Map<String, Object> booked = server.getStore().table("flightOrders").get(1);
		// The leg must depart on the chosen day at the flight's 08:00, not on a default date.
		assertEquals(day + " 08:00", ((List<Map<String, Object>>) booked.get("fif")).get(0).get("dpt"));
		// The order's stored fare (spr), airport fee (aif) and tax must be 1240, 50 and 20 for the
		// one passenger.
		assertEquals("1240 50 20", booked.get("spr") + " " + booked.get("aif") + " " + booked.get("tax"));
	}

	@Test
	public void filterTheListByAirline() {
		FlightTicketListing listing = search("SHA", "PEK", 2);
		// The filter screen's intent is kept so that its result can be handed back to the listing.
		click(listing, R.id.fragment_myairticketlisting_screeninglineal);
		Intent opened = shadowOf(listing).peekNextStartedActivity();
		android.app.Activity screen = AppRun.next(listing);
		// Tapping the airline row's parent opens its choices; picking 中国国际航空 must leave only
		// CA1858.
		AppRun.tap((View) AppRun.withText(screen.getWindow().getDecorView(), "航空公司:").getParent());
		AppRun.tap(AppRun.withText(screen.getWindow().getDecorView(), "中国国际航空"));
		click(screen, R.id.linear_right);
		AppRun.returnResult(listing, opened, screen);
		AppRun.until(() -> flights(listing).getAdapter().getCount() == 1);
		assertEquals("CA1858|", flightNo(flights(listing), 0));

		click(listing, R.id.fragment_myairticketlisting_screeninglineal);
		Intent again = shadowOf(listing).peekNextStartedActivity();
		android.app.Activity restore = AppRun.next(listing);
		// Restoring the defaults must bring back both flights.
		click(restore, R.id.flight_ticketlistingscreen_restoredefaults);
		click(restore, R.id.linear_right);
		AppRun.returnResult(listing, again, restore);
		AppRun.until(() -> flights(listing).getAdapter().getCount() == 2);
	}

	@Test
	public void eachCabinShowsItsOwnRules() {
		FlightTicketDetailActivity detail = detail(search("SHA", "PEK", 2), 1);
		// Cabin Y's rules show a 5% fee and cabin M's show 10%, each in its own dialog.
		for (String[] cabin : new String[][] { { "Y", "收取票面价5%手续费" }, { "M", "收取票面价10%手续费" } }) {
			cabinRow(detail, cabin[0]).findViewById(R.id.flight_ticketdetail_twoareareal).performClick();
			// The condition also needs the dialog to be showing and to carry this cabin's text, so
			// the second pass does not accept the first pass's dismissed dialog.
			AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(cabin[1]));
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	@Test
	public void aCabinListedAtZeroGetsItsSpecialPrice() {
		// The one PEK to SHA flight lists cabin S at zero, with a button reading 获取特价 (get special
		// price).
		FlightTicketDetailActivity detail = detail(search("PEK", "SHA", 1), 0);
		View special = cabinRow(detail, "S");
		TextView button = (TextView) special.findViewById(R.id.flight_ticketdetail_getsurprisebutton);
		assertEquals("获取特价", button.getText().toString());
		button.performClick();
		// The row is looked up again inside the condition because each lookup builds a new view;
		// its price must come to read ¥700+30.
		AppRun.until(() -> AppRun.texts(cabinRow(detail, "S")).contains("¥700+30"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aPassengerOffTheCabinsWhitelistIsRefused() {
		login();
		FlightTicketDetailActivity detail = detail(search("SHA", "CAN", 1), 0);
		AppRun.settle(500);
		cabinRow(detail, "W").findViewById(R.id.flight_ticketdetail_order).performClick();
		FlightTicketOrderEditActivity edit = AppRun.next(detail);
		AppRun.settle(300);
		// The member is the passenger; the cabin's list now names someone else.
		for (Map<String, Object> flight : server.getStore().table("flights")) {
			for (Map<String, Object> cabin : (List<Map<String, Object>>) flight.get("cabins")) {
				if ("1".equals(cabin.get("cwh"))) {
					cabin.put("whitelist", java.util.Collections.singletonList("310101198506150016"));
				}
			}
		}
		click(edit, R.id.flight_ticketorderwrite_ordersubmit_bt);
		// Submitting must show a dialog saying the passenger fails the whitelist check, and no
		// order may be added beyond the seeded one.
		AppRun.until(() -> ShadowDialog.getLatestDialog() != null
				&& AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("张三不能通过白名单验证"));
		assertEquals(1, server.getStore().table("flightOrders").size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aRoundTripBooksEachLegOnItsDateWithTheInsuranceCopiesChosen() {
		login();
		// CacheFlightData is static and may still hold an earlier test's search, so it is cleared
		// first.
		CacheFlightData.clearn_data();
		FlightSearchTicketData.setDepartcity("SHA");
		FlightSearchTicketData.setArrivecity("PEK");
		FlightTicketSearch search = AppRun.start(new Intent(VeApplication.getContext(), FlightTicketSearch.class));
		// Tapping the return option lets the search take a second, return date below.
		click(search, R.id.fligh_ticketsearch_backbutton);
		// The outward leg departs in five days and the return leg in eight, both as yyyy-MM-dd.
		String go = VeDate.getNextDay(VeDate.getStringDateShort(), "5");
		String back = VeDate.getNextDay(VeDate.getStringDateShort(), "8");
		click(search, R.id.flightsearchtickettimefragment_starttimelineral);
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), -1, new Intent().putExtra("CHOOSE_DATE", go));
		click(search, R.id.flight_searchtickettimefragment_arrivetime_lineral);
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), -1, new Intent().putExtra("CHOOSE_DATE", back));
		click(search, R.id.fragment_mytrainquery_querybuton);
		FlightTicketListing outward = AppRun.next(search);
		AppRun.until(() -> flights(outward).getAdapter() != null && flights(outward).getAdapter().getCount() == 2);
		FlightTicketDetailActivity first = detail(outward, 1);
		cabinRow(first, "Y").findViewById(R.id.flight_ticketdetail_order).performClick();
		// With a return date set, booking the outward cabin opens the return listing, which has
		// one flight, instead of the order form.
		FlightTicketListing homeward = AppRun.next(first);
		AppRun.until(() -> flights(homeward).getAdapter() != null && flights(homeward).getAdapter().getCount() == 1);
		FlightTicketDetailActivity second = detail(homeward, 0);
		cabinRow(second, "M").findViewById(R.id.flight_ticketdetail_order).performClick();
		FlightTicketOrderEditActivity edit = AppRun.next(second);
		AppRun.settle(500);
		// One tap on the insurance plus button; each stored order must later show 2 copies.
		click(edit, R.id.flight_ticketorderwrite_passengerinsurancejiaimgbut);
		// The price detail: each leg's fares under its own heading, the return's total scrolled into view.
		click(edit, R.id.flight_ticketorderwrite_pricedetail_tv);
		View prices = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		List<String> outwardFares = AppRun.texts(prices.findViewById(R.id.flight_detail_gopriceshow_pop_addareallineral));
		List<String> returnFares = AppRun.texts(prices.findViewById(R.id.flight_detail_backpriceshow_pop));
		// Each leg's panel holds only its own fare: 1240x1 for outward cabin Y, and 930x1 under
		// the 回程 heading for return cabin M.
		assertTrue(outwardFares.toString(), outwardFares.contains("1240x1") && !outwardFares.contains("930x1"));
		assertTrue(returnFares.toString(), returnFares.get(0).equals("回程") && returnFares.contains("930x1") && !returnFares.contains("1240x1"));
		ViewGroup returnRows = (ViewGroup) prices.findViewById(R.id.flight_detail_backpriceshow_pop_addareallineral);
		// The last row of the return panel is its total, labelled 合计.
		View returnTotal = returnRows.getChildAt(returnRows.getChildCount() - 1);
		assertEquals("合计", AppRun.texts(returnTotal).get(0));
		// Asks the scrolling parents to bring the whole total row into view immediately, before
		// checking that it is shown whole.
		returnTotal.requestRectangleOnScreen(new android.graphics.Rect(0, 0, returnTotal.getWidth(), returnTotal.getHeight()), true);
		assertTrue("the return total shows whole", AppRun.shownWhole(returnTotal));
		// The popup is closed before submitting so that the form can be reached again.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		click(edit, R.id.flight_ticketorderwrite_ordersubmit_bt);
		// One order per leg, so three in all with the seeded one.
		AppRun.until(() -> server.getStore().table("flightOrders").size() == 3);
		String[][] legs = { { "MU5101", go }, { "MU5102", back } };
		for (int i = 0; i < 2; i++) {
			// Orders 1 and 2 are the outward and return legs, in that order.
			Map<String, Object> order = server.getStore().table("flightOrders").get(i + 1);
			Map<String, Object> leg = ((List<Map<String, Object>>) order.get("fif")).get(0);
			// The first ten characters of dpt are its yyyy-MM-dd date.
			assertEquals(legs[i][0] + " " + legs[i][1], leg.get("fln") + " " + ((String) leg.get("dpt")).substring(0, 10));
			Map<String, Object> passenger = ((List<Map<String, Object>>) order.get("pif")).get(0);
			// Each leg carries the passenger's two insurance copies as inu and an insurance amount
			// of 60 as ina.
			assertEquals("2", passenger.get("inu"));
			assertEquals("60", order.get("ina"));
		}
	}
}
