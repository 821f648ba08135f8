/*
 * Shows one hotel order whose id comes from the ORDER_ID extra. initWidget fills both request
 * objects and adds the hotel-info, guest and bottom fragments. Every onResume and pull-to-refresh
 * calls getOrderData, which keeps the parsed reply in infoResponse, and refreshView pushes that
 * reply into the header views and fragments. The bottom fragment's submit hands the reply to
 * HotelLogic.jumpPay, cancel sends the order's version and reloads, and continue-booking restarts
 * room selection for the same hotel.
 */
package cn.fenritor.b2c.hotel.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.fragment.HotelOrderDetailGuaranteeFragment;
import cn.fenritor.b2c.hotel.fragment.HotelOrderDetailPassagerFragment;
import cn.fenritor.b2c.hotel.fragment.HotelOrderEditBottomFragment;
import cn.fenritor.b2c.hotel.fragment.HotelOrderEditHotelInfoFragment;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.b2c.hotel.request.OrderCancelRequest;
import cn.fenritor.b2c.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.logic.MemberLogic;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.HotleUtils;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;
import cn.fenritor.b2c.xutils.view.annotation.event.OnClick;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.hotel_order_detail_layout)
public class HotelOrderDetailActivity extends BaseActivity {
	@ViewInject(R.id.hotel_order_detail_scrollview)
	private PullToRefreshScrollView scrollview;
	@ViewInject(R.id.hotel_order_detail_ordernum)
	private TextView orderNum;
	@ViewInject(R.id.hotel_order_detail_orderstatus)
	private TextView orderstatus;
	HotelOrderEditHotelInfoFragment infoFragment;
	HotelOrderEditBottomFragment bottomFragment;
	HotelOrderDetailGuaranteeFragment guaranteeFragment;
	HotelOrderDetailPassagerFragment passagerFragment;
	/**
	 * This screen's own request, so each open detail refreshes its own order.
	 */
	private HoteOrderInfoRequest infoRequest=new HoteOrderInfoRequest();
	private HotelOrderInfoResponse infoResponse;
	@ViewInject(R.id.hotel_order_detail_cancel)
	private TextView cancel;
	@ViewInject(R.id.hotel_order_detail_continue)
	private TextView continue_book;
	@ViewInject(R.id.hotel_order_detail_orderprompt)
	private TextView orderprompt;
	// 为1时显示下单提示并隐藏取消按钮
	int type;
	@Override
	public void initWidget() {
		infoFragment=new HotelOrderEditHotelInfoFragment();
		bottomFragment=new HotelOrderEditBottomFragment();
		guaranteeFragment=new HotelOrderDetailGuaranteeFragment();
		passagerFragment=new HotelOrderDetailPassagerFragment();
		// Defaults to 2 when absent, which hides the prompt and leaves the cancel button governed
		// by Ccn.
		type=getIntent().getIntExtra("type", 2);
		String orderId = getIntent().getStringExtra("ORDER_ID");
		infoRequest.setOrderId(orderId);
		// cancelRequest is declared further down, but as a field initializer it already exists
		// before initWidget runs.
		cancelRequest.setOrderNo(orderId);
		FragmentManager fragmentManager = getSupportFragmentManager();
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.hotel_order_detail_hotelinfo_layout, infoFragment);
		transaction.add(R.id.hotel_order_detail_passager_layout, passagerFragment);
		transaction.add(R.id.hotle_order_detail_pay_layout, bottomFragment);
		transaction.commit();
		// The callbacks read infoResponse only when invoked, so submit uses the most recently
		// loaded order.
		bottomFragment.setDoClick(new HotelOrderEditBottomFragment.DoClick() {
			@Override
			public void showPrice() {
			}
			
			@Override
			public void doSubmit() {
				HotelLogic.jumpPay(infoResponse,HotelOrderDetailActivity.this,"17");
			}
		});
		infoFragment.setCallback(new HotelOrderEditBottomFragment.PriceInfoCallBack() {
			
			@Override
			public void show() {
				// The room count comes from the loaded order and is 0 before any load.
				bottomFragment.shwoPricePopw(getRoomCunt());
			}
		});
		scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				getOrderData();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so returning to this screen shows the order's current state.
		getOrderData();
	}
	public void getOrderData(){
		HotelLogic.getOrderDetail(this, infoRequest, new HotelLogic.RequestCallBack() {
			@Override
			public void execut(String json) {
				infoResponse=PraseUtils.parseJson(json, HotelOrderInfoResponse.class);
				// HotelLogic.getOrderDetail calls back only for a successful reply, so a failed
				// refresh leaves the loaded order and its views as they were.
				if (infoResponse.isSuccess()) {
						refreshView();
			    }
			}
		});
	}
	private void refreshView(){
		SetViewUtils.setView(orderNum, infoResponse.getOrn());
		SetViewUtils.setView(orderstatus, HotleUtils.getHotelOrderState(infoResponse.getOst()));
		// Cancel shows only outside type 1 and when Ccn is "0"; for example, type 2 with Ccn "1"
		// hides it.
		SetViewUtils.setVisible(cancel, 1!=type&&"0".equals(infoResponse.getCcn()));
		SetViewUtils.setVisible(orderprompt,1==type);
		passagerFragment.refreshView(infoResponse);
		// The bottom fragment gets the price info, a flag that is true when Cpy is "0", and the
		// button label.
		bottomFragment.refreshView(infoResponse.getPif(),"0".equals(infoResponse.getCpy()),"支  付");
		infoFragment.refreshValue(infoResponse.changeHt(), infoResponse.getChd(), infoResponse.getCod(), infoResponse.getRnt(), infoResponse.getRmn());
	}
	@OnClick(R.id.hotel_order_detail_continue)
	private void continueBook(View view){
		// Ignored until an order has loaded.
		if(infoResponse!=null){
			CacheHotelData.getInstance().setChoolseHotel(infoResponse.changeHt());
			CacheHotelData.getInstance().initNightCount();
			Intent intent=new Intent(this, HotelRoomListActivity.class);
			startActivity(intent);
		}
	}
	private OrderCancelRequest cancelRequest=new OrderCancelRequest();
	@OnClick(R.id.hotel_order_detail_cancel)
	private void cancelOrder(View view){
		// Reads infoResponse without a null check, so it relies on a loaded order; the version
		// from the last load goes with the request.
		cancelRequest.setVersion(infoResponse.getVsn());
		HotelLogic.cancelHotelOrder(this, cancelRequest, new MemberLogic.RequestCallBack() {
			@Override
			public void execut(boolean isSuccess) {
				// Reloads whether or not the cancel succeeded, so status and buttons follow the
				// server's answer.
				getOrderData();
			}
		});
	}
	/**
	 * Parses Rnu as the room count, so "2" gives 2. No order or a blank value gives 0, and a
	 * non-numeric value makes parseInt throw NumberFormatException.
	 */
	public int getRoomCunt() {
		if(infoResponse!=null){
			if (StringUtils.isNotBlank(infoResponse.getRnu())) {
				return Integer.parseInt(infoResponse.getRnu());
			}
		}
		return 0;
	}
}
