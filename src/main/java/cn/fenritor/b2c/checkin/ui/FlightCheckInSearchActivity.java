/*
 * Check-in search form that collects the airline, departure city and passenger details, validates
 * them and opens the flight list screen. Two fragments hold the inputs, one for airline and city
 * and one for name, card and phone, and both are placed in their containers by a single
 * transaction in initWidget. On the first onResume it fetches airline and city data and hands the
 * reply to the airline and city fragment. The search button validates the fragment values, copies
 * them into a FlightGetFlightFromAirwaysRequest and sends it to
 * FlightCheckInNoCanChooseHbActivity. The notice row shows the example image, and tapping the
 * image hides it.
 */
package cn.fenritor.b2c.checkin.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.entity.CardTypeInfo;
import cn.fenritor.b2c.checkin.entity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.b2c.checkin.entity.FlightCheckinCitysDataInfo;
import cn.fenritor.b2c.checkin.fragment.FlightCheckinSearchHksAndStartcityFragment;
import cn.fenritor.b2c.checkin.fragment.FlightCheckinSearchPassengersInfoFragment;
import cn.fenritor.b2c.checkin.request.FlightGetAirwaysDataRequest;
import cn.fenritor.b2c.checkin.request.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.b2c.checkin.response.FlightGetCheckinAirwaysResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 网上值机航班搜索页面
 * 
 *
 */
