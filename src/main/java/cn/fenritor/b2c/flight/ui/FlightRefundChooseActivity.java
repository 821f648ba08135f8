/*
 * Opens the refund-choice screen for one order. It reads the order number passed in as
 * "ordernumber", builds a refund-leg request from it as XML and hands it to
 * FlightRefundChooseActivityLogic to fetch the data. It then sets up the header and places
 * FlightRefundHbLayoutFragment in the flight container. The setup order matters, because the
 * request needs both the logic object and the order number before it is sent.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.fragment.FlightRefundHbLayoutFragment;
import cn.fenritor.b2c.flight.logic.FlightRefundChooseActivityLogic;
import cn.fenritor.b2c.flight.request.FlightRefundLegRequest;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.http.RequestParams;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flight_refund_choose_layout)
public class FlightRefundChooseActivity extends BaseActivity{
	
	@ViewInject(R.id.flight_refund_choose_layout_ordernumtext)
	TextView choose_layout_ordernumtext;
	@ViewInject(R.id.flight_refund_choose_layout_hblayout)
	LinearLayout choose_layout_hblayout;
	@ViewInject(R.id.flight_refund_choose_layout_gldd_layout)
	LinearLayout choose_layout_gldd_layout;
	@ViewInject(R.id.flight_refund_choose_layout_cjrlayout)
	LinearLayout choose_layout_cjrlayout;
	@ViewInject(R.id.flight_refund_choose_layout_detailpricelayout)
	LinearLayout choose_layout_detailpricelayout;
	@ViewInject(R.id.flight_refund_choose_layout_ruledesc_layout)
	LinearLayout choose_layout_ruledesc_layout;
	@ViewInject(R.id.flight_refund_choose_layout_topview)
	TopView choose_layout_topview;
	//Tools 工具类
	private FragmentManager fragmentManager;
	private FlightRefundChooseActivityLogic refundactivityLogic;
	//BeforeActData 上一个页面的数据
	private String orderNo;
	
	@Override
	public void initWidget() {
		// initData runs before the fragment transaction because it is what assigns
		// fragmentManager; starting the transaction first would dereference a null manager.
		initData();
		initView();		
		FlightRefundHbLayoutFragment hbLayoutFragment = new FlightRefundHbLayoutFragment();
		fragmentManager.beginTransaction().add(R.id.flight_refund_choose_layout_hblayout, hbLayoutFragment).commit();
	}
	
	/**
	 * 初始化所有数据
	 */
	private void initData() {
		// Tools come first, then the intent data, then the request: initRequestData uses both
		// refundactivityLogic and orderNo, so reversing these steps would call a null logic object
		// or build the request with a null order number.
		initTools();
		initBeforeActData();
		initRequestData();
	}
	
	/**
	 * 请求数据
	 */
	private void initRequestData() {
		FlightRefundLegRequest legRequest = new FlightRefundLegRequest();
		legRequest.setOrderNo(orderNo);
		// The request object is serialized to XML and wrapped by RequestForJson.refundleg into the
		// params that the logic layer sends.
		RequestParams requestParams = new RequestForJson().refundleg(legRequest.toXML());
		refundactivityLogic.getRefundChooseData(requestParams);
	}
	
	/**
	 * 上一个页面的数据
	 */
	private void initBeforeActData() {
		orderNo = getIntent().getStringExtra("ordernumber");
	}

	/**
	 * 初始化所有工具类
	 */
	private void initTools() {
		//设置所有的Android工具类
		initAndroidTools();
		//设置所有的机票工具类
		initFlightRefundLogicTools();
	}
	
	/**
	 * 所有机票工具类
	 */
	private void initFlightRefundLogicTools() {
		refundactivityLogic = new FlightRefundChooseActivityLogic(this);
	}
	
	/**
	 * 所有的Android 工具类
	 */
	private void initAndroidTools() {
		// Kept in a field because initWidget uses it after initData returns to add the flight
		// fragment.
		fragmentManager = getFragmentManager();
	}
	
	/**
	 * 初始化界面元素
	 */
	private void initView() {
		initTopView();
	}
	
	/**
	 * 初始化头部
	 */
	private void initTopView() {
		// The header gets a title and a "确定" right button whose handler is attached here.
		choose_layout_topview.setTitle("退票选择");
		choose_layout_topview.setRightButtontext("确定");
		choose_layout_topview.setDobutton(new TopView.Dobutton(){
			@Override
			public void execute() {
				
			}
		});
	}

}
