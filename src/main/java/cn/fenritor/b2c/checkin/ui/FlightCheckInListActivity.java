/*
 * Shows the check-in records for the phone number passed in the launching Intent. On the first
 * onResume it sends a search-order request for that number through a ProgressDialog. The success
 * callback stores the parsed reply in parseJson, which refreshData later reads and hands to the
 * adapter. A failed reply or an empty record list hides the list and shows the notice area. The
 * adapter reports cancel results through checkinlistinterface: a success repeats the search, and a
 * failure shows the notice with a link button.
 */
package cn.fenritor.b2c.checkin.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.adapter.FlightCheckInListAdapter;
import cn.fenritor.b2c.checkin.checkinterface.FlightCheckInListInterface;
import cn.fenritor.b2c.checkin.entity.FlightCheckInOrderListInfo;
import cn.fenritor.b2c.checkin.request.FlightCheckInSearchOrderRequest;
import cn.fenritor.b2c.checkin.response.FlightCheckInSearchOrderResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 网上值机列表页面
 * 
 *
 */
@ContentView(R.layout.flightcheckinlistactivity_layout)
public class FlightCheckInListActivity extends BaseActivity {
	@ViewInject(R.id.flightcheckinlistactivity_topview)
	TopView topview;																	//标题栏
    @ViewInject(R.id.flightcheckinlistactivity_lv)
    PullToRefreshListView refreshlistview;												//列表控件
    private FlightCheckInSearchOrderResponse parseJson;									//返回请求数据bean类
    @ViewInject(R.id.flightcheckinlistactivity_showreal)
	RelativeLayout listviewshowreal;													//实际控件
	@ViewInject(R.id.errorlayout_notice_area)
	RelativeLayout notice_area;															//错误控件区域									
	@ViewInject(R.id.errorlayout_notice_message)
	TextView notice_message;															//错误提示
	@ViewInject(R.id.errorlayout_notice_button)
	TextView notice_button;																//跳转按钮
	private String errcup;																//前往官网URL
	private String phonenumber;															//手机号码
	private FlightCheckInListAdapter listadapter;										//适配器
	/**
	 * Lets the search run only on the first onResume, so returning to this screen (for example
	 * from the browser opened by the notice button) does not re-fetch.
	 */
	private boolean isfirst=true;
	@Override
	public void initWidget() {
		initView();
	}
	private void initView() {
		topview.setTitle("值机记录");
		// May be null if the caller put no "phonenumber" extra; it is passed to the request as is.
		phonenumber = getIntent().getStringExtra("phonenumber");
		// checkinlistinterface is a field initializer, so it is already set by the time initWidget
		// runs.
		listadapter = new FlightCheckInListAdapter(this,checkinlistinterface);
		refreshlistview.setAdapter(listadapter);
	}
	@Override
	protected void onResume() {
		if(isfirst){
			doSearchOrderRequest();
			isfirst=false;
		}
		super.onResume();
	}
	/**
	 * 搜索请求数据
	 */
	private void doSearchOrderRequest() {
		FlightCheckInSearchOrderRequest orderRequest = new FlightCheckInSearchOrderRequest();
		orderRequest.setCheckinMobile(phonenumber);
		ProgressDialog pd = new ProgressDialog(this, true);
		// The request body is the XML form of orderRequest, and onSuccess receives the raw reply
		// string.
		pd.startNetWork(new RequestForJson().searchOrder(orderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {}
			@Override
			public String onSuccess(String xmlString) {
				parseJson = PraseUtils.parseJson(xmlString, FlightCheckInSearchOrderResponse.class);
				if(parseJson.isFail()){
					// A null link makes contralFailViewShow hide the button, so a failed search
					// shows only the rtp message.
					contralFailViewShow(parseJson.getRtp(),null,0);
				}else{
					List<FlightCheckInOrderListInfo> cords = parseJson.getCords();
					if(cords != null && cords.size()>0){
						contralSuccessViewShow();
						refreshData();
					}else{
						// A successful reply with a null or zero-size record list is shown as the
						// "暂无数据!" notice instead of an empty list.
						contralFailViewShow("暂无数据!",null,0);
					}
				}
				return null;
			}
		});
	}
	/**
	 * 错误视图控制
	 */
	protected void contralFailViewShow(String ert,final String cup,final int flag) {
		listviewshowreal.setVisibility(View.GONE);
		notice_area.setVisibility(View.VISIBLE);
		SetViewUtils.setView(notice_message, ert);
		// A null or empty link hides the button with INVISIBLE, which keeps its layout space. Each
		// call with a link sets a new click listener, replacing the one from any earlier failure.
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
	/**
	 * 成功视图控制
	 */
	protected void contralSuccessViewShow() {
		listviewshowreal.setVisibility(View.VISIBLE);
		notice_area.setVisibility(View.GONE);
	}
	/**
	 * 更新列表数据
	 */
	protected void refreshData() {
		// Repeats the onSuccess guard. The title shows the record count, so three records give
		// "共3条".
		if(parseJson.getCords()!=null&&parseJson.getCords().size()>0){
			topview.setTitleBelowText("共"+parseJson.getCords().size()+"条");
			listadapter.updateData(parseJson);
		}
	}
	FlightCheckInListInterface checkinlistinterface = new FlightCheckInListInterface() {
		
		@Override
		public void doCancleCheckInResponseSuccess() {
			// After a successful cancel the whole list is fetched again rather than edited in
			// place, so the count and rows come from the new reply.
			doSearchOrderRequest();
		}
		
		@Override
		public void doCancleCheckInResponseFail(String cup,String ert) {
			// The interface supplies (cup, ert) while contralFailViewShow takes (ert, cup, flag),
			// so the arguments are swapped here.
			contralFailViewShow(ert,cup,1);
		}
	};
}
