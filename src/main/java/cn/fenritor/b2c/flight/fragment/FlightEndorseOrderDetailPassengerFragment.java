/*
 * Shows the passengers of a rebooking order. onCreateView inflates a LinearLayout and keeps it,
 * and each call to refreshPassssengerFragmentData rebuilds that container from a passenger list.
 * The container holds a header row, then one add-passenger row per passenger with its checkbox
 * hidden, so the rows only display data.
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
import cn.fenritor.b2c.flight.response.FlightChangeOrderPassengerInfo;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

/**
 * 改签订单详情页面乘机人 显示数据的Fragment
 */
public class FlightEndorseOrderDetailPassengerFragment extends Fragment{
	/**
	 * Root view returned by onCreateView and filled by the refresh method, so a refresh must not
	 * run before onCreateView has set it.
	 */
	private LinearLayout lineralview;//数据view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		  lineralview=(LinearLayout) inflater.inflate(R.layout.flightendorseorderdetailpassengerfragment, container, false);
		return lineralview;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}
	/**
	 * 刷新乘机人数据。
	 * @param list
	 */
	public void  refreshPassssengerFragmentData(List<FlightChangeOrderPassengerInfo> list){
		// Clearing first makes a repeated refresh replace the rows instead of appending a second
		// copy of them.
		if(this.lineralview.getChildCount()>0){
			this.lineralview.removeAllViews();
		}
		// The header is added before the list check, so a null or empty list still leaves the
		// section title visible.
		View   view= FlightCommonLogic.get_v("乘机人信息", 6, getActivity());
		lineralview.addView(view);
		if(list!=null&&list.size()>0){
			for (int i = 0; i < list.size(); i++) {
				FlightChangeOrderPassengerInfo flightChangeOrderPassengerInfo=list.get(i);
				// Inflated with a null parent because the row is attached to lineralview at the
				// end of this loop pass.
				View   headview=LayoutInflater.from(getActivity()).inflate(R.layout.flight_ticket_addpassenger_checkbox, null);
				TextView itemname=(TextView) headview.findViewById(R.id.flight_ticket_addpassenger_item_name);
				TextView itemnumber=(TextView) headview.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
				CheckBox checkbox=(CheckBox)headview.findViewById(R.id.flight_ticket_addpassenger_checkbox);
				SetViewUtils.setView(itemname, flightChangeOrderPassengerInfo.getPnm());
				SetViewUtils.setView(itemnumber, flightChangeOrderPassengerInfo.getIdn());
				// INVISIBLE keeps the checkbox's space in the row, so the name and id texts stay
				// where the layout places them.
				checkbox.setVisibility(View.INVISIBLE);
				lineralview.addView(headview);
			}
		}
	}

}
