/*
 * Builds the flight order form out of six fragments, one in each of six LinearLayout containers,
 * and links them with one shared FlightOrderWriteInterface. Through it, changes to passengers,
 * insurance or itinerary are pushed into the submit fragment, which then recomputes the total. On
 * the first onResume the activity copies passenger limits and service fees from the flight-info
 * fragment. It then sends an insurance request and a fare request, and both feed the submit
 * fragment with either the server result or a fallback from the flight-info fragment. Both the
 * hardware back key and the top bar's back view ask for confirmation before the activity finishes.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.flight.flightinterface.FlightOrderWriteInterface;
import cn.fenritor.b2c.flight.fragment.FlightOrderWriteContactsInfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightOrderWriteHbareaFragment;
import cn.fenritor.b2c.flight.fragment.FlightOrderWriteInsuranceinfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightOrderWriteJourneyInfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightOrderWritePassengerinfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightOrderWriteSubmitOrderFragment;
import cn.fenritor.b2c.flight.request.FlightInsuranceRequest;
import cn.fenritor.b2c.flight.request.FlightQueryStandPriceRequest;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceInfo;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceResponse;
import cn.fenritor.b2c.flight.response.FlightQueryStandPriceResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 机票下单填写页面
 */
@ContentView(R.layout.flightticket_orderedit_layout)
public class FlightTicketOrderEditActivity extends BaseActivity {
	/**
	 * Each container below hosts exactly one fragment, and its resource id is the one passed to
	 * the matching replace call in initWidget.
	 */
	@ViewInject(R.id.flight_ticketorderwrite_hbinfoarea)LinearLayout hbinfoarea;//行程信息
	@ViewInject(R.id.flight_ticketorderwrite_passengerinfoarea)LinearLayout passengerinfoarea;//乘机人信息
	@ViewInject(R.id.flight_ticketorderwrite_insuranceinfoarea)LinearLayout insuranceinfoarea;//保险信息板块
	@ViewInject(R.id.flight_ticketorderwrite_journeyinfoarea)LinearLayout journeyinfoarea;//行程单信息板块
	@ViewInject(R.id.flight_ticketorderwrite_contactsinfoarea)LinearLayout contactsinfoarea;//联系人信息
	@ViewInject(R.id.flight_ticketorderwrite_submitorderarea)LinearLayout submitorderarea;//提交订单信息
	@ViewInject(R.id.flight_ticketorderwrite_topview)TopView ticketorderwrite_topview;
	
	//航班信息fragment
	FlightOrderWriteHbareaFragment writeHbareaFragment = new FlightOrderWriteHbareaFragment();
	//乘机人信息fragment
	FlightOrderWritePassengerinfoFragment passengerinfoFragment = new FlightOrderWritePassengerinfoFragment();
	//保险信息fragment
	FlightOrderWriteInsuranceinfoFragment insuranceinfoFragment = new FlightOrderWriteInsuranceinfoFragment();
	//行程单信息fragment
	FlightOrderWriteJourneyInfoFragment journeyInfoFragment = new FlightOrderWriteJourneyInfoFragment();
	//联系人信息fragment
	FlightOrderWriteContactsInfoFragment writeContactsInfoFragment = new FlightOrderWriteContactsInfoFragment();
	//下单信息fragment
	FlightOrderWriteSubmitOrderFragment submitOrderFragment = new FlightOrderWriteSubmitOrderFragment();
	/**
	 * Assigned in initWidget, and used only there to open the single transaction.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Makes the setup in onResume run only on the first resume of this instance, so the network
	 * requests are not repeated each time the user returns to the page.
	 */
	private boolean isfirst = true;
	//下单界面各部分信息传递接口
	FlightOrderWriteInterface orderWriteInterface = new FlightOrderWriteInterface() {
		
		// The chosen passengers reach the submit fragment first. The insurance fragment gets them
		// only while its area is visible, because the area is hidden when the insurance response
		// has no entries. The total is recomputed last, so it sees every value updated before it.
		@Override
		public void refreshPassengerCounts(ArrayList<FrequentPassenger> chooseedPassengers) {
			//更新选择乘机人最终结果信息
			submitOrderFragment.refreshChooseedPassengers(chooseedPassengers);
			//刷新保险信息
			if(insuranceinfoarea.getVisibility() == View.VISIBLE){
				insuranceinfoFragment.refreshChooseedPassengers(chooseedPassengers);
			}
			//刷新最终价格显示
			submitOrderFragment.refreshTalPriceShow();
		}
		
		// The chosen insurance and its count go only to the submit fragment, and the total is
		// recomputed after them.
		@Override
		public void refreahInsurancePriceAndCounts(FlightQueryInsuranceInfo selectInfo,int selectinsurancecount) {
			//保险信息改变，刷新提交订单页面最终显示价格
			submitOrderFragment.refreshInsurancePriceAndCounts(selectInfo,selectinsurancecount);
			//刷新最终价格显示
			submitOrderFragment.refreshTalPriceShow();
		}
		
		// The selected itinerary address is stored in the submit fragment before the total is
		// recomputed, since it may change the price.
		@Override
		public void refreshJourneyPrice(AddressInfo addinfo) {
			//刷新提交订单中行程单选中信息
			submitOrderFragment.refreshJourneyAddressInfo(addinfo);
			//刷新最终价格显示
			submitOrderFragment.refreshTalPriceShow();
		}
		
		
	};

	
	
