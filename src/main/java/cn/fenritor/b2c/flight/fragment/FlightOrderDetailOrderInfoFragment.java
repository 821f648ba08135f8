/*
 * Shows the order number and status for each of up to two orders, one inflated block per order.
 * refreshOrderInfoData stores the responses and rebuilds the blocks, so it must be called after
 * onCreateView has created the container.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.response.FlightOrderDetailRes;
import cn.fenritor.b2c.util.common.SetViewUtils;

/***
 * 订单详情订单信息界面
 */
public class FlightOrderDetailOrderInfoFragment extends Fragment {
	private LinearLayout lineralview;
	private FlightOrderDetailRes orderDetailresone;
	private FlightOrderDetailRes orderDetailrestwo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching; this LinearLayout is then kept as the parent for the
		// per-order blocks.
		lineralview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetailorderinfofragment, container,false);
		return lineralview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	
	}
	public void refreshOrderInfoData(FlightOrderDetailRes orderDetailresone,FlightOrderDetailRes orderDetailrestwo){
		this.orderDetailresone = orderDetailresone;
		this.orderDetailrestwo = orderDetailrestwo;
		refreshOrderInfoViewShow();
	}


	private void refreshOrderInfoViewShow() {
		// Cleared first so each refresh shows only the current orders.
		if(lineralview.getChildCount() > 0){
			lineralview.removeAllViews();
		}
		if(orderDetailresone != null){
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ordernumberinfo, null);
			initInfoView(view,orderDetailresone);
			lineralview.addView(view);
		}
		// The second order's block follows the first; a null response adds no block.
		if(orderDetailrestwo != null){
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ordernumberinfo, null);
			initInfoView(view,orderDetailrestwo);
			lineralview.addView(view);
		}
		
	}
	/**
	 * Fills one block: orn goes to the order number text and ost to the status text, both through
	 * SetViewUtils.setView.
	 */
	private void initInfoView(View view, FlightOrderDetailRes orderDetailresone2) {
		TextView ordertext = (TextView) view.findViewById(R.id.flight_ticket_orderdetail_ordertext);
		TextView orderstatus = (TextView) view.findViewById(R.id.flight_ticket_orderdetail_orderstatus);
		SetViewUtils.setView(ordertext,orderDetailresone2.getOrn());
		SetViewUtils.setView(orderstatus,orderDetailresone2.getOst());
	}

	
}
