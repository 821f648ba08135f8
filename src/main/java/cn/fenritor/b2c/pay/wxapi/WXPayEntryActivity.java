/*
 * Shows the result of a payment and, once the payment reports success, polls the server until the
 * order is confirmed paid. It is entered either from the WeChat SDK, whose result arrives through
 * onResp, or with a PAY_TYPE of "ALIPAY" and a PAY_RESULT of 0 in the intent; both paths lead into
 * payIng, which starts a ten-second request timer and a one-millisecond progress timer. The timer
 * threads never touch views: they post messages 0 to 4 to the handler, which sends requests, moves
 * the bar and switches between the paying, success and fail panels. The order id and order kind
 * come from shared preferences read in initView, which initWidget calls before any timer can
 * start.
 */
package cn.fenritor.b2c.pay.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.request.FlightGetChangeOrderByNumRequest;
import cn.fenritor.b2c.flight.request.FlightOrderDetailRequest;
import cn.fenritor.b2c.flight.response.FlightBookTicketResponse;
import cn.fenritor.b2c.flight.response.FlightBookTicketResponseInfo;
import cn.fenritor.b2c.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.b2c.flight.response.FlightOrderDetailRes;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseOrderDetailActivity;
import cn.fenritor.b2c.flight.ui.FlightVerifyPayActivity;
import cn.fenritor.b2c.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.b2c.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.b2c.hotel.ui.HotelOrderDetailActivity;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.IndexActivity;
import cn.fenritor.b2c.train.request.SearchTrainOrderDetailRequrst;
import cn.fenritor.b2c.train.response.searchTrainOrderDetailResponse;
import cn.fenritor.b2c.train.ui.TrainPayCheckActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.http.RequestParams;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * One layout holds the paying, success and fail panels at once, and only their visibility changes
 * between states.
 */