	/**
	 * Adds all fragments in a single transaction. Each fragment is skipped if it is already added,
	 * so running this again does not add it twice. The shared interface is attached to four of the
	 * fragments; the contacts and submit fragments do not get it.
	 */
	@Override
	public void initWidget() {
		initView();
		//开启事务
		fragmentManager = getFragmentManager();
		//开启一个Fragment事务  
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();  
        //航班信息
        if(!writeHbareaFragment.isAdded()){
        	// A replace call removes only fragments from a container, not plain child views, so
        	// any views already in the container are cleared by hand first.
        	if(hbinfoarea.getChildCount() > 0){
        		hbinfoarea.removeAllViews();
        	}
        	beginTransaction.replace(R.id.flight_ticketorderwrite_hbinfoarea, writeHbareaFragment);  
        	writeHbareaFragment.setInterFace(orderWriteInterface);
        }
        //乘机人信息
        if(!passengerinfoFragment.isAdded()){
        	if(passengerinfoarea.getChildCount() > 0){
        		passengerinfoarea.removeAllViews();
        	}
        	beginTransaction.replace(R.id.flight_ticketorderwrite_passengerinfoarea, passengerinfoFragment); 
        	passengerinfoFragment.setInterFace(orderWriteInterface);
        }
        //保险信息
        if(!insuranceinfoFragment.isAdded()){
        	if(insuranceinfoarea.getChildCount() > 0){
        		insuranceinfoarea.removeAllViews();
        	}
        	beginTransaction.replace(R.id.flight_ticketorderwrite_insuranceinfoarea, insuranceinfoFragment); 
        	insuranceinfoFragment.setInterFace(orderWriteInterface);
        }
      //行程单信息
        if(!journeyInfoFragment.isAdded()){
        	if(journeyinfoarea.getChildCount() > 0){
        		journeyinfoarea.removeAllViews();
        	}
        	beginTransaction.replace(R.id.flight_ticketorderwrite_journeyinfoarea, journeyInfoFragment); 
        	journeyInfoFragment.setInterface(orderWriteInterface);
        }
        //联系人信息
        if(!writeContactsInfoFragment.isAdded()){
        	if(contactsinfoarea.getChildCount() > 0){
        		contactsinfoarea.removeAllViews();
        	}
        	beginTransaction.replace(R.id.flight_ticketorderwrite_contactsinfoarea, writeContactsInfoFragment); 
        }
        //提交订单信息
        if(!submitOrderFragment.isAdded()){
        	if(submitorderarea.getChildCount() > 0){
        		submitorderarea.removeAllViews();
        	}
        	beginTransaction.replace(R.id.flight_ticketorderwrite_submitorderarea, submitOrderFragment); 
        }
		// One commit applies all six replacements together.
		beginTransaction.commit();
	}

