/*
 * Robolectric tests that drive the hotel screens end to end against the stub server B2cServer:
 * each test seeds or reads that server's store tables "hotels" and "hotelOrders", walks from the
 * search screen through the hotel list, room list, order form, guarantee, order detail and order
 * list, and checks both what the screens show and what the store ends up holding. The private
 * helpers chain: searched gives the list, rooms builds on it, and form logs in and then builds on
 * rooms. A screen opened for a result is answered either through AppRun.returnResult with the
 * intent peeked when it was opened, or through the shadow's receiveResult with a hand-made intent.
 * The server is replaced in setUp before each test, and every test reads hotelOrders.get(0) as the
 * order it made itself.
 */
package cn.fenritor.b2c.hotel;

import static cn.fenritor.b2c.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.hotel.ui.HotelDetailInfoAcitivity;
import cn.fenritor.b2c.hotel.ui.HotelFacilityActivity;
import cn.fenritor.b2c.hotel.ui.HotelGuaranteeActivity;
import cn.fenritor.b2c.hotel.ui.HotelGuaranteeChooseActivity;
import cn.fenritor.b2c.hotel.fragment.HotelRoomDetailDialog;
import cn.fenritor.b2c.hotel.ui.HotelKeyWordActivity;
import cn.fenritor.b2c.hotel.ui.HotelListActivity;
import cn.fenritor.b2c.hotel.ui.HotelScreenActivity;
import cn.fenritor.b2c.hotel.ui.HotelMapActivity;
import cn.fenritor.b2c.hotel.ui.HotelOrderListActivity;
import cn.fenritor.b2c.hotel.ui.HotelOrderListSreeningActivity;
import cn.fenritor.b2c.hotel.ui.HotelOrderDetailActivity;
import cn.fenritor.b2c.hotel.ui.HotelOrderEditActivity;
import cn.fenritor.b2c.hotel.ui.HotelRoomListActivity;
import cn.fenritor.b2c.hotel.ui.HotelSearchActivity;
import cn.fenritor.b2c.index.VeApplication;
import stubserver.B2cServer;

/** Hotels: search in a city, the list, rooms, booking with and without a guarantee, orders, cancel. */
@RunWith(RobolectricTestRunner.class)
public class HotelJobsTest {

	/**
	 * Stub server whose store the tests change before a screen loads and read after a submit;
	 * setUp replaces it for each test.
	 */
	private B2cServer server;

	@Before
	public void setUp() {
		// Taken before any screen starts, so the clones, orders and cleared tables a test adds are
		// seen by that test's screens.
		server = AppRun.fresh();
	}

	/** Lets the replies still on their way reach the screens of this test, not the next one's. */
	@org.junit.After
	public void tearDown() {
		AppRun.settle(300);
	}

