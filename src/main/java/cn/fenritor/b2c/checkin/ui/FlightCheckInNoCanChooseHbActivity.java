/*
 * Lists the flights found for a check-in search and lets the user go on to seat picking. It reads
 * a FlightGetFlightFromAirwaysRequest from the "airwaysRequest" extra and sends it on the first
 * onResume. The parsed reply is kept in airwaysresponse, which refreshData and getSeatListRequest
 * both read afterwards. A failed reply shows the notice area, plus a button that opens the reply's
 * cup address when there is one. A successful reply fills the list and wires item clicks, so a
 * flight whose ick is "1" opens FlightCheckInSeatPickingActivity.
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
import cn.fenritor.b2c.checkin.request.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.b2c.checkin.request.FlightGetSeatListRequest;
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
 * 获取航班不可选行程页面
 * 
 *
 */
@ContentView(R.layout.flightcheckincanchoosehbactivity_layout)
public class FlightCheckInNoCanChooseHbActivity extends BaseActivity{
	@ViewInject(R.id.flightcheckincanchoosehbactivity_topview)
	TopView topview;																//标题栏
    @ViewInject(R.id.flightcheckincanchoosehbactivity_lv)
    ListView hbactivity_lv;															//布局控件
    @ViewInject(R.id.flightcheckincanchoosehbactivity_cabinlistlineral)
	LinearLayout cabinlistlineral;													//实际控件
	@ViewInject(R.id.errorlayout_notice_area)
	RelativeLayout notice_area;														//错误控件区域									
	@ViewInject(R.id.errorlayout_notice_message)
	TextView notice_message;														//错误提示
	@ViewInject(R.id.errorlayout_notice_button)
	TextView notice_button;															//跳转按钮
	private FlightGetFlightFromAirwaysRequest airwaysrequest;						//航班数据请求bean类
	private FlightGetFlightFromAirwaysResponse airwaysresponse;						//航班数据返回bean类
	private String errcup;															//前往官网URL
	private FlightGetFlightFromAirwaysAdapter airwaysAdapter;						//适配器
	/**
	 * Lets the flight request run only on the first onResume, not each time the screen comes back
	 * to the foreground.
	 */
	private boolean isfirst=true;
	@Override
	public void initWidget() {
		initView();
	}
	private void initView() {
		topview.setTitle("选择行程");
		// The launching screen must put this Serializable extra, because doFromAirwaysRequest
		// calls toXML on it.
		airwaysrequest = (FlightGetFlightFromAirwaysRequest) getIntent().getSerializableExtra("airwaysRequest");
		airwaysAdapter = new FlightGetFlightFromAirwaysAdapter(this);
		hbactivity_lv.setAdapter(airwaysAdapter);
	}
	@Override
	protected void onResume() {
		if(isfirst){
			doFromAirwaysRequest();
			isfirst=false;
		}
		super.onResume();
	}
	/**
	 * 发起请求数据
	 */
	private void doFromAirwaysRequest() {
		ProgressDialog pd = new ProgressDialog(this, true);
		// Sends the XML form of the request passed in from the search screen, so no field is
		// changed here.
		pd.startNetWork(new RequestForJson().getFlightFromAirways(airwaysrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {}
			@Override
			public String onSuccess(String xmlString) {
				airwaysresponse = PraseUtils.parseJson(xmlString, FlightGetFlightFromAirwaysResponse.class);
				if(airwaysresponse.isFail()){
					// The reply's cup is passed through, so a failure can offer the "前往官网" button
					// that opens that address.
					contralFailViewShow(airwaysresponse.getRtp(), airwaysresponse.getCup(), 0);
				}else{
					// The success path shows the list even when flist is empty. In that case the
					// adapter is still updated, but no item click listener is set.
					contralSuccessViewShow();
					refreshData();
				}
				return null;
			}
		});
	}
	/**
	 * Same behaviour as the list screen. A null or empty cup leaves the button INVISIBLE, and
	 * otherwise tapping it opens cup with an android.intent.action.VIEW intent.
	 */
	protected void contralFailViewShow(String ert,final String cup,final int flag) {
		cabinlistlineral.setVisibility(View.GONE);
		notice_area.setVisibility(View.VISIBLE);
		SetViewUtils.setView(notice_message, ert);
		if(TextUtils.isEmpty(cup)){
			notice_button.setVisibility(View.INVISIBLE);
		}else{
			notice_button.setVisibility(View.VISIBLE);
			notice_button.setText("前往官网");
			notice_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent= new Intent(); 
		            intent.setAction("android.intent.action.VIEW"); 
		            Uri content_url = Uri.parse(cup); 
		            intent.setData(content_url); 
		            startActivity(intent);
				}
			});
		}
	}
	protected void contralSuccessViewShow() {
		cabinlistlineral.setVisibility(View.VISIBLE);
		notice_area.setVisibility(View.GONE);
	}
	/**
	 * 刷新数据
	 */
	protected void refreshData() {
		// The adapter receives the whole reply before flist is checked.
		airwaysAdapter.updateData(airwaysresponse);
		// The listener captures this list and uses the click position directly as its index. This
		// relies on the adapter's rows being in the same order as flist, with no header rows.
		final List<FlightCheckInFlightFromAirwaysInfo> flist = airwaysresponse.getFlist();
		if(flist != null && flist.size() > 0){
			hbactivity_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo = flist.get(position);
					String ick = flightCheckInFlightFromAirwaysInfo.getIck();
					// Only the exact string "1" proceeds, and any other value, including null,
					// ignores the click. Calling equals on the literal avoids a
					// NullPointerException when ick is null.
					if("1".equals(ick)){
						FlightGetSeatListRequest seatListRequest = getSeatListRequest(flightCheckInFlightFromAirwaysInfo);
						Intent intent = new Intent(FlightCheckInNoCanChooseHbActivity.this, FlightCheckInSeatPickingActivity.class);
						// The seat picking screen receives flag "1", the chosen flight as
						// "airwaysinfo" and the prepared seat-list request as "seatListRequest".
						intent.putExtra("flag", "1");
						intent.putExtra("airwaysinfo", flightCheckInFlightFromAirwaysInfo);
						intent.putExtra("seatListRequest", seatListRequest);
						startActivity(intent);
					}
				}
			});
		}
	}
	/**
	 * Combines the request id of the reply that built the list with the chosen flight's fno, so it
	 * must only be called after a successful reply has set airwaysresponse.
	 */
	protected FlightGetSeatListRequest getSeatListRequest(FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo) {
		FlightGetSeatListRequest flightGetSeatListRequest=new FlightGetSeatListRequest();
		flightGetSeatListRequest.setRequestId(airwaysresponse.getRqId());
		flightGetSeatListRequest.setFlightNo(flightCheckInFlightFromAirwaysInfo.getFno());
		return flightGetSeatListRequest;
	}
}
