/*
 * Builds the action buttons for a flight order and a link for booking hotels in a city taken from
 * the order's first segment. The host passes the order responses and a flag through
 * refreshDetailButtonData. Five fields of the first response, each equal to "0", decide which
 * buttons appear, and the order status plus cached city data decide whether the hotel link shows.
 * A click is routed by the button's title either to a network request (cancel order, follow flight
 * status) or to another screen that receives the order number. After a successful cancel the host
 * activity reloads the order detail; following flight status sends one request per segment, the
 * second only after the first succeeds.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.checkin.ui.FlightCheckInYesCanChooseHbActivity;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.request.FlightCancelTicketOrderRequest;
import cn.fenritor.b2c.flight.response.FlightOrderDetailHcResInfo;
import cn.fenritor.b2c.flight.response.FlightOrderDetailPassengerResInfo;
import cn.fenritor.b2c.flight.response.FlightOrderDetailRes;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseChooseActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketRefundChooseActivity;
import cn.fenritor.b2c.flight.ui.FlightVerifyPayActivity;
import cn.fenritor.b2c.flightdynamic.entity.Relations;
import cn.fenritor.b2c.flightdynamic.request.CustomB2CFlightSchedule;
import cn.fenritor.b2c.flightdynamic.response.CustomB2CFlightScheduleResponse;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.GroupButton;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情按钮界面
 *
 */
public class FlightOrderDetailButtonFrament extends Fragment{

