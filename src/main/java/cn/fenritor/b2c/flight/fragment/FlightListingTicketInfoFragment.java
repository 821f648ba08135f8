/*
 * Shows the one-way flight ticket list and, when a search returns nothing, replaces the list with
 * a notice area. The host hands in the listing interface, the search request and the calendar and
 * sort bars through setters. The interface must be set before onCreateView, because that is the
 * only place it reaches the adapter. setRefreshData pushes each response into the adapter. On an
 * empty result it names both cities in a message and shows the notice with a back button.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.adapter.FlightTickLisAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingResponseInfo;
import cn.fenritor.b2c.flight.entity.FlightSearchRequest;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketListingInterface;
import cn.fenritor.b2c.flight.ui.FlightTicketListing;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * <pre>
 * 
 *      航班单程主要显示数据
 * </pre>
 */
public class FlightListingTicketInfoFragment extends Fragment {
	@ViewInject(R.id.flightlistingticketinfo_fragment_lv)
	ListView ticketinfo_lv;
	private TranslateAnimation mShowAction, hideAction;
	private FlightTickLisAdapter listAdapter;
	int touchSlop = 30;

	private LinearLayout sort_lineral, calender_lineral;

	/**
	 * isvisible records whether the calendar and sort bars are shown, and animateBack and
	 * animateHide keep it in step.
	 */
	private boolean isvisible = true, isactiondown = false;
	private FlightTicketListingInterface listingInterface;
	/**
	 * The search behind the current results, whose depart and arrival codes name the cities in the
	 * empty-result message; while null, no message is built.
	 */
	private FlightSearchRequest goSearchRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout root's own layout params are not applied.
		View ticketListingInfo = inflater.inflate(
				R.layout.flightlistingticketinfo_fragment, null);
		// Fills every @ViewInject field, including the notice views declared further down, so it
		// must run before ticketinfo_lv is used.
		ViewUtils.inject(this, ticketListingInfo);

		listAdapter = new FlightTickLisAdapter(getActivity(), null);// 创建自定义适配器
		ticketinfo_lv.setAdapter(listAdapter);
		// Passes whatever listingInterface was set by now; a later setListingInterface call does
		// not reach the adapter from this class.
		listAdapter.updateInterface(listingInterface);

		return ticketListingInfo;
	}

	/**
	 * setLineralAnmition must have been called first, or both bar fields are still null.
	 */
	protected void animateBack() {
		isvisible = true;
		sort_lineral.setVisibility(View.VISIBLE);
		calender_lineral.setVisibility(View.VISIBLE);
	}

	protected void animateHide() {
		sort_lineral.setVisibility(View.GONE);
		calender_lineral.setVisibility(View.GONE);
		isvisible = false;
	}

	public void setRefreshData(FilghtTicketListingResponseInfo listingresponse) {
		listAdapter.updataFlis(listingresponse);
		// Empty means a null or zero-size list. Without a known search request, the adapter just
		// shows nothing.
		if ((listingresponse.getFlis() == null || listingresponse.getFlis()
				.size() == 0) && goSearchRequest != null) {
			String goPoint = goSearchRequest.getDepartCity();
			String backPoit = goSearchRequest.getArrivalCity();
			// City codes from the request are looked up in the cached city table to get display
			// names.
			FlightCity point = CacheFlightData.cacheflightCompose
					.getFlightCity(goPoint);
			FlightCity backPoint = CacheFlightData.cacheflightCompose
					.getFlightCity(backPoit);
			String rtp = "未搜索到" + point.getCityName() + "到"
					+ backPoint.getCityName() + "的直飞航班";
			contralFailViewShow(rtp, 1);
		}
	}

	public FlightTickLisAdapter getAdaper() {
		return listAdapter;
	}

	/**
	 * The first argument becomes the calendar bar and the second the sort bar.
	 */
	public void setLineralAnmition(LinearLayout att, LinearLayout attw) {
		calender_lineral = att;
		sort_lineral = attw;

	}

	public void setListingInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}

	/**
	 * 设置请求数据
	 * 
	 * @param goSearchRequest
	 */
	public void setRefeshSearchRequest(FlightSearchRequest goSearchRequest) {
		this.goSearchRequest = goSearchRequest;
	}

	@ViewInject(R.id.errorlayout_notice_area)
	RelativeLayout notice_area;
	@ViewInject(R.id.errorlayout_notice_title)
	TextView notice_title;
	@ViewInject(R.id.errorlayout_notice_message)
	TextView notice_message;
	@ViewInject(R.id.errorlayout_notice_button)
	TextView notice_button;

	public void contralSuccessViewShow() {
		ticketinfo_lv.setVisibility(View.VISIBLE);
		notice_area.setVisibility(View.GONE);
	}

	/**
	 * Mode 0 hides the title and button, adds a tap-to-retry hint and makes the whole notice area
	 * re-run the request. Mode 1 shows the title and a button that goes back. Any other mode only
	 * sets the message and swaps visibility. Both click handlers cast the host to
	 * FlightTicketListing.
	 */
	public void contralFailViewShow(String rtp, int mode) {
		ticketinfo_lv.setVisibility(View.GONE);
		notice_area.setVisibility(View.VISIBLE);
		SetViewUtils.setView(notice_message, rtp);

		if (mode == 0) {
			notice_title.setVisibility(View.GONE);
			SetViewUtils.setView(notice_message, rtp + "点击屏幕重新查询");

			notice_message.setTextSize(18f);
			notice_message.setTextColor(getActivity().getResources().getColor(
					R.color.shendark));
			notice_button.setVisibility(View.GONE);
			notice_area.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((FlightTicketListing) getActivity()).dorequestData();
				}
			});
		} else if (mode == 1) {
			notice_title.setVisibility(View.VISIBLE);
			notice_button.setVisibility(View.VISIBLE);
			notice_button.setText("返回重新查询");
			notice_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((FlightTicketListing) getActivity()).goBack();
				}
			});
		}
	}
}