@ContentView(R.layout.flightcheckinsearchactivity_layout)
public class FlightCheckInSearchActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.flightcheckinsearch_topview)
	TopView topview;																		//标题栏
	@ViewInject(R.id.flightcheckinsearch_noticeexplain)
	LinearLayout noticeexplain_lineral;														//顾客须知
	@ViewInject(R.id.flightcheckinsearch_example_png)
	ImageView example_png;																	//实例图片
	@ViewInject(R.id.flightcheckinsearch_search_button)
	SubmitButton search_button;																//搜索按钮
	@ViewInject(R.id.flightcheckinsearch_hksandstartcity_lineral)
	LinearLayout hksandstartcity_lineral;													//搜索航空城市Fragment布局容器
	@ViewInject(R.id.flightcheckinsearch_passengers_idnumber_phonenum_lineral)
	LinearLayout idnumber_phonenum_lineral;													//搜索乘机人信息Fragment布局容器															
	/**
	 * Both fragments are created once, when the activity is constructed. The isAdded checks in
	 * initWidget and every later getter call go to these same instances.
	 */
	FlightCheckinSearchHksAndStartcityFragment searchHksAndStartcityFragment = new FlightCheckinSearchHksAndStartcityFragment();
	FlightCheckinSearchPassengersInfoFragment passengersinfoFragment = new FlightCheckinSearchPassengersInfoFragment();
	private FragmentManager fragmentManager;
	private boolean isfirst=true;
	@Override
	public void initWidget() {
		initView();
		fragmentManager = getFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// FragmentTransaction.replace removes only fragments from the container and leaves plain
		// child views, so the container's existing views are cleared first to leave just the
		// fragment's view.
		if(!searchHksAndStartcityFragment.isAdded()){
			if(hksandstartcity_lineral.getChildCount() > 0){
				hksandstartcity_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightcheckinsearch_hksandstartcity_lineral, searchHksAndStartcityFragment);
		}
		if(!passengersinfoFragment.isAdded()){
			if(idnumber_phonenum_lineral.getChildCount() > 0){
				idnumber_phonenum_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightcheckinsearch_passengers_idnumber_phonenum_lineral, passengersinfoFragment);
		}
		// Both replaces are committed together. Commit is scheduled rather than run at once, so
		// the fragment views may not exist yet when initWidget returns.
		beginTransaction.commit();
	}
	@Override
	protected void onResume() {
		// Lets the airline and city data load only on the first onResume.
		if(isfirst){
			getAirwaysDataRequest();
			isfirst=false;
		}
		super.onResume();
	}
	/**
	 * 航司和城市的数据请求
	 */
	private void getAirwaysDataRequest() {
		// The request is sent with no fields set, so the XML carries only the defaults of
		// FlightGetAirwaysDataRequest.
		FlightGetAirwaysDataRequest getCheckinCitysRequest = new FlightGetAirwaysDataRequest();
		ProgressDialog pd = new ProgressDialog(FlightCheckInSearchActivity.this, true);
		pd.startNetWork(new RequestForJson().getAirwaysData(getCheckinCitysRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {}
			@Override
			public String onSuccess(String xmlString) {
				FlightGetCheckinAirwaysResponse citysresponse = PraseUtils.parseJson(xmlString, FlightGetCheckinAirwaysResponse.class);
				if(citysresponse.isFail()){
					// A failure only shows the reply's ert message as a toast, and the fragment is
					// not refreshed.
					ToastUtils.Toast_default(citysresponse.getErt());
				}else{
					// The fragment receives the whole reply and fills its airline and city choices
					// from it.
					searchHksAndStartcityFragment.refreshHkGsData(citysresponse);
				}
				return null;
			}
		});
	}
	private void initView() {
		topview.setTitle("网上值机");
		search_button.setOnClickListener(this);
		noticeexplain_lineral.setOnClickListener(this);
		example_png.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.flightcheckinsearch_search_button:
			// Validation runs first, so the air, city and card info read below are non-null and
			// the passenger name is non-empty.
			if(checkFlightFromAirwaysRequest()){
				FlightGetFlightFromAirwaysRequest airwaysRequest = new FlightGetFlightFromAirwaysRequest();
				FlightCheckinAirwaysDataInfo submitAirInfo = searchHksAndStartcityFragment.getSubmitAirInfo();
				FlightCheckinCitysDataInfo submitCityInfo = searchHksAndStartcityFragment.getSubmitCityInfo();
				CardTypeInfo idCardTypeInfo = passengersinfoFragment.getIDCardTypeInfo();
				String passengerName = passengersinfoFragment.getPassengerName();
				String phoneNumber = passengersinfoFragment.getPhoneNumber();
				// Field mapping: airline awy, card type itp, card number ino and city ccd go into
				// the request along with the name and phone.
				airwaysRequest.setAirways(submitAirInfo.getAwy());
				airwaysRequest.setPassenger(passengerName);
				airwaysRequest.setCardType(idCardTypeInfo.getItp());
				airwaysRequest.setCardId(idCardTypeInfo.getIno());
				airwaysRequest.setFromCity(submitCityInfo.getCcd());
				airwaysRequest.setCheckinMobile(phoneNumber);
				Intent intent = new Intent(FlightCheckInSearchActivity.this,FlightCheckInNoCanChooseHbActivity.class);
				// The request travels as a Serializable extra, and
				// FlightCheckInNoCanChooseHbActivity reads it back under the same "airwaysRequest"
				// key.
				intent.putExtra("airwaysRequest", airwaysRequest);
				startActivity(intent);
			}
			break;
		case R.id.flightcheckinsearch_noticeexplain://显示图片
			example_png.setVisibility(View.VISIBLE);
			break;
		case R.id.flightcheckinsearch_example_png://隐藏图片
			example_png.setVisibility(View.GONE);
			break;
		}
	}
	/**
	 * 验证必要数据
	 * @return
	 */
	private boolean checkFlightFromAirwaysRequest() {
		FlightCheckinAirwaysDataInfo submitAirInfo = searchHksAndStartcityFragment.getSubmitAirInfo();
		if(submitAirInfo == null){
			ToastUtils.Toast_default("请选择航空公司");
			return false;
		}
		FlightCheckinCitysDataInfo submitCityInfo = searchHksAndStartcityFragment.getSubmitCityInfo();
		if(submitCityInfo == null){
			ToastUtils.Toast_default("请选择城市!");
			return false;
		}
		String passengerName = passengersinfoFragment.getPassengerName();
		if(TextUtils.isEmpty(passengerName)){
			ToastUtils.Toast_default("请填写乘机人姓名");
			return false;
		}
		CardTypeInfo idCardTypeInfo = passengersinfoFragment.getIDCardTypeInfo();
		if(idCardTypeInfo == null){
			ToastUtils.Toast_default("请选择正确的证件类型!");
			return false;
		}
		String itp = idCardTypeInfo.getItp();
		String ino = idCardTypeInfo.getIno();
		// An empty card number is rejected for every card type before any type-specific check.
		if(TextUtils.isEmpty(ino)){
			ToastUtils.Toast_default("证件号码不能为空!");
			return false;
		}
		// Only card type "NI" gets the extra CheckColumn.checkSFZ check. An empty result passes,
		// and any other returned string is shown as the error.
		if("NI".equals(itp)){
			String checkResult = CheckColumn.checkSFZ(ino);
			if(!"".equals(checkResult)){
				ToastUtils.Toast_default(checkResult);
				return false;
			}
		}
		String phoneNumber = passengersinfoFragment.getPhoneNumber();
		// The phone number is checked last, with CheckColumn.checkPhone giving a plain pass or
		// fail and a fixed message on failure.
		if(!CheckColumn.checkPhone(phoneNumber)){
			ToastUtils.Toast_default("请填写正确的手机号码!");
			return false;
		}
		return true;
	}
}
