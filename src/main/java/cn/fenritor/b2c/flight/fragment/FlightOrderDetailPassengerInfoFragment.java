/*
 * Lists the passengers of an order, one row per passenger showing name and ID number.
 * refreshPassengerData stores two responses, but the rows come only from the first response's pif
 * list. Each refresh clears and rebuilds the rows, and it needs onCreateView to have run first.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.response.FlightOrderDetailPassengerResInfo;
import cn.fenritor.b2c.flight.response.FlightOrderDetailRes;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

/***
 * 订单详情乘机人信息界面
 *
 */
public class FlightOrderDetailPassengerInfoFragment extends Fragment {
	
	private LinearLayout lineralview;
	private FlightOrderDetailRes orderDetailresone;
	private FlightOrderDetailRes orderDetailrestwo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, unlike the other detail fragments, so this layout's root
		// layout_ attributes are dropped.
		lineralview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetailaassengerinfofragment, null, false);
		return lineralview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	
	}
	public void refreshPassengerData(FlightOrderDetailRes orderDetailresone,FlightOrderDetailRes orderDetailrestwo){
		this.orderDetailresone = orderDetailresone;
		this.orderDetailrestwo = orderDetailrestwo;
		refreshPassengerDataView();
	}

	private void refreshPassengerDataView() {
		// Cleared first so repeated refreshes do not stack rows.
		if(lineralview.getChildCount() > 0){
			lineralview.removeAllViews();
		}
		// A null first order, or a null or empty pif list, leaves the section empty.
		if(orderDetailresone != null){
			List<FlightOrderDetailPassengerResInfo> pif = orderDetailresone.getPif();
			if(pif != null && pif.size() > 0){
				refreshPassengerView(pif);
			}
		}
	}

	private void refreshPassengerView(List<FlightOrderDetailPassengerResInfo> pif) {
		for(int i=0;i<pif.size();i++){
			FlightOrderDetailPassengerResInfo flightOrderDetailPassengerResInfo = pif.get(i);
			// Reuses the passenger row layout from the add-passenger screen, with each row
			// inflated without a parent.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ticket_addpassenger_item, null);
			initPassengerViewData(view,flightOrderDetailPassengerResInfo);
			lineralview.addView(view);
		}
		
	}

	private void initPassengerViewData(View view,
			FlightOrderDetailPassengerResInfo flightOrderDetailPassengerResInfo) {
		RelativeLayout itemremoveimg = (RelativeLayout) view.findViewById(R.id.flight_ticket_addpassenger_itemremoveimg);
		TextView item_name = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_name);
		TextView item_idnumber = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
		// INVISIBLE rather than GONE hides the remove control but keeps its space, so the row
		// keeps its layout.
		itemremoveimg.setVisibility(View.INVISIBLE);
		// Name comes from pnm and the ID number from ino.
		SetViewUtils.setView(item_name,flightOrderDetailPassengerResInfo.getPnm());
		SetViewUtils.setView(item_idnumber,flightOrderDetailPassengerResInfo.getIno());
	}

	
}
