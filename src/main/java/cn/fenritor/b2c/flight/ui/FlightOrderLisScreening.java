/*
 * Collects order-list filter criteria and returns them to the calling screen as a four-slot string
 * array holding the passenger name, start date, end date and order-status code. The intent's
 * "flag" extra picks which pair of status label and code tables fills the spinner, and labels and
 * codes are matched by index. Date-picker callbacks and spinner selections write straight into the
 * shared array, so it holds the latest choice. The submit button checks the date order before
 * sending the array back with result code 300 and closing.
 */
package cn.fenritor.b2c.flight.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flight_orderlist_search_layout)
public class FlightOrderLisScreening extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.flight_orderlist_search_ddzt_layout)
	LinearLayout searchorderstateliner;
	@ViewInject(R.id.flight_order_search_deposit_layout)
	RelativeLayout deposit_layout;
	@ViewInject(R.id.flight_orderlist_search_spinner_ddzt)
	Spinner spinner_ddzt;
	@ViewInject(R.id.flight_orderlist_search_submitbtn)
	SubmitButton search_submitbtn;
	@ViewInject(R.id.flight_orderlist_search_topview)
	TopView search_topview;
	@ViewInject(R.id.flight_orderlist_search_select_from_date)
	LinearLayout start_date_real;
	@ViewInject(R.id.flight_orderlist_search_from_date)
	TextView start_date_tv;
	@ViewInject(R.id.flight_orderlist_search_select_end_date)
	LinearLayout end_date_real;
	@ViewInject(R.id.flight_orderlist_search_end_date)
	TextView end_date_tv;
	@ViewInject(R.id.flight_orderlist_search_ed_passenger)
	EditText search_ed_passenger;
	

	/**
	 * Dates are kept as the strings VeDate produces; stringstandtime is today's date and seeds the
	 * default range.
	 */
	private String stringstandtime,startstringtime,endstringtime;
	/**
	 * Display labels for the status spinner; orderstatuscodes holds the request code at the same
	 * index, with null at positions such as index 0 ("全部"), which leaves the status slot empty.
	 */
	private String[] orderstatus;
	private String[] orderstatuscodes;
	
	/**
	 * Spinner position, shared by the listener and refreshSpinnerViewShow; it starts at 0, so the
	 * first entry is preselected.
	 */
	private int spinnerselectedindex,flag;
	private String selectedorderstatus;
	private static final int STARTTIMEREQUEST=121;
	private static final int ENDTIMEREQUEST=120;
	private static final String CHOOSE_DATE="CHOOSE_DATE";
	private String[] orderListScreenItems;//订单筛选条件：乘机人，开始时间，结束时间，订单状态

	@Override
	public void initWidget() {
		orderListScreenItems = new String[4];
		innitView();
	}

	private void innitView() {
		// Flags 0, 1 and 2 each install their own label and code tables of equal length (11, 6 and
		// 5 entries).
		flag = getIntent().getIntExtra("flag", 0);
		if(flag==0){
			orderstatus = new String[]{"全部","申请中","已订座","已调度","已出票","配送中","部分出票","客户取消","管理员取消","已完成","待审核"};
			orderstatuscodes = new String[]{null,"0","1","2","3","4",null,"7","8","9","A"};
		}else if(flag==1){
			orderstatus = new String[]{"全部","已申请","已确认待退款","已完成","客户消","系统消"};
			orderstatuscodes = new String[]{null,"1","3","5","7","8"};
		}else if(flag==2){
			orderstatus = new String[]{"全部","已申请","已改签","已取消","已完成"};
			orderstatuscodes = new String[]{null,"1","2","7","9"};
		}
	
		deposit_layout.setVisibility(View.GONE);
		search_topview.setTitle("订单筛选");
		// The default range runs from the date VeDate.getDayForPreYear derives with -1 up to
		// today; refreshStartAndEndTimeShow writes both into slots 1 and 2.
		stringstandtime = VeDate.getStringDateShort();
		startstringtime = VeDate.getDayForPreYear(stringstandtime, -1);
		endstringtime = stringstandtime;
		start_date_real.setOnClickListener(this);
		end_date_real.setOnClickListener(this);
		search_submitbtn.setOnClickListener(this);
		refreshStartAndEndTimeShow();
		innitstatusSpinner();
	}

	/**
	 * Rewrites both date labels and both date slots together, so whichever callback changed one
	 * end, the array and the screen stay in step.
	 */
	private void refreshStartAndEndTimeShow() {
		
	   SetViewUtils.setView(end_date_tv,FlightUtils.getInstance().formatDateShwo(endstringtime,CacheFlightData.formattime,true,true,false));
	   SetViewUtils.setView(start_date_tv,FlightUtils.getInstance().formatDateShwo(startstringtime,CacheFlightData.formattime,true,true,false));
	   orderListScreenItems[1]=startstringtime;
	   orderListScreenItems[2]=endstringtime;
		
	}

	private void innitstatusSpinner() {
		ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(this, R.layout.sprinner_tv, orderstatus);
		spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_ddzt.setAdapter(spinneradapter);
		// The selection is applied before the listener is attached, and refreshSpinnerViewShow is
		// called explicitly at the end so slot 3 holds the code for index 0 even if no selection
		// event fires.
		spinner_ddzt.setSelection(spinnerselectedindex);
		spinner_ddzt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,final int position, long id) {
				spinnerselectedindex = position;
				refreshSpinnerViewShow();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		refreshSpinnerViewShow();
	}
	
	protected void refreshSpinnerViewShow() {
		// Example with flag 1: picking position 2 ("已确认待退款") stores "3", and position 0 stores
		// null.
		orderListScreenItems[3] = orderstatuscodes[spinnerselectedindex];
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.flight_orderlist_search_select_from_date:
			SetViewUtils.set_yxq_dialog(FlightOrderLisScreening.this,null,-10,gocallbacktime); 
			break;
		case R.id.flight_orderlist_search_select_end_date:
			SetViewUtils.set_yxq_dialog(FlightOrderLisScreening.this,null,-10,backcallbacktime);
			break;
		case R.id.flight_orderlist_search_submitbtn:
			// Submission goes ahead only when VeDate.getDays(start, end) is zero or negative;
			// otherwise a toast asks for the dates to be chosen again and the screen stays open.
			if(VeDate.getDays(startstringtime, endstringtime)<=0){
				Intent data = new Intent();
				String name = search_ed_passenger.getText().toString().trim();
				// A blank or whitespace-only name becomes null rather than an empty string in slot
				// 0.
				if(TextUtils.isEmpty(name)){
					orderListScreenItems[0] = null;
				}else{
					orderListScreenItems[0] =name;
				}
				data.putExtra("orderListScreenItems", orderListScreenItems);
				setResult(300,data);
				finish();
			}else{
				ToastUtils.Toast_default("日期始时间不能超过日期止,请重新选择日期!");
			}
			break;
		}
	}
	
	/**
	 * Each picker callback replaces one end of the range and then refreshes both labels and slots;
	 * the date order is checked only on submit.
	 */
	SetViewUtils.ChooseCallBack gocallbacktime=new SetViewUtils.ChooseCallBack(){
		@Override
		public void execut(String date) {
			startstringtime = date;
			refreshStartAndEndTimeShow();
		}
    };
    SetViewUtils.ChooseCallBack backcallbacktime=new SetViewUtils.ChooseCallBack(){
    	@Override
    	public void execut(String date) {
    		endstringtime = date;
    		refreshStartAndEndTimeShow();
    	}
    };
   
}