	// 飞机订单详情预订酒店当前订单的文字显示
	@ViewInject(R.id.flight_ticket_orderdetail_tv_goHotel)
	TextView goHotel;
	/**
	 * Filled by ViewUtils.inject in onCreateView; refreshButtonVieShow rebuilds its buttons on
	 * every refresh unless flag is 1.
	 */
	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)
	// 按钮分组
	GroupButton groupButton;
	/**
	 * First order response; every button action reads its order number (orn) or its segments from
	 * here, so it must be set before any button is clicked.
	 */
	private FlightOrderDetailRes orderDetailresone;
	private FlightOrderDetailRes orderDetailrestwo;
	/**
	 * When 1, refreshButtonVieShow skips rebuilding the buttons, and the GroupButton keeps the
	 * configs it last received.
	 */
	private int flag;
	/**
	 * A new list is created on every refresh, so titles never pile up across calls.
	 */
	private ArrayList<GroupButton.ButtonConfig> buttonConfigs;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching because the fragment manager adds the returned view itself;
		// ViewUtils.inject then fills the @ViewInject fields, so refreshDetailButtonData must not
		// run before this.
		View lineralview = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetailbuttonframent, container,false);
		ViewUtils.inject(this, lineralview);
		return lineralview;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
	}
	/**
	 * Entry point for the host: it stores both responses and the flag, then redraws the buttons
	 * and the hotel link at once.
	 */
	public void refreshDetailButtonData(FlightOrderDetailRes orderDetailresone,FlightOrderDetailRes orderDetailrestwo,int flag){
		this.orderDetailresone = orderDetailresone;
		this.orderDetailrestwo = orderDetailrestwo;
		this.flag = flag;
		refreshButtonVieShow();
	}

	private void refreshButtonVieShow() {
		buttonConfigs = new ArrayList<>();
		if(flag != 1){
			// Each field equal to "0" adds one button, in this order; e.g. crf "0" and cci "0"
			// with the others set to anything else gives [退票, 值机]. The titles must match those
			// tested in oscl.
			if ("0".equals(orderDetailresone.getCrf())) {
				buttonConfigs.add(new GroupButton.ButtonConfig("退票"));
			}
			if ("0".equals(orderDetailresone.getCed())) {
				buttonConfigs.add(new GroupButton.ButtonConfig("改签"));
			}
			if("0".equals(orderDetailresone.getCci())){
				buttonConfigs.add(new GroupButton.ButtonConfig("值机"));
			}
			if("0".equals(orderDetailresone.getCcn())){
				buttonConfigs.add(new GroupButton.ButtonConfig("取消"));
			}
			if("0".equals(orderDetailresone.getCat())){
				buttonConfigs.add(new GroupButton.ButtonConfig("关注航班动态"));
			}
			// The list is handed over, the GroupButton is told to redraw, and the click listener
			// is set again on each rebuild.
			groupButton.setButtonConfigs(buttonConfigs);
			groupButton.notifyChangeData();
			groupButton.setOnItemsClickListener(oscl);
		}
		if(orderDetailresone != null){
			// The hotel city comes from the first segment only, so for a round trip it is that
			// segment's tct.
			String tct = orderDetailresone.getFif().get(0).getTct();
			final String ost = orderDetailresone.getOst();
			if(TextUtils.isEmpty(tct)){
				goHotel.setVisibility(View.GONE);
			}else{
				// Looked up in the static flight city cache by the tct code; the city's Csbh is
				// the key passed to the hotel list.
				final FlightCity flightCity = CacheFlightData.cacheflightCompose.getFlightCity(tct);
				// The link stays hidden for an order whose status is "已取消", for an empty status,
				// and for a city without a Csbh.
				if("已取消".equals(ost) || TextUtils.isEmpty(ost) || TextUtils.isEmpty(flightCity.getCsbh())){
					goHotel.setVisibility(View.GONE);
				}else{
					goHotel.setVisibility(View.VISIBLE);
					// The label reads ">>继续预订" + city name + "的酒店", and one span from 0 to its
					// length colors all of it.
					SpannableString spannableString = new SpannableString(">>继续预订"+flightCity.getCityName()+"的酒店");
					ForegroundColorSpan str = new ForegroundColorSpan(Color.parseColor("#00BFFF"));
					spannableString.setSpan(str,0, spannableString.length(),256);
					goHotel.setText(spannableString);
					goHotel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							HotelLogic.jumpHotelList(getActivity(), flightCity.getCsbh());
							// The order screen's activity is closed after the hotel list opens, so
							// going back skips it.
							getActivity().finish();
						}
					});
				}
			}
		}
	}

	/**
	 * 订单按钮点击监听
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		// Dispatches on exact title text; a title without a branch here does nothing when clicked.
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			if(config.getTitle().equals("取消")){
				cancelOrder();
			}else if(config.getTitle().equals("退票")){
				ticketRefundHd();
			}else if(config.getTitle().equals("改签")){
				ticket_endorse_query();
			}else if(config.getTitle().equals("值机")){
				checkinData();
			}else if(config.getTitle().equals("关注航班动态")){
				scheduledFlight();
			}
		}
	};
	/**
	 * 取消机票订单
	 */
	protected void cancelOrder() {
		// Only the order number goes into the request, which is sent as XML through
		// RequestForJson.
		FlightCancelTicketOrderRequest OrderRequest = new FlightCancelTicketOrderRequest();
		OrderRequest.setOrderNo(orderDetailresone.getOrn());
		new ProgressDialog(getActivity(), true).startNetWork(
				new RequestForJson().cancelTicketOrder(OrderRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						BaseResponse response = PraseUtils.parseJson(result,
								BaseResponse.class);
						// On success the host reloads the order detail; on failure the server's
						// rtp message is shown as a toast.
						if (!response.isFail()) {
							// This cast means the fragment only works inside
							// FlightVerifyPayActivity; any other host throws a ClassCastException
							// here.
							FlightVerifyPayActivity activity = (FlightVerifyPayActivity) (FlightOrderDetailButtonFrament.this)
									.getActivity();
							activity.doOrderDetailInfoRequest();
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
					}
				});
	}
	
	/**
	 * 关注航班动态
	 */
	protected void scheduledFlight() {
		// Both lists are final because the success callback reads them to build the second
		// segment's request.
		final List<FlightOrderDetailHcResInfo> fif = orderDetailresone.getFif();
		final List<FlightOrderDetailPassengerResInfo> pif = orderDetailresone.getPif();
		
		// At least one segment and one passenger are needed; otherwise nothing is sent and no
		// message is shown.
		if( fif !=null && fif.size()>0 &&  pif != null && pif.size()>0){
			
			// The first request covers segment 0 only: its flight number (fln), its date (dpt) and
			// the order number.
			FlightOrderDetailHcResInfo flightOrderDetailHcResInfo = fif.get(0);
			
			CustomB2CFlightSchedule schedule = new CustomB2CFlightSchedule();
			schedule.setFlightNo(flightOrderDetailHcResInfo.getFln());
			schedule.setFlightDate(flightOrderDetailHcResInfo.getDpt());
			schedule.setOrderNo(orderDetailresone.getOrn());
			
			final List<Relations> relations = new ArrayList<Relations>();
			// One Relations per passenger, carrying pnm, pmb and itp; the list is built once and
			// reused for the second segment.
			for(int i=0;i<pif.size();i++){
				Relations relations2 = new Relations();
				final FlightOrderDetailPassengerResInfo flightOrderDetailPassengerResInfo = pif.get(i);
				relations2.setContactsName(flightOrderDetailPassengerResInfo.getPnm());
				relations2.setContacts(flightOrderDetailPassengerResInfo.getPmb());
				relations2.setContactsType(flightOrderDetailPassengerResInfo.getItp());
			
				relations.add(relations2);
			}
			schedule.setRelations(relations);	
			new ProgressDialog(getActivity(), true).startNetWork(
					new RequestForJson().customB2CFlightSchedule(schedule.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl(){

						@Override
						public String onSuccess(String result) {
							CustomB2CFlightScheduleResponse scheduleResponse = PraseUtils.parseJson(result, CustomB2CFlightScheduleResponse.class);
							if (scheduleResponse.isFail()) {
								ToastUtils.Toast_default(scheduleResponse.getRtp());
							} else {
								ToastUtils.Toast_default("关注航班动态成功");
								// A second request is made only when there is a second segment,
								// and only after the first request succeeded; e.g. two segments
								// give two requests and two success toasts, while a failed first
								// request stops there.
								if(fif.size()>1 && pif != null && pif.size()>0){
				
									FlightOrderDetailHcResInfo flightOrderDetailHcResInfo = fif.get(1);
									
									CustomB2CFlightSchedule schedule = new CustomB2CFlightSchedule();
									schedule.setFlightNo(flightOrderDetailHcResInfo.getFln());
									schedule.setFlightDate(flightOrderDetailHcResInfo.getDpt());
									schedule.setOrderNo(orderDetailresone.getOrn());
									
									schedule.setRelations(relations);	
									new ProgressDialog(getActivity(), true).startNetWork(
											new RequestForJson().customB2CFlightSchedule(schedule.toXML()),
											new ProgressDialog.HpptRequestCallBackImpl(){

												@Override
												public String onSuccess(String result) {
													CustomB2CFlightScheduleResponse scheduleResponse = PraseUtils.parseJson(result, CustomB2CFlightScheduleResponse.class);
													if (scheduleResponse.isFail()) {
														ToastUtils.Toast_default(scheduleResponse.getRtp());
													} else {
														ToastUtils.Toast_default("关注航班动态成功");
													}
													return null;
												}

												@Override
												public void onFailure(
														HttpException ex, String errorMsg,ProgressDialog progressDialog) {
													
												}
												
											});
								}
							}
							return null;
						}

						@Override
						public void onFailure(HttpException ex,
								String errorMsg,ProgressDialog progressDialog) {
							
						}
						
					});
			
		}
		
		
	}	
	/**
	 * 飞机支付机票值机
	 */
	protected void checkinData() {
		// The check-in, endorse and refund screens each receive only the order number, under the
		// extra key "ordernumber".
		Intent intent = new Intent(getActivity(), FlightCheckInYesCanChooseHbActivity.class);
		intent.putExtra("ordernumber", orderDetailresone.getOrn());
		startActivity(intent);
		
	}
	/**
	 * 飞机支付机票改签
	 */
	protected void ticket_endorse_query() {
		Intent intent = new Intent(getActivity(),FlightTicketEndorseChooseActivity.class);
		intent.putExtra("ordernumber", orderDetailresone.getOrn());
		startActivity(intent);
	}
	/**
	 * 飞机支付机票退票
	 */
	protected void ticketRefundHd() {
		Intent intent = new Intent(getActivity(),FlightTicketRefundChooseActivity.class);
		intent.putExtra("ordernumber", orderDetailresone.getOrn());
		startActivity(intent);
	}
}
