/*
 * Shows the flight information of a rebooked ticket's detail: onCreateView inflates the layout and
 * injects the annotated container, and refreshHbData later replaces the container's content with a
 * view filled from a listing object.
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
 * 改签机票详情航班信息
 */
public class FlightTicketEndorseDetailHbFragment extends Fragment {
	//机票详情航班列表
	@ViewInject(R.id.flightticketdetailhb_fragment_lineral)
	LinearLayout hb_fragment_lineral;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightticketdetailhb_fragment, container, false);
		ViewUtils.inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
	}
	
	public void refreshHbData(FilghtTicketListingInfo fightticketinfo){
		// There is no null check here, so this must be called after onCreateView has injected
		// hb_fragment_lineral, or it throws NullPointerException.
		if(hb_fragment_lineral.getChildCount()>0){
			// Removing the old views first keeps repeated refreshes from stacking flight views.
			hb_fragment_lineral.removeAllViews();
		}
		if(fightticketinfo != null){
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			// Inflated with no parent; the view gets its layout params when addView attaches it
			// below.
			View view = inflater.inflate(R.layout.flight_detailinfo_sharing,null);
			FlightInnitHbInfoUtil.flight_info_view(view, fightticketinfo, null, getActivity(), false);
			hb_fragment_lineral.addView(view);
		}
	}
}
