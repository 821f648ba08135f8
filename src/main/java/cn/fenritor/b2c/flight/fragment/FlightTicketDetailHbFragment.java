/*
 * Shows a ticket's flight information: onCreateView inflates the layout and injects the annotated
 * container, and refreshHbData later rebuilds the container's content from a listing object.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 机票详情航班信息
 */
public class FlightTicketDetailHbFragment extends Fragment {
	//机票详情航班列表
	@ViewInject(R.id.flightticketdetailhb_fragment_lineral)
	LinearLayout hb_fragment_lineral;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment framework attaches the returned
		// view to container itself.
		View view = inflater.inflate(R.layout.flightticketdetailhb_fragment, container, false);
		// Until this injection runs, hb_fragment_lineral is null.
		ViewUtils.inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
	}
	
	public void refreshHbData(FilghtTicketListingInfo fightticketinfo){
		// This guard makes a call that arrives before onCreateView do nothing instead of throwing.
		if(hb_fragment_lineral != null){
			if(hb_fragment_lineral.getChildCount()>0){
				// Clearing first means repeated refreshes replace the flight view instead of
				// stacking copies.
				hb_fragment_lineral.removeAllViews();
			}
			if(fightticketinfo != null){
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				// Inflated with no parent, so the new view gets its layout params only when
				// addView attaches it to the container.
				View view = inflater.inflate(R.layout.flight_detailinfo_sharing,null);
				FlightInnitHbInfoUtil.flight_info_view(view, fightticketinfo, null, getActivity(), false);
				hb_fragment_lineral.addView(view);
			}
		}
	}
}
