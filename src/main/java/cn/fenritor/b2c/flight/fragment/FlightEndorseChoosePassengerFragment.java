/*
 * Fragment showing one checkbox row per endorsement passenger, with name and ID number, and
 * keeping the selection on the passenger beans themselves. refreshPassengerData replaces the list
 * and rebuilds the rows; each checkbox writes its state into its bean's ischecked flag, and
 * getChoosedFlightPassengers collects the checked beans in list order.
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
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FlightEndorseChoosePassengerFragment extends Fragment{

	private List<FlightOrderIsEndorseLegPassengerBean> passagers;
	private LinearLayout lineralview;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		lineralview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.flightendorsechoosepassengerfragment, container,false);
		return lineralview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}
	
	/**
	 * Call after onCreateView, since rows go into lineralview; a null list only clears the view.
	 */
	public void refreshPassengerData(List<FlightOrderIsEndorseLegPassengerBean> passagers)
	{
		this.passagers=passagers;
		refreshPassengerViewshow();
	}
	
	private void refreshPassengerViewshow()
	{

		// Removing old rows stops repeated refreshes from stacking duplicates.
		if(lineralview.getChildCount()>0)
		{
			lineralview.removeAllViews();
		}
		
		if(passagers!=null)
		{
			for (int i = 0; i < passagers.size(); i++) 
			{
				final FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = passagers.get(i);
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ticket_addpassenger_checkbox, null);
				TextView itemname = (TextView)view.findViewById(R.id.flight_ticket_addpassenger_item_name);
				TextView itemnumber = (TextView)view.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
				final CheckBox checkbox = (CheckBox) view.findViewById(R.id.flight_ticket_addpassenger_checkbox);
				SetViewUtils.setView(itemname, flightOrderIsEndorseLegPassengerBean.getNma());
				SetViewUtils.setView(itemnumber, flightOrderIsEndorseLegPassengerBean.getIno());
				// State comes from the bean, so a rebuild keeps earlier choices; the listener is
				// attached afterwards, so this setChecked does not fire it.
				checkbox.setChecked(flightOrderIsEndorseLegPassengerBean.isIschecked());
				checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
				{
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
					{
						
						// Writes into the shared bean, so the caller's list reflects the choice at
						// once.
						flightOrderIsEndorseLegPassengerBean.setIschecked(isChecked);
						
					}
				});
				lineralview.addView(view);
			}
		}
		
	
	}
	
	/**
	 * 获取到选择的乘机人数据
	 * @return
	 */
	public List<FlightOrderIsEndorseLegPassengerBean> getChoosedFlightPassengers()
	{
		// Null when no list or an empty list was given; otherwise the checked passengers, possibly
		// none.
		List<FlightOrderIsEndorseLegPassengerBean> choosedPassengers=null;
		
		if(passagers!=null&&passagers.size()>0)
		{
			choosedPassengers=new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
			for (int i = 0; i < passagers.size(); i++) {

				FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = passagers.get(i);
				if(flightOrderIsEndorseLegPassengerBean.isIschecked())
				{
					choosedPassengers.add(flightOrderIsEndorseLegPassengerBean);
				}
				
			}
		}
		
		
		return choosedPassengers;
	}
	
}
