/*
 * Shows the flights of one order for check-in and lets the user pick one. On each resume it
 * requests the flight list for the order number taken from the launching intent. The result either
 * fills the list area or shows an error area, where a "前往官网" button opens a URL when the response
 * supplies one. Tapping a row marked as checkable builds a check-in request from that row plus the
 * order number, then opens the seat-picking screen with it.
 */
package cn.fenritor.b2c.checkin.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.adapter.FlightGetFlightFromAirwaysAdapter;
import cn.fenritor.b2c.checkin.entity.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.b2c.checkin.request.FilghtCheckInSearchFlightRequest;
import cn.fenritor.b2c.checkin.request.FlightToCheckInRequest;
import cn.fenritor.b2c.checkin.response.FlightGetFlightFromAirwaysResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 登机牌选择行程页面
 * 
 *
 */
@ContentView(R.layout.flightcheckincanchoosehbactivity_layout)
public class FlightCheckInYesCanChooseHbActivity extends BaseActivity {
	@ViewInject(R.id.flightcheckincanchoosehbactivity_topview)					TopView topview;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_lv)						ListView hbactivity_lv;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_cabinlistlineral)			LinearLayout cabinlistlineral;
	@ViewInject(R.id.errorlayout_notice_area)									RelativeLayout notice_area;			//不可预订提示区域
	@ViewInject(R.id.errorlayout_notice_message)								TextView notice_message;
	@ViewInject(R.id.errorlayout_notice_button)									TextView notice_button;				//不可预订提示的前往官网
	private FlightGetFlightFromAirwaysResponse airwaysresponse;
	private FlightGetFlightFromAirwaysAdapter airwaysAdapter;
	private String ordernumber,errcup;
	private boolean isfirst = true;
	@Override
	public void initWidget() {
		initView();
		airwaysAdapter = new FlightGetFlightFromAirwaysAdapter(this);
		hbactivity_lv.setAdapter(airwaysAdapter);
	}
	@Override
	protected void onResume() {
		// The request runs on every resume, not just once, so coming back from the seat-picking
		// screen reloads the list with current data.
		doCheckInSearchFlight();
		super.onResume();
	}
	/**
	 * 发起检票查询航班信息请求
	 */
	private void doCheckInSearchFlight() {
		FilghtCheckInSearchFlightRequest request = new FilghtCheckInSearchFlightRequest();
		// ordernumber is filled by initView from the intent extra; getStringExtra gives null when
		// the extra is missing, and then the request carries a null order number.
		request.setOrderNo(ordernumber);
		new ProgressDialog(this, true).startNetWork(new RequestForJson()
				.searchFlight(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						airwaysresponse = PraseUtils.parseJson(json,
								FlightGetFlightFromAirwaysResponse.class);
						// On a failed response, rtp is shown as the notice text and cup is treated
						// as a URL for the notice button; the adapter is not touched, so no rows
						// are offered.
						if(airwaysresponse.isFail()){
							contralFailViewShow(airwaysresponse.getRtp(), airwaysresponse.getCup(), 0);
							return null;
						}
						// The list area is made visible and the notice area hidden before the
						// adapter gets data, which undoes any earlier failure state.
						contralSuccessViewShow();
						refreshData();
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {


					}
				});

	}
	/**
	 * 控制错误信息提示view的显示
	 */
	protected void contralFailViewShow(String ert, final String errcup,int showType) {
		cabinlistlineral.setVisibility(View.GONE);			
		notice_area.setVisibility(View.VISIBLE);			
		SetViewUtils.setView(notice_message, ert);
		// INVISIBLE rather than GONE keeps the button's space in the notice layout when there is
		// no URL (null or empty cup).
		if(TextUtils.isEmpty(errcup)){
			notice_button.setVisibility(View.INVISIBLE);
		}else{
			notice_button.setVisibility(View.VISIBLE);
			notice_button.setText("前往官网");
			// The listener captures this call's errcup, so each failure replaces the click target
			// with the latest URL.
			notice_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();        
					intent.setAction("android.intent.action.VIEW");    
					// The raw cup string is parsed as-is into the VIEW intent's data, letting the
					// system pick an app such as a browser to open it.
					Uri content_url = Uri.parse(errcup);   
					intent.setData(content_url);  
					startActivity(intent);
				}
			});
			
		}
	}
	/**
	 * 控制成功的viewshow
	 */
	protected void contralSuccessViewShow() {
		cabinlistlineral.setVisibility(View.VISIBLE);
		notice_area.setVisibility(View.GONE);
	}
	
	
	protected void refreshData() {
		// The adapter receives the whole response, while the click handling below reads rows from
		// the flist captured here.
		airwaysAdapter.updateData(airwaysresponse);
		final List<FlightCheckInFlightFromAirwaysInfo> flist = airwaysresponse.getFlist();
		// The item listener is attached only when the list has rows.
		if(flist != null && flist.size() > 0 ){
			hbactivity_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
					// position is used directly as an index into the captured flist.
					final FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo = flist.get(position);
					String ick = flightCheckInFlightFromAirwaysInfo.getIck();
					// Only an ick of exactly "1" opens seat picking; any other value, including
					// null, is ignored, and comparing from the literal side avoids a null
					// dereference.
					if("1".equals(ick)){
						FlightToCheckInRequest toCheckInRequest = getToCheckInRequest(flightCheckInFlightFromAirwaysInfo);
						Intent intent = new Intent(FlightCheckInYesCanChooseHbActivity.this,FlightCheckInSeatPickingActivity.class);
						intent.putExtra("airwaysinfo", flightCheckInFlightFromAirwaysInfo);
						intent.putExtra("flag", "0");
						// The seat-picking screen gets both the raw row under "airwaysinfo" and
						// the prepared request under "toCheckInRequest".
						intent.putExtra("toCheckInRequest", toCheckInRequest);
						startActivity(intent);
					}
				}
			});
		}
	}
	/**
	 * 获取向检票Activity传递的参数信息例如乘客id，票号，订单号等
	 * @param flightCheckInFlightFromAirwaysInfo
	 */
	protected FlightToCheckInRequest getToCheckInRequest(FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo) {
		// The request combines row fields (fno as flight number, tno as ticket number, psgid as
		// passenger id, cmb as check-in mobile) with the order number held by the activity.
		FlightToCheckInRequest tocheck = new FlightToCheckInRequest();
		tocheck.setFlightNo(flightCheckInFlightFromAirwaysInfo.getFno());
		tocheck.setOrderNo(ordernumber);
		tocheck.setTicketNo(flightCheckInFlightFromAirwaysInfo.getTno());
		tocheck.setPassengerId(flightCheckInFlightFromAirwaysInfo.getPsgid());
		tocheck.setCheckinMobile(flightCheckInFlightFromAirwaysInfo.getCmb());
		return tocheck;
	}
	private void initView() {
		topview.setTitle("选择行程");
		ordernumber = getIntent().getStringExtra("ordernumber");
	}
	
}
