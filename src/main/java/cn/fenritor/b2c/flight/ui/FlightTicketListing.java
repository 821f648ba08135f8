/*
 * Shows flight search results for the current leg, built from three fragments (calendar, ticket
 * list and sort bar) placed in their containers by one transaction. The search parameters and trip
 * state are static fields of CacheFlightData. getSearchTravle picks the outbound or return
 * request, and the same value decides the title prefix and what going back clears. A search runs
 * once on the first resume and again whenever a fragment reports a date change through the shared
 * FlightTicketListingInterface. Each JSON response feeds both the list and the sort fragments.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingResponseInfo;
import cn.fenritor.b2c.flight.entity.FlightSearchRequest;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketListingInterface;
import cn.fenritor.b2c.flight.fragment.FlightListingTicketCalenderFragment;
import cn.fenritor.b2c.flight.fragment.FlightListingTicketInfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightListingTicketSortFragment;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.List;

@ContentView(R.layout.flight_ticketlisting_layout)
public class FlightTicketListing extends BaseActivity {

	/**
	 * 机票列表界面
	 */
	public static final int SCREENREQUESTCODE = 125;
	@ViewInject(R.id.flightticketlisting_topview)
	TopView topview;
	@ViewInject(R.id.flightticketlisting_calender_lineral)
	LinearLayout calender_lineral;
	@ViewInject(R.id.flightticketlisting_flightticketlisting_lineral)
	LinearLayout flightticketlisting_lineral;
	@ViewInject(R.id.flightticketlisting_sort_lineral)
	LinearLayout sort_lineral;
	private FragmentManager fragmentManager;
	private FlightListingTicketCalenderFragment calenderFragment = new FlightListingTicketCalenderFragment();
	private FlightListingTicketInfoFragment infoFragment = new FlightListingTicketInfoFragment();
	private FlightListingTicketSortFragment sortFragment = new FlightListingTicketSortFragment();

	/**
	 * Callback given to the calendar and list fragments. A date change starts a fresh search. The
	 * count refresh writes the number of flights below the title, showing 0 when the list is null.
	 */
	FlightTicketListingInterface ListingInterface = new FlightTicketListingInterface() {

		@Override
		public void changeSearchFlightDate() {
			dorequestData();
		}

		@Override
		public void refreshFlightCabinData(
				FilghtTicketListingResponseInfo listingresponsenew) {

		}

		@Override
		public void refreshTitleHbCount(List<FilghtTicketListingInfo> flis) {
			if (flis == null) {
				topview.setTitleBelowText("共0条");
			} else {
				topview.setTitleBelowText("共" + flis.size() + "条");
			}

		}

	};
	// 只在首次显示时请求一次数据
	boolean isfirst = true;

	@Override
	public void initWidget() {
		// A fragment is placed only if it is not already added, and any leftover child views in
		// its container are cleared first. All replacements go out in a single commit.
		fragmentManager = getFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager
				.beginTransaction();
		if (!calenderFragment.isAdded()) {
			if (calender_lineral.getChildCount() > 0) {
				calender_lineral.removeAllViews();
			}
			calenderFragment.setListingInterface(ListingInterface);
			beginTransaction.replace(R.id.flightticketlisting_calender_lineral,
					calenderFragment);
		}
		if (!infoFragment.isAdded()) {
			if (flightticketlisting_lineral.getChildCount() > 0) {
				flightticketlisting_lineral.removeAllViews();
			}
			infoFragment.setListingInterface(ListingInterface);
			beginTransaction.replace(
					R.id.flightticketlisting_flightticketlisting_lineral,
					infoFragment);
			// Gives the list fragment the calendar and sort containers.
			infoFragment.setLineralAnmition(calender_lineral, sort_lineral);
		}
		if (!sortFragment.isAdded()) {
			if (sort_lineral.getChildCount() > 0) {
				sort_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightticketlisting_sort_lineral,
					sortFragment);
		}

		beginTransaction.commit();
	}

	@Override
	protected void onResume() {
		// isfirst keeps a return to this screen from repeating the search. Later searches come
		// only from the date-change callback or the retry dialog.
		if (isfirst) {
			dorequestData();
			isfirst = false;
		}
		super.onResume();
	}

	public void dorequestData() {
		// Before each search the sort fragment receives the list fragment's adapter, so both work
		// on the same adapter.
		sortFragment.setadapter(infoFragment.getAdaper());
		// A value of 1 selects goSearchRequest; any other value selects backSearchRequest.
		if (CacheFlightData.getSearchTravle() == 1) {
			refreshFlightData(CacheFlightData.goSearchRequest);
		} else {
			refreshFlightData(CacheFlightData.backSearchRequest);
		}
	}

	/**
	 * 刷新机票数据
	 * 
	 * @param goSearchRequest
	 */
	private void refreshFlightData(
			final FlightSearchRequest goSearchRequest) {

		// The title is refreshed before the network call, so it already names the leg even if the
		// request fails.
		refreshTopView();
		// ProgressDialog sends the request built from the search's XML form and calls back with
		// the raw JSON.
		new ProgressDialog(FlightTicketListing.this)
				.startNetWork(
						new RequestForJson()
								.searchFlightTicket(goSearchRequest.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String json) {
								FilghtTicketListingResponseInfo listingresponse = PraseUtils
										.parseJson(json,
												FilghtTicketListingResponseInfo.class);
								// A failed response passes its rtp value to the list fragment's
								// failure view and leaves the sort bar as it was. Otherwise the
								// sort bar is shown and both fragments receive the new response.
								if(listingresponse.isFail()){
									infoFragment.contralFailViewShow(listingresponse.getRtp(),0);
								}else{
									sort_lineral.setVisibility(View.VISIBLE);
									infoFragment.contralSuccessViewShow();
									infoFragment
									.setRefeshSearchRequest(goSearchRequest);
							infoFragment.setRefreshData(listingresponse);
							sortFragment.setresponseData(listingresponse);
							// Resets the sort fragment's screenflag and clears the cached checkbox
							// selection, so filter state from the previous results is not carried
							// into the new set.
							sortFragment.screenflag = false;
							CacheFlightData.getcheckIndexList = null;
							sortFragment.setRefreshViewShow();
								}
								return null;
							}

							

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
								LogUtils.e(msg);
							}
						});
	}

	/**
	 * Retry prompt. Its left button dismisses the dialog and reruns dorequestData, which searches
	 * whichever leg is current at that moment.
	 */
	protected void createAgainDialog() {
		final CustomDialog customDialog = new CustomDialog(this);
		customDialog.setTitle("提示");
		customDialog.setMessage("接口数据调用失败");
		customDialog.setLeftButton("重新查询", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				dorequestData();
			}
		});
		customDialog.setRightButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();

			}
		});
		customDialog.showDialog();
	}

	/**
	 * 刷新标题栏
	 */
	private void refreshTopView() {
		// When flighttravle_type is 1, the title shows plain departure-arrival names from the
		// outbound request; otherwise it gets a leg prefix. Both cities must resolve in
		// cacheflightCompose because getCityName is called on the lookup result.
		if (CacheFlightData.flighttravle_type == 1) {
			String departCity = CacheFlightData.goSearchRequest.getDepartCity();
			String arrivealCity = CacheFlightData.goSearchRequest
					.getArrivalCity();
			FlightCity depart = CacheFlightData.cacheflightCompose
					.getFlightCity(departCity);
			FlightCity arriveal = CacheFlightData.cacheflightCompose
					.getFlightCity(arrivealCity);
			topview.setTitle(depart.getCityName() + "-"
					+ arriveal.getCityName());

		} else if (CacheFlightData.getSearchTravle() == 1) {
			refreshSingleorBackFlightTopView(CacheFlightData.goSearchRequest,
					CacheFlightData.getSearchTravle());
		} else {
			refreshSingleorBackFlightTopView(CacheFlightData.backSearchRequest,
					CacheFlightData.getSearchTravle());
		}
		// The back-arrow listener is set again on every refresh, replacing the previous one.
		topview.getBackView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed and routed through goBack. Other keys return false.
		boolean isFlag = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			goBack();
			isFlag = true;
		}
		return isFlag;
	}

	/**
	 * Leaving the outbound leg clears all cached flight data. Leaving the return leg removes only
	 * the GO_FLIGHT_DATA entry from travelDataMap. Any other value just finishes.
	 */
	public void goBack() {
		if (CacheFlightData.getSearchTravle() == 1) {
			CacheFlightData.clearn_data();
		} else if (CacheFlightData.getSearchTravle() == 2) {
			CacheFlightData.travelDataMap
					.remove("GO_FLIGHT_DATA");
		}
		finish();

	}

	private void refreshSingleorBackFlightTopView(
			FlightSearchRequest goSearchRequest, int travle) {
		String departCity = goSearchRequest.getDepartCity();
		String arrivealCity = goSearchRequest.getArrivalCity();
		FlightCity depart = CacheFlightData.cacheflightCompose
				.getFlightCity(departCity);
		FlightCity arriveal = CacheFlightData.cacheflightCompose
				.getFlightCity(arrivealCity);
		// "(去)" marks leg 1 and "(回)" marks any other leg. For example, travle 2 with cities A and
		// B gives the title "(回)A-B".
		String s = travle == 1 ? "(去)" : "(回)";
		if (topview != null) {
			topview.setTitle(s + depart.getCityName() + "-"
					+ arriveal.getCityName());
		}
	}
}
