/*
 * Shows the total price of a flight order and a pay button that appears only when the first
 * order's cpy is "0". The price arrives through refreshTalPrice and the orders through
 * refreshPayInfoData; each call redraws both the price and the button. Clicking pay hands both
 * orders to FlightCommonLogic.payjump and closes the current activity.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.response.FlightOrderDetailRes;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 机票支付界面信息
 *
 */
public class FlightOrderPayInfoFragment extends Fragment implements View.OnClickListener{

	// 总价显示
	@ViewInject(R.id.flightorderpayinfofragment_pricetv)
	TextView pricetv;
	@ViewInject(R.id.flightorderpayinfofragment_paytv)
	TextView paytv;
	/**
	 * Total shown with a "¥" prefix; it stays 0.0 until refreshTalPrice is called.
	 */
	private double talprice;
	private FlightOrderDetailRes orderDetailresone;
	private FlightOrderDetailRes orderDetailrestwo;
	private int flag;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderpayinfofragment, container,false);
		 ViewUtils.inject(this, inflate);
		 return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The listener is set here because paytv is injected in onCreateView, which runs before
		// this.
		paytv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.flightorderpayinfofragment_paytv:// 支付
				String sceneType = "1";
				String Introduce = "机票订单";
				// Scene type "1" and the label "机票订单" go to payjump together with both stored
				// orders.
				FlightCommonLogic.payjump(getActivity(),sceneType,Introduce,orderDetailresone,orderDetailrestwo);
				// The activity is finished after payment starts, so going back does not return to
				// this order screen.
				getActivity().finish();
				break;
			default:
				break;
		}
	}
	/**
	 * 刷新界面数据
	 */
	public void refreshTalPrice(double talprice){
		this.talprice = talprice;
		refreshViewShow();
	}
	
	private void refreshViewShow() {
		SetViewUtils.setView(pricetv, "¥"+ FormatUtils.formatPrice(talprice));
		// With no first order stored yet, e.g. when refreshTalPrice runs before
		// refreshPayInfoData, the pay button's visibility is left as the layout set it.
		if(orderDetailresone != null){
			if("0".equals(orderDetailresone.getCpy())){
				paytv.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE keeps the button's space, so the price text does not shift.
				paytv.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public void refreshPayInfoData(FlightOrderDetailRes orderDetailresone,FlightOrderDetailRes orderDetailrestwo,int flag){
		this.orderDetailresone = orderDetailresone;
		this.orderDetailrestwo = orderDetailrestwo;
		this.flag = flag;
		// The price is redrawn too, using whatever talprice was last set.
		refreshViewShow();
	}
	
	
}
