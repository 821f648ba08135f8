/*
 * Shows the live details of a booked flight order across seven fragments, each put into its own
 * container by one transaction in initWidget. The intent supplies a flag (1 when opened from order
 * management, otherwise 0) and a FlightBookTicketResponse. On the first onResume that has a
 * response, and again on each pull-to-refresh, doOrderDetailInfoRequest fetches the first order's
 * detail; if a second order number exists it fetches that one too, then refreshFragmentData hands
 * both results to six fragments. The price fragment reports total price changes back through
 * detailInferface to the pay info fragment. Back handling depends on flag and on the member's
 * login status.
 */
package cn.fenritor.b2c.flight.ui;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flight.flightinterface.FlightOrderDetailInferface;
import cn.fenritor.b2c.flight.fragment.FlightOrderDetailButtonFrament;
import cn.fenritor.b2c.flight.fragment.FlightOrderDetailHbInfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightOrderDetailNoticeInfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightOrderDetailOrderInfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightOrderDetailPassengerInfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightOrderPayInfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightOrderPriceDetailInfoFragment;
import cn.fenritor.b2c.flight.logic.FlightLogical;
import cn.fenritor.b2c.flight.request.FlightOrderDetailRequest;
import cn.fenritor.b2c.flight.response.FlightBookTicketResponse;
import cn.fenritor.b2c.flight.response.FlightBookTicketResponseInfo;
import cn.fenritor.b2c.flight.response.FlightOrderDetailRes;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.ui.UnMemberOrderSearchActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.List;

@ContentView(R.layout.flight_verifypayactivity_layout)
public class FlightVerifyPayActivity extends BaseActivity {

	@ViewInject(R.id.flight_verifypayactivity_topview)
	TopView topview;
	@ViewInject(R.id.flight_verifypayactivity_orderinfo_lineral)
	LinearLayout orderinfo_lineral;
	@ViewInject(R.id.flight_verifypayactivity_noticeinfo_lineral)
	LinearLayout noticeinfo_lineral;
	@ViewInject(R.id.flight_verifypayactivity_hbinfo_lineral)
	LinearLayout hbinfo_lineral;
	@ViewInject(R.id.flight_verifypayactivity_passengerinfo_lineral)
	LinearLayout passengerinfo_lineral;
	@ViewInject(R.id.flight_verifypayactivity_pricedetailinfo_lineral)
	LinearLayout pricedetailinfo_lineral;
	@ViewInject(R.id.flight_verifypayactivity_controlbutton_lineral)
	LinearLayout controlbutton_lineral;
	@ViewInject(R.id.flight_verifypayactivity_payinfo_lineral)
	LinearLayout payinfo_lineral;

	private FragmentManager fragmentManager;

	@ViewInject(R.id.flight_verifypayactivity_pulltorefreshscrollview)
	PullToRefreshScrollView pulltorefreshscrollview;

	/**
	 * Created once with the activity, so the isAdded checks in initWidget test these same
	 * instances.
	 */
	FlightOrderDetailNoticeInfoFragment noticeInfoFragment = new FlightOrderDetailNoticeInfoFragment();
	FlightOrderDetailOrderInfoFragment orderInfoFragment = new FlightOrderDetailOrderInfoFragment();
	FlightOrderDetailHbInfoFragment hbInfoFragment = new FlightOrderDetailHbInfoFragment();
	FlightOrderDetailPassengerInfoFragment passengerinfoFragment = new FlightOrderDetailPassengerInfoFragment();
	FlightOrderPriceDetailInfoFragment orderPriceDetailInfoFragment = new FlightOrderPriceDetailInfoFragment();
	FlightOrderDetailButtonFrament detailButtonFrament = new FlightOrderDetailButtonFrament();
	FlightOrderPayInfoFragment payInfoFragment = new FlightOrderPayInfoFragment();
	/*
	 * 标志位，是否从订单管理进入到此类，还是直接从支付页面传递数据进入到此类 flag====1,从订单管理进入 ,flag===0
	 * 直接从机票支付页面进入到此类
	 */
	private int flag = 0;
	/**
	 * Read from the "BookTicketResponse" intent extra; when it is null, no detail request is ever
	 * sent, either on resume or on pull-to-refresh.
	 */
	private FlightBookTicketResponse bookticketresponse;
	/**
	 * Parsed results of the first and second order lookups. The second stays null when only one
	 * order number is present, because only the second lookup assigns it.
	 */
	private FlightOrderDetailRes orderDetailresone;
	private FlightOrderDetailRes orderDetailrestwo;
	/**
	 * Cleared only once a request has actually started from onResume, so a resume without a
	 * booking response does not use up the first load.
	 */
	private boolean isfirst = true;

