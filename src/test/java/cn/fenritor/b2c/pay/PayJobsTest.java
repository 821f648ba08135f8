/*
 * Drives the payment screens under Robolectric against a stub server: each test starts from a
 * fresh server with one unpaid order and a logged-in member, opens the cashier for that order and
 * pays one way. Results are checked in the order's own map, whose pst reads 已支付 or 未支付, and in the
 * member's pdp balance in the store. PayTask and WXAPIFactory have static setters for the answer
 * the next payment gets, and each test puts the usual value back in a finally block. pollToTheEnd
 * uses reflection to run the result screen's polling at once instead of waiting on its timer.
 */
package cn.fenritor.b2c.pay;

import static cn.fenritor.b2c.AppRun.click;
import static cn.fenritor.b2c.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimerTask;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.pay.entity.OrderInfo;
import cn.fenritor.b2c.pay.ui.BankListActivity;
import cn.fenritor.b2c.pay.ui.PayActivity;
import cn.fenritor.b2c.pay.ui.PayCardEditActivity;
import cn.fenritor.b2c.pay.ui.PayCardNumberActivity;
import cn.fenritor.b2c.pay.wxapi.WXPayEntryActivity;
import stubserver.B2cServer;

/** Pay: the cashier, bank card with the bank's SMS code, prepaid deposit, online payment and the result polling. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

	private B2cServer server;
	/**
	 * Later assertions read pst from this same map after paying, so it is the store's record of
	 * the order itself.
	 */
	private Map<String, Object> order;

	@Before
	public void setUp() {
		server = AppRun.fresh();
		// Every test pays this order as the logged-in member.
		order = AppRun.unpaidOrder(server);
		AppRun.login();
	}

	/** The cashier for the unpaid flight order, as its detail's pay button opens it. */
	private PayActivity cashier() {
		OrderInfo info = new OrderInfo();
		info.setOrderNo((String) order.get("orn"));
		// The order's total, as the app adds up its fare, fees and insurance.
		double total = 0;
		// The six amounts are strings in the order; each is parsed and added, so a missing field
		// makes parseDouble throw. The deposit test expects a balance of 5000 to fall to 3690, so
		// these add up to 1310 there.
		for (String field : new String[] { "spr", "aif", "tax", "ina", "dfee", "sfee" }) {
			total += Double.parseDouble((String) order.get(field));
		}
		// String.valueOf of a double always has a decimal point, so a total of 1310 is passed as
		// 1310.0.
		info.setTransAmt(String.valueOf(total));
		ArrayList<OrderInfo> infos = new ArrayList<OrderInfo>();
		infos.add(info);
		PayActivity pay = AppRun.start(new Intent(VeApplication.getContext(), PayActivity.class).putExtra("sceneType", "1")
				.putExtra("Introduce", "机票订单").putExtra("OrderInfos", infos));
		// The methods load after the screen starts; once the Alipay row shows, callers can look up
		// any method row.
		AppRun.until(() -> AppRun.withText(pay.getWindow().getDecorView(), "支付宝支付") != null);
		return pay;
	}

	/** Taps the cashier's row of the payment method. */
	private static void method(PayActivity pay, String name) {
		AppRun.tap(methodRow(pay.getWindow().getDecorView(), name));
	}

	/** The cashier's row of the method, whose name may also title its section. */
	private static android.view.View methodRow(android.view.View view, String name) {
		// Requiring the item-name id skips a section heading with the same words; the tap goes to
		// the name's parent, the whole row.
		if (view.getId() == R.id.pay_fragment_item_name && name.equals(((TextView) view).getText().toString())) {
			return (android.view.View) view.getParent();
		}
		// Depth-first through the children in order, so the first matching row wins; a leaf view
		// skips the loop and yields null.
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			android.view.View found = methodRow(((android.view.ViewGroup) view).getChildAt(i), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Polls the order at once as often as the result screen's timer would, then ends the wait. */
	private static void pollToTheEnd(WXPayEntryActivity result) throws Exception {
		// The result screen's private timer task and handler are read by field name, so renaming
		// them in the screen breaks this helper.
		Field task = WXPayEntryActivity.class.getDeclaredField("timerTaskOrderRequest");
		task.setAccessible(true);
		Field handler = WXPayEntryActivity.class.getDeclaredField("handler");
		handler.setAccessible(true);
		// Each run of the task is followed by a settle, so its request is answered before the next
		// run.
		for (int tick = 0; tick < 8; tick++) {
			((TimerTask) task.get(result)).run();
			AppRun.settle(200);
		}
		((Handler) handler.get(result)).sendEmptyMessage(4);
		AppRun.settle(100);
		// The screen's own CancleTimer then cancels the timer, so no scheduled run fires after the
		// test.
		Method stop = WXPayEntryActivity.class.getDeclaredMethod("CancleTimer");
		stop.setAccessible(true);
		stop.invoke(result);
	}

	private static String status(Activity result) {
		// Reads the result screen's status text, for example 支付超时 after a timeout.
		return ((TextView) result.findViewById(R.id.paying_layout_real_statustv)).getText().toString();
	}

	@Test
	public void theCashierOffersCardsDepositAndOnlinePayment() {
		PayActivity pay = cashier();
		// Each of the five methods must show somewhere in the cashier; only their text is checked.
		for (String method : new String[] { "储蓄卡支付", "信用卡支付", "预存款支付", "微信支付", "银联支付" }) {
			assertTrue(method, AppRun.withText(pay.getWindow().getDecorView(), method) != null);
		}
	}

	@Test
	public void payByDebitCardWithTheBankSmsCodeThenReuseTheSavedCard() throws Exception {
		PayActivity pay = cashier();
		method(pay, "储蓄卡支付");
		PayCardNumberActivity number = AppRun.next(pay);
		// The bank list's intent is peeked, not taken, so AppRun.next can still open it and
		// returnResult can answer it later.
		click(number, R.id.pay_card_number_fragment_bank_layout);
		Intent opened = shadowOf(number).peekNextStartedActivity();
		BankListActivity banks = AppRun.next(number);
		ListView list = (ListView) banks.findViewById(R.id.bank_list_listview);
		// Clicking the bank at adapter position 1 sets the list's result, which returnResult then
		// hands to the card screen.
		list.getAdapter().getView(1, null, list).performClick();
		AppRun.returnResult(number, opened, banks);
		// Eight digits is below the 15 to 19 the form accepts, so a toast refuses it; the 19-digit
		// number then passes.
		type(number, R.id.pay_card_number_fragment_card, "62220212");
		click(number, R.id.pay_card_number_fragment_submit);
		assertEquals("卡号长度为15-19位", ShadowToast.getTextOfLatestToast());
		type(number, R.id.pay_card_number_fragment_card, "6222021234567890123");
		click(number, R.id.pay_card_number_fragment_submit);
		PayCardEditActivity edit = AppRun.next(number);
		assertEquals("the bank's code is asked for in its own dialog", null, AppRun.withText(edit.getWindow().getDecorView(), "获取验证码"));
		// Submitting the card form makes the server send the bank's SMS, which the store keeps
		// under the bank key with an empty third key, and opens the code dialog.
		click(edit, R.id.pay_cash_card_fragment_submit);
		AppRun.until(() -> server.getStore().smsCode("13800138000", "bank", "") != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView code = (TextView) dialog.findViewById(R.id.yzm_dialog_et);
		// A code sure to be wrong, 111111 if the real one is 000000 and 000000 otherwise; the
		// error text then shows in the latest dialog.
		code.setText("000000".equals(server.getStore().smsCode("13800138000", "bank", "")) ? "111111" : "000000");
		AppRun.tap(AppRun.withText(dialog.getWindow().getDecorView(), "提  交"));
		AppRun.until(() -> AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "短信验证码错误") != null);
		// The same dialog gets the real code; this time the result screen is started and the order
		// is marked paid.
		code.setText(server.getStore().smsCode("13800138000", "bank", ""));
		AppRun.tap(AppRun.withText(dialog.getWindow().getDecorView(), "提  交"));
		AppRun.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
		assertEquals("已支付", order.get("pst"));
		WXPayEntryActivity result = AppRun.next(edit);
		// The success panel turns visible only after the screen learns the outcome, so it is
		// waited for.
		AppRun.until(() -> result.findViewById(R.id.pay_success_layoutreal_lineral).getVisibility() == android.view.View.VISIBLE);
		// Paid: the success words and 查看订单 show, the waiting state's words do not.
		assertTrue(AppRun.withText(result.getWindow().getDecorView(), "查看订单") != null);
		assertEquals(null, AppRun.withText(result.getWindow().getDecorView(), "正在确认支付结果，请稍候…"));
		// Runs the polling out and stops the timer before a second cashier opens.
		pollToTheEnd(result);

		// A second round shows the card just used listed once under saved cards.
		PayActivity again = cashier();
		method(again, "储蓄卡支付");
		PayCardNumberActivity second = AppRun.next(again);
		click(second, R.id.pay_card_number_fragment_history_layout);
		BankListActivity saved = AppRun.next(second);
		ListView cards = (ListView) saved.findViewById(R.id.bank_list_listview);
		assertEquals(1, cards.getAdapter().getCount());
	}

	@Test
	public void payFromTheDepositWithTheSmsCodeButNotBeyondTheBalance() {
		PayActivity pay = cashier();
		method(pay, "预存款支付");
		PayCardEditActivity short_ = AppRun.next(pay);
		// The balance text loads after start; containing 500, it is below the order's total, so
		// submit is refused by toast before any code is asked for.
		AppRun.until(() -> ((TextView) short_.findViewById(R.id.pay_yck_fragment_price)).getText().toString().contains("500"));
		click(short_, R.id.pay_yck_fragment_submit);
		assertEquals("预存款余额不足，请充值！", ShadowToast.getTextOfLatestToast());

		// Raises the first member's balance in the store; opening the method again reloads it, now
		// containing 5000.
		server.getStore().table("members").get(0).put("pdp", "5000");
		method(pay, "预存款支付");
		PayCardEditActivity deposit = AppRun.next(pay);
		AppRun.until(() -> ((TextView) deposit.findViewById(R.id.pay_yck_fragment_price)).getText().toString().contains("5000"));
		click(deposit, R.id.pay_yck_fragment_yzmver);
		AppRun.until(() -> server.getStore().smsCode("13800138000", "00006", "JP") != null);
		type(deposit, R.id.pay_yck_fragment_yzm, server.getStore().smsCode("13800138000", "00006", "JP"));
		click(deposit, R.id.pay_yck_fragment_submit);
		AppRun.until(() -> shadowOf(deposit).peekNextStartedActivity() != null);
		assertEquals("已支付", order.get("pst"));
		// 5000 less the order's 1310 leaves 3690, kept as a string.
		assertEquals("3690", server.getStore().table("members").get(0).get("pdp"));
	}

	@Test
	public void alipayUnpaidStaysOnTheCashierAndAnUnconfirmedPaymentTimesOut() throws Exception {
		PayActivity pay = cashier();
		method(pay, "支付宝支付");
		// Before the status is set, Alipay does not report a payment, so the cashier stays and
		// starts nothing.
		AppRun.settle(500);
		assertNull(shadowOf(pay).getNextStartedActivity());
		// With status 9000 the next Alipay call leads to the result screen; finally restores 6001
		// even if the wait fails.
		PayTask.setResultStatus("9000");
		try {
			method(pay, "支付宝支付");
			AppRun.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		} finally {
			PayTask.setResultStatus("6001");
		}
		WXPayEntryActivity result = AppRun.next(pay);
		// The server never marks the order paid, so once polling is done the screen shows 支付超时 and
		// pst is still 未支付.
		pollToTheEnd(result);
		assertEquals("支付超时", status(result));
		assertEquals("未支付", order.get("pst"));
	}

	@Test
	public void aFailedWeChatPaymentIsPaidAgainFromTheOrder() {
		PayActivity pay = cashier();
		// WeChat answers this payment with error code -1; finally restores -2.
		com.tencent.mm.sdk.openapi.WXAPIFactory.setPayErrCode(-1);
		try {
			method(pay, "微信支付");
			AppRun.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		} finally {
			com.tencent.mm.sdk.openapi.WXAPIFactory.setPayErrCode(-2);
		}
		// The started intent is copied and aimed directly at WXPayEntryActivity; the next test
		// checks that it resolves there.
		WXPayEntryActivity result = AppRun.start(new Intent(shadowOf(pay).getNextStartedActivity()).setClass(pay, WXPayEntryActivity.class));
		// Paying again from the fail panel opens the flight pay check with the order's number in
		// the booking response extra.
		click(result, R.id.pay_fail_layoutreal_againpay);
		Intent again = shadowOf(result).getNextStartedActivity();
		assertEquals(cn.fenritor.b2c.flight.ui.FlightVerifyPayActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(order.get("orn"), ((cn.fenritor.b2c.flight.response.FlightBookTicketResponse) again.getSerializableExtra("BookTicketResponse")).getBtks().get(0).getOrn());
	}

	@Test
	public void weChatAndUnionPayAnswerCancelled() {
		PayActivity pay = cashier();
		method(pay, "微信支付");
		AppRun.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent answer = shadowOf(pay).getNextStartedActivity();
		// The WeChat answer resolves through the package manager to an alias whose target activity
		// is the result screen.
		android.content.pm.ResolveInfo target = pay.getPackageManager().resolveActivity(answer, 0);
		assertEquals(WXPayEntryActivity.class.getName(), target.activityInfo.targetActivity);
		WXPayEntryActivity result = AppRun.start(new Intent(answer).setClass(pay, WXPayEntryActivity.class));
		// With the usual -2 answer the result screen finishes as soon as it starts.
		assertTrue("a cancelled WeChat payment closes the result screen", result.isFinishing());

		method(pay, "银联支付");
		AppRun.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
		// UnionPay hands over to the UnionPay SDK's own activity, and the order is still unpaid.
		assertEquals(com.unionpay.uppay.PayActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		assertEquals("未支付", order.get("pst"));
	}
}
