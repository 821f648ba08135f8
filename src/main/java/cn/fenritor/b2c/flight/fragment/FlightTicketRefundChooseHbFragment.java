/*
 * Shows one checkable row per refundable flight leg and reports, through
 * FlightRefundChooseInterface, which passengers can be refunded for the current choice.
 * refreshHbFragmentData must run after onCreateView has filled lineralview. It stores the legs,
 * works out which passengers the first leg shares with later legs when there are several legs, and
 * then rebuilds the rows. A row's title click flips that leg's ischecked flag and recomputes the
 * passengers sent to the callback. getChoosedHbs later reads the same flags to return the chosen
 * flights.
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
import cn.fenritor.b2c.flight.entity.FlightRefundChoose;
import cn.fenritor.b2c.flight.flightinterface.FlightRefundChooseInterface;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.flight.response.FlightRefundFlightHbBean;
import cn.fenritor.b2c.flight.response.FlightRefundLegPassengerBean;

import java.util.ArrayList;
import java.util.List;

public class FlightTicketRefundChooseHbFragment extends Fragment{
	private LinearLayout lineralview;
	/**
	 * Legs shown as rows; their ischecked flags hold the selection that every check below and
	 * getChoosedHbs read.
	 */
	private List<FlightRefundChoose> refundchooselist;
	private FlightRefundChooseInterface refundChooseInterface;
	/**
	 * Holds first-leg passengers who also appear on a later leg, and is filled only when there is
	 * more than one leg.
	 */
	private ArrayList<FlightRefundLegPassengerBean> wfpassengers;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
		lineralview = (LinearLayout) inflater.inflate(R.layout.flightticketrefundchoosehbfragment, container, false);
		return lineralview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
	}
	public void refreshHbFragmentData(List<FlightRefundChoose> refundchooselist , FlightRefundChooseInterface refundChooseInterface){
		this.refundChooseInterface=refundChooseInterface;
		this.refundchooselist=refundchooselist;
		// With a single leg wfpassengers stays unset, which matches refresh_passengerData reading
		// it only when there are several legs.
		if(refundchooselist.size()>1){
			getGoAndBackpassengers();
		}
		refreshHbFragmentViewShow();
	}
	
	/**
	 * The nested loops compare each first-leg passenger's getSed() with every passenger of every
	 * later leg, adding the first-leg object on each match, so a passenger found on two later legs
	 * is added twice; e.g. legs [p1,p2] and [p1] give [p1].
	 */
	private void getGoAndBackpassengers() {
		wfpassengers = new ArrayList<>();
		List<FlightRefundLegPassengerBean> passagers = refundchooselist.get(0).getRefundpassengers();
		for(int j=0;j<passagers.size();j++){
			FlightRefundLegPassengerBean refundlegpassenger= passagers.get(j);
			for(int i=1;i<refundchooselist.size();i++){
				List<FlightRefundLegPassengerBean> passagers2 = refundchooselist.get(i).getRefundpassengers();
				for(int k=0;k<passagers2.size();k++){
					FlightRefundLegPassengerBean flightOrderrefundLegPassengerBean2 = passagers2.get(k);
					if(refundlegpassenger.getSed().equals(flightOrderrefundLegPassengerBean2.getSed())){
						wfpassengers.add(refundlegpassenger);			
					}
				}
			}
		}
	}
	@SuppressLint("NewApi")
	private void refreshHbFragmentViewShow() {
		// Clearing the old rows keeps repeated refreshes from stacking duplicate rows.
		if(lineralview.getChildCount()>0){
			lineralview.removeAllViews();
		}
		for (int i = 0; i < refundchooselist.size(); i++) {
			final FlightRefundChoose flightdata = refundchooselist.get(i);
			final View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_checkbox, null);
			final CheckBox flight_voyage_sharing_choose_box = (CheckBox) view.findViewById(R.id.flight_info_sharing_choose_box_one);
			LinearLayout flight_voyage_sharing_titlelayout = (LinearLayout) view.findViewById(R.id.titlelayout);
			flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
			// The box ignores direct taps, so only the title layout toggles it, which keeps the
			// box and the leg's ischecked flag in step.
			flight_voyage_sharing_choose_box.setClickable(false);
			flight_voyage_sharing_titlelayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(flight_voyage_sharing_choose_box.isChecked()){
						flight_voyage_sharing_choose_box.setChecked(false);
						flightdata.setIschecked(false);
					}else{
						flight_voyage_sharing_choose_box.setChecked(true);
						flightdata.setIschecked(true);
					}
					refresh_passengerData();
				}
				
			});
			FlightInnitHbInfoUtil.flight_info_view(view, getActivity(), flightdata.getRefundFlight());
			// Runs the handler once while building, so the new box is toggled, the leg's flag
			// follows it, and the passenger callback fires for each leg in turn.
			flight_voyage_sharing_titlelayout.callOnClick();
			lineralview.addView(view);
		}
	}
	/**
	 * With nothing checked nothing is sent. With everything checked, one leg sends its own
	 * passengers and several legs send the shared wfpassengers. A partial choice goes to
	 * oneRefundChoosed.
	 */
	protected void refresh_passengerData() {
		if(!checkAllUnselected()){
			if(checkAllIsSelected() ){
				if(refundchooselist.size()==1){
					oneRefundChoosed();
				}else if(refundchooselist.size()>1){
					refundChooseInterface.refreshChoosedPassengers(wfpassengers);
				}
			}else{
				oneRefundChoosed();
			}
		}
	}
	/**
	 * Makes one callback per checked leg in list order, so with several checked legs the last call
	 * carries the last checked leg's passengers.
	 */
	private void oneRefundChoosed() {
		for (int i = 0; i < refundchooselist.size(); i++) {
			boolean ischecked = refundchooselist.get(i).isIschecked();
			if(ischecked){
				List<FlightRefundLegPassengerBean> passagers  =refundchooselist.get(i).getRefundpassengers();
				refundChooseInterface.refreshChoosedPassengers(passagers);
			}
		}
	}
	private boolean checkAllUnselected() {
		boolean result =true;
		for (int i = 0; i < refundchooselist.size(); i++) {
			FlightRefundChoose flightrefundChoose = refundchooselist.get(i);
			boolean ischecked = flightrefundChoose.isIschecked();
			if(ischecked){
				result=false;
				break;
			}
		}
		return result;
	}
	
	private boolean checkAllIsSelected() {
		boolean result =true;
		for (int i = 0; i < refundchooselist.size(); i++) {
			FlightRefundChoose flightrefundChoose = refundchooselist.get(i);
			boolean ischecked = flightrefundChoose.isIschecked();
			if(!ischecked){
				result=false;
				break;
			}
		}
		return result;
	}
	/**
	 * Returns null when no legs were set, otherwise the flights of the checked legs, which may be
	 * an empty list.
	 */
	public List<FlightRefundFlightHbBean> getChoosedHbs() {
		List<FlightRefundFlightHbBean> changeFliBeanlist = null;
		if(refundchooselist!=null && refundchooselist.size()>0){
			changeFliBeanlist = new ArrayList<>();
			for (int i = 0; i < refundchooselist.size() ; i++) {
				FlightRefundChoose flightRefundChoose = refundchooselist.get(i);
				if(flightRefundChoose.isIschecked()){
					changeFliBeanlist.add(flightRefundChoose.getRefundFlight());
				}
			}
		}
		return changeFliBeanlist;
	}
}
