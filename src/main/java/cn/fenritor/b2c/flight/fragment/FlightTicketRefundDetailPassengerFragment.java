/*
 * Lists the passengers on a refund's original ticket under a 原票信息 header row, each with a name and
 * an ID number. refreshPassengerFragmentData stores the list and rebuilds the rows, so it must
 * follow onCreateView.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.response.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

public class FlightTicketRefundDetailPassengerFragment extends Fragment{
	private LinearLayout linerview;
	private List<FlightGetRefundDetailPassengerInfoResponse> tks;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
		linerview = (LinearLayout) inflater.inflate(R.layout.flightticketrefunddetailpassengerfragment, container, false);
		return linerview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}
	
	public void refreshPassengerFragmentData(List<FlightGetRefundDetailPassengerInfoResponse> tks ){
		this.tks=tks;
		refreshPassengersViewShow();
	}
	
	private void refreshPassengersViewShow() {
		// Clearing first leaves one header and no duplicate rows across refreshes.
		if(linerview.getChildCount()>0){
			linerview.removeAllViews();
		}	
		View view = FlightCommonLogic.get_v("原票信息", 6, getActivity());
		linerview.addView(view);
		// The header row is added even when there are no passengers.
		if(tks!=null && tks.size()>0){
			for (int i = 0; i < tks.size(); i++) {
				final FlightGetRefundDetailPassengerInfoResponse  flightChangeOrderPassengerInfo = tks.get(i);
				// Reuses the selectable passenger row layout, here for display only.
				View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ticket_addpassenger_checkbox, null);
				TextView itemname = (TextView) view1.findViewById(R.id.flight_ticket_addpassenger_item_name);
				TextView itemnumber = (TextView) view1.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
				CheckBox checkbox = (CheckBox) view1.findViewById(R.id.flight_ticket_addpassenger_checkbox);
				SetViewUtils.setView(itemname, flightChangeOrderPassengerInfo.getPnm());
				SetViewUtils.setView(itemnumber, flightChangeOrderPassengerInfo.getIdn());
				// INVISIBLE rather than GONE keeps the checkbox's space, so names and numbers keep
				// the positions that same row layout gives them.
				checkbox.setVisibility(View.INVISIBLE);
				linerview.addView(view1);
			}
		}
	}
	
}
