/*
 * Sort and filter bar for the flight list. Price or time taps sort the current list in one of two
 * directions and refresh the shared adapter. The filter tap opens a screening activity, and its
 * result is turned into a filtered response. The host supplies the adapter with setadapter and the
 * full response with setresponseData, then calls setRefreshViewShow to apply a price sort.
 * screenflag picks the filtered or the full response for sorting; filtered data sets it, and
 * accepting the restore dialog clears it.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightTickLisAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingResponseInfo;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketListingInterface;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.ui.FlightTicketListingScreenActivity;
import cn.fenritor.b2c.util.operation.SortUtils;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 
 * <b>排序fragment,实现对价格、时间的排序及筛选</b>
 * </pre>
 */
public class FlightListingTicketSortFragment extends Fragment {
	/**
	 * Ties the screening activity's result back to onActivityResult.
	 */
	public static final int SCREENREQUESTCODE = 125;
	@ViewInject(R.id.fragment_myairticketlisting_priveLinal)
	RelativeLayout pricereal;
	@ViewInject(R.id.fragment_myairticketlisting_timeLinal)
	RelativeLayout timereal;
	@ViewInject(R.id.fragment_myairticketlisting_priceimg)
	ImageView priceimg;
	@ViewInject(R.id.fragment_myairticketlisting_timeimg)
	ImageView timeimg;
	@ViewInject(R.id.fragment_myairticketlisting_screeninglineal)
	RelativeLayout screeningrelat;
	@ViewInject(R.id.fragment_myairticketlisting_pricetext)
	TextView pricetext;
	@ViewInject(R.id.fragment_myairticketlisting_timetext)
	TextView timetext;
	private FlightTickLisAdapter lisadapter;
	/**
	 * Full, unfiltered response from setresponseData; restoring from a filter goes back to it.
	 */
	private FilghtTicketListingResponseInfo listingresponse;
	/**
	 * Latest filtered response, which sorting uses while screenflag is true.
	 */
	private FilghtTicketListingResponseInfo listingresponsenew1;
	public boolean screenflag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightlistingticketsort_frgment,
				container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Listeners are attached here because the injected views exist only once onCreateView has
		// run.
		pricereal.setOnClickListener(realonclick);
		timereal.setOnClickListener(realonclick);
		screeningrelat.setOnClickListener(realonclick);
	}

	/**
	 * Handed to FlightCommonLogic along with the filter selection. Only refreshFlightCabinData
	 * does anything; the other two methods are empty.
	 */
	FlightTicketListingInterface ticketListingInterface = new FlightTicketListingInterface() {

		@Override
		public void refreshTitleHbCount(List<FilghtTicketListingInfo> flis) {

		}

		// 改变查询日期
		@Override
		public void changeSearchFlightDate() {
		}

		// 刷新最下边航班产品下部分显示界面
		@Override
		public void refreshFlightCabinData(
				FilghtTicketListingResponseInfo listingresponsenew) {
			listingresponsenew1 = listingresponsenew;
			/** 数据放到列表里面 */
			screenflag = true;
			lisadapter.updataFlis(listingresponsenew);
			if ((listingresponsenew1.getFlis() == null || listingresponsenew1
					.getFlis().size() == 0)) {
				// Here the restore dialog appears only when the response is flagged as screen
				// request data, the reverse of the check in onActivityResult.
				if (listingresponsenew1.isIsscreenrequestdata()) {
					createRestoreScreenDialog();
				}
			}
		}
	};

	// 记录上次的标准
	public int tagprice = 1, tagtime = 1;

	/**
	 * tagprice and tagtime hold 1 or 2, the direction the next tap on that button applies. Each
	 * tap sorts with the current value and then flips it, and tapping one button resets the other
	 * to 1. For example, two price taps first sort with 1 and show the up icon, then sort with 2
	 * and show the down icon, leaving tagprice at 1.
	 */
	View.OnClickListener realonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fragment_myairticketlisting_priveLinal:
				tagtime = 1;
				pricetext.setTextColor(getActivity().getResources().getColor(
						R.color.yellowtext));
				timetext.setTextColor(getActivity().getResources().getColor(
						R.color.greentext));
				timeimg.setImageResource(R.drawable.sort_nomal_up);
				if (tagprice == 1) {
					priceimg.setImageResource(R.drawable.sort_pass_up);
					// Sorting needs both an adapter and a full response; without them only colours
					// and icons change. The list inside the chosen response is sorted, and the
					// adapter is refreshed with that same response.
					if (lisadapter != null && listingresponse != null) {
						SortUtils.sortFlightDataByPrice(screenflag ? listingresponsenew1
								.getFlis() : listingresponse.getFlis(),
								tagprice);
						lisadapter
								.updataFlis(screenflag ? listingresponsenew1
										: listingresponse);
					}
					tagprice = 2;
				} else if (tagprice == 2) {
					priceimg.setImageResource(R.drawable.sort_pass_dwom);
					if (lisadapter != null && listingresponse != null) {
						SortUtils.sortFlightDataByPrice(screenflag ? listingresponsenew1
								.getFlis() : listingresponse.getFlis(),
								tagprice);
						lisadapter
								.updataFlis(screenflag ? listingresponsenew1
										: listingresponse);
					}
					tagprice = 1;
				}
				break;
			case R.id.fragment_myairticketlisting_timeLinal:
				tagprice = 1;
				pricetext.setTextColor(getActivity().getResources().getColor(
						R.color.greentext));
				timetext.setTextColor(getActivity().getResources().getColor(
						R.color.yellowtext));
				priceimg.setImageResource(R.drawable.sort_nomal_up);
				if (tagtime == 1) {
					timeimg.setImageResource(R.drawable.sort_pass_up);
					if (lisadapter != null && listingresponse != null) {
						SortUtils.sortFlightDataByTime(screenflag ? listingresponsenew1
								.getFlis() : listingresponse.getFlis(),
								tagtime);
						lisadapter
								.updataFlis(screenflag ? listingresponsenew1
										: listingresponse);
					}
					tagtime = 2;
				} else if (tagtime == 2) {
					timeimg.setImageResource(R.drawable.sort_pass_dwom);
					if (lisadapter != null && listingresponse != null) {
						SortUtils.sortFlightDataByTime(screenflag ? listingresponsenew1
								.getFlis() : listingresponse.getFlis(),
								tagtime);
						lisadapter
								.updataFlis(screenflag ? listingresponsenew1
										: listingresponse);
					}
					tagtime = 1;
				}
				break;
			case R.id.fragment_myairticketlisting_screeninglineal:
				// Opens only when the response carries an awys list, which is cast because
				// putStringArrayListExtra takes an ArrayList.
				if (listingresponse != null
						&& listingresponse.getAwys() != null) {
					List<String> awys = listingresponse.getAwys();
					Intent intent = new Intent(getActivity(),
							FlightTicketListingScreenActivity.class);
					intent.putStringArrayListExtra("awys", (ArrayList<String>) awys);
					startActivityForResult(intent, SCREENREQUESTCODE);
				}
				break;

			}

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result with data is handled whatever resultCode says; a screen closed without an
		// Intent changes nothing.
		if (data != null) {
			switch (requestCode) {
			case SCREENREQUESTCODE:
				List<String> screenResaultList = data
						.getStringArrayListExtra("screenresault");
				if (listingresponse != null) {
					// Builds the filtered response from the full one and the chosen values.
					listingresponsenew1 = FlightCommonLogic.initscreenResaultList(ticketListingInterface, getActivity(), listingresponse,
							screenResaultList);
					lisadapter.updataFlis(listingresponsenew1);
					screenflag = true;
					if (listingresponsenew1.getFlis() == null
							|| listingresponsenew1.getFlis().size() == 0) {
						// An empty filter result offers the restore dialog only when the response
						// is not flagged as screen request data.
						if (!listingresponsenew1.isIsscreenrequestdata()) {
							createRestoreScreenDialog();
						}
					}
				}
				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Confirm puts the full response back in the adapter and stops sorting the filtered one.
	 * Cancel leaves the empty filtered list on screen. Neither button resets the sort tags or
	 * icons.
	 */
	private void createRestoreScreenDialog() {
		final CustomDialog customDialog = new CustomDialog(getActivity());
		customDialog.setTitle("提示");
		customDialog.setMessage("没有筛选到相应的数据,是否恢复?");
		customDialog.setLeftButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FlightListingTicketSortFragment.this.lisadapter.updataFlis(listingresponse);
				screenflag = false;
				customDialog.dismiss();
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
	 * 设置所有排序数据源
	 * 
	 * @param listingresponse
	 */
	public void setresponseData(FilghtTicketListingResponseInfo listingresponse) {
		this.listingresponse = listingresponse;

	}

	/**
	 * 刷新列表 控制显示方法
	 */
	public void setRefreshViewShow() {
		// With both tags reset, the simulated price tap always sorts with direction 1 and shows
		// the up icon, whatever was chosen before.
		tagprice = 1;
		tagtime = 1;
		pricereal.performClick();
	}

	public void setadapter(FlightTickLisAdapter adaper) {
		this.lisadapter = adaper;
	}

}