	/**
	 * 获取默认填写的联系人信息
	 * @return
	 */
	public String[] getContactsInfo() {
		// Reads the contact info straight from the contacts fragment, as a plain delegate with no
		// caching.
		String[] contactInfo = writeContactsInfoFragment.getContactInfo();
		return contactInfo;
	}
	/**
	 * 获取行程单选中结果
	 * @return
	 */
	public AddressInfo getjourneyInfo() {
		// Delegates to the itinerary fragment, which holds the current selection.
		AddressInfo journeyInfo = journeyInfoFragment.getJourneyInfo();
		return journeyInfo;
	}
	
	
	/**
	 * 请求运价信息
	 */
	private void requestStandPriceData() {
		// The fare request is built by the flight-info fragment. When it is null, no network call
		// is made, and the submit fragment's fare and fail flag are left as they were.
		FlightQueryStandPriceRequest flightTicketStandPriceRequest = writeHbareaFragment.getFlightTicketStandPriceRequest();
		if(flightTicketStandPriceRequest != null){
			new ProgressDialog(this).startNetWork(new RequestForJson().queryStandarPrice(flightTicketStandPriceRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				
				@Override
				public String onSuccess(String json) {
					FlightQueryStandPriceResponse standPriceResponse = (FlightQueryStandPriceResponse) PraseUtils.parseJson(json, FlightQueryStandPriceResponse.class);
					// There are three outcomes: a fail response, a success with no fare list, and
					// a success with fares. The first two both fall back to the flight-info
					// fragment's fallback fare and set the fail flag.
					if(standPriceResponse.isFail()){
						// Only the fail-response branch shows the server's message. An empty fare
						// list and a network failure fall back without any toast.
						ToastUtils.Toast_default(standPriceResponse.getRtp());
						FlightQueryStandPriceResponse failedStandPrice = writeHbareaFragment.getFailedStandPrice();
						submitOrderFragment.standpricerequestfail = true;
						submitOrderFragment.refreshFlightStandPriceData(failedStandPrice);
					}else{
						// A null fare list and an empty one are handled the same way, as a
						// failure.
						if(standPriceResponse.getPfl() == null || standPriceResponse.getPfl().size() == 0){
							//异常运价信息处理
							FlightQueryStandPriceResponse failedStandPrice = writeHbareaFragment.getFailedStandPrice();
							submitOrderFragment.standpricerequestfail = true;
							submitOrderFragment.refreshFlightStandPriceData(failedStandPrice);
						}else{
							// The flag must be cleared on success as well, so that no stale
							// failure state is kept.
							submitOrderFragment.standpricerequestfail = false;
							submitOrderFragment.refreshFlightStandPriceData(standPriceResponse);
						}
					}
					return null;
				}
				
				// The network failure path shows no toast; it only switches to the fallback fare.
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
					// A network failure is handled like a fail response: the fallback fare is shown.
					FlightQueryStandPriceResponse failedStandPrice = writeHbareaFragment.getFailedStandPrice();
					submitOrderFragment.standpricerequestfail = true;
					submitOrderFragment.refreshFlightStandPriceData(failedStandPrice);
				}
			});
		}
	}
	
	
	
	
	@Override
	protected void onResume() {
		// Runs once, and in this order: first the passenger limit and service fees, then the two
		// requests, whose callbacks need the submit fragment to be already filled.
		if(isfirst){
			//更新单程机票可选最大乘机人数
			passengerinfoFragment.refreshMaxPassengerCounts(writeHbareaFragment.getMaxPassengersCounts());
			//刷新服务费信息
			submitOrderFragment.refreshCabinServicePrice(writeHbareaFragment.getGoServicePrice(),writeHbareaFragment.getBackServicePrice());
			//请求保险信息
			requestInsurancedata();
			//请求运价信息
			requestStandPriceData();
			// Cleared only after both requests have been started, so later resumes skip the whole
			// block.
			isfirst = false;
		}
		// The parent's onResume is called after the setup work, not before it.
		super.onResume();
	}
	/**
	 * 请求保险信息
	 */
	private void requestInsurancedata() {
		// The insurance code comes from the flight-info fragment, and setDomeFlag is always sent
		// as "1".
		FlightInsuranceRequest insuranceRequest = new FlightInsuranceRequest();
		insuranceRequest.setInsuranceCode(writeHbareaFragment.getInsuranceCode());
		insuranceRequest.setDomeFlag("1");
		new ProgressDialog(this).startNetWork(new RequestForJson().queryInsurance(insuranceRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				FlightQueryInsuranceResponse insuranceresponse = (FlightQueryInsuranceResponse) PraseUtils.parseJson(json, FlightQueryInsuranceResponse.class);
				// On a fail response, the submit fragment gets the fallback insurance price
				// together with the minimum insurance count, and the total is refreshed at once.
				// The insurance fragment itself is not filled in this case.
				if(insuranceresponse.isFail()){
					submitOrderFragment.insurancepricerequestfail = true;
					submitOrderFragment.refreshInsurancePriceAndCounts(writeHbareaFragment.getFailInsurancePrice(),writeHbareaFragment.getminInsuranceCount());
					submitOrderFragment.refreshTalPriceShow();
				}else{
					// The fail flag is cleared on any non-fail response, even when the response
					// carries no insurance entries.
					submitOrderFragment.insurancepricerequestfail = false;
					// When entries exist, they are loaded together with the minimum, maximum and
					// current counts. When there are none, the area is hidden, and from then on
					// refreshPassengerCounts stops forwarding passenger changes to the insurance
					// fragment.
					if(insuranceresponse.getInes() != null && !insuranceresponse.getInes().isEmpty()){
						//刷新保险信息
						insuranceinfoFragment.refreshInsuranceData(insuranceresponse);
						//刷新列表界面可选保险数量
						insuranceinfoFragment.refreshInsuranceMinandMaxCount(writeHbareaFragment.getminInsuranceCount(),writeHbareaFragment.getmaxInsuranceCount(),writeHbareaFragment.getcurrentInsuranceCount());
					}else{
						//无数据隐藏该板块
						SetViewUtils.setVisible(insuranceinfoarea, false);
					}
				}
				return null;
			}
			
			// Same handling as a fail response: the fallback price with the minimum count,
			// followed by a refresh of the total.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				// A network failure is handled like a fail response: the fallback insurance price is used.
				submitOrderFragment.insurancepricerequestfail = true;
				submitOrderFragment.refreshInsurancePriceAndCounts(writeHbareaFragment.getFailInsurancePrice(),writeHbareaFragment.getminInsuranceCount());
				submitOrderFragment.refreshTalPriceShow();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Intercepts only the back key and returns true, so the default back action never runs and
		// the dialog decides instead. Every other key goes to the parent.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
		}else{
		    return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	/**
	 * Sets the page title and routes the top bar's back view to the same confirmation as the
	 * hardware back key.
	 */
	private void initView() {
		ticketorderwrite_topview.setTitle("订单填写");
		ticketorderwrite_topview.getBackView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBack();
			}

		});
	}

	/**
	 * Shows a confirm dialog before leaving the order. The left button dismisses the dialog and
	 * then finishes the activity, while the right button only dismisses it, so the order form
	 * stays intact.
	 */
	protected void goBack() {
		final CustomDialog customDialog = new CustomDialog(this);
		customDialog.setTitle("提示");
		customDialog.setMessage("你确定取消该订单吗?");
		customDialog.setLeftButton("确定", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before finish is called, so it is not left attached to
				// the activity while it closes.
				customDialog.dismiss();
				finish();
			}
		});
		customDialog.setRightButton("取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		customDialog.show();
		
	}


}
