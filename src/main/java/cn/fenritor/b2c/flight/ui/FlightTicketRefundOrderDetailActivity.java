/*
 * Shows the details of one refund order, named by the "refundordernumber" intent extra, across
 * four fragments: reason, segments, passengers and price. The refund info is requested on the
 * first resume and again on each pull-to-refresh. A successful response is stored in byNoResponse
 * and handed to all four fragments. When opened with whatflag "1", as the choose screen does after
 * a successful application, it calls VeApplication.clean_acitivitys with this class. The top-bar
 * back button and the back key both just finish the activity.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.fragment.FlightTicketRefundDetailHbInfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightTicketRefundDetailPassengerFragment;
import cn.fenritor.b2c.flight.fragment.FlightTicketRefundDetailPriceFragment;
import cn.fenritor.b2c.flight.fragment.FlightTicketRefundDetailReasonFragment;
import cn.fenritor.b2c.flight.request.FlightGetRefundInfoByNoRequest;
import cn.fenritor.b2c.flight.response.FlightGetRefundInfoByNoResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.VeApplication;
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

@ContentView(R.layout.flightticketrefundorderdetail_layout)
public class FlightTicketRefundOrderDetailActivity extends BaseActivity{
	
	@ViewInject(R.id.flightticketrefundorderdetail_topview)
	TopView topView;
	@ViewInject(R.id.flightticketrefundorderdetail_pulltorefreshscrollview)
	PullToRefreshScrollView pulltorefreshscrollview;
	@ViewInject(R.id.flightticketrefundorderdetail_refundreasonlineral)
	LinearLayout refundreasonlineral;
	@ViewInject(R.id.flightticketrefundorderdetail_refundhblineral)
	LinearLayout refundhblineral;
	@ViewInject(R.id.flightticketrefundorderdetail_passengerslineral)
	LinearLayout passengerslineral;
	@ViewInject(R.id.flightticketrefundorderdetail_pricedetaillineral)
	LinearLayout pricedetaillineral;
	
	/**
	 * Each fragment is placed into its own container in initWidget, and the isAdded checks keep it
	 * from being attached twice.
	 */
	FlightTicketRefundDetailReasonFragment reasonfragment = new FlightTicketRefundDetailReasonFragment();
	FlightTicketRefundDetailHbInfoFragment hbInfoFragment = new FlightTicketRefundDetailHbInfoFragment();
	FlightTicketRefundDetailPassengerFragment passengerFragment = new FlightTicketRefundDetailPassengerFragment();
	FlightTicketRefundDetailPriceFragment priceFragment = new FlightTicketRefundDetailPriceFragment();
	
	private FragmentManager fragmentManager;
	/**
	 * Set to "1" by the refund choose screen after a successful application.
	 */
	private String whatflag;
	private String refundordernumber;
	private boolean isfirst=true;
	
	private FlightGetRefundInfoByNoResponse byNoResponse;
	
	@Override
	public void initWidget() {
		// initTopView must run first because it reads the refund order number that the first
		// request sends.
		initTopView();
		fragmentManager = getFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		if (!reasonfragment.isAdded()) {
			if (refundreasonlineral.getChildCount()>0) {
				refundreasonlineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightticketrefundorderdetail_refundreasonlineral,reasonfragment);
		}
		if (!hbInfoFragment.isAdded()) {
			if (refundhblineral.getChildCount()>0) {
				refundhblineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightticketrefundorderdetail_refundhblineral,hbInfoFragment);
		}
		if (!passengerFragment.isAdded()) {
			if (passengerslineral.getChildCount()>0) {
				passengerslineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightticketrefundorderdetail_passengerslineral,passengerFragment);
		}
		if (!priceFragment.isAdded()) {
			if (pricedetaillineral.getChildCount()>0) {
				pricedetaillineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightticketrefundorderdetail_pricedetaillineral,priceFragment);
		}
		// All four fragment replacements are applied in one commit.
		beginTransaction.commit();
	}
	private void initTopView() {
		topView.setTitle("退票详情");
		whatflag = getIntent().getStringExtra("whatflag");
		refundordernumber = getIntent().getStringExtra("refundordernumber");
		topView.getBackView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		// The cleanup call runs only for whatflag "1"; any other value or a missing extra skips
		// it.
		if ("1".equals(whatflag)) {
			VeApplication.clean_acitivitys(FlightTicketRefundOrderDetailActivity.class);
		}
		// A pull-to-refresh repeats the same request as the first resume, so the data can be
		// reloaded on demand.
		pulltorefreshscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				doGetRefundInfoByNoRequest();
			}
		});
	}
	
	/**
	 * Both back paths route here, so a change to back behaviour needs only this method.
	 */
	protected void goBack() {
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed by returning true, while every other key gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			result = true;
		}else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	protected void onResume() {
		// The request is issued on the first resume only; later resumes keep the data already
		// shown.
		if (isfirst) {
			doGetRefundInfoByNoRequest();
			isfirst = false;
		}
		super.onResume();
	}
	
	public void doGetRefundInfoByNoRequest() {
		FlightGetRefundInfoByNoRequest byNoRequest = new FlightGetRefundInfoByNoRequest();
		byNoRequest.setRefundOrderNo(refundordernumber);
		ProgressDialog progressDialog = new ProgressDialog(this,true);
		progressDialog.startNetWork(new RequestForJson().getRefundInfoByNo(byNoRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// The refresh indicator is stopped before parsing, so it ends whether or not the
				// response reports failure.
				pulltorefreshscrollview.onRefreshComplete();
				byNoResponse = PraseUtils.parseJson(json, FlightGetRefundInfoByNoResponse.class);
				// A fail response returns without touching the fragments, so they keep the
				// previous data.
				if (byNoResponse.isFail()) {
					return null;
				}else {
					refreshFragmentsData();
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				pulltorefreshscrollview.onRefreshComplete();
				ToastUtils.Toast_default(msg);
			}
		});
	}
	/**
	 * 刷新四个界面
	 */
	protected void refreshFragmentsData() {
		// The reason and price fragments get the whole response, while the segment and passenger
		// fragments get only the getFif and getTks parts.
		reasonfragment.refreshreasonFragment(byNoResponse);
		hbInfoFragment.refreshHbInfo(byNoResponse.getFif());
		passengerFragment.refreshPassengerFragmentData(byNoResponse.getTks());
		priceFragment.refreshPriceFragment(byNoResponse);
	}
}
