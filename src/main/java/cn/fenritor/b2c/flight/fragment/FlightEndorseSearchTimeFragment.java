/*
 * Lets the user pick a new departure date and, for a round trip, a return date for a rebooking
 * search. It then writes the search requests into CacheFlightData and opens the rebooking listing.
 * The starting dates come from the FlightSearchTicketData singleton when the view is created.
 * Tapping a date row opens the shared calendar with a request code, and onActivityResult stores
 * the chosen date and redraws both labels. The number of legs in
 * CacheFlightData.endorseChoosedCacheFlightHb decides whether the return row shows and whether a
 * return request is built. The started Intent carries no extras, so the search input travels only
 * through the static cache.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.logic.FlightSearchTicketData;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseListingActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 改签搜索机票界面日期选择
 */
public class FlightEndorseSearchTimeFragment extends Fragment{
	/**
	 * Request codes that onActivityResult uses to tell a departure pick from a return pick; the
	 * two values must stay distinct.
	 */
	protected static final int STARTTIMEUQUEST=123;
	protected static final int ARRIVETIMEQUEST=124;

	@ViewInject(R.id.flightsearchtickettimefragment_arrivetimetv)
	TextView arrivetimetv;
	@ViewInject(R.id.flightsearchtickettimefragment_starttimetv)
	TextView starttimetv;
	@ViewInject(R.id.fragment_mytrainquery_querybuton)
	Button querybuton;
	@ViewInject(R.id.flight_searchtickettimefragment_arrivetime_lineral)
	LinearLayout arrivetime_lineral;// 返程
	
	@ViewInject(R.id.flightsearchtickettimefragment_starttimelineral)
	LinearLayout starttimelineral;
	@ViewInject(R.id.fragment_mytrainquery_voiceimg)
	ImageView voiceimg;
	
	/**
	 * Extra key under which the calendar result carries the chosen date string.
	 */
	private  final static String CHOOSE_DATE="CHOOSE_DATE";
	
	private CalendarAtt calendarAtt; 
	
	private FlightSearchTicketData   ticketinstance;//机票查询数据的对象
	
