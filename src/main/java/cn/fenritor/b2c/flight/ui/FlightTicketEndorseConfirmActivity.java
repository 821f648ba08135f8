/*
 * Confirms a ticket change for an existing order. initWidget puts a flight fragment and a
 * passenger fragment into their containers and wires the top bar's right button to
 * doApplyChangeTicketRequest. That method builds a FlightApplyChangeTicketRequest from the
 * passengers picked in passengersFragment and the flights and travel data held in static
 * CacheFlightData fields. It sends the request as XML through a ProgressDialog. On success it
 * opens FlightTicketEndorseOrderDetailActivity with the returned number and clears the endorse
 * caches. The caches must be filled before the button is tapped, since getRequstData reads them
 * directly.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightTicketOrderCache;
import cn.fenritor.b2c.flight.fragment.FlightEndorseConfirmHbFragment;
import cn.fenritor.b2c.flight.fragment.FlightEndorseConfirmPassengersFragment;
import cn.fenritor.b2c.flight.request.FlightApplyChangeTicketRequest;
import cn.fenritor.b2c.flight.request.FlightChangeTicketBean;
import cn.fenritor.b2c.flight.response.FlightApplyChangeTicketRes;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.index.BaseActivity;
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

/**
 * 改签需求确认页面
 */
@ContentView(R.layout.flight_endorse_confirm_layout)
public class FlightTicketEndorseConfirmActivity extends BaseActivity {
	/**
	 * Obtained in initWidget and used only there to add the two fragments.
	 */
	private FragmentManager fragmentManager;
	//顶部管理器
	@ViewInject(R.id.flight_endorse_confirm_topview)
	TopView confirm_topview;
	//行程布局
	@ViewInject(R.id.flight_endorse_confirm_travel_layout)
	LinearLayout confirm_travel_layout;
	//提示布局
	@ViewInject(R.id.flight_endorse_confirm_promat_layout)
	LinearLayout confirm_promat_layout;
	//乘机人布局
	@ViewInject(R.id.flight_endorse_confirm_passenger_layout)
	LinearLayout confirm_passenger_layout;
	//航班行程
	FlightEndorseConfirmHbFragment hbFragment = new FlightEndorseConfirmHbFragment();
	//乘机人信息
	FlightEndorseConfirmPassengersFragment passengersFragment = new FlightEndorseConfirmPassengersFragment();
	private boolean isFirst =true;

	/**
	 * Relies on the ViewInject fields being bound before it runs, since it reads the containers'
	 * child counts.
	 */
	@Override
	public void initWidget() {
		initTopView();
		fragmentManager = getFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// The isAdded guards keep a fragment from being added twice if initWidget runs again while
		// it is attached. Any plain child views left in a container are cleared first, so only the
		// fragment's view remains.
		if(!hbFragment.isAdded()){
			if(confirm_travel_layout.getChildCount()>0){
				confirm_travel_layout.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_endorse_confirm_travel_layout, hbFragment);
		}
		if(!passengersFragment.isAdded()){
			if(confirm_passenger_layout.getChildCount()>0){
				confirm_passenger_layout.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_endorse_confirm_passenger_layout, passengersFragment);
		}
		// Both replacements share one transaction, so a single commit attaches both fragments
		// together.
		beginTransaction.commit();
	}
	
