/*
 * Fragment that shows an order's flights as selectable rows for endorsement and tells a
 * FlightEndorseChooseInterface which passengers may be chosen. refreshHbData stores the list and
 * callback, precomputes the passengers shared by all flights when there are several, then rebuilds
 * one row per flight. Each row tap toggles its flight's ischecked flag and recomputes passengers:
 * none checked keeps the previous ones, all of several checked sends the shared ones, otherwise
 * each checked flight's own. getChoosedFlightHb reads the checked flights back.
 */
package cn.fenritor.b2c.flight.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.FlightEndorseChoose;
import cn.fenritor.b2c.flight.flightinterface.FlightEndorseChooseInterface;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegPassengerBean;

import java.util.ArrayList;
import java.util.List;

public class FlightEndorseChooseHbFragment extends Fragment{

	private LinearLayout lineralview;
	private FlightEndorseChooseInterface chooseInterface;
	/**
	 * The caller's list; taps write ischecked into these same objects, so the caller and
	 * getChoosedFlightHb see the selection.
	 */
	private ArrayList<FlightEndorseChoose> endorseChooseList;
	private List<CheckBox> voyageView;
	/**
	 * Passengers present on every flight; set only when there are several flights, the only case
	 * that reads it.
	 */
	private List<FlightOrderIsEndorseLegPassengerBean> wfpassengers;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		lineralview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.flightendorsechoosehbfragment, container,false);
		return lineralview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}
	
	/**
	 * Must run after onCreateView, because refreshViewShow adds rows to lineralview;
	 * endorseChooseList must be non-null.
	 */
	public void refreshHbData(ArrayList<FlightEndorseChoose> endorseChooseList, FlightEndorseChooseInterface chooseInterface)
	{
		this.endorseChooseList=endorseChooseList;
		this.chooseInterface=chooseInterface;
		voyageView = new ArrayList<CheckBox>();
		if(endorseChooseList.size()>1)
		{
			getGoAndBackpassengers();
		}
		refreshViewShow();
	}
	
	/**
	 * 取第一个航班中在其他航班里也存在的乘机人
	 */
	private void getGoAndBackpassengers()
	{
		// Matching is by getSed(). A passenger is added once, and only when every later flight
		// has a matching row.
		wfpassengers=new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
		
		
		
		// Example: flight 0 seds {A, B}, flight 1 {B, C}, flight 2 {B} yields [B], since A is
		// missing from flight 1.
		List<FlightOrderIsEndorseLegPassengerBean> passagers = endorseChooseList.get(0).getPassagers();
		for (int j = 0; j < passagers.size(); j++) 
		{
			FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = passagers.get(j);
			boolean onAll=true;
			for(int i=1;i<endorseChooseList.size();i++)
			{
				boolean found=false;
				
				List<FlightOrderIsEndorseLegPassengerBean> passagers2 = endorseChooseList.get(i).getPassagers();
				for (int k = 0; k < passagers2.size(); k++) 
				{
					FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean2 = passagers2.get(k);
					// Scanning continues after a match, but the add happens outside this loop, so
					// duplicate seds in a later flight change nothing; the first flight's getSed()
					// must be non-null here.
					if(flightOrderIsEndorseLegPassengerBean.getSed().equals(flightOrderIsEndorseLegPassengerBean2.getSed()))
					{
						found=true;
					}
				}
				if(!found)
					onAll=false;
			}
			if(onAll)
				wfpassengers.add(flightOrderIsEndorseLegPassengerBean);
		}
		
	}
	
	/**
	 * NewApi is suppressed for View.callOnClick, which exists from API level 15.
	 */
	@SuppressLint("NewApi")
	private void refreshViewShow()
	{
		
		if(lineralview.getChildCount()>0)
			lineralview.removeAllViews();
		
		for (int i = 0; i < endorseChooseList.size(); i++) 
		{
			
			final FlightEndorseChoose flightdata = endorseChooseList.get(i);
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_checkbox, null);
			final CheckBox flight_voyage_sharing_choose_box = (CheckBox) view.findViewById(R.id.flight_info_sharing_choose_box_one);
			final LinearLayout flight_voyage_sharing_titlelayout = (LinearLayout) view.findViewById(R.id.titlelayout);
			flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
			flight_voyage_sharing_choose_box.setClickable(false);//防止在父元素中添加点击事件时冲突
			// The whole title layout is the tap target; it flips the checkbox from its current
			// visual state and copies that into flightdata before recomputing passengers.
			flight_voyage_sharing_titlelayout.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					
					if(flight_voyage_sharing_choose_box.isChecked())
					{
						flight_voyage_sharing_choose_box.setChecked(false);
						flightdata.setIschecked(false);
					}
					else
					{
						flight_voyage_sharing_choose_box.setChecked(true);
						flightdata.setIschecked(true);
					}
					refresh_passengerData();
					
					
				}
			});
			FlightInnitHbInfoUtil.flight_info_view(view, getActivity(), false, false, false, false, flightdata.getFlight());
			// One simulated tap per row while building: a box that starts unchecked becomes
			// checked and refresh_passengerData fires each time. With two unchecked flights, row 0
			// sends flight 0's passengers, then row 1 finds both checked and sends wfpassengers.
			flight_voyage_sharing_titlelayout.callOnClick();
			voyageView.add(flight_voyage_sharing_choose_box);
			lineralview.addView(view);
		}
	}
	
	/**
	 * 点击后，刷新乘机人的选择数据，用于改签选择乘机人数据
	 */
	private void refresh_passengerData()
	{
		
		
		if(checkAllUnselected())//当箱信息点击全未选中时，则并不刷新乘机人，这时还是以之前的选中乘客为主
		{
			return ;
		}
		
		
		
		if(checkAllIsSelected())//当选中项为全部时，即为多个航模，一个航班的情况
		{
			// A single flight uses its own passengers, since wfpassengers is computed only for
			// several flights.
			if(endorseChooseList.size()==1)
				oneEndorseChoosed();
			else if(endorseChooseList.size()>1)
				chooseInterface.refreshEndorseChoosePassenger(wfpassengers);
		}
		else//当选中项不是全部时，即只有一个航班满足，则只取选中的和箱信息中的乘机人即可
		{
			oneEndorseChoosed();
		}
		
		
	}
	
	private void oneEndorseChoosed()
	{
		// Calls back once per checked flight in list order, so with two of three flights checked
		// the callback fires twice.
		for (int i = 0; i < endorseChooseList.size(); i++) 
		{
			boolean ischecked = endorseChooseList.get(i).isIschecked();
			if(ischecked)
			{
				List<FlightOrderIsEndorseLegPassengerBean> passagers = endorseChooseList.get(i).getPassagers();
				chooseInterface.refreshEndorseChoosePassenger(passagers);
			}
		}
	}
	
	/**
	 * 是否全选中，多个航模，一个征件的情况
	 * @return
	 */
	private boolean  checkAllIsSelected()
	{
		for (int i = 0; i < endorseChooseList.size(); i++) 
		{
			FlightEndorseChoose flightEndorseChoose = endorseChooseList.get(i);
			boolean ischecked = flightEndorseChoose.isIschecked();
			if(!ischecked)
				return false;
		}
		return true;
	}
	
	/**
	 * 是否全未选中，多个航模，一个征件的情况
	 * @return
	 */
	private boolean  checkAllUnselected()
	{
		// An empty list counts as both all selected and all unselected, so refresh_passengerData
		// returns early for it.
		for (int i = 0; i < endorseChooseList.size(); i++) 
		{
			FlightEndorseChoose flightEndorseChoose = endorseChooseList.get(i);
			boolean ischecked = flightEndorseChoose.isIschecked();
			if(ischecked)
				return false;
		}
		return true;
	}
	
	/**
	 * Returns null until a non-empty list has been set; otherwise the checked flights' beans in
	 * list order, possibly none.
	 */
	public List<FlightOrderIsEndorseLegChangeFliBean> getChoosedFlightHb()
	{
		List<FlightOrderIsEndorseLegChangeFliBean> changeFliBeanlist=null;
		
		if(endorseChooseList!=null&&endorseChooseList.size()>0)
		{
			changeFliBeanlist=new ArrayList<FlightOrderIsEndorseLegChangeFliBean>();
			for (int i = 0; i < endorseChooseList.size(); i++) 
			{
				FlightEndorseChoose flightEndorseChoose = endorseChooseList.get(i);
				if(flightEndorseChoose.isIschecked())
					changeFliBeanlist.add(flightEndorseChoose.getFlight());
			}
		}
		
		return changeFliBeanlist;
	}
	
}
