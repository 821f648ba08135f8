/*
 * Lists the flight segments of one or two orders, one inflated row per segment, each row filled by
 * FlightInnitHbInfoUtil. The host calls refreshHbData after onCreateView, and each call rebuilds
 * the list from scratch.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.flight.response.FlightOrderDetailHcResInfo;
import cn.fenritor.b2c.flight.response.FlightOrderDetailRes;

import java.util.List;

/**
 * 机票订单详情航班信息界面
 *
 */
public class FlightOrderDetailHbInfoFragment extends Fragment {

	private LinearLayout lineralview;
	private FlightOrderDetailRes orderDetailresone;
	private FlightOrderDetailRes orderDetailrestwo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Container for the segment rows; refreshHbInfoViewShow dereferences it, so refreshHbData
		// must be called after this view exists.
		lineralview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetailhbinfofragment, container, false);
		return lineralview;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
	}

	public void refreshHbData(FlightOrderDetailRes orderDetailresone,FlightOrderDetailRes orderDetailrestwo){
		this.orderDetailresone = orderDetailresone;
		this.orderDetailrestwo = orderDetailrestwo;
		refreshHbInfoViewShow();
	}
	
	private void refreshHbInfoViewShow() {
		// Clearing first keeps repeated refreshes from duplicating rows.
		if(lineralview.getChildCount() > 0){
			lineralview.removeAllViews();
		}
		if(orderDetailresone != null){
			List<FlightOrderDetailHcResInfo> fif = orderDetailresone.getFif();
			if(fif != null && fif.size() > 0){
				showHbView(fif);
			}
		}
		// Segments of the second order are appended below those of the first; e.g. two one-segment
		// orders give two rows.
		if(orderDetailrestwo != null){
			List<FlightOrderDetailHcResInfo> fif = orderDetailrestwo.getFif();
			if(fif != null && fif.size() > 0){
				showHbView(fif);
			}
		}
	}
	/**
	 * 展示航班信息
	 * @param fif
	 */
	private void showHbView(List<FlightOrderDetailHcResInfo> fif) {
		for(int i=0;i<fif.size();i++){
			FlightOrderDetailHcResInfo flightOrderDetailHcResInfo = fif.get(i);
			// Inflated without a parent, so the row's own root layout_ attributes are dropped and
			// addView assigns default parameters.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing,null);
			FlightInnitHbInfoUtil.flight_info_view(view,flightOrderDetailHcResInfo,getActivity());
			lineralview.addView(view);
		}
	}
	
}
