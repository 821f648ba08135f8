/*
 * Shows the detail of one endorse order. Four fragments fill four layout slots. One request
 * fetches the order by the number taken from the intent, and the parsed reply is passed to three
 * of those fragments and decides whether the cancel button shows. The order is fetched on the
 * first resume, on each pull-to-refresh and after a successful cancel. The latest parsed reply is
 * kept in parseJson, which the request callback writes and refreshFragmentData reads.
 * doOrderRequest and cancleEndorseOrder both use endorseordernumber, which initView sets.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.flight.fragment.FlightEndorseOrderDetailBootomFragment;
import cn.fenritor.b2c.flight.fragment.FlightEndorseOrderDetailHbFragment;
import cn.fenritor.b2c.flight.fragment.FlightEndorseOrderDetailNoticeFragment;
import cn.fenritor.b2c.flight.fragment.FlightEndorseOrderDetailPassengerFragment;
import cn.fenritor.b2c.flight.request.FlightCancelEndorseTicketOrderRequest;
import cn.fenritor.b2c.flight.request.FlightGetChangeOrderByNumRequest;
import cn.fenritor.b2c.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightticketendorseorderdetail_layout)
public class FlightTicketEndorseOrderDetailActivity extends BaseActivity{
	@ViewInject(R.id.flight_endorse_orderdetail_topview)
	TopView topview;
	@ViewInject(R.id.flight_endorse_orderdetail_noticelineral)
	LinearLayout noticelineal;
	@ViewInject(R.id.flight_endorse_orderdetail_hblineral)
	LinearLayout hblineral;
	@ViewInject(R.id.flight_endorse_orderdetail_passengerlineral)
	LinearLayout passengerlineral;
	@ViewInject(R.id.flight_endorse_orderdetail_bootomlineral)
	LinearLayout bootomlineral;
	@ViewInject(R.id.flight_endorse_orderdetail_canclebutton)
	SubmitButton canclebutton;
	@ViewInject(R.id.flight_endorse_orderdetail_pulltorefreshscrollview)
	PullToRefreshScrollView pulltorefreshscrollview;
	/**
	 * Each fragment is created with the activity and placed into its own LinearLayout slot in
	 * initWidget; only the notice fragment is never given reply data here.
	 */
	FlightEndorseOrderDetailNoticeFragment noticefragment = new FlightEndorseOrderDetailNoticeFragment();
	FlightEndorseOrderDetailHbFragment hbfragment = new FlightEndorseOrderDetailHbFragment();
	FlightEndorseOrderDetailPassengerFragment passfragment = new FlightEndorseOrderDetailPassengerFragment();
	FlightEndorseOrderDetailBootomFragment bootomFragment = new FlightEndorseOrderDetailBootomFragment();
	private FragmentManager fragmentManager;
	private String endorseordernumber;
	private String flag;
	/**
	 * Holds the last parsed order reply, even a failed one, so refreshFragmentData always works
	 * from whichever reply arrived most recently.
	 */
	private FlightGetChangeOrderByNumRes parseJson;
	/**
	 * Stays true until the first onResume, so the automatic fetch happens once; later resumes keep
	 * the shown data, and fresh data comes from pull-to-refresh or a cancel.
	 */
	private boolean isfirst=true;
	@Override
	public void initWidget() {
		initView();
		fragmentManager=getFragmentManager();
		// Each fragment is placed only if it is not already added, and any plain views in its
		// container are removed first. All four placements go into this one transaction and are
		// committed together.
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		if(!noticefragment.isAdded()){
			if(noticelineal.getChildCount()>0){
				noticelineal.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_endorse_orderdetail_noticelineral, noticefragment);
		}
		if(!hbfragment.isAdded()){
			if(hblineral.getChildCount()>0){
				hblineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_endorse_orderdetail_hblineral, hbfragment);
		}
		if(!passfragment.isAdded()){
			if(passengerlineral.getChildCount()>0){
				passengerlineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_endorse_orderdetail_passengerlineral, passfragment);
		}
		if(!bootomFragment.isAdded()){
			if(bootomlineral.getChildCount()>0){
				bootomlineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_endorse_orderdetail_bootomlineral, bootomFragment);
		}
		beginTransaction.commit();
	}
	@Override
	protected void onResume() {
		if(isfirst){
			doOrderRequest();
			isfirst=false;
		}
		super.onResume();
	}
	private void doOrderRequest() {
		FlightGetChangeOrderByNumRequest byNumRequest=new FlightGetChangeOrderByNumRequest();
		byNumRequest.setEndorseId(endorseordernumber);
		new ProgressDialog(this, true).startNetWork(new RequestForJson().getchangeOrderByNo(byNumRequest.toXML()), 
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						// The refresh indicator is stopped on every success, even when the reply
						// reports failure. onFailure stops it too.
						pulltorefreshscrollview.onRefreshComplete();
						// A reply marked as failed shows its rtp message and leaves the fragments
						// as they were; otherwise every fragment that takes reply data is
						// refreshed.
						parseJson=PraseUtils.parseJson(json, FlightGetChangeOrderByNumRes.class);
						if(parseJson.isFail()){
							ToastUtils.Toast_default(parseJson.getRtp());
						}else{
							refreshFragmentData();
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						// On a transport failure the previous data stays on screen, and only the
						// message is shown.
						pulltorefreshscrollview.onRefreshComplete();
						ToastUtils.Toast_default(msg);
						
						
					}
				});
	}
	protected void refreshFragmentData() {
		hbfragment.refreshHbFragmentData(parseJson.getFgs());
		passfragment.refreshPassssengerFragmentData(parseJson.getTks());
		// The cancel button is visible only when ccn equals "0"; any other value, null included,
		// hides it.
		SetViewUtils.setVisible(canclebutton, "0".equals(parseJson.getCcn()));
		bootomFragment.refreshBootomFragmentData(parseJson);
	}
	private void initView() {
		topview.setTitle("改签详情");
		// Both values come from string extras, and a missing extra yields null.
		endorseordernumber=getIntent().getStringExtra("endorseordernumber");
		flag=getIntent().getStringExtra("whatflag");
		topview.getBackView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		canclebutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				cancleEndorseOrder();
			}
		});
		// Only a whatflag of exactly "1" leads to the clean_acitivitys call with this class; any
		// other value or a missing extra skips it.
		if("1".equals(flag)){
			VeApplication.clean_acitivitys(FlightTicketEndorseOrderDetailActivity.class);
		}
		pulltorefreshscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<android.widget.ScrollView> refreshView) {
				doOrderRequest();
			}
		});
	}
	
	/**
	 * Cancels the same order number. When the reply is not marked as failed, the order is fetched
	 * again so the details and the cancel button match the new state; otherwise the rtp message is
	 * shown.
	 */
	protected void cancleEndorseOrder() {
		FlightCancelEndorseTicketOrderRequest endorseTicketsRequest=new FlightCancelEndorseTicketOrderRequest();
		endorseTicketsRequest.setOrderNo(endorseordernumber);
		new ProgressDialog(this, true).startNetWork(new RequestForJson().cancelEndorseTicketOrder(endorseTicketsRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				BaseResponse parseJson=PraseUtils.parseJson(json, BaseResponse.class);
				if(parseJson.isFail()){
					ToastUtils.Toast_default(parseJson.getRtp());
				}else{
					doOrderRequest();
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}
	protected void goBack() {
		finish();
	}
	/**
	 * The back key goes through goBack, just as the top-bar back button does. Every other key
	 * falls through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			flag=true;
			break;

		default:
			flag=super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
}