	/**
	 * Working copies of the dates. They are edited here and copied into the cached requests only
	 * when query is tapped, and the FlightSearchTicketData singleton is never written.
	 */
	private String departdate;
	private String arrivedate;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		  View view=LayoutInflater.from(getActivity()).inflate(R.layout.flightendorsesearchtimefragment,container,false);
		  // Injection fills the @ViewInject fields from this view, so it must come before
		  // onViewCreated uses any of them.
		  ViewUtils.inject(this, view);
		  ticketinstance=FlightSearchTicketData.getInstance();
		  return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		voiceimg.setVisibility(View.GONE);
		// The dates are loaded before refreshTimeViewShow runs below, because that method formats
		// them.
		departdate=ticketinstance.getDepartdate();
		arrivedate=ticketinstance.getArrivedate();
		// 如果单程 就不显示返程的布局
		if(CacheFlightData.endorseChoosedCacheFlightHb.size()>1){
			arrivetime_lineral.setVisibility(View.VISIBLE);
		}
		else{
			arrivetime_lineral.setVisibility(View.GONE);
		}
		// 设置数据
		refreshTimeViewShow();
		// calendarAtt is built before the listeners are attached, so no tap can reach it while it
		// is still null.
		initCalenderAtt();
		// 添加点击事件
		starttimelineral.setOnClickListener(viewonclicklistener);
		arrivetime_lineral.setOnClickListener(viewonclicklistener);
		querybuton.setOnClickListener(viewonclicklistener);
	}

	/**
	 * 点击事件
	 */
	View.OnClickListener viewonclicklistener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id=v.getId();
			Intent intent=null;
			switch (id) {
			// 开始时间
			case R.id.flightsearchtickettimefragment_starttimelineral:
				// A departure may be any day from today on, with the current departure
				// preselected.
				calendarAtt.setDate(departdate);
				calendarAtt.setMindate(VeDate.getStringDateShort());
				CalendarUtils.openCalendar(FlightEndorseSearchTimeFragment.this, calendarAtt, STARTTIMEUQUEST);
				break;
			// 结束时间	
			case R.id.flight_searchtickettimefragment_arrivetime_lineral:
				calendarAtt.setDate(arrivedate);
				// The return calendar's minimum is the current departure, so a return picked here
				// cannot come before it.
				calendarAtt.setMindate(departdate);
				CalendarUtils.openCalendar(FlightEndorseSearchTimeFragment.this, calendarAtt, ARRIVETIMEQUEST);
				break;
			// 查询
			case R.id.fragment_mytrainquery_querybuton:
				// checkRequestData fills the cached go and back requests before the listing
				// activity is started.
				if(checkRequestData()){
					intent=new Intent(getActivity(), FlightTicketEndorseListingActivity.class);
				    getActivity().startActivity(intent);
				}
				break;
			default:
				break;
			}		
		}
	};
	/**
	 * 初始化 日历
	 */
	private void initCalenderAtt(){
		// These settings are made once and shared by both calendars. Each open changes only the
		// date and the minimum date, so the maximum date stays empty for both.
		calendarAtt=new CalendarAtt();
		calendarAtt.setTitel_value("选择日历");
		calendarAtt.setFrom("");
		calendarAtt.setMaxdate("");
		calendarAtt.setObj("");
	}
	/**
	 * 刷新时间数据显示
	 */
	private void refreshTimeViewShow(){
		// Both labels are redrawn together because a change to the departure date can also move
		// the return date.
		String   showstarttime=FlightUtils.getInstance().formatDateShwo(departdate, FlightSearchTicketData.format, false, true, false);
		String   showarrivetime=FlightUtils.getInstance().formatDateShwo(arrivedate, FlightSearchTicketData.format, false, true, false);
		SetViewUtils.setView(starttimetv, showstarttime);
		SetViewUtils.setView(arrivetimetv, showarrivetime);
	}
	/**
	 *  日历选择回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundleExtra;
		switch (requestCode) {
		// 起飞时间 
		case STARTTIMEUQUEST:
			// Only a non-null Intent updates a date; with null data the dates and labels stay as
			// they were.
			if(data!=null){
				bundleExtra = data.getExtras();
				departdate=bundleExtra.getString(CHOOSE_DATE);
				// 如果新的起飞时间在到达日期之前就不用修改，否则修改到达的日期。
				long days = VeDate.getDays(departdate,arrivedate);
				// When getDays gives a positive value, the return date is reset to one day after
				// the new departure. For example, a departure on day N gives a return on day N+1.
				if(days>0){
					arrivedate=VeDate.getNextDay(departdate, "1");
				}
				refreshTimeViewShow();
			}
			break;
		// 返程
		case ARRIVETIMEQUEST:
			if(data!=null){
				bundleExtra = data.getExtras();
				// The calendar opened with the departure as its minimum, so the picked value is
				// stored as it is.
				arrivedate=bundleExtra.getString(CHOOSE_DATE);
				refreshTimeViewShow();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 设置改签查询的请求数据。
	 * @return
	 */
	protected boolean checkRequestData(){
	
		// 去程航段
		FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean=CacheFlightData.endorseChoosedCacheFlightHb.get(0);
		// 改签为单程 
		CacheFlightData.endorseflighttravle_type=1;
		// Leg 0 is read without a size check, so endorseChoosedCacheFlightHb must hold at least
		// one leg when query is tapped.
		CacheFlightData.endorseGoSearchRequest.setDepartCity(flightOrderIsEndorseLegChangeFliBean.getFrc());
		CacheFlightData.endorseGoSearchRequest.setArrivalCity(flightOrderIsEndorseLegChangeFliBean.getToc());
		// 去程的改签日期
		 CacheFlightData.endorseGoSearchRequest.setDepartDate(departdate);
		// 去程的舱位等级
		 CacheFlightData.endorseGoSearchRequest.setOriginalCabin(flightOrderIsEndorseLegChangeFliBean.getCab());
		// 改签的折扣   --此处是去程的折扣
		 CacheFlightData.endorseGoSearchRequest.setOriginalDiscount(flightOrderIsEndorseLegChangeFliBean.getDis());
		// 是否是往返改签
		 if(CacheFlightData.endorseChoosedCacheFlightHb.size()==2){
			// 往返改签
			 CacheFlightData.endorseflighttravle_type=2;
			 // Only a list of exactly two legs builds a return request. That search departs on
			 // arrivedate and uses leg 1's cities, cabin and discount.
			 FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean2=CacheFlightData.endorseChoosedCacheFlightHb.get(1);
			 CacheFlightData.endorseBackSearchRequest.setDepartCity(flightOrderIsEndorseLegChangeFliBean2.getFrc());
			 CacheFlightData.endorseBackSearchRequest.setArrivalCity(flightOrderIsEndorseLegChangeFliBean2.getToc());
			 CacheFlightData.endorseBackSearchRequest.setDepartDate(arrivedate);
			 CacheFlightData.endorseBackSearchRequest.setOriginalCabin(flightOrderIsEndorseLegChangeFliBean2.getCab());
			 CacheFlightData.endorseBackSearchRequest.setOriginalDiscount(flightOrderIsEndorseLegChangeFliBean2.getDis());
		 }
				
		// The click handler starts the listing only when this returns true.
		return true;
	}
}