	private void initTopView() {
		confirm_topview.setTitle("改签需求确认");
		confirm_topview.setRighttext("确定");
		confirm_topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// The request is built and sent only from this button; nothing is sent when the
				// screen opens.
				doApplyChangeTicketRequest();
			}
		});
	}
	/**
	 *	确定改签 
	 */
	protected void doApplyChangeTicketRequest() {
		// The request is assembled before the dialog starts, so any exception from reading the
		// caches is thrown before a network call is made.
		FlightApplyChangeTicketRequest requstData = getRequstData();
			ProgressDialog progressDialog = new ProgressDialog(this, true);
			progressDialog.startNetWork(new RequestForJson().applyChangeTicket(requstData.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				
				@Override
				public String onSuccess(String json) {
					FlightApplyChangeTicketRes parseJson = PraseUtils.parseJson(json, FlightApplyChangeTicketRes.class);
					// A failed result only shows getRtp as a toast and leaves the caches intact,
					// so confirm can be tapped again with the same selection.
					if(parseJson.isFail()){
						ToastUtils.Toast_default(parseJson.getRtp());
					}else {

						// The getCno value goes to the detail screen under endorseordernumber,
						// with whatflag set to "1".
						String cno = parseJson.getCno();
						Intent intent = new Intent(FlightTicketEndorseConfirmActivity.this, FlightTicketEndorseOrderDetailActivity.class);
						intent.putExtra("endorseordernumber", cno);
						intent.putExtra("whatflag", "1");
						startActivity(intent);
						// Caches are cleared after startActivity; the new screen gets what it
						// needs from the intent, so clearing them here does not affect it.
						CacheFlightData.clearn_EndorseCacheData();
						CacheFlightData.clearn_Endorsedata();
					}
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog progdialog) {
				}
			});
	}
	/**
	 * 向改签申请请求参数
	 * @return
	 */
	private FlightApplyChangeTicketRequest getRequstData() {
		
		FlightApplyChangeTicketRequest request = new FlightApplyChangeTicketRequest();
		request.setChangeReason("机票改签原因");
		// Takes the order number from CacheFlightData.endorseOrderNumber, which must already be
		// set.
		request.setOrderNo(CacheFlightData.endorseOrderNumber);
		List<FlightChangeTicketBean> orders = new ArrayList<FlightChangeTicketBean>();
		//拿到选择的乘机人
		List<FlightOrderIsEndorseLegPassengerBean> choosedPassengers = passengersFragment.getChoosedPassengers();
		//拿到缓存的改签航班
		List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedCacheFlightHb = CacheFlightData.endorseChoosedCacheFlightHb;
		FlightTicketOrderCache goFlightTicketOrderCache = CacheFlightData.endorseTravelDataMap.get("GO_ENDORSEFLIGHT_DATA");
		FlightTicketOrderCache backFlightTicketOrderCache = CacheFlightData.endorseTravelDataMap.get("BACK_ENDORSEFLIGHT_DATA");
		//去程
		final FlightOrderIsEndorseLegChangeFliBean CachegoEndorseFliBean =endorseChoosedCacheFlightHb.get(0);
		FlightOrderIsEndorseLegChangeFliBean CachebackEndorseFliBean = null;
		//2为往返
		if(CacheFlightData.getEndorseSearchTravle()==2){
			// Read only for a round trip, which needs the list to hold two entries.
			CachebackEndorseFliBean =endorseChoosedCacheFlightHb.get(1);
		}
		// One change bean is built per passenger per leg, outgoing legs first. Example: passengers
		// A and B on a round trip give four beans in the order A-go, B-go, A-back, B-back.
		if(CachegoEndorseFliBean!=null&&choosedPassengers.size()!=0){
			for (int i = 0; i < choosedPassengers.size(); i++) {
				FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = choosedPassengers.get(i);
				FlightChangeTicketBean changeTicketBean = new FlightChangeTicketBean();
				changeTicketBean.setPassengerId(flightOrderIsEndorseLegPassengerBean.getSed());
				// The flight id comes from the cached leg bean, while flight number, cabin and
				// depart time come from the go travel cache, so both caches must describe the same
				// chosen flight.
				changeTicketBean.setFlightId(CachegoEndorseFliBean.getVel());		
				FilghtTicketListingInfo cachelistinfo = goFlightTicketOrderCache.getCachelistinfo();
				FlightTicketDetailResInfo cachedetailres = goFlightTicketOrderCache.getCachedetailres();
				changeTicketBean.setFlightNumber(cachelistinfo.getFno());
				changeTicketBean.setShipSpace(cachedetailres.getCab());
				changeTicketBean.setDepartTime(cachelistinfo.getDpd());
				orders.add(changeTicketBean);
			}
			if(CacheFlightData.getEndorseSearchTravle()==2){
				
				// If the return entry is null, only the outgoing beans are added even on a round
				// trip.
				if(CachebackEndorseFliBean!=null){
					
					for (int i = 0; i < choosedPassengers.size(); i++) {
						FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = choosedPassengers.get(i);
						FlightChangeTicketBean changeTicketBean = new FlightChangeTicketBean();
						changeTicketBean.setPassengerId(flightOrderIsEndorseLegPassengerBean.getSed());
						changeTicketBean.setFlightId(CachebackEndorseFliBean.getVel());
						FilghtTicketListingInfo cachelistinfo = backFlightTicketOrderCache.getCachelistinfo();
						FlightTicketDetailResInfo cachedetailres = backFlightTicketOrderCache.getCachedetailres();
						changeTicketBean.setFlightNumber(cachelistinfo.getFno());
						changeTicketBean.setShipSpace(cachedetailres.getCab());
						changeTicketBean.setDepartTime(cachelistinfo.getDpd());
						orders.add(changeTicketBean);
					}
				}
			}
		}else{
			// In this branch orders stays empty; the request is still returned and then sent by
			// doApplyChangeTicketRequest.
			ToastUtils.Toast_default("乘机人信息错误");
		}
		request.setOrders(orders);	
		return request;
	}

	/**
	 * Only defers to the superclass; nothing is reloaded on resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
}
