/*
 * Lists the passengers offered for refund as rows with a name, an ID number and a checkbox, and
 * returns the ones still ticked. Each checkbox writes straight into its bean's ischecked flag, so
 * the list passed to refreshChoosedPassengerData holds the selection that getChoosedPassengers
 * filters.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.response.FlightRefundLegPassengerBean;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FlightTicketRefundChoosePassengersFragment extends Fragment{
	private LinearLayout lineralview;
	private List<FlightRefundLegPassengerBean> choosedpassengers;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
		lineralview = (LinearLayout) inflater.inflate(R.layout.flightticketrefundchoosepassengersfragment, container, false);
		return lineralview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
	}
	
	/**
	 * A null or empty list is stored but not drawn, so getChoosedPassengers then returns null.
	 */
	public void refreshChoosedPassengerData(List<FlightRefundLegPassengerBean> choosedpassengers){
		this.choosedpassengers=choosedpassengers;
		if(choosedpassengers!=null && choosedpassengers.size()>0){
			refreshViewShow();
		}
	}
	private void refreshViewShow() {
		if(lineralview.getChildCount()>0){
			lineralview.removeAllViews();
		}
		for (int i = 0; i < choosedpassengers .size(); i++) {
			final FlightRefundLegPassengerBean flightRefundLegPassengerBean = choosedpassengers.get(i);
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ticket_addpassenger_checkbox, null);
			TextView itemname = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_name);
			TextView itemnumber = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
			CheckBox checkbox = (CheckBox) view.findViewById(R.id.flight_ticket_addpassenger_checkbox);
			SetViewUtils.setView(itemname, flightRefundLegPassengerBean.getNma());
			SetViewUtils.setView(itemnumber, flightRefundLegPassengerBean.getIno());
			// The initial state is set before the listener is attached, so setting it does not
			// echo back into the bean.
			checkbox.setChecked(flightRefundLegPassengerBean.isIschecked());
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					// Changes the bean object held in the caller's list, the same reference, not a
					// copy.
					flightRefundLegPassengerBean.setIschecked(isChecked);
				}
			});
			lineralview.addView(view);
		}
	}
	/**
	 * Returns null when there are no passengers, otherwise the ticked subset in list order, which
	 * may be empty.
	 */
	public List<FlightRefundLegPassengerBean> getChoosedPassengers() {
		List<FlightRefundLegPassengerBean> choosedPassengers = null;
		if(choosedpassengers!=null && choosedpassengers.size()>0){
			choosedPassengers = new ArrayList<>();
			for (int i = 0; i < choosedpassengers.size() ; i++) {
				FlightRefundLegPassengerBean flightOrderRefundLegPassengerBean = choosedpassengers.get(i);
				if(flightOrderRefundLegPassengerBean.isIschecked()){
					choosedPassengers.add(flightOrderRefundLegPassengerBean);
				}
			}
		}
		return choosedPassengers;
	}
	
}
