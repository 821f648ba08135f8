/*
 * Lets the user pick which flight segments and passengers of an order to refund, then submits the
 * refund application. On the first resume it fetches the refundable legs for the order number
 * taken from the intent. It groups the returned passengers by segment id (getAri) into
 * FlightRefundChoose entries and hands them to the segment fragment. A callback passed along with
 * them forwards the chosen passengers to the passenger fragment. The confirm button first
 * validates and caches both fragments' selections, then builds a request from those cached lists.
 * On success it opens the refund detail screen with the returned refund id.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.FlightRefundChoose;
import cn.fenritor.b2c.flight.flightinterface.FlightNoticeDialogInterface;
import cn.fenritor.b2c.flight.flightinterface.FlightRefundChooseInterface;
import cn.fenritor.b2c.flight.fragment.FlightTicketRefundChooseHbFragment;
import cn.fenritor.b2c.flight.fragment.FlightTicketRefundChoosePassengersFragment;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.request.FlightApplyTicketRefundInfo;
import cn.fenritor.b2c.flight.request.FlightApplyTicketRefundRequest;
import cn.fenritor.b2c.flight.request.FlightRefundLegRequest;
import cn.fenritor.b2c.flight.response.FlightApplyTicketRefundResponse;
import cn.fenritor.b2c.flight.response.FlightRefundFlightHbBean;
import cn.fenritor.b2c.flight.response.FlightRefundLegPassengerBean;
import cn.fenritor.b2c.flight.response.FlightRefundLegRes;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flightticketrefundchooseactivity_layout)
public class FlightTicketRefundChooseActivity extends BaseActivity{
	
	@ViewInject(R.id.flightticketrefundchooseactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightticketrefundchooseactivity_orderstaue_tv)
	TextView orderstaue_tv;
	@ViewInject(R.id.flightticketrefundchooseactivity_travel_layout)
	LinearLayout travel_layout;
	@ViewInject(R.id.flightticketrefundchooseactivity_passage_layout)
	LinearLayout passage_layout;
	
	/**
	 * Both fragments are created with the activity; the isAdded checks in initWidget keep them
	 * from being attached twice.
	 */
	FlightTicketRefundChooseHbFragment choosehbfragment = new FlightTicketRefundChooseHbFragment();
	FlightTicketRefundChoosePassengersFragment passengerfragment = new FlightTicketRefundChoosePassengersFragment();
	
	private FragmentManager fragmentManager;
	private String ordernumber;
	/**
	 * These two lists are filled only by checkRefundHbsAndPassengers, and
	 * getApplyTicketRefundRequest reads them, so the request may only be built after a check that
	 * returned true.
	 */
	private List<FlightRefundFlightHbBean> choosedHbs;
	private List<FlightRefundLegPassengerBean> choosedPassengers;
	
	private FlightRefundLegRes refundResponse;
	/**
	 * Holds one entry per distinct segment id, each with the passengers holding that segment; it
	 * stays null until a successful leg response arrives.
	 */
	private List<FlightRefundChoose> refundchooselist;
	
	/**
	 * Makes onResume issue the leg request only once per activity instance, not on every return to
	 * the screen.
	 */
	private boolean isfirst=true;
	@Override
	public void initWidget() {
		// initView must run here because it reads the order number that dorefundlegRequest later
		// sends.
		initView();
		fragmentManager = getFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		if (!choosehbfragment.isAdded()) {
			// Any views already placed in the container are cleared before the fragment is put
			// into it.
			if (travel_layout.getChildCount()>0) {
				travel_layout.removeAllViews();
			}
			beginTransaction.replace(R.id.flightticketrefundchooseactivity_travel_layout, choosehbfragment);
		}
		if (!passengerfragment.isAdded()) {
			if (passage_layout.getChildCount()>0) {
				passage_layout.removeAllViews();
			}
			beginTransaction.replace(R.id.flightticketrefundchooseactivity_passage_layout, passengerfragment);
		}
		// Both fragment replacements are applied in this single commit.
		beginTransaction.commit();
	}
	private void initView() {
		topview.setTitle("退票选择");
		// The order number from the "ordernumber" extra is also shown in the status text view.
		ordernumber = getIntent().getStringExtra("ordernumber");
		SetViewUtils.setView(orderstaue_tv, ordernumber);
		topview.setRighttext("确定");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// The check also caches the chosen segments and passengers that the request
				// builder reads on the next line.
				if(checkRefundHbsAndPassengers()){
					final FlightApplyTicketRefundRequest applyTicketRefundRequest = getApplyTicketRefundRequest();
						ProgressDialog progressDialog = new ProgressDialog(FlightTicketRefundChooseActivity.this);
						// The request is sent as XML, while the reply handed to onSuccess is
						// parsed as JSON.
						progressDialog.startNetWork(new RequestForJson().applyTicketRefund(applyTicketRefundRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								final FlightApplyTicketRefundResponse parseJson = PraseUtils.parseJson(json, FlightApplyTicketRefundResponse.class);
								if (parseJson.isFail()) {
									ToastUtils.Toast_default("退票申请失败");
								}else {
									// The detail screen gets the new refund id and whatflag "1",
									// which makes it run its activity cleanup on start.
									final Intent intent = new Intent(FlightTicketRefundChooseActivity.this, FlightTicketRefundOrderDetailActivity.class);
									intent.putExtra("refundordernumber", parseJson.getRid());
									intent.putExtra("whatflag", "1");
									startActivity(intent);
								}
								return null;
							}
							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
								
							}
						});
				}
			}
		});
	}
	
	/**
	 * Builds a single refund info holding every chosen segment and passenger as comma-joined ids.
	 * For example, segments with ids A and B plus passenger X give flight id "A,B" and passenger
	 * id "X".
	 */
	protected FlightApplyTicketRefundRequest getApplyTicketRefundRequest() {
		FlightApplyTicketRefundRequest ticketRefundRequest = new FlightApplyTicketRefundRequest();
		ticketRefundRequest.setOrderNo(ordernumber);
		List<FlightApplyTicketRefundInfo> refunds = new ArrayList<FlightApplyTicketRefundInfo>();
		FlightApplyTicketRefundInfo refundInfo = new FlightApplyTicketRefundInfo();
		
		String flightid = "";
		for (int i = 0; i < choosedHbs.size(); i++) {
			FlightRefundFlightHbBean flightRefundFlightHbBean = choosedHbs.get(i);
			// A comma follows every element except the last; the else-if branch is always reached
			// for the final index.
			if (i<choosedHbs.size()-1) {
				flightid += flightRefundFlightHbBean.getAri() +",";
			}else if (i ==choosedHbs.size()-1) {
				flightid += flightRefundFlightHbBean.getAri();
			}
		}
		refundInfo.setFlightId(flightid);
		
		String passengerId = "";
		for (int i = 0; i < choosedPassengers.size(); i++) {
			FlightRefundLegPassengerBean flightRefundLegPassengerBean = choosedPassengers.get(i);
			if (i<choosedPassengers.size()-1) {
				passengerId += flightRefundLegPassengerBean.getSed() +",";
			}else if (i ==choosedPassengers.size()-1) {
				passengerId += flightRefundLegPassengerBean.getSed();
			}
		}
		refundInfo.setPassengerId(passengerId);
		refundInfo.setRefuntype("1");
		refunds.add(refundInfo);
		ticketRefundRequest.setRefunds(refunds );
		return ticketRefundRequest;
	}
	/**
	 * Returns true only when both selections are non-empty. The passenger list is fetched only
	 * after the segment list passes, so a failed segment check leaves choosedPassengers at its
	 * previous value.
	 */
	protected boolean checkRefundHbsAndPassengers() {
		 boolean result = false;
		 choosedHbs = choosehbfragment.getChoosedHbs();
		if (choosedHbs == null || choosedHbs.size() == 0) {
			ToastUtils.Toast_default("你还没有选择要退票的航段");
		}else {
			choosedPassengers = passengerfragment.getChoosedPassengers();
			if (choosedPassengers == null || choosedPassengers.size() == 0) {
				ToastUtils.Toast_default("你还没有选择要退票的乘机人");
			}else {
				result = true;
			}
		}
		return result;
	}
	@Override
	protected void onResume() {
		if (isfirst) {
			dorefundlegRequest();
			isfirst = false;
		}
		super.onResume();
	}
	
	private void dorefundlegRequest() {
		FlightRefundLegRequest legrequest = new FlightRefundLegRequest();
		legrequest.setOrderNo(ordernumber);
		ProgressDialog progressDialog = new ProgressDialog(this,true);
		progressDialog.startNetWork(new RequestForJson().refundleg(legrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						refundResponse = PraseUtils.parseJson(json, FlightRefundLegRes.class);
						// On a fail response only a toast is shown and the fragments keep their
						// current data.
						if (refundResponse.isFail()) {
							ToastUtils.Toast_default("数据接收失败");
						}else {
							List<FlightRefundLegPassengerBean> pngs = refundResponse.getPngs();
							// With no refundable passengers, both dialog buttons close the screen,
							// and the early return skips building the list.
							if (pngs == null || pngs.size() == 0) {
								FlightCommonLogic.showNoticeInfoDialog(FlightTicketRefundChooseActivity.this, "提示", "没有可退票的航段信息!", new FlightNoticeDialogInterface() {
									@Override
									public void confirm() {
										finish();
									}
									@Override
									public void cancel() {
										finish();
									}
								});
								return null;
							}
							// Collects distinct segments by id: the first one is added directly,
							// and each later one only if checkFlightInfo finds no entry with the
							// same id. For example, P1 holding A and B plus P2 holding B gives [A,
							// B].
							refundchooselist = new ArrayList<FlightRefundChoose>();
							for (int i = 0; i < pngs.size(); i++) {
								 FlightRefundLegPassengerBean flightRefundLegPassengerBean = pngs.get(i);
								 List<FlightRefundFlightHbBean> gef = flightRefundLegPassengerBean.getGef();
								 for (int j = 0; j < gef.size(); j++) {
									 FlightRefundFlightHbBean flightRefundFlightHbBean = gef.get(j);
									 if (refundchooselist.size() == 0) {
										 FlightRefundChoose  flightRefundChoose = new FlightRefundChoose();
										 flightRefundChoose.setRefundFlight(flightRefundFlightHbBean);
										 refundchooselist.add(flightRefundChoose);
									} else {
										boolean checkFlightInfo = checkFlightInfo(flightRefundFlightHbBean);
										if (checkFlightInfo) {
											FlightRefundChoose  flightRefundChoose = new FlightRefundChoose();
											flightRefundChoose.setRefundFlight(flightRefundFlightHbBean);
											 refundchooselist.add(flightRefundChoose);
										}
									}
								 }
							}
							// Attaches to each distinct segment every passenger whose segments
							// include its id. Continuing the example, A gets [P1] and B gets [P1,
							// P2]. A passenger listing the same id twice would be added twice.
							for (int i = 0; i < refundchooselist.size(); i++) {
								List<FlightRefundLegPassengerBean> flightonepassengers = new ArrayList<FlightRefundLegPassengerBean>();
								FlightRefundFlightHbBean flightrefundChoose = refundchooselist.get(i).getRefundFlight();
								for (int j = 0; j < pngs.size(); j++) {
									FlightRefundLegPassengerBean flightrefundpassenger = pngs.get(j);
									List<FlightRefundFlightHbBean> gef = flightrefundpassenger.getGef();
									for (int k = 0; k < gef.size(); k++) {
										String ari = gef.get(k).getAri();
										if (ari.equals(flightrefundChoose.getAri())) {
											flightonepassengers.add(flightrefundpassenger);
										}
									}
								}
								refundchooselist.get(i).setRefundpassengers(flightonepassengers);
							}
							refreshFragmentData();
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						
					}
				});
	}
	/**
	 * 刷新界面
	 */
	FlightRefundChooseInterface refundChooseInterface = new FlightRefundChooseInterface() {
		// This callback is handed to the segment fragment and pushes the passengers it reports
		// into the passenger fragment.
		@Override
		public void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> choosedpassengers) {
			passengerfragment.refreshChoosedPassengerData(choosedpassengers);
		}
	};
	/**
	 * The segment fragment is refreshed only with a non-empty list, so an empty or missing list
	 * leaves it unchanged.
	 */
	protected void refreshFragmentData() {
		if (refundchooselist !=null && refundchooselist.size()>0) {
		choosehbfragment.refreshHbFragmentData(refundchooselist,refundChooseInterface);
		}
	}
	/**
	 * Does a linear scan of the entries built so far and returns false on the first one whose
	 * segment id matches.
	 */
	private boolean checkFlightInfo(FlightRefundFlightHbBean flightRefundFlightHbBean) {
		boolean isadd  = true;
		for (int i = 0; i < refundchooselist.size(); i++) {
			FlightRefundChoose flightEndorseChoose = refundchooselist.get(i);
			if (flightEndorseChoose.getRefundFlight().getAri().equals(flightRefundFlightHbBean.getAri())) {
				isadd = false;
				break;
			}
		}
		return isadd;
	}
}