	@Override
	public void initWidget() {
		// initView must run first: it reads flag from the intent, and the check below would
		// otherwise always see the default 0.
		initView();
		if (flag == 1) {
			// 从订单管理界面，清除有关订单的记录界面
			VeApplication.clean_acitivitys(FlightVerifyPayActivity.class);
		}
		bookticketresponse = (FlightBookTicketResponse) getIntent()
				.getSerializableExtra("BookTicketResponse");
		fragmentManager = getFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager
				.beginTransaction();
		// Each container is emptied of existing child views before its fragment replaces into it;
		// all seven replacements go into one transaction committed at the end.
		if (!noticeInfoFragment.isAdded()) {
			if (noticeinfo_lineral.getChildCount() > 0)
				noticeinfo_lineral.removeAllViews();
			beginTransaction.replace(
					R.id.flight_verifypayactivity_noticeinfo_lineral,
					noticeInfoFragment);
		}

		if (!orderInfoFragment.isAdded()) {
			if (orderinfo_lineral.getChildCount() > 0)
				orderinfo_lineral.removeAllViews();
			beginTransaction.replace(
					R.id.flight_verifypayactivity_orderinfo_lineral,
					orderInfoFragment);
		}
		if (!hbInfoFragment.isAdded()) {
			if (hbinfo_lineral.getChildCount() > 0)
				hbinfo_lineral.removeAllViews();
			beginTransaction.replace(
					R.id.flight_verifypayactivity_hbinfo_lineral,
					hbInfoFragment);
		}
		if (!passengerinfoFragment.isAdded()) {
			if (passengerinfo_lineral.getChildCount() > 0)
				passengerinfo_lineral.removeAllViews();
			beginTransaction.replace(
					R.id.flight_verifypayactivity_passengerinfo_lineral,
					passengerinfoFragment);
		}
		if (!orderPriceDetailInfoFragment.isAdded()) {
			if (pricedetailinfo_lineral.getChildCount() > 0)
				pricedetailinfo_lineral.removeAllViews();
			beginTransaction.replace(
					R.id.flight_verifypayactivity_pricedetailinfo_lineral,
					orderPriceDetailInfoFragment);
		}
		if (!detailButtonFrament.isAdded()) {
			if (controlbutton_lineral.getChildCount() > 0)
				controlbutton_lineral.removeAllViews();
			beginTransaction.replace(
					R.id.flight_verifypayactivity_controlbutton_lineral,
					detailButtonFrament);
		}
		if (!payInfoFragment.isAdded()) {
			if (payinfo_lineral.getChildCount() > 0)
				payinfo_lineral.removeAllViews();
			beginTransaction.replace(
					R.id.flight_verifypayactivity_payinfo_lineral,
					payInfoFragment);
		}

		beginTransaction.commit();

	}