	/**
	 * Opens the search screen and submits its destination tab with whatever it holds, giving the
	 * hotel list that submit starts.
	 */
	private static HotelListActivity searched() {
		HotelSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), HotelSearchActivity.class));
		// Lets the search screen's start-up work run before its submit button is clicked.
		AppRun.settle(300);
		click(search, R.id.hotel_search_destination_fragment_submitbtn);
		// The list activity is the one the click started on the search screen.
		HotelListActivity list = AppRun.next(search);
		return list;
	}

	/** Runs the search of the tab's button and gives the hotel names found, in the list's order. */
	private static java.util.List<String> found(HotelSearchActivity search, int submit) {
		click(search, submit);
		HotelListActivity list = AppRun.next(search);
		ListView hotels = AppRun.find(list.getWindow().getDecorView(), ListView.class);
		// The condition needs a row past the headers, so found is only used where at least one
		// hotel is expected.
		AppRun.until(() -> hotels.getAdapter() != null && hotels.getAdapter().getCount() > hotels.getHeaderViewsCount());
		java.util.List<String> names = new java.util.ArrayList<String>();
		// Data rows sit between headers and footers; with one header, two hotels and one footer
		// the count is 4 and rows 1 and 2 are read.
		for (int row = hotels.getHeaderViewsCount(); row < hotels.getAdapter().getCount() - hotels.getFooterViewsCount(); row++) {
			// Each row view is built fresh with getView(row, null, ...) rather than taken from the
			// ListView's children, so rows off screen are read as well.
			names.add(((TextView) hotels.getAdapter().getView(row, null, hotels).findViewById(R.id.hotel_list_item_name)).getText().toString());
		}
		return names;
	}

	@Test
	public void aListLongerThanTheScreenKeepsItsTabBarGoesBackToTopAndShowsThePictures() throws Exception {
		// The store's list is changed in place, so the search below sees the added rows.
		java.util.List<java.util.Map<String, Object>> hotels = server.getStore().table("hotels");
		// 26 copies of the first hotel with hids "HX0" to "HX25" make the list longer than the
		// screen.
		for (int i = 0; i < 26; i++) {
			java.util.Map<String, Object> copy = new java.util.LinkedHashMap<String, Object>(hotels.get(0));
			copy.put("hid", "HX" + i);
			hotels.add(copy);
		}
		HotelListActivity list = searched();
		ListView rows = AppRun.find(list.getWindow().getDecorView(), ListView.class);
		// At least 20 data rows are needed before setSelection(20) has a row to go to.
		AppRun.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= rows.getHeaderViewsCount() + 20);
		// getChildAt counts on-screen children; the child at the header count is the first data
		// row only while the list sits at its top, as it does here before the scroll.
		android.widget.ImageView picture = (android.widget.ImageView) rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.hotel_list_item_img);
		// The condition holds once the row's picture has turned into a BitmapDrawable.
		AppRun.until(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		rows.setSelection(20);
		AppRun.settle(100);
		// After the jump to row 20 the back-to-top button must bring the list back to its first
		// data row.
		AppRun.tap(list.findViewById(R.id.hotel_list_data_fragment_backtotop));
		AppRun.until(() -> rows.getFirstVisiblePosition() <= rows.getHeaderViewsCount());
		AppRun.tap(AppRun.withText(list.getWindow().getDecorView(), "排序"));
		// The sort popup sits in the private field sort_popupWindow of the list's private
		// toolFragment, reached with the reflective field helper; it showing proves the tab bar
		// still answers after the scroll.
		assertTrue(((android.widget.PopupWindow) field(field(list, "toolFragment"), "sort_popupWindow")).isShowing());
	}

	/** The room list of the first hotel of the Shanghai search. */
	private static HotelRoomListActivity rooms() {
		// The same default search as searched, so the first hotel is the first data row of that
		// list.
		HotelListActivity list = searched();
		ListView hotels = AppRun.find(list.getWindow().getDecorView(), ListView.class);
		// Two or more hotel rows must be bound before the first one is tapped.
		AppRun.until(() -> hotels.getAdapter() != null && hotels.getAdapter().getCount() > hotels.getHeaderViewsCount() + 1);
		// Taps the on-screen child, so the ListView's own click handling opens the room list.
		AppRun.tap(hotels.getChildAt(hotels.getHeaderViewsCount()));
		HotelRoomListActivity rooms = AppRun.next(list);
		ExpandableListView groups = AppRun.find(rooms.getWindow().getDecorView(), ExpandableListView.class);
		// Exactly two room groups are expected, which the callers index as 0 and 1;
		// AppRun.loaded() is part of the condition as well.
		AppRun.until(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2 && AppRun.loaded());
		return rooms;
	}

	/** The order form for the room's rate plan, as the member. */
	private static HotelOrderEditActivity form(int room, int plan) {
		// Logging in first makes the rate plan's submit open the order form; without it the same
		// click opens LoginActivity, as aGuestsPhoneIsKeptWithoutItsSpacesAndFindsTheOrder shows.
		AppRun.login();
		HotelRoomListActivity rooms = rooms();
		ExpandableListView groups = AppRun.find(rooms.getWindow().getDecorView(), ExpandableListView.class);
		// room is the group index and plan the child index in the room list's adapter; the child
		// row is built by the adapter and its submit button clicked directly.
		groups.getExpandableListAdapter().getChildView(room, plan, false, null, groups).findViewById(R.id.hotel_room_list_group_item_submit).performClick();
		HotelOrderEditActivity edit = AppRun.next(rooms);
		// Lets the form finish loading before callers type into it.
		AppRun.settle(300);
		return edit;
	}

	@Test
	public void searchAHotelAndBookARoomThenCancelTheOrder() {
		HotelOrderEditActivity edit = form(0, 0);
		// The first submit is made with the guest name still empty.
		click(edit, R.id.hotel_order_edit_bottom_submit);
		assertEquals("the guest name is asked for first", null, shadowOf(edit).peekNextStartedActivity());
		AppRun.type(edit, R.id.hotel_passager_item_name, "李四");
		click(edit, R.id.hotel_order_edit_bottom_submit);
		// The second submit is followed by a server round trip, so the started activity is waited
		// for rather than read at once.
		AppRun.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
		HotelOrderDetailActivity created = AppRun.next(edit);
		// The only order in the store is the one just made; its orn is what the detail screen must
		// show.
		String orn = (String) server.getStore().table("hotelOrders").get(0).get("orn");
		// The detail opened by the booking shows that orn once it has loaded.
		AppRun.until(() -> AppRun.withText(created.getWindow().getDecorView(), orn) != null);

		HotelOrderListActivity orders = AppRun.start(new Intent(VeApplication.getContext(), HotelOrderListActivity.class));
		ListView list = AppRun.find(orders.getWindow().getDecorView(), ListView.class);
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		// Clicks the view getView builds, so the row's own click listener opens the detail, not
		// the ListView's item click.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
		HotelOrderDetailActivity detail = AppRun.next(orders);
		// The cancel button is shown only after the detail has loaded the order.
		AppRun.until(() -> detail.findViewById(R.id.hotel_order_detail_cancel).getVisibility() == View.VISIBLE);
		click(detail, R.id.hotel_order_detail_cancel);
		// The cancel is checked in the store, through the order's osn text.
		AppRun.until(() -> "已取消".equals(server.getStore().table("hotelOrders").get(0).get("osn")));
		// The continue button of the cancelled order opens that hotel's room list again, with its
		// two room groups.
		click(detail, R.id.hotel_order_detail_continue);
		HotelRoomListActivity again = AppRun.next(detail);
		ExpandableListView rooms = AppRun.find(again.getWindow().getDecorView(), ExpandableListView.class);
		AppRun.until(() -> rooms.getExpandableListAdapter() != null && rooms.getExpandableListAdapter().getGroupCount() == 2);
	}

	@Test
	public void twoGuestsPickedForThreeRoomsLeaveTwoRoomsInTheirNames() {
		HotelOrderEditActivity edit = form(0, 0);
		((android.widget.Spinner) edit.findViewById(R.id.hotel_order_edit_passage_fragment_room_num_spinner)).setSelection(2);
		android.view.ViewGroup boxes = (android.view.ViewGroup) edit.findViewById(R.id.hotel_order_edit_passage_fragment_passager_layout);
		AppRun.settle(300);
		assertEquals(3, boxes.getChildCount());
		// The add button of the first guest box opens the frequent-passenger chooser, whose intent
		// is answered below.
		AppRun.tap(boxes.getChildAt(0).findViewById(R.id.hotel_passager_item_add));
		// Two passengers that carry only their names are enough for the form to fill the boxes.
		java.util.ArrayList<cn.fenritor.b2c.member.entity.FrequentPassenger> chosen = new java.util.ArrayList<cn.fenritor.b2c.member.entity.FrequentPassenger>();
		for (String name : new String[] { "李四", "王小明" }) {
			cn.fenritor.b2c.member.entity.FrequentPassenger guest = new cn.fenritor.b2c.member.entity.FrequentPassenger();
			guest.setCnm(name);
			chosen.add(guest);
		}
		// Result code -1 is Activity.RESULT_OK; the list goes under the extra key
		// "choosedPassagerList" that the form reads.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), -1, new Intent().putExtra("choosedPassagerList", chosen));
		// Picking two guests for three rooms leaves two boxes, one per guest.
		AppRun.until(() -> boxes.getChildCount() == 2);
		for (int room = 0; room < 2; room++) {
			// The boxes keep the order of the chosen list, first guest in the first box.
			assertEquals(chosen.get(room).getCnm(), ((TextView) boxes.getChildAt(room).findViewById(R.id.hotel_passager_item_name)).getText().toString());
		}
	}

	@Test
	public void searchNearAPlaceOfTheCity() {
		HotelSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), HotelSearchActivity.class));
		AppRun.settle(300);
		// Opens the keyword screen; its intent is peeked first so returnResult can answer it.
		click(search, R.id.hotel_search_destination_fragment_keyword_layout);
		Intent opened = shadowOf(search).peekNextStartedActivity();
		HotelKeyWordActivity keyword = AppRun.next(search);
		// The typed keyword must give exactly one place row.
		AppRun.type(keyword, R.id.hotel_keyword_search_layout_editview, "人民");
		ListView places = ((cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView) keyword.findViewById(R.id.hotel_keyword_fragment_listview)).getRefreshableView();
		AppRun.until(() -> places.getAdapter() != null && places.getAdapter().getCount() == places.getHeaderViewsCount() + 1);
		// Choosing that place sets the keyword result that returnResult hands back to the search
		// screen.
		places.getAdapter().getView(places.getHeaderViewsCount(), null, places).performClick();
		AppRun.returnResult(search, opened, keyword);
		// The search now runs near the chosen place, and the expected hotel must head the list.
		java.util.List<String> names = found(search, R.id.hotel_search_destination_fragment_submitbtn);
		assertEquals("如家快捷酒店人民广场店", names.get(0));
	}

	@Test
	public void aLateArrivalIsGuaranteedByACreditCardWithAValidNumber() {
		HotelOrderEditActivity edit = form(0, 0);
		// The hotel phone row starts a dial intent whose URI holds the hotel's number without
		// separators.
		click(edit, R.id.hotel_order_edit_hotelinfo_phone_layout);
		assertEquals("tel:02163210000", shadowOf(edit).getNextStartedActivity().getDataString());
		View prompt = edit.findViewById(R.id.hotel_order_edit_passage_fragment_arrive_promot);
		// The two arrival times are picked in this order, so the second pick must also hide the
		// prompt the first showed.
		for (String time : new String[] { "20点之前", "18点之前" }) {
			click(edit, R.id.hotel_order_edit_passage_fragment_arrive_layout);
			AppRun.tap(AppRun.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), time));
			// assertEquals(message, expected, actual): the prompt is shown after the first time is
			// picked and hidden after the second.
			assertEquals(time, "20点之前".equals(time), prompt.isShown());
		}
		AppRun.type(edit, R.id.hotel_passager_item_name, "李四");
		((android.widget.Spinner) edit.findViewById(R.id.hotel_order_edit_passage_fragment_room_num_spinner)).setSelection(2);
		AppRun.settle(200);
		ViewGroup guests = (ViewGroup) edit.findViewById(R.id.hotel_order_edit_passage_fragment_passager_layout);
		// Names every box "客人1" to "客人3", overwriting the name typed into the first one.
		for (int i = 0; i < guests.getChildCount(); i++) {
			((TextView) guests.getChildAt(i).findViewById(R.id.hotel_passager_item_name)).setText("客人" + (i + 1));
		}
		// With the late arrival still picked, the submit opens the guarantee screen instead of the
		// order detail.
		click(edit, R.id.hotel_order_edit_bottom_submit);
		AppRun.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
		HotelGuaranteeActivity guarantee = AppRun.next(edit);
		// The bank field opens the bank chooser; its intent is kept so returnResult can answer it.
		click(guarantee, R.id.hotel_book_gurantee_fkyh);
		Intent opened = shadowOf(guarantee).peekNextStartedActivity();
		HotelGuaranteeChooseActivity banks = AppRun.next(guarantee);
		ListView bankList = (ListView) banks.findViewById(R.id.hotel_guarantee_listview);
		// Picks the first bank through the ListView's item click at position 0.
		bankList.performItemClick(bankList.getAdapter().getView(0, null, bankList), 0, 0);
		AppRun.returnResult(guarantee, opened, banks);
		assertEquals("招商银行", ((TextView) guarantee.findViewById(R.id.hotel_book_gurantee_fkyh)).getText().toString());
		// A short card number and a short phone are typed first, so each check can be seen failing
		// on its own.
		AppRun.type(guarantee, R.id.hotel_book_gurantee_xykh, "6225 88");
		AppRun.type(guarantee, R.id.hotel_book_gurantee_zjhm, "110101199003074514");
		AppRun.type(guarantee, R.id.hotel_book_gurantee_ckr, "张三");
		AppRun.type(guarantee, R.id.hotel_book_gurantee_yxq, "2028-06");
		AppRun.type(guarantee, R.id.hotel_book_gurantee_yzm, "123");
		AppRun.type(guarantee, R.id.hotel_book_gurantee_sjh, "1380013");
		// The phone format is checked on the screen before anything is sent, so a toast is raised
		// and the card is not yet looked at.
		click(guarantee, R.id.hotel_order_edit_bottom_submit);
		assertEquals("联系人电话格式不正确！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		AppRun.type(guarantee, R.id.hotel_book_gurantee_sjh, "13800138000");
		// With a valid phone the form is sent, and the short card number is refused with a dialog.
		click(guarantee, R.id.hotel_order_edit_bottom_submit);
		AppRun.until(() -> AppRun.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "信用卡卡号有误") != null);
		// The refused guarantee leaves no order in the store.
		assertTrue(server.getStore().table("hotelOrders").isEmpty());
		AppRun.type(guarantee, R.id.hotel_book_gurantee_xykh, "6225 8800 0000 0001");
		click(guarantee, R.id.hotel_order_edit_bottom_submit);
		// With the full card number the booking succeeds and the next screen starts.
		AppRun.until(() -> shadowOf(guarantee).peekNextStartedActivity() != null);
		// The stored order is marked guaranteed and keeps the three rooms picked on the form.
		assertEquals(Boolean.TRUE, server.getStore().table("hotelOrders").get(0).get("guaranteed"));
		assertEquals("3", server.getStore().table("hotelOrders").get(0).get("rnu"));
	}

	@Test
	public void anOrdersDetailShownAgainAfterAnotherOrdersKeepsItsOwnOrder() {
		HotelOrderEditActivity edit = form(0, 0);
		AppRun.type(edit, R.id.hotel_passager_item_name, "李四");
		click(edit, R.id.hotel_order_edit_bottom_submit);
		// Waits on the store rather than on the screen, since only the stored order is needed
		// here.
		AppRun.until(() -> !server.getStore().table("hotelOrders").isEmpty());
		String orn = (String) server.getStore().table("hotelOrders").get(0).get("orn");
		// A copy of the order under another orn, so two orders of the same member exist.
		java.util.Map<String, Object> other = new java.util.LinkedHashMap<String, Object>(server.getStore().table("hotelOrders").get(0));
		other.put("orn", "H-OTHER");
		server.getStore().table("hotelOrders").add(other);
		// Built with an ActivityController so the test can later pause and resume this first
		// detail screen; the second is started normally.
		org.robolectric.android.controller.ActivityController<HotelOrderDetailActivity> first = org.robolectric.Robolectric.buildActivity(HotelOrderDetailActivity.class,
				new Intent(VeApplication.getContext(), HotelOrderDetailActivity.class).putExtra("ORDER_ID", orn)).setup();
		AppRun.until(() -> AppRun.withText(first.get().getWindow().getDecorView(), orn) != null);
		HotelOrderDetailActivity second = AppRun.start(new Intent(VeApplication.getContext(), HotelOrderDetailActivity.class).putExtra("ORDER_ID", "H-OTHER"));
		AppRun.until(() -> AppRun.withText(second.getWindow().getDecorView(), "H-OTHER") != null);
		// Changes the state of the first order only, after both screens have shown their own
		// orders.
		server.getStore().table("hotelOrders").get(0).put("ost", "4");
		// On resume the first screen loads its order again; it must ask for its own orn, not the
		// one the second screen loaded last.
		first.pause().resume();
		// The state text the changed order now maps to must show, and the orn must still be the
		// first order's.
		AppRun.until(() -> AppRun.withText(first.get().getWindow().getDecorView(), "已入住") != null);
		assertTrue(AppRun.withText(first.get().getWindow().getDecorView(), orn) != null);
	}

	@Test
	public void thePrepaidPlanIsPaidAtTheCashierAndTheHotelHasItsDetails() {
		// Plan index 1 is the room's second rate plan, which is paid ahead rather than at the
		// hotel.
		HotelOrderEditActivity edit = form(0, 1);
		AppRun.type(edit, R.id.hotel_passager_item_name, "李四");
		click(edit, R.id.hotel_order_edit_bottom_submit);
		AppRun.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
		HotelOrderDetailActivity detail = AppRun.next(edit);
		// The pay button text appears once the detail has loaded the unpaid order.
		AppRun.until(() -> AppRun.withText(detail.getWindow().getDecorView(), "支  付") != null);
		// On the detail the pay button shares the id hotel_order_edit_bottom_submit with the
		// form's submit.
		click(detail, R.id.hotel_order_edit_bottom_submit);
		Intent pay = shadowOf(detail).getNextStartedActivity();
		// The cashier intent carries the payment scene as the string extra sceneType.
		assertEquals("17", pay.getStringExtra("sceneType"));

		// A fresh search and room list, reached while still logged in from form.
		HotelRoomListActivity rooms = rooms();
		// The info row of the room list opens the hotel's detail info screen.
		click(rooms, R.id.hotel_room_list_data_fragment_info_layout);
		HotelDetailInfoAcitivity info = AppRun.next(rooms);
		AppRun.until(() -> AppRun.withText(info.getWindow().getDecorView(), "021-63210000") != null);
		assertTrue(((TextView) info.findViewById(R.id.hotel_detail_info_loc)).getText().toString().startsWith("上海黄浦区"));
		click(info, R.id.hotel_detail_info_phone);
		// The dial URI holds the number shown on the info screen without its dash.
		assertEquals("tel:02163210000", shadowOf(info).getNextStartedActivity().getDataString());
	}

	@Test
	public void aSoldOutPlanBooksNothingInARowThatShowedABookableOne() {
		HotelRoomListActivity rooms = rooms();
		ExpandableListView groups = AppRun.find(rooms.getWindow().getDecorView(), ExpandableListView.class);
		// The view built for the first plan of the first room, which can be booked.
		View row = groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups);
		// The same view is handed back as convertView for the second room's first plan, so the
		// adapter must reset the reused row to the sold-out state.
		row = groups.getExpandableListAdapter().getChildView(1, 0, false, row, groups);
		TextView soldOut = (TextView) row.findViewById(R.id.hotel_room_list_group_item_submit);
		assertEquals("满房", soldOut.getText().toString());
		soldOut.performClick();
		// Clicking the sold-out button starts nothing, even though the reused row was bookable
		// before.
		assertEquals(null, shadowOf(rooms).peekNextStartedActivity());
	}

	@Test
	public void aRoomsDetailsAndTheHotelOnTheMap() throws Exception {
		HotelRoomListActivity rooms = rooms();
		ExpandableListView groups = AppRun.find(rooms.getWindow().getDecorView(), ExpandableListView.class);
		// A click on the plan row itself, not on its submit, opens the room's detail.
		groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups).performClick();
		AppRun.until(() -> shadowOf(rooms).peekNextStartedActivity() != null);
		// HotelRoomDetailDialog is started as an activity, so AppRun.next returns it.
		HotelRoomDetailDialog room = AppRun.next(rooms);
		assertEquals("40㎡", ((TextView) room.findViewById(R.id.hotel_room_info_area)).getText().toString());

		// The address row opens the map screen.
		click(rooms, R.id.hotel_room_list_data_fragment_data_address_layuot);
		HotelMapActivity map = AppRun.next(rooms);
		// markers is a private field of HotelMapActivity, read by reflection.
		java.lang.reflect.Field markers = HotelMapActivity.class.getDeclaredField("markers");
		markers.setAccessible(true);
		assertEquals("my location and the hotel's label on the map", 2, ((java.util.List<?>) markers.get(map)).size());
		com.baidu.mapapi.map.BaiduMap shown = AppRun.find(map.getWindow().getDecorView(), com.baidu.mapapi.map.MapView.class).getMap();
		// The map is moved to the hotel's latitude after it opens, so the test waits for the exact
		// value.
		AppRun.until(() -> shown.getMapStatus().target.latitude == 31.2405);
		// Zoom before any button, to compare against.
		float zoom = shown.getMapStatus().zoom;
		click(map, R.id.hotel_map_plus_layout);
		// One plus raises the zoom; two minus after it must end below the starting zoom.
		assertTrue(shown.getMapStatus().zoom > zoom);
		click(map, R.id.hotel_map_sub_layout);
		click(map, R.id.hotel_map_sub_layout);
		assertTrue(shown.getMapStatus().zoom < zoom);
		// The centre button moves the map to the location VeApplication holds, compared with no
		// tolerance.
		click(map, R.id.hotel_map_docenter_layout);
		assertEquals(VeApplication.mlatitude, shown.getMapStatus().target.latitude, 0);
	}

	/**
	 * Reads a private field by name on the object's runtime class; getDeclaredField sees fields
	 * declared on that class and not its superclasses, and throws NoSuchFieldException otherwise.
	 */
	private static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void sortTheListByPriceThenSeeItOnTheMap() throws Exception {
		HotelListActivity list = searched();
		ListView hotels = AppRun.find(list.getWindow().getDecorView(), ListView.class);
		// Two or more hotels must be listed before sorting has an order to change.
		AppRun.until(() -> hotels.getAdapter() != null && hotels.getAdapter().getCount() > hotels.getHeaderViewsCount() + 1);
		AppRun.tap(AppRun.withText(list.getWindow().getDecorView(), "排序"));
		// The popup is found through the same private fields that the scroll test reads.
		android.widget.PopupWindow sort = (android.widget.PopupWindow) field(field(list, "toolFragment"), "sort_popupWindow");
		sort.getContentView().findViewById(R.id.hotel_list_sort_popwind_price_up_layout).performClick();
		// After sorting by rising price the expected hotel must be the first data row.
		AppRun.until(() -> AppRun.texts(hotels.getAdapter().getView(hotels.getHeaderViewsCount(), null, hotels)).contains("如家快捷酒店人民广场店"));
		AppRun.tap(AppRun.withText(list.getWindow().getDecorView(), "地图"));
		// The map tab starts HotelMapActivity with the listed hotels in the "Hts" extra.
		Intent map = shadowOf(list).getNextStartedActivity();
		assertEquals(HotelMapActivity.class.getName(), map.getComponent().getClassName());
		// Both hotels of the list are handed to the map.
		assertEquals(2, ((java.util.List<?>) map.getSerializableExtra("Hts")).size());
	}

	@Test
	public void theMembersUsualHotels() {
		java.util.Map<String, Object> stay = new java.util.LinkedHashMap<String, Object>();
		// The memberId matches the one the order rows of filterMyHotelOrdersByHotel use for the
		// logged-in member; the row holds only what the usual-hotels page needs.
		stay.put("memberId", "M0001");
		stay.put("hid", "H1002");
		server.getStore().table("hotelOrders").add(stay);
		AppRun.login();
		HotelSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), HotelSearchActivity.class));
		((android.support.v4.view.ViewPager) search.findViewById(R.id.hotel_search_viewpage)).setCurrentItem(2);
		// The hotel of the seeded stay appears there once the page has loaded.
		AppRun.until(() -> AppRun.withText(search.getWindow().getDecorView(), "如家快捷酒店人民广场店") != null);
	}

	@Test
	public void filterTheSearchByStar() {
		HotelSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), HotelSearchActivity.class));
		AppRun.settle(300);
		// The filter row opens the screening screen; its intent is kept so returnResult can answer
		// it.
		click(search, R.id.hotel_search_destination_fragment_screen_layout);
		Intent opened = shadowOf(search).peekNextStartedActivity();
		HotelScreenActivity screen = AppRun.next(search);
		// The star choices show only after the screening screen has loaded them.
		AppRun.until(() -> AppRun.withText(screen.getWindow().getDecorView(), "五星级") != null);
		View star = AppRun.withText(screen.getWindow().getDecorView(), "五星级");
		// Climbs from the text to its nearest ancestor that has a click listener, since the text
		// view itself may not have one.
		while (!star.hasOnClickListeners()) {
			star = (View) star.getParent();
		}
		star.performClick();
		// linear_right confirms the choice and sets the screen's result.
		click(screen, R.id.linear_right);
		AppRun.returnResult(search, opened, screen);
		java.util.List<String> names = found(search, R.id.hotel_search_destination_fragment_submitbtn);
		// Only one seeded hotel has that star rating.
		assertEquals(1, names.size());
		assertEquals("上海外滩希尔顿酒店", names.get(0));
	}

	@Test
	public void hotelsNearMe() {
		HotelSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), HotelSearchActivity.class));
		AppRun.tap(AppRun.withText(search.getWindow().getDecorView(), "周边酒店"));
		// The touch starts the page's slide; Robolectric draws no frames, so its last step and its end are taken here.
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) search.findViewById(R.id.hotel_search_viewpage);
		AppRun.settle(500);
		pager.computeScroll();
		pager.computeScroll();
		// The location address must name the place before the surrounding search is submitted.
		AppRun.until(() -> ((TextView) search.findViewById(R.id.hotel_search_surround_fragment_location_address)).getText().toString().contains("人民"));
		// The surrounding tab has its own submit button.
		java.util.List<String> names = found(search, R.id.hotel_search_surround_fragment_submitbtn);
		assertEquals("only the hotel within the 1 km range", 1, names.size());
		assertEquals("如家快捷酒店人民广场店", names.get(0));
	}

	/** The facility screen the caller opened, with 游泳池 chosen and confirmed. */
	private static HotelFacilityActivity pool(android.app.Activity caller) {
		// The caller must just have started the facility screen.
		HotelFacilityActivity facilities = AppRun.next(caller);
		ListView rows = ((cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView) facilities.findViewById(R.id.hotel_facility_listview)).getRefreshableView();
		// Every row whose texts contain 游泳池 is clicked, not only the first.
		for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			if (AppRun.texts(row).contains("游泳池")) {
				row.performClick();
			}
		}
		// linear_right confirms, setting the result the caller reads.
		click(facilities, R.id.linear_right);
		return facilities;
	}

	@Test
	public void chooseAFacility() {
		HotelSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), HotelSearchActivity.class));
		AppRun.settle(300);
		// Opens the facility screen; its intent is kept so returnResult can answer it.
		click(search, R.id.hotel_search_destination_fragment_facility_layout);
		Intent opened = shadowOf(search).peekNextStartedActivity();
		HotelFacilityActivity facilities = pool(search);
		AppRun.returnResult(search, opened, facilities);
		java.util.List<String> names = found(search, R.id.hotel_search_destination_fragment_submitbtn);
		// Only one seeded hotel has the chosen facility.
		assertEquals(1, names.size());
		assertEquals("上海外滩希尔顿酒店", names.get(0));
	}

	@Test
	public void filterMyHotelOrdersByHotel() {
		// Two orders of the same member that differ only in orn and hotel name, so a hotel-name
		// filter can tell them apart.
		for (String[] order : new String[][] { { "J1", "上海外滩希尔顿酒店" }, { "J2", "如家快捷酒店人民广场店" } }) {
			java.util.Map<String, Object> row = new java.util.LinkedHashMap<String, Object>();
			row.put("orn", order[0]);
			row.put("memberId", "M0001");
			row.put("hnm", order[1]);
			row.put("nli", "李四");
			row.put("ost", "1");
			row.put("osn", "已确认");
			row.put("tpr", "880");
			row.put("rnu", "1");
			row.put("rnt", "1");
			row.put("chd", "2026-12-20");
			row.put("cod", "2026-12-21");
			// lkf is stored as an empty map rather than left out.
			row.put("lkf", new java.util.LinkedHashMap<String, Object>());
			server.getStore().table("hotelOrders").add(row);
		}
		AppRun.login();
		HotelOrderListActivity orders = AppRun.start(new Intent(VeApplication.getContext(), HotelOrderListActivity.class));
		ListView list = AppRun.find(orders.getWindow().getDecorView(), ListView.class);
		// The count excludes headers and footers, so it is the number of orders.
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
		// linear_right on the order list opens its screening screen.
		click(orders, R.id.linear_right);
		Intent opened = shadowOf(orders).peekNextStartedActivity();
		HotelOrderListSreeningActivity screening = AppRun.next(orders);
		AppRun.type(screening, R.id.hotel_order_list_screen_fragment_hotel, "如家");
		click(screening, R.id.hotel_order_list_screening_submint);
		AppRun.returnResult(orders, opened, screening);
		// Typing part of one hotel's name leaves that hotel's order.
		AppRun.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		click(orders, R.id.linear_right);
		opened = shadowOf(orders).peekNextStartedActivity();
		screening = AppRun.next(orders);
		// A name neither order has, so the filter finds nothing.
		AppRun.type(screening, R.id.hotel_order_list_screen_fragment_hotel, "锦江");
		click(screening, R.id.hotel_order_list_screening_submint);
		AppRun.returnResult(orders, opened, screening);
		// The show-all text appears when the filter finds nothing.
		AppRun.until(() -> AppRun.withText(orders.getWindow().getDecorView(), "显示全部") != null);
		assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// Tapping it lists both orders again.
		AppRun.tap(AppRun.withText(orders.getWindow().getDecorView(), "显示全部"));
		AppRun.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
	}

	/** Picks the date in the room list's calendar opened by the row, and waits for the rooms of the stay's nights. */
	private static void pickDate(HotelRoomListActivity rooms, int row, String date, int nights) {
		// The row opens the calendar; its result is given directly with RESULT_OK and CHOOSE_DATE,
		// so the calendar itself never runs.
		click(rooms, row);
		shadowOf(rooms).receiveResult(shadowOf(rooms).getNextStartedActivity(), -1, new Intent().putExtra("CHOOSE_DATE", date));
		ExpandableListView groups = AppRun.find(rooms.getWindow().getDecorView(), ExpandableListView.class);
		// The first plan holds one price entry per night, so its size equals the stay's nights
		// once the rooms are reloaded.
		AppRun.until(() -> AppRun.loaded() && ((cn.fenritor.b2c.hotel.entity.RoomRatePlan) groups.getExpandableListAdapter().getChild(0, 0)).getPls().size() == nights);
	}

	/** Books the first rate plan of the room list for 李四; the form and the order stored. */
	private HotelOrderEditActivity bookFirstPlan(HotelRoomListActivity rooms) {
		ExpandableListView groups = AppRun.find(rooms.getWindow().getDecorView(), ExpandableListView.class);
		// The caller must be logged in; without it this click opens LoginActivity instead of the
		// form.
		groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups).findViewById(R.id.hotel_room_list_group_item_submit).performClick();
		HotelOrderEditActivity edit = AppRun.next(rooms);
		AppRun.settle(300);
		AppRun.type(edit, R.id.hotel_passager_item_name, "李四");
		click(edit, R.id.hotel_order_edit_bottom_submit);
		// Waits on the store, so the returned form has sent its order.
		AppRun.until(() -> !server.getStore().table("hotelOrders").isEmpty());
		return edit;
	}

	@Test
	public void theStayPickedOnTheRoomListIsTheOneBooked() {
		AppRun.login();
		HotelRoomListActivity rooms = rooms();
		// The check-in day the search left in CacheHotelData.
		String checkIn = cn.fenritor.b2c.cache.CacheHotelData.getInstance().getCheckInDay();
		// Three days after check-in, which makes a three-night stay.
		String checkOut = cn.fenritor.b2c.util.common.VeDate.getNextDay(checkIn, "3");
		pickDate(rooms, R.id.hotel_room_list_data_fragment_info_checkout_layout, checkOut, 3);
		bookFirstPlan(rooms);
		java.util.Map<String, Object> order = server.getStore().table("hotelOrders").get(0);
		// The order's check-out and night count, joined as "<check-out> 3".
		assertEquals(checkOut + " 3", order.get("cod") + " " + order.get("rnt"));
	}

	@Test
	public void aStayTheServerCannotPriceSaysWhyAndKeepsNoRoomsOfTheOldStay() {
		HotelRoomListActivity rooms = rooms();
		// With no hotels stored, pricing the new stay fails on the server.
		server.getStore().table("hotels").clear();
		click(rooms, R.id.hotel_room_list_data_fragment_info_checkout_layout);
		String checkOut = cn.fenritor.b2c.util.common.VeDate.getNextDay(cn.fenritor.b2c.cache.CacheHotelData.getInstance().getCheckInDay(), "3");
		shadowOf(rooms).receiveResult(shadowOf(rooms).getNextStartedActivity(), -1, new Intent().putExtra("CHOOSE_DATE", checkOut));
		// The failure is told in a dialog.
		AppRun.until(() -> AppRun.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "酒店不存在") != null);
		ExpandableListView groups = AppRun.find(rooms.getWindow().getDecorView(), ExpandableListView.class);
		// No room groups of the old stay are left on the screen.
		assertEquals(0, groups.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void changeTheNightsOnTheSearchScreen() {
		HotelSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), HotelSearchActivity.class));
		AppRun.settle(300);
		// Two plus and one minus end at 2 nights, so the count started at 1: 1 + 1 + 1 - 1 = 2.
		click(search, R.id.hotel_search_destination_fragment_night_plus);
		click(search, R.id.hotel_search_destination_fragment_night_plus);
		click(search, R.id.hotel_search_destination_fragment_night_minus);
		assertEquals("住2晚", ((TextView) search.findViewById(R.id.hotel_search_destination_fragment_night)).getText().toString());
		// The count is kept in CacheHotelData as well as shown.
		assertEquals(2, cn.fenritor.b2c.cache.CacheHotelData.getInstance().getNightCount());
	}

	@Test
	public void aCheckInPastTheCheckOutBooksOneNightAtThatNightsPrice() {
		AppRun.login();
		HotelRoomListActivity rooms = rooms();
		String searched = cn.fenritor.b2c.cache.CacheHotelData.getInstance().getCheckInDay();
		// Check-out two days after the searched check-in gives two nights.
		pickDate(rooms, R.id.hotel_room_list_data_fragment_info_checkout_layout, cn.fenritor.b2c.util.common.VeDate.getNextDay(searched, "2"), 2);
		// Two nights' rooms, then a check-in past their check-out: the stay falls back to one night.
		String checkIn = cn.fenritor.b2c.util.common.VeDate.getNextDay(searched, "5");
		// The new check-in is three days past that check-out, so the rooms come back for one
		// night.
		pickDate(rooms, R.id.hotel_room_list_data_fragment_info_checkin_layout, checkIn, 1);
		String shown = ((TextView) bookFirstPlan(rooms).findViewById(R.id.hotel_order_edit_bottom_price)).getText().toString();
		java.util.Map<String, Object> order = server.getStore().table("hotelOrders").get(0);
		// The stored check-out is the day after the new check-in, with 1 night.
		assertEquals(cn.fenritor.b2c.util.common.VeDate.getNextDay(checkIn, "1") + " 1", order.get("cod") + " " + order.get("rnt"));
		// The form's price, without its ¥ sign, is the total the order stored.
		assertTrue(shown + " / " + order.get("tpr"), shown.replace("¥", "").equals(order.get("tpr")));
	}

	@Test
	public void aGuestsPhoneIsKeptWithoutItsSpacesAndFindsTheOrder() {
		HotelRoomListActivity rooms = rooms();
		ExpandableListView groups = AppRun.find(rooms.getWindow().getDecorView(), ExpandableListView.class);
		// Not logged in, so the submit opens the login screen instead of the form.
		groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups).findViewById(R.id.hotel_room_list_group_item_submit).performClick();
		Intent opened = shadowOf(rooms).peekNextStartedActivity();
		cn.fenritor.b2c.member.ui.LoginActivity login = AppRun.next(rooms);
		// login_fragment_ummember is clicked and its result returned; after it the room list opens
		// the order form.
		click(login, R.id.login_fragment_ummember);
		AppRun.returnResult(rooms, opened, login);
		HotelOrderEditActivity edit = AppRun.next(rooms);
		AppRun.settle(300);
		AppRun.type(edit, R.id.hotel_passager_item_name, "李四");
		// The contact name and phone are typed besides the guest name.
		AppRun.type(edit, R.id.contact_fragment_name, "李四");
		AppRun.type(edit, R.id.contact_fragment_phone, "13344445555");
		click(edit, R.id.hotel_order_edit_bottom_submit);
		AppRun.until(() -> !server.getStore().table("hotelOrders").isEmpty());
		// The order list opened with type 2 and that phone must find the order just made.
		HotelOrderListActivity orders = AppRun.start(new Intent(VeApplication.getContext(), HotelOrderListActivity.class).putExtra("type", 2)
				.putExtra("PHONE", "13344445555"));
		ListView list = AppRun.find(orders.getWindow().getDecorView(), ListView.class);
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
	}

	@Test
	public void theListsFacilityTabNarrowsTheList() {
		HotelListActivity list = searched();
		ListView hotels = AppRun.find(list.getWindow().getDecorView(), ListView.class);
		AppRun.until(() -> hotels.getAdapter() != null && hotels.getAdapter().getCount() - hotels.getHeaderViewsCount() - hotels.getFooterViewsCount() == 2);
		// The facility tab of the list opens the same facility screen the search uses.
		AppRun.tap(AppRun.withText(list.getWindow().getDecorView(), "设施"));
		Intent opened = shadowOf(list).peekNextStartedActivity();
		HotelFacilityActivity facilities = pool(list);
		AppRun.returnResult(list, opened, facilities);
		// The same one hotel remains after the facility is chosen.
		AppRun.until(() -> hotels.getAdapter().getCount() - hotels.getHeaderViewsCount() - hotels.getFooterViewsCount() == 1);
	}

	@Test
	public void aCancelledOrderReadsAsCancelledAndIsFoundByThatStateAndItsCity() {
		HotelOrderEditActivity edit = form(0, 0);
		AppRun.type(edit, R.id.hotel_passager_item_name, "李四");
		click(edit, R.id.hotel_order_edit_bottom_submit);
		AppRun.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
		HotelOrderDetailActivity created = AppRun.next(edit);
		// The state text is matched with its trailing space, as the detail shows it.
		AppRun.until(() -> AppRun.texts(created.getWindow().getDecorView()).contains("已确认 "));
		// The detail the booking opens offers no cancel; the one the order list opens does.
		HotelOrderListActivity orders = AppRun.start(new Intent(VeApplication.getContext(), HotelOrderListActivity.class));
		ListView list = AppRun.find(orders.getWindow().getDecorView(), ListView.class);
		AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		// The first data row is tapped on screen, opening its detail.
		AppRun.tap(list.getChildAt(list.getHeaderViewsCount()));
		HotelOrderDetailActivity detail = AppRun.next(orders);
		AppRun.until(() -> detail.findViewById(R.id.hotel_order_detail_cancel).isShown());
		click(detail, R.id.hotel_order_detail_cancel);
		// The cancel is checked on the stored ost, the state the filters below use.
		AppRun.until(() -> "7".equals(server.getStore().table("hotelOrders").get(0).get("ost")));
		// Each row is state, city and expected order count: the cancelled state in city "0101"
		// finds the one order, while another state in that city, or that state in city "0201",
		// finds none.
		for (String[] filter : new String[][] { { "2", "0101", "0" }, { "7", "0101", "1" }, { "7", "0201", "0" } }) {
			cn.fenritor.b2c.hotel.request.HoteOrderListRequest request = new cn.fenritor.b2c.hotel.request.HoteOrderListRequest();
			request.setOrderStatus(filter[0]);
			request.setCityId(filter[1]);
			click(orders, R.id.linear_right);
			// The screening screen is bypassed; its request is handed back under
			// "HoteOrderListRequest" with result code 100.
			shadowOf(orders).receiveResult(shadowOf(orders).getNextStartedActivity(), 100, new Intent().putExtra("HoteOrderListRequest", request));
			AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == Integer.parseInt(filter[2]));
		}
	}
}
