/*
 * Drives the member screens under Robolectric against a stub server and checks the results in
 * three places: the activity result, the shared `MemberInfo` singleton with the stored `USERNAME`,
 * and the server's store tables. Each test follows the same steps: start a screen with
 * `AppRun.start`, fill fields with `type`, press with `click`, then wait before asserting. It
 * waits with `AppRun.settle` for a fixed time, `AppRun.until` for a condition, or
 * `AppRun.untilFinished` for a screen to close. Helpers chain as `login` → `loggedIn` for
 * member-only screens, and `passengerList` → `rows`/`rowName` to read the pull-to-refresh
 * traveller list without its header row.
 */
package cn.fenritor.b2c.member;

import static cn.fenritor.b2c.AppRun.click;
import static cn.fenritor.b2c.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.index.VeApplication;
import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.fenritor.b2c.flight.ui.PlaneOrderListActivity;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.ui.CommonContactActivity;
import cn.fenritor.b2c.member.ui.CommonPassagerEditActivity;
import cn.fenritor.b2c.member.ui.FrequentListActivity;
import cn.fenritor.b2c.member.ui.UnMemberOrderSearchActivity;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;

import cn.fenritor.b2c.member.ui.FindMemberPasswordAcitivity;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.member.ui.MemberCenterActivity;
import cn.fenritor.b2c.member.ui.MemberModifyPasswordActivity;
import cn.fenritor.b2c.member.ui.UserInfoActivity;
import cn.fenritor.b2c.member.ui.MemberRegisterAcitivity;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import stubserver.B2cServer;