	private void initView() {
		topview.setTitle("订单详细界面");
		
		// A missing extra gives 0, the case of coming straight from the payment page.
		flag = this.getIntent().getIntExtra("flag", 0);
		topview.getBackView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		pulltorefreshscrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// 执行下拉刷新的动作
						doOrderDetailInfoRequest();
					}
				});
	}

	@SuppressLint("NewApi")
	protected void goBack() {
		// With flag 0 the activity just finishes. With flag 1 it first opens the order list for a
		// logged-in member, or the non-member order search with model 0 otherwise.
		if (flag == 1) {
			// 这里进行判断，如果是会员进入到订单管理页面，非会员的话进入到查询订单页面
			if (MemberInfo.LoginStatus.MEMBER_LOGIN == MemberInfo.getInstance().Login_status) {

				Intent intent = new Intent(FlightVerifyPayActivity.this,
						PlaneOrderListActivity.class);
				startActivity(intent);

			} else {

				Intent intent = new Intent(FlightVerifyPayActivity.this,
						UnMemberOrderSearchActivity.class);
				intent.putExtra("model", 0);
				startActivity(intent);
			}
		}

		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks every key event as handled, so keys other than back do nothing here
		// and never reach the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();

		}

		return true;
	}

	@Override
	protected void onResume() {

		if (flag == 0) {
			// 不在订单管理中进入的话，不显示取消预定
			noticeinfo_lineral.setVisibility(View.GONE);
		}
		if (isfirst) {// 只在第一次请求服务
			if (bookticketresponse != null) {
				doOrderDetailInfoRequest();
				isfirst = false;
			}
		}

		super.onResume();
	}

	/**
	 * 这里的两个 对机票订单，查看实时详细订单
	 */
	public void doOrderDetailInfoRequest() {

		if (bookticketresponse == null) {
			return;
		}
		List<FlightBookTicketResponseInfo> btks = bookticketresponse.getBtks();
		// Only the first two entries of btks are ever queried; a null or empty list sends nothing.
		if (btks != null && btks.size() > 0) {

			final FlightBookTicketResponseInfo flightBookTicketResponseInfo = btks
					.get(0);
			FlightOrderDetailRequest requestorderno = new FlightOrderDetailRequest();
			requestorderno.setOrderNo(flightBookTicketResponseInfo.getOrn());
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.startNetWork(new RequestForJson().getOrderInfoByNo(
					requestorderno.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public String onSuccess(String json) {

					// Stops the pull-to-refresh indicator before parsing, so it ends whether the
					// reply reports failure or success.
					pulltorefreshscrollview.onRefreshComplete();
					orderDetailresone = PraseUtils.parseJson(json,
							FlightOrderDetailRes.class);
					// A failed first lookup hides the notice area, shows the server's rtp text and
					// leaves the fragments with their earlier data.
					if (orderDetailresone.isFail()) {

						noticeinfo_lineral.setVisibility(View.GONE);

						ToastUtils.Toast_default(orderDetailresone.getRtp());

					} else {

						// Every successful first-order response is also written to a file in the
						// app's private storage.
						String path = FlightVerifyPayActivity.this.getFilesDir()
								+ "/FlightOrderDetailResone.txt";
						FlightLogical.writeStringToSdCard(path, json, FlightVerifyPayActivity.this);
						
						// btks is the list captured from the outer call, so its size decides
						// whether the second lookup runs.
						if (btks.size() > 1) {
							// 有两个订单，进行第二次查询，这里根据第二个订单号进行查询就可以了
							FlightBookTicketResponseInfo flightBookTicketResponseInfo = btks
									.get(1);
							FlightOrderDetailRequest requestorderno = new FlightOrderDetailRequest();
							requestorderno.setOrderNo(flightBookTicketResponseInfo
									.getOrn());
							ProgressDialog dialog = new ProgressDialog(
									FlightVerifyPayActivity.this);
							dialog.startNetWork(new RequestForJson()
									.getOrderInfoByNo(requestorderno.toXML()),
									new ProgressDialog.HpptRequestCallBackImpl() {

										@Override
										public String onSuccess(String json) {

											orderDetailrestwo = PraseUtils
													.parseJson(
															json,
															FlightOrderDetailRes.class);
											// Fragments are refreshed only when both lookups
											// succeed. A failed second lookup shows its rtp text
											// and leaves them unchanged, even though the first
											// result was already stored and written to file.
											if (!orderDetailrestwo.isFail()) {
												refreshFragmentData(
														orderDetailresone,
														orderDetailrestwo);
											} else {
												ToastUtils.Toast_default(orderDetailrestwo.getRtp());
											}
											return null;
										}

										@Override
										public void onFailure(HttpException error,
												String msg,
												ProgressDialog dialog) {
											// A network failure on the second lookup only shows
											// the message; the refresh indicator was already
											// stopped when the first lookup succeeded.
											ToastUtils.Toast_default(msg);
										}
									});
						} else {
							// Single-order case: orderDetailrestwo is passed as null, since
							// nothing assigns it when btks has one entry.
							refreshFragmentData(orderDetailresone,
									orderDetailrestwo);
						}

					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg,
						ProgressDialog dialog) {
					// The indicator is stopped on failure as well, so a failed refresh does not
					// leave it spinning.
					pulltorefreshscrollview.onRefreshComplete();
					ToastUtils.Toast_default(msg);
				}
			});
		}
	}

	
	/**
	 * Passes both results to six of the seven fragments; the notice fragment gets no data here.
	 * The price fragment also receives detailInferface, and the button and pay info fragments
	 * receive flag so they can act on where the screen was opened from.
	 */
	protected void refreshFragmentData(
			FlightOrderDetailRes orderDetailresone,
			FlightOrderDetailRes orderDetailrestwo) {

		orderInfoFragment.refreshOrderInfoData(orderDetailresone,
				orderDetailrestwo);
		hbInfoFragment.refreshHbData(orderDetailresone, orderDetailrestwo);
		passengerinfoFragment.refreshPassengerData(orderDetailresone,
				orderDetailrestwo);
		orderPriceDetailInfoFragment.refreshPriceDetailData(
				orderDetailresone, orderDetailrestwo, detailInferface);
		detailButtonFrament.refreshDetailButtonData(
				orderDetailresone, orderDetailrestwo, flag);
		payInfoFragment.refreshPayInfoData(orderDetailresone,
				orderDetailrestwo, flag);
	}

	/**
	 * 接口
	 * 
	 */
	FlightOrderDetailInferface detailInferface = new FlightOrderDetailInferface() {

		// Forwards a total price from the price detail fragment straight to the pay info fragment,
		// so the pay info can change without a new lookup.
		@Override
		public void refreshTicketTalPrice(double talprice) {

			payInfoFragment.refreshTalPrice(talprice);
		}
	};
}