@ContentView(R.layout.pay_success_layout)
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {
	@ViewInject(R.id.pay_success_topview)
	TopView topview;
	@ViewInject(R.id.pay_success_layoutreal_successnoticetv)
	TextView successnoticetv;
	@ViewInject(R.id.pay_success_layoutreal_watchorderbutton)
	SubmitButton watchorderbutton;
	@ViewInject(R.id.pay_success_layoutreal_lineral)
	LinearLayout successlineral;

	@ViewInject(R.id.paying_layout_viewreal)
	LinearLayout payingviewreal;

	@ViewInject(R.id.paying_layout_real_progressbar)
	ProgressBar progressbar;

	@ViewInject(R.id.paying_layout_real_statustv)
	TextView paystatustv;
	@ViewInject(R.id.paying_layout_submitbutton)
	SubmitButton submitbutton;

	@ViewInject(R.id.pay_fail_layout_real_lineral)
	LinearLayout faillineral;
	@ViewInject(R.id.pay_fail_layoutreal_againpay)
	SubmitButton againpay;

	/**
	 * Replaced on every new intent, so it always handles the most recent one.
	 */
	private IWXAPI api;

	/**
	 * Created only in payIng, which is why CancleTimer checks both timers for null before
	 * cancelling them.
	 */
	private Timer timerOrder;
	private Timer timerProgress;
	private FlightOrderDetailRes flightorderdetail;
	private FlightOrderDetailRes flightorderdetailtwo;
	private searchTrainOrderDetailResponse traindetail;
	private HotelOrderInfoResponse hotelinfodetail;
	private FlightGetChangeOrderByNumRes flightchangeorder;
	private String orderId;
	private String orderidtwo;
	private String payType;
	/**
	 * Value shown on the progress bar; it counts 1 to 10000 and then starts again at 1.
	 */
	private int progressbaicount;
	/**
	 * Number of order requests already posted; it is not reset between calls to payIng.
	 */
	private int requestcount;
	/**
	 * Kept in a field so a repeated timeout message cannot build a second dialog.
	 */
	private CustomDialog phonecustomDialog;
	private TimerTask timerTaskOrderRequest;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new payment result.
		setIntent(intent);
		api = WXAPIFactory.createWXAPI(this, null);
		// For a WeChat payment result this calls back into onResp on this activity.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 处理微信支付结果
	 */
	@Override
	public void onResp(BaseResp resp) {
		if (5 == resp.getType()) {// 微信支付返回结果
			freshView(resp.errCode);
		}
	}

	@Override
	public void initWidget() {
		initView();
		// A non-blank PAY_TYPE means another payment path opened this screen; a missing one means
		// the WeChat SDK did.
		String paytype = getIntent().getStringExtra("PAY_TYPE");
		if (StringUtils.isNotBlank(paytype)) {
			if ("ALIPAY".equals(paytype)) {// 获取状态处理为0就是进入支付中状态
				// Defaults to 1, so a missing PAY_RESULT never starts polling.
				int pay_result = getIntent().getIntExtra("PAY_RESULT", 1);
				if (pay_result == 0) {
					payIng();
				}
			}
		} else {
			// The app id is registered before handleIntent, so the SDK can deliver the result to
			// onResp.
			api = WXAPIFactory.createWXAPI(this, null);
			api.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
			api.handleIntent(getIntent(), this);
		}
	}

	private void initTestData() {
		payType = "1";
		orderId = "7285554849491604081";
	}

	private void payIng() {
		successlineral.setVisibility(View.GONE);
		payingviewreal.setVisibility(View.VISIBLE);
		faillineral.setVisibility(View.GONE);
		timerOrder = new Timer();
		timerTaskOrderRequest = new TimerTask() {

			@Override
			public void run() {
				// Runs at 0 s, 10 s, ... 60 s, so requestcount values 0 to 6 give seven requests;
				// the eighth run stops polling without success.
				if (requestcount <= 6) {
					handler.sendEmptyMessage(3);
					requestcount++;
				} else {
					doTaskStop(false);
				}
			}

		};
		// The first request fires immediately, then one every 10000 ms.
		timerOrder.schedule(timerTaskOrderRequest, 0, 10000);

		timerProgress = new Timer();
		TimerTask timerTaskprogress = new TimerTask() {
			// Counts ticks for the timeout; unlike progressbaicount, it never wraps.
			private int maxprogresstal;

			@Override
			public void run() {
				if (maxprogresstal < 60000) {
					// Wrapping before the increment keeps the posted value between 1 and 10000.
					if (progressbaicount >= 10000) {
						progressbaicount = 0;
					}
					progressbaicount = progressbaicount + 1;
					maxprogresstal = maxprogresstal + 1;
					Message message = new Message();
					message.arg1 = progressbaicount;
					message.what = 2;
					handler.sendMessage(message);
				} else {
					// Keeps firing every tick after the limit until the handler cancels this
					// timer, which is why case 4 guards on the dialog.
					handler.sendEmptyMessage(4);
				}
			}
		};
		// A 1 ms period means 60000 ticks give a timeout of roughly a minute, though timer
		// scheduling can stretch it.
		timerProgress.schedule(timerTaskprogress, 0, 1);

	}

	/**
	 * Built while the activity is constructed, on the main thread, so every message is handled
	 * there and may update views.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Both timers stop here, so no request or progress tick follows a confirmed
				// payment.
				timerOrder.cancel();
				timerProgress.cancel();
				paySuccess();
				break;
			case 1:
				// Only polling stops; the progress timer keeps running until the timeout in case 4
				// shows the dialog.
				timerOrder.cancel();
				break;
			case 2:
				int progresscount = msg.arg1;
				progressbar.setProgress(progresscount);
				break;
			case 3:// 根据不同的值请求订单数据
				RequestParams params = null;
				// A payType outside "1", "2", "17" and "13" leaves params null, so that tick sends
				// nothing.
				if ("1".equals(payType)) {
					FlightOrderDetailRequest requestorderno = new FlightOrderDetailRequest();
					requestorderno.setOrderNo(orderId);
					params = new RequestForJson().getOrderInfoByNo(requestorderno.toXML());
				} else if ("2".equals(payType)) {
					SearchTrainOrderDetailRequrst detailRequrst = new SearchTrainOrderDetailRequrst();
					detailRequrst.setOrderId(orderId);
					params = new RequestForJson().searchTrainOrderDetail(detailRequrst.toXML());
				} else if ("17".equals(payType)) {
					HoteOrderInfoRequest inforequest = new HoteOrderInfoRequest();
					inforequest.setOrderId(orderId);
					params = new RequestForJson().getHoteOrderInfo(inforequest.toXML());
				} else if ("13".equals(payType)) {// 退改签订单
					FlightGetChangeOrderByNumRequest byNumRequest = new FlightGetChangeOrderByNumRequest();
					byNumRequest.setEndorseId(orderId);
					params = new RequestForJson().getchangeOrderByNo(byNumRequest.toXML());
				}
				// A failed request is ignored and the next timer tick simply asks again.
				if (params != null) {
					new ProgressDialog(WXPayEntryActivity.this, false).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {

						@Override
						public String onSuccess(String json) {
							if ("1".equals(payType)) {
								FlightOrderDetailRes flightorderdetailres = PraseUtils.parseJson(json, FlightOrderDetailRes.class);
								// Each branch stores the parsed detail and then checks its paid
								// status; the hotel reply reports it through getPfg instead of
								// getPst.
								if (!flightorderdetailres.isFail()) {
									flightorderdetail = flightorderdetailres;
									String pst = flightorderdetailres.getPst();
									docheckPay(pst);
								}
							} else if ("2".equals(payType)) {
								searchTrainOrderDetailResponse traindetailrespons = PraseUtils.parseJson(json, searchTrainOrderDetailResponse.class);
								if (!traindetailrespons.isFail()) {
									traindetail = traindetailrespons;
									String pst = traindetailrespons.getPst();
									docheckPay(pst);
								}
							} else if ("17".equals(payType)) {
								HotelOrderInfoResponse inforesponse = PraseUtils.parseJson(json, HotelOrderInfoResponse.class);
								if (!inforesponse.isFail()) {
									hotelinfodetail = inforesponse;
									docheckPay(inforesponse.getPfg());
								}
							} else if ("13".equals(payType)) {// 退改签
								FlightGetChangeOrderByNumRes flightchangeorderdetailresponse = PraseUtils.parseJson(json, FlightGetChangeOrderByNumRes.class);
								if (!flightchangeorderdetailresponse.isFail()) {
									flightchangeorder = flightchangeorderdetailresponse;
									String pst = flightchangeorderdetailresponse.getPst();
									docheckPay(pst);
								}
							}
							// The return value is not used anywhere in this file.
							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						}
					});
				}
				break;
			case 4: // 提示支付超时，停止进度timer
				timerProgress.cancel();
				SetViewUtils.setView(paystatustv, "支付超时");
				// Message 4 can arrive several times before timerProgress is cancelled, and this
				// check shows the dialog only once.
				if (phonecustomDialog == null) {
					phonecustomDialog = new CustomDialog(WXPayEntryActivity.this);
					phonecustomDialog.setTitle("提示");
					final String phone = SharedPreferencesUtils.get("PHONE");
					phonecustomDialog.setMessage("支付超时,您可以拔打客服电话:" + phone);
					phonecustomDialog.setRightButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Places the call directly to the service number read from
							// preferences, rather than opening the dialer.
							Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
							startActivity(phoneIntent);
							phonecustomDialog.dismiss();
						}
					});
					phonecustomDialog.setLeftButton("取消", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							phonecustomDialog.dismiss();
						}
					});
					phonecustomDialog.show();
				}

				break;

			default:
				break;
			}
		}

	};

	private void docheckPay(String pst) {
		// Only this exact status string counts as paid; any other value leaves polling running
		// until the request limit.
		if ("已支付".equals(pst)) {
			doTaskStop(true);
		}
	}

	protected void doTaskStop(boolean success) {
		if (success) {
			// Sent as messages because this runs on timer or callback threads, while the panel
			// changes must run on the main thread.
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	private void initView() {
		topview.setTitle("支付结果");
		// For flight orders this may hold two numbers separated by a comma, for example "A,B"
		// gives orderId "A" and orderidtwo "B".
		String orderid = SharedPreferencesUtils.get("PAY_ORDER_ID");
		payType = SharedPreferencesUtils.get("PAY_TYPE");
		if ("1".equals(payType)) {
			// A value without a comma yields a single element, so orderidtwo stays null.
			String[] split = orderid.split("\\,");
			orderId = split[0];
			if (split.length > 1) {
				orderidtwo = split[1];
			}
		} else {
			orderId = orderid;
		}
		watchorderbutton.setOnClickListener(this);
		submitbutton.setOnClickListener(this);
		againpay.setOnClickListener(this);
		// The title bar's back view and the hardware back key both route through goBack.
		topview.getBackView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so the user returns to the index screen rather than the previous
		// payment screen.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@SuppressLint("NewApi")
	protected void goBack() {
		Intent intent = new Intent(this, IndexActivity.class);
		// With CLEAR_TOP, an IndexActivity already in the task is brought forward and the
		// activities above it are removed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void paySuccess() {
		successlineral.setVisibility(View.VISIBLE);
		payingviewreal.setVisibility(View.GONE);
		faillineral.setVisibility(View.GONE);
	}

	private void payFail() {
		successlineral.setVisibility(View.GONE);
		payingviewreal.setVisibility(View.GONE);
		faillineral.setVisibility(View.VISIBLE);
	}

	/**
	 * Code 0 only starts polling; success is shown after the server confirms the order, while -2
	 * and any unknown code close the screen.
	 */
	private void freshView(int code) {
		switch (code) {
		case 0:// 支付成功
			payIng();
			break;
		case -1:// 支付失败
			payFail();
			break;
		case -2:// 取消支付
			finish();
			break;
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops both timer threads so they do not keep posting to a destroyed activity.
		CancleTimer();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The timers stop before leaving; with an unmatched payType they still stop, but no screen
		// opens.
		CancleTimer();
		switch (id) {
		case R.id.pay_success_layoutreal_watchorderbutton:
		// All three buttons go to the same destination, chosen by payType.
		case R.id.paying_layout_submitbutton:
		case R.id.pay_fail_layoutreal_againpay:// 重新支付: the order's screen, where it is paid again
			if ("1".equals(payType)) {
				Intent intent = new Intent(WXPayEntryActivity.this, FlightVerifyPayActivity.class);
				// The flight payment screen takes a booking response built from the order numbers
				// alone, with one entry per order.
				intent.putExtra("flag", 0);
				FlightBookTicketResponse bookticketresponse = new FlightBookTicketResponse();
				FlightBookTicketResponseInfo response = new FlightBookTicketResponseInfo();
				response.setOrn(orderId);
				List<FlightBookTicketResponseInfo> btks = new ArrayList<FlightBookTicketResponseInfo>();
				btks.add(response);
				// A second entry is added only when initView found a second, comma-separated
				// flight order number.
				if (!TextUtils.isEmpty(orderidtwo)) {
					FlightBookTicketResponseInfo response1 = new FlightBookTicketResponseInfo();
					response1.setOrn(orderidtwo);
					btks.add(response1);
				}
				bookticketresponse.setBtks(btks);
				intent.putExtra("BookTicketResponse", bookticketresponse);
				startActivity(intent);
				finish();
			} else if ("2".equals(payType)) {
				Intent intent = new Intent(WXPayEntryActivity.this, TrainPayCheckActivity.class);
				// Each order kind has its own screen and its own extra keys for the order id.
				intent.putExtra("type", 1);
				intent.putExtra("Oid", orderId);
				startActivity(intent);
				finish();
			} else if ("17".equals(payType)) {
				Intent intent = new Intent(WXPayEntryActivity.this, HotelOrderDetailActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("ORDER_ID", orderId);
				startActivity(intent);
				finish();
			} else if ("13".equals(payType)) {// 退改签
				Intent intent = new Intent(WXPayEntryActivity.this, FlightTicketEndorseOrderDetailActivity.class);
				intent.putExtra("endorseordernumber", orderId);
				intent.putExtra("whatflag", "0");// 只是订单详情
				startActivity(intent);
				finish();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Safe to call before payIng has run, because both timers stay null until it does.
	 */
	private void CancleTimer() {
		if (timerOrder != null)
			timerOrder.cancel();
		if (timerProgress != null)
			timerProgress.cancel();
	}
}
