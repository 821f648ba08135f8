/*
 * Fragment that builds an endorsement confirmation page once its view exists: a header and dimmed
 * rows for the originally chosen flights, then a header and the new outbound flight, plus the
 * return flight when the cached search type is 2. Every input is read from static fields of
 * CacheFlightData, so those must be filled before the view is created.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightTicketOrderCache;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;

import java.util.List;

public class FlightEndorseConfirmHbFragment extends Fragment{

	private LinearLayout lineralview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		lineralview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.flightendorseconfirmhbfragment, container,false);
		return lineralview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		// Content is read once here, so later cache changes show only in a newly created view.
		refreshHbViewShow();
	}
	
	private void refreshHbViewShow()
	{
		lineralview.removeAllViews();
		
		View oldview = FlightCommonLogic.get_v("原航程信息", 1, getActivity());
		lineralview.addView(oldview);
		// A null or empty list skips the old-flight rows but both headers are still added.
		List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedCacheFlightHblist=CacheFlightData.endorseChoosedCacheFlightHb;
		if(endorseChoosedCacheFlightHblist!=null&&endorseChoosedCacheFlightHblist.size()>0)
		{
			for (int i = 0; i < endorseChoosedCacheFlightHblist.size(); i++) 
			{
				FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = endorseChoosedCacheFlightHblist.get(i);
				View viewoldgo = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
				FlightInnitHbInfoUtil.flight_info_view(viewoldgo, getActivity(), false, false, false, false, flightOrderIsEndorseLegChangeFliBean);
				// Old-flight rows are dimmed to set them apart from the new itinerary below.
				addBackGroundContentDark(viewoldgo);
				lineralview.addView(viewoldgo);
			}
		}
		
		View newview = FlightCommonLogic.get_v("新航程信息", 1, getActivity());
		lineralview.addView(newview);
		
		// GO_ENDORSEFLIGHT_DATA must be in the map, because addNewHbViewshow calls getters on the
		// entry.
		FlightTicketOrderCache flightTicketOrderCache = CacheFlightData.endorseTravelDataMap.get("GO_ENDORSEFLIGHT_DATA");
		addNewHbViewshow(flightTicketOrderCache);
		
		// Only when getEndorseSearchTravle() returns 2 is BACK_ENDORSEFLIGHT_DATA read and shown,
		// and then it must be present.
		if(CacheFlightData.getEndorseSearchTravle()==2)
		{
			FlightTicketOrderCache backendorsedata = CacheFlightData.endorseTravelDataMap.get("BACK_ENDORSEFLIGHT_DATA");
			addNewHbViewshow(backendorsedata);
		}
	}
	
	private void addNewHbViewshow(FlightTicketOrderCache flightTicketOrderCache)
	{
		FilghtTicketListingInfo cachelistinfo = flightTicketOrderCache.getCachelistinfo();
		FlightTicketDetailResInfo cachedetailres = flightTicketOrderCache.getCachedetailres();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ordereditdetailinfo_sharing, null);
		FlightInnitHbInfoUtil.flight_info_view(view, cachelistinfo, cachedetailres, getActivity(), true);
		lineralview.addView(view);
	}

	private void addBackGroundContentDark(final View view)
	{
		final ImageView flight_voyage_sharing_cover = (ImageView) view.findViewById(R.id.flight_voyage_sharing_cover);
		final LinearLayout flight_voyage_sharing_brder_layout = (LinearLayout) view.findViewById(R.id.flight_voyage_sharing_brder_layout);
		flight_voyage_sharing_cover.setVisibility(View.VISIBLE);
		
		//布局完成后让遮罩图的大小和layout的一样大，并调暗
		
		ViewTreeObserver vto2 = flight_voyage_sharing_brder_layout.getViewTreeObserver(); 
		// Sizes are zero until layout, so sizing waits for the first global layout pass; the
		// listener removes itself first so it runs once, even though new params trigger another
		// pass.
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
				@Override 
				public void onGlobalLayout() { 
					flight_voyage_sharing_brder_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					// Copies the border layout's size at that moment, say 720 by 300 pixels, onto
					// the cover.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(flight_voyage_sharing_brder_layout.getWidth(),flight_voyage_sharing_brder_layout.getHeight());
		Log.e("1", view.getWidth()+"----------------"+view.getHeight());
		flight_voyage_sharing_cover.setLayoutParams(params);
		// The MULTIPLY filter with gray darkens the image drawable only; the background set next
		// is not filtered.
		flight_voyage_sharing_cover.setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
		flight_voyage_sharing_cover.setBackgroundResource(R.drawable.test_tm_bg);
			}});
		
		
	}
	
	
	
}