/** The member jobs: log in, register, passwords, member centre, profile, passengers, guest search. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

	/**
	 * Tests read this server's store directly, both to seed data (such as a password hash or a
	 * traveller's sex) and to check what the app sent.
	 */
	private B2cServer server;

	@Before
	public void setUp() {
		// Each test gets the server instance that `AppRun.fresh` returns, so store edits made by
		// one test are made on that test's server.
		server = AppRun.fresh();
	}

	/**
	 * Returns without waiting for the reply, so each caller picks the wait it needs. A refused
	 * login is given a fixed settle; an accepted one is waited on until the screen finishes.
	 */
	private static LoginActivity login(String account, String password) {
		LoginActivity login = AppRun.start(new Intent(VeApplication.getContext(), LoginActivity.class));
		type(login, R.id.login_fragment_name, account);
		type(login, R.id.login_fragment_password, password);
		click(login, R.id.login_fragment_button_login);
		return login;
	}

	@Test
	public void logInWithTheRightPasswordOnly() {
		// The wrong password differs from the right one only in its last character. 500 ms gives
		// the reply time to arrive, so the screen still being open and the status still `NO_LOGIN`
		// mean the login was refused, not merely pending.
		LoginActivity wrong = login("13800138000", "abc124");
		AppRun.settle(500);
		assertFalse(wrong.isFinishing());
		assertEquals(MemberInfo.LoginStatus.NO_LOGIN, MemberInfo.getInstance().getLogin_status());

		LoginActivity right = login("13800138000", "abc123");
		AppRun.untilFinished(right);
		// A member login closes with result code 100 and `RESULT` 1; the guest button below hands
		// back `RESULT` 2.
		assertEquals(100, shadowOf(right).getResultCode());
		assertEquals(1, shadowOf(right).getResultIntent().getIntExtra("RESULT", 0));
		assertEquals(MemberInfo.LoginStatus.MEMBER_LOGIN, MemberInfo.getInstance().getLogin_status());
		// The account typed is kept under `USERNAME` in shared preferences; logging out clears it
		// to the empty string.
		assertEquals("13800138000", SharedPreferencesUtils.get("USERNAME"));
	}

	@Test
	public void continueAsGuest() {
		LoginActivity login = AppRun.start(new Intent(VeApplication.getContext(), LoginActivity.class));
		click(login, R.id.login_fragment_ummember);
		// No wait is needed: the guest choice is checked straight after the click.
		assertEquals(2, shadowOf(login).getResultIntent().getIntExtra("RESULT", 0));
	}

	@Test
	public void registerThenLoggedInUnderTheAccount() {
		MemberRegisterAcitivity register = AppRun.start(new Intent(VeApplication.getContext(), MemberRegisterAcitivity.class));
		type(register, R.id.member_register_fragment_account, "13600136000");
		type(register, R.id.member_register_fragment_pwd, "pass1234");
		type(register, R.id.member_register_fragment_surepwd, "pass1234");
		type(register, R.id.member_register_fragment_name, "赵六");
		type(register, R.id.member_register_fragment_card, "110101199003074515");
		click(register, R.id.member_register_fragment_submit);
		// The ID number differs from the accepted one only in its last digit. After 300 ms the
		// form must still be open with a non-empty toast, so the number is refused on the form.
		AppRun.settle(300);
		assertFalse("a wrong ID number is refused before any request", register.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast(), !ShadowToast.getTextOfLatestToast().isEmpty());

		type(register, R.id.member_register_fragment_card, "110101199003074514");
		click(register, R.id.member_register_fragment_submit);
		AppRun.untilFinished(register);
		// The login that follows registration arrives after the register screen has closed, so the
		// status is waited on rather than read once.
		AppRun.until(() -> MemberInfo.getInstance().getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN);
		assertEquals("赵六", MemberInfo.getInstance().getInfo().getNam());
		assertEquals("13600136000", SharedPreferencesUtils.get("USERNAME"));
	}

	/**
	 * Waiting until the login screen closes makes `MemberInfo` show a member before the
	 * member-only screen is started.
	 */
	private static void loggedIn() {
		AppRun.untilFinished(login("13800138000", "abc123"));
	}

	@Test
	public void resetAForgottenPasswordWithTheSmsCode() {
		FindMemberPasswordAcitivity find = AppRun.start(new Intent(VeApplication.getContext(), FindMemberPasswordAcitivity.class).putExtra("type", 0));
		type(find, R.id.validation_phone_number, "13800138000");
		click(find, R.id.validation_yzm_submit);
		// The lookup takes the phone, "00002" and "JP" as they stand. It stays null until the
		// server has issued a code, so this waits for the send request to land.
		AppRun.until(() -> server.getStore().smsCode("13800138000", "00002", "JP") != null);
		// Picks a code that surely differs from the one issued. If the server issued "000000",
		// "111111" is typed; otherwise "000000" is typed.
		type(find, R.id.validation_yzm_et, "000000".equals(server.getStore().smsCode("13800138000", "00002", "JP")) ? "111111" : "000000");
		type(find, R.id.find_member_password_newpwd, "new12345");
		type(find, R.id.find_member_password_newsurepwd, "new12345");
		click(find, R.id.find_member_password_submit);
		AppRun.settle(500);
		assertFalse("a wrong SMS code changes nothing", find.isFinishing());

		// The same lookup now gives the issued code, so the second submit goes through.
		type(find, R.id.validation_yzm_et, server.getStore().smsCode("13800138000", "00002", "JP"));
		click(find, R.id.find_member_password_submit);
		AppRun.untilFinished(find);
		// Logging in with the new password is the proof that the reset reached the server.
		AppRun.untilFinished(login("13800138000", "new12345"));
		assertEquals(MemberInfo.LoginStatus.MEMBER_LOGIN, MemberInfo.getInstance().getLogin_status());
	}

	/** Changes the password from the member centre's row to xyz789, and waits for the form to close. */
	private static void changeThePassword(MemberCenterActivity centre, String old) {
		click(centre, R.id.member_center_update_password_layout);
		// `AppRun.next` hands back the activity the centre's row started, so the form is the real
		// screen that row opens.
		MemberModifyPasswordActivity change = AppRun.next(centre);
		type(change, R.id.member_modify_password_fragment_oldpwd, old);
		type(change, R.id.member_modify_password_fragment_newpwd, "xyz789");
		type(change, R.id.member_modify_password_fragment_surepwd, "xyz789");
		click(change, R.id.member_modify_password_submitbt);
		AppRun.untilFinished(change);
	}

	@Test
	public void changeThePasswordFromTheMemberCentre() {
		loggedIn();
		MemberCenterActivity centre = AppRun.start(new Intent(VeApplication.getContext(), MemberCenterActivity.class));
		assertEquals("张三", ((TextView) centre.findViewById(R.id.member_center_login_value)).getText().toString());
		changeThePassword(centre, "abc123");
		// Changing the password ends the session, so the new password is proved by logging in
		// again with it.
		assertEquals(MemberInfo.LoginStatus.NO_LOGIN, MemberInfo.getInstance().getLogin_status());
		AppRun.untilFinished(login("13800138000", "xyz789"));
	}

	@Test
	public void aMemberWithAnOldSimplePasswordChangesIt() {
		// Puts the MD5 of "123456" into the first member's `passWord` field, the form the server
		// compares against. The check at the end reads the same field for the new hash.
		server.getStore().table("members").get(0).put("passWord", cn.fenritor.b2c.util.common.Md5Encrypt.md5("123456"));
		AppRun.untilFinished(login("13800138000", "123456"));
		MemberCenterActivity centre = AppRun.start(new Intent(VeApplication.getContext(), MemberCenterActivity.class));
		changeThePassword(centre, "123456");
		assertEquals(cn.fenritor.b2c.util.common.Md5Encrypt.md5("xyz789"), server.getStore().table("members").get(0).get("passWord"));
	}

	@Test
	public void logOutFromTheMemberCentre() {
		loggedIn();
		MemberCenterActivity centre = AppRun.start(new Intent(VeApplication.getContext(), MemberCenterActivity.class));
		// Logging out clears three things at once: the status, the stored `USERNAME`, and the
		// header text, which goes back to the login/register label.
		click(centre, R.id.member_center_cancel_login);
		assertEquals(MemberInfo.LoginStatus.NO_LOGIN, MemberInfo.getInstance().getLogin_status());
		assertEquals("", SharedPreferencesUtils.get("USERNAME"));
		assertEquals("登录/注册", ((TextView) centre.findViewById(R.id.member_center_login_value)).getText().toString());
		// With nobody logged in, the flight orders row opens `LoginActivity` with `type` 3 instead
		// of the order list.
		click(centre, R.id.member_center_flight_order_layout);
		Intent opened = shadowOf(centre).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(3, opened.getIntExtra("type", 0));
	}

	@Test
	public void theMemberCentreOpensEachOfItsJobsByTouch() {
		loggedIn();
		MemberCenterActivity centre = AppRun.start(new Intent(VeApplication.getContext(), MemberCenterActivity.class));
		// Each pair is a row's visible label and the activity its tap should start; the label
		// doubles as the assertion message.
		Object[][] rows = { { "会员", UserInfoActivity.class }, { "常旅客", FrequentListActivity.class },
				{ "机票订单", PlaneOrderListActivity.class }, { "酒店订单", cn.fenritor.b2c.hotel.ui.HotelOrderListActivity.class },
				{ "火车票订单", cn.fenritor.b2c.train.ui.TrainOrderActivity.class }, { "值机记录", cn.fenritor.b2c.checkin.ui.FlightCheckInListActivity.class },
				{ "我关注的航班", cn.fenritor.b2c.flightdynamic.ui.FlightDynamicQueryActivity.class }, { "修改密码", MemberModifyPasswordActivity.class } };
		for (Object[] row : rows) {
			AppRun.tap(AppRun.withText(centre.getWindow().getDecorView(), (String) row[0]));
			// `getNextStartedActivity` takes the intent off the queue, so each pass sees only the
			// screen its own tap started.
			Intent opened = shadowOf(centre).getNextStartedActivity();
			assertEquals((String) row[0], ((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
		}
	}

	@Test
	public void editTheProfile() {
		loggedIn();
		UserInfoActivity info = AppRun.start(new Intent(VeApplication.getContext(), UserInfoActivity.class));
		assertEquals("zhangsan@example.com", ((TextView) info.findViewById(R.id.member_info_email)).getText().toString());
		// The right-hand button is pressed once before the email is typed and once after. The save
		// is then waited on through `MemberInfo` until the new email shows there.
		click(info, R.id.linear_right);
		type(info, R.id.member_info_email, "san@example.org");
		click(info, R.id.linear_right);
		AppRun.until(() -> "san@example.org".equals(MemberInfo.getInstance().getInfo().getEma()));
		// The name is unchanged, so the save did not blank the fields that were left alone.
		assertEquals("张三", MemberInfo.getInstance().getInfo().getNam());
	}

	private static ListView passengerList(Activity screen) {
		// The pull-to-refresh widget wraps the real `ListView`; `getRefreshableView` returns that
		// inner list, whose adapter holds the rows.
		return ((PullToRefreshListView) screen.findViewById(R.id.contact_passage_list_fragment_listview)).getRefreshableView();
	}

	/** The passenger rows, the pull indicator's header row aside. */
	private static int rows(ListView list) {
		// Example: an adapter count of 3 with 1 header row gives 2 travellers.
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	private static String rowName(ListView list, int position) {
		// Offsetting by the header count makes position 0 the first traveller rather than the pull
		// indicator.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
		return ((TextView) row.findViewById(R.id.common_passage_list_imte_name)).getText().toString();
	}

	@Test
	public void manageFrequentPassengers() {
		loggedIn();
		final FrequentListActivity list = AppRun.start(new Intent(VeApplication.getContext(), FrequentListActivity.class).putExtra("listType", 2));
		// The seeded member starts with two travellers.
		AppRun.until(() -> rows(passengerList(list)) == 2);
		type(list, R.id.contact_passage_list_fragment_search_edit, "李");
		AppRun.until(() -> rows(passengerList(list)) == 1);
		assertEquals("李四", rowName(passengerList(list), 0));
		// Clearing the search restores the full list, so the later counts of 3 and 2 are
		// whole-list counts.
		type(list, R.id.contact_passage_list_fragment_search_edit, "");

		click(list, R.id.linear_right);
		Intent opened = shadowOf(list).getNextStartedActivity();
		// The add screen is started from the intent the list fired, so `returnResult` can later
		// pair the two.
		CommonPassagerEditActivity add = AppRun.start(opened);
		android.widget.Spinner passengerType = (android.widget.Spinner) add.findViewById(R.id.common_passage_edit_farment_passagetype);
		android.widget.TextView birthday = (android.widget.TextView) add.findViewById(R.id.common_passage_edit_farment_birthday);
		// Spinner item 1 shows the birthday field with its hint; item 0 hides it again. Item 0 is
		// left selected for the save.
		passengerType.setSelection(1);
		AppRun.until(() -> birthday.isShown());
		assertEquals("请选择出生日期", birthday.getHint().toString());
		passengerType.setSelection(0);
		AppRun.until(() -> !birthday.isShown());
		type(add, R.id.common_passage_edit_farment_name, "孙七");
		type(add, R.id.common_passage_edit_farment_cardnum, "110101199003074515");
		type(add, R.id.common_passage_edit_farment_phone, "13500135000");
		click(add, R.id.common_passage_edit_fragment_submitbtn);
		AppRun.settle(300);
		// As in registration, the ID number ending in 5 is refused and the one ending in 4 is
		// accepted.
		assertFalse("a wrong ID number is refused", add.isFinishing());
		type(add, R.id.common_passage_edit_farment_cardnum, "110101199003074514");
		click(add, R.id.common_passage_edit_fragment_submitbtn);
		AppRun.untilFinished(add);
		// Delivers the closed edit screen's result to the list, which then reloads and shows the
		// third traveller.
		AppRun.returnResult(list, opened, add);
		AppRun.until(() -> rows(passengerList(list)) == 3);

		// The settle lets the reloaded rows lay out, because `getChildAt` only returns views
		// already on screen. The delete control of the first row after the header is tapped.
		AppRun.settle(300);
		AppRun.tap(passengerList(list).getChildAt(passengerList(list).getHeaderViewsCount()).findViewById(R.id.common_passage_list_imte_del_layout));
		AppRun.until(() -> rows(passengerList(list)) == 2);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void savingATravellerKeepsTheirSex() {
		// Holds the first saved traveller's map by reference. The assertion after saving reads
		// this same map.
		java.util.Map<String, Object> lisi = ((java.util.List<java.util.Map<String, Object>>) server.getStore().table("members").get(0).get("passengers")).get(0);
		lisi.put("sex", "F");
		loggedIn();
		final FrequentListActivity list = AppRun.start(new Intent(VeApplication.getContext(), FrequentListActivity.class).putExtra("listType", 2));
		AppRun.until(() -> rows(passengerList(list)) == 2);
		AppRun.settle(300);
		AppRun.tap(AppRun.withText(passengerList(list), "李四"));
		CommonPassagerEditActivity edit = AppRun.start(shadowOf(list).getNextStartedActivity());
		click(edit, R.id.common_passage_edit_fragment_submitbtn);
		AppRun.untilFinished(edit);
		// Saving the traveller unedited leaves the "F" set above, so the edit screen sends the sex
		// it loaded.
		assertEquals("F", lisi.get("sex"));
	}

	@Test
	public void aGuestsSearchNarrowsTheTravellersKeptOnThePhone() {
		for (String name : new String[] { "张三", "李四" }) {
			FrequentPassenger traveller = new FrequentPassenger();
			traveller.setCnm(name);
			// No member is logged in in this test, so these travellers are saved through
			// `FrequentPassenger` itself rather than through the server.
			traveller.nationSaveOrUpdate(traveller);
		}
		Intent intent = new Intent(VeApplication.getContext(), CommonContactActivity.class);
		// The picker extras are the same as in `pickTravellersForABooking`; the only difference is
		// that no member is logged in here.
		intent.putExtra("canChooseNum", 2).putExtra("editType", 0).putExtra("listType", 1).putExtra("type", 3);
		final CommonContactActivity picker = AppRun.start(intent);
		AppRun.until(() -> rows(passengerList(picker)) == 2);
		type(picker, R.id.contact_passage_list_fragment_search_edit, "李");
		AppRun.settle(300);
		// The filtered count is asserted once rather than waited for, so the settle and the
		// `AppRun.loaded` wait come first.
		AppRun.until(AppRun::loaded);
		assertEquals(1, rows(passengerList(picker)));
		assertEquals("李四", rowName(passengerList(picker), 0));
	}

	@Test
	public void pickTravellersForABooking() {
		loggedIn();
		Intent intent = new Intent(VeApplication.getContext(), CommonContactActivity.class);
		intent.putExtra("canChooseNum", 2).putExtra("editType", 0).putExtra("listType", 1).putExtra("type", 3);
		final CommonContactActivity picker = AppRun.start(intent);
		AppRun.until(() -> rows(passengerList(picker)) == 2);
		// Adapter position 1 counts the header row, so this is the first traveller row, which the
		// assertion expects to be the one named there.
		View row = passengerList(picker).getAdapter().getView(1, null, passengerList(picker));
		row.performClick();
		click(picker, R.id.linear_right);
		// Confirming finishes the picker at once. The chosen travellers come back under
		// `choosedPassagerList`.
		assertTrue(picker.isFinishing());
		@SuppressWarnings("unchecked")
		ArrayList<FrequentPassenger> chosen = (ArrayList<FrequentPassenger>) shadowOf(picker).getResultIntent().getSerializableExtra("choosedPassagerList");
		assertEquals(1, chosen.size());
		assertEquals("李四", chosen.get(0).getCnm());
	}

	@Test
	public void searchGuestOrdersWithAnSmsCode() {
		UnMemberOrderSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(), UnMemberOrderSearchActivity.class).putExtra("model", 0));
		type(search, R.id.ummember_order_contant_et, "张三");
		type(search, R.id.ummember_order_phone_number, "13800138000");
		click(search, R.id.ummember_order_yzm_submit);
		// The guest order search asks for code kind "00004", where the password reset asks for
		// "00002", so each waits on its own code.
		AppRun.until(() -> server.getStore().smsCode("13800138000", "00004", "JP") != null);
		type(search, R.id.ummember_order_yzf_et, server.getStore().smsCode("13800138000", "00004", "JP"));
		click(search, R.id.ummember_order_submit);
		// Waits for the order list to be started, then checks that the phone number was passed on
		// to it.
		AppRun.until(() -> shadowOf(search).peekNextStartedActivity() != null);
		Intent opened = shadowOf(search).getNextStartedActivity();
		assertEquals(PlaneOrderListActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("13800138000", opened.getStringExtra("phonenumber"));
	}
}
