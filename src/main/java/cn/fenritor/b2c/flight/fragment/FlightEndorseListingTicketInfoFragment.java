/*
 * Shows the flights a ticket may be changed to through FlightTickEndorseLisAdapter or, in place of
 * the list, a notice area. setListingInterface and setRefeshSearchRequest should run first: the
 * interface reaches the adapter only in onCreateView, and the request only adds its date to the
 * empty message. setRefreshData fills the adapter and falls back to the notice when no flights
 * come back.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightTickEndorseLisAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingResponseInfo;
import cn.fenritor.b2c.flight.entity.FlightSearchRequest;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketListingInterface;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseListingActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * The flights a ticket may be changed to, or the reason there are none: mode 0 offers to search again,
 * mode 1 to go back.
 */
public class FlightEndorseListingTicketInfoFragment extends Fragment {
	@ViewInject(R.id.flightlistingticketinfo_fragment_lv)
	ListView ticketinfo_lv;
	@ViewInject(R.id.errorlayout_notice_area)
	RelativeLayout notice_area;
	@ViewInject(R.id.errorlayout_notice_title)
	TextView notice_title;
	@ViewInject(R.id.errorlayout_notice_message)
	TextView notice_message;
	@ViewInject(R.id.errorlayout_notice_button)
	TextView notice_button;
	private FlightTickEndorseLisAdapter listAdapter;
	private FlightTicketListingInterface listingInterface;
	private FlightSearchRequest searchRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightlistingticketinfo_fragment, null);
		ViewUtils.inject(this, view);
		// The adapter starts with null data. setRefreshData fills it later and throws if called
		// before onCreateView, since listAdapter is null until then.
		listAdapter = new FlightTickEndorseLisAdapter(getActivity(), null);
		// The interface is handed to the adapter only here, so setting it after the view is
		// created does not reach the adapter.
		listAdapter.updateInterface(listingInterface);
		ticketinfo_lv.setAdapter(listAdapter);
		return view;
	}

	public void setListingInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}

	public FlightTickEndorseLisAdapter getAdaper() {
		return listAdapter;
	}

	public void setRefeshSearchRequest(FlightSearchRequest searchRequest) {
		this.searchRequest = searchRequest;
	}

	public void setRefreshData(FilghtTicketListingResponseInfo listingresponse) {
		// The adapter is updated before the check, so an empty answer also clears the rows it
		// showed.
		listAdapter.updataFlis(listingresponse);
		if (listingresponse.getFlis() == null || listingresponse.getFlis().isEmpty()) {
			// A null or empty flight list turns into a mode 1 notice; with no request set, the
			// date part of the message is left out.
			contralFailViewShow("未搜索到" + (searchRequest == null ? "" : searchRequest.getDepartDate()) + "可改签的航班", 1);
		}
	}

	/**
	 * Only visibility changes; the notice's text and listeners stay as the last failure call left
	 * them.
	 */
	public void contralSuccessViewShow() {
		ticketinfo_lv.setVisibility(View.VISIBLE);
		notice_area.setVisibility(View.GONE);
	}

	public void contralFailViewShow(String rtp, int mode) {
		ticketinfo_lv.setVisibility(View.GONE);
		notice_area.setVisibility(View.VISIBLE);
		SetViewUtils.setView(notice_message, rtp);
		// Clears the screen-wide listener of an earlier mode 0 call, so a later mode 1 notice does
		// not also re-search on tap.
		notice_area.setOnClickListener(null);
		// Any mode other than 0 or 1 only hides the list and sets the message, leaving the title
		// and button as an earlier call left them.
		if (mode == 0) {
			notice_title.setVisibility(View.GONE);
			notice_button.setVisibility(View.GONE);
			// Overwrites the message set just above with the retry hint appended to it.
			SetViewUtils.setView(notice_message, rtp + "点击屏幕重新查询");
			notice_area.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap anywhere on the notice runs the search again through the listing's
					// callback.
					listingInterface.changeSearchFlightDate();
				}
			});
		} else if (mode == 1) {
			notice_title.setVisibility(View.VISIBLE);
			notice_button.setVisibility(View.VISIBLE);
			notice_button.setText("返回重新查询");
			// The tap casts the host to FlightTicketEndorseListingActivity, so any other host
			// activity throws ClassCastException here.
			notice_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((FlightTicketEndorseListingActivity) getActivity()).goBack();
				}
			});
		}
	}
}
