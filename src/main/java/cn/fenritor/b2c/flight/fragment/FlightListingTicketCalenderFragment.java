/*
 * Shows the date being searched on the flight listing page and lets the user move it back a day,
 * move it forward a day, or pick it from the calendar. The dates live in the static
 * CacheFlightData requests: goSearchRequest holds the outbound leg and backSearchRequest holds the
 * return. flighttravle_type tells a one-way trip from a round trip, and getSearchTravle tells
 * which leg is being listed. Every accepted change is written to the cache and reported through
 * FlightTicketListingInterface.changeSearchFlightDate, so the host must call setListingInterface
 * before the user can tap.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketListingInterface;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 机票列表页面上的选择前一天后一天的时间
 *
 */
public class FlightListingTicketCalenderFragment extends Fragment{
	
	/**
	 * Shows the date of the leg currently listed; refreshTimeShow keeps it in step with the cache.
	 */
	@ViewInject(R.id.fragment_myairticketlisting_timenowdaytv)
	TextView timenowdaytv;

	@ViewInject(R.id.fragment_myairticketlisting_beforedayreal)
	RelativeLayout beforedayreal;// 前一天
	
	@ViewInject(R.id.fragment_myairticketlisting_claenderviewreal)
	RelativeLayout claenderviewreal;// 选择日历

	@ViewInject(R.id.fragment_myairticketlisting_nextdayreal)
	RelativeLayout nextdayreal;// 后一天
	
	private CalendarAtt calendarAtt;
	
	private final static String CHOOSE_DATE="CHOOSE_DATE";
	/**
	 * SINGLETICKETTIME serves both the one-way calendar and the round-trip outbound calendar,
	 * since both write goSearchRequest. BACKTICKETTIME routes the result to backSearchRequest.
	 */
	protected static final int SINGLETICKETTIME=123;// 单程返回 去程
	protected static final int BACKTICKETTIME=124;// 往返返回  返程
	
	/**
	 * Host callback that re-runs the search. It is used without a null check, so it must be set
	 * through setListingInterface.
	 */
	private FlightTicketListingInterface   listingInterface;
	
	
	//  使用它解析加载显示
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View  view=inflater.inflate(R.layout.flightlistingticketcalender_fragment, container,false);
		ViewUtils.inject(this, view);
		return view;
	}

	// 加载view完成时调用
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initView();
	}
	/**
	 * The calendar settings are built before the listeners are attached, so a calendar tap never
	 * finds calendarAtt null.
	 */
	private void initView(){
		innitCalenderTools();
		beforedayreal.setOnClickListener(viewclicklistener);
		claenderviewreal.setOnClickListener(viewclicklistener);
		nextdayreal.setOnClickListener(viewclicklistener);
		refreshTimeShow();
	}
	
	/**
	 * 初始化日历工具
	 */
	private void innitCalenderTools(){
		// Shared by every calendar open. Each open changes only the date, the minimum and
		// sometimes the maximum; the title and other values stay as set here.
		calendarAtt=new CalendarAtt();
		calendarAtt.setTitel_value("选择日历");
		calendarAtt.setFrom("");
		calendarAtt.setMaxdate("");
		calendarAtt.setObj("");
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		String  nowdate="";
		// A null Intent leaves the dates, the label and the search unchanged. Otherwise the label
		// is redrawn and the search re-run, even for an unknown request code.
		if(data!=null){
			Bundle bundleExtra = data.getExtras();
			nowdate=bundleExtra.getString(CHOOSE_DATE);
			switch (requestCode) {
			// 单程返回 的去程时间
			case SINGLETICKETTIME:
				CacheFlightData.goSearchRequest.setDepartDate(nowdate);
				break;
			case BACKTICKETTIME:
				CacheFlightData.backSearchRequest.setDepartDate(nowdate);
				break;
			default:
				break;
			}
			refreshTimeShow();
			// 改变时间
			listingInterface.changeSearchFlightDate();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 刷新时间显示
	 */
	private void refreshTimeShow(){
		// A getSearchTravle value of 1 shows the outbound date; any other value shows the return
		// date.
		if(CacheFlightData.getSearchTravle()==1){
			SetViewUtils.setView(timenowdaytv, CacheFlightData.goSearchRequest.getDepartDate());
		}
		else{
			SetViewUtils.setView(timenowdaytv, CacheFlightData.backSearchRequest.getDepartDate());
		}
	}
	/**
	 * 实现点击事件
	 */
	View.OnClickListener  viewclicklistener=new View.OnClickListener() {
			
		@Override
		public void onClick(View v) {
				
			int now_id=v.getId();
			switch (now_id) {
			// 前一天
			case R.id.fragment_myairticketlisting_beforedayreal:
				// 单程
				if(CacheFlightData.flighttravle_type==1){
					// Moves the date back one day. If getDays against today is -1 or less, the
					// move is rejected with the minimum-date toast, and the cache and search stay
					// untouched.
					String nextday=VeDate.getNextDay(CacheFlightData.goSearchRequest.getDepartDate(), "-1");
					long now_totaldays=VeDate.getDays(nextday,VeDate.getStringDateShort());
					if(now_totaldays<=-1){
						ToastUtils.Toast_default("已经最小时间了!");
					}
					else{
						CacheFlightData.goSearchRequest.setDepartDate(nextday);
						listingInterface.changeSearchFlightDate();
					}
				}
				// 往返
				else{
					// 去程
					if(CacheFlightData.getSearchTravle()==1){
						String nextday=VeDate.getNextDay(CacheFlightData.goSearchRequest.getDepartDate(), "-1");
						long now_totaldays=VeDate.getDays(nextday,VeDate.getStringDateShort());
						if(now_totaldays<=-1){
							ToastUtils.Toast_default("已经最小时间了!");
						}
						else{
							CacheFlightData.goSearchRequest.setDepartDate(nextday);
							listingInterface.changeSearchFlightDate();
						}
					}
					// 返程
					else{
						String nextday=VeDate.getNextDay(CacheFlightData.backSearchRequest.getDepartDate(), "-1");
						// For the return leg, the lower bound is the outbound date instead of
						// today, so the return cannot move before departure.
						long now_totaldays=VeDate.getDays(nextday,CacheFlightData.goSearchRequest.getDepartDate());
						if(now_totaldays<=-1){
							ToastUtils.Toast_default("返程时间不能小于去程时间!");
						}
						else{
							CacheFlightData.backSearchRequest.setDepartDate(nextday);
							listingInterface.changeSearchFlightDate();
						}	
					}
						
				}
				// Runs after every branch, including rejected moves, where it simply redraws the
				// unchanged date.
				refreshTimeShow();
				break;
			// 选择时间
			case R.id.fragment_myairticketlisting_claenderviewreal:
				// 单程
				if(CacheFlightData.flighttravle_type==1){
					calendarAtt.setDate(CacheFlightData.goSearchRequest.getDepartDate());
					calendarAtt.setMindate(VeDate.getStringDateShort());
					// The chosen date comes back through onActivityResult with this request code,
					// which redraws the label and re-runs the search.
					CalendarUtils.openCalendar(FlightListingTicketCalenderFragment.this, calendarAtt, SINGLETICKETTIME);
				}
				// 往返
				else{
					 // 去程
					if(CacheFlightData.getSearchTravle()==1){
						calendarAtt.setDate(CacheFlightData.goSearchRequest.getDepartDate());
						calendarAtt.setMindate(VeDate.getStringDateShort());
						// On a round trip, the outbound pick is bounded by today below and by the
						// current return date above.
						calendarAtt.setMaxdate(CacheFlightData.backSearchRequest.getDepartDate());
						CalendarUtils.openCalendar(FlightListingTicketCalenderFragment.this, calendarAtt, SINGLETICKETTIME);
					}
					// 返程
					else{
						calendarAtt.setDate(CacheFlightData.backSearchRequest.getDepartDate());
						calendarAtt.setMindate(CacheFlightData.goSearchRequest.getDepartDate());
						// Cleared so that an upper bound left over from an outbound pick does not
						// limit the return calendar.
						calendarAtt.setMaxdate("");
						CalendarUtils.openCalendar(FlightListingTicketCalenderFragment.this, calendarAtt, BACKTICKETTIME);	
					}
				}
				refreshTimeShow();
				break;
			// 后一天
			case R.id.fragment_myairticketlisting_nextdayreal:
				// 单程
				if(CacheFlightData.flighttravle_type==1){
					String nextday=VeDate.getNextDay(CacheFlightData.goSearchRequest.getDepartDate(), "1");
					long now_totaldays=VeDate.getDays(nextday, VeDate.getStringDateShort());
					// Moves the date forward one day. If getDays against today reaches 181 or
					// more, the move is rejected with the toast about the sale limit.
					if(now_totaldays>=181){
						ToastUtils.Toast_default("超过卖票最大时间啦!");
					}
					else{
						CacheFlightData.goSearchRequest.setDepartDate(nextday);
						listingInterface.changeSearchFlightDate();
					}
				}
				// 往返
				else{
					// 去程
					if(CacheFlightData.getSearchTravle()==1){
						String nextday=VeDate.getNextDay(CacheFlightData.goSearchRequest.getDepartDate(), "1");
						long now_totaldays=VeDate.getDays(nextday, VeDate.getStringDateShort());
						if(now_totaldays>=181){
							ToastUtils.Toast_default("超过卖票最大时间啦!");
						}
						else{
							String backoldday=CacheFlightData.backSearchRequest.getDepartDate();
							// 修改去程时间
							CacheFlightData.goSearchRequest.setDepartDate(nextday);
							// If getDays from the new outbound date to the old return date is 0 or
							// more, the return is reset to two days after the new outbound date.
							// For example, an outbound on day N sets the return to day N+2;
							// otherwise the return is kept.
							long nowtotaldays=VeDate.getDays(nextday, backoldday);
							// 判断返回时间和 新的去程的关系
							if(nowtotaldays>=0){
								String backday=VeDate.getNextDay(CacheFlightData.goSearchRequest.getDepartDate(), "2");
								CacheFlightData.backSearchRequest.setDepartDate(backday);
							}
							listingInterface.changeSearchFlightDate();
						}	
					}
					// 返程
					else{
						String nextday=VeDate.getNextDay(CacheFlightData.backSearchRequest.getDepartDate(), "1");
						long now_totaldays=VeDate.getDays(nextday, VeDate.getStringDateShort());
						// The return date uses the same 181 limit, counted from today rather than
						// from the outbound date.
						if(now_totaldays>=181){
							ToastUtils.Toast_default("超过卖票最大时间啦!");
						}
						else{
							CacheFlightData.backSearchRequest.setDepartDate(nextday);
							listingInterface.changeSearchFlightDate();
						}
					}
				
				}
				refreshTimeShow();
				break;
			default:
				break;
			}
					
		}
	};

	/**
	 * Must be called before the user can trigger any date change, since every accepted change
	 * calls listingInterface.
	 */
	public void setListingInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}
}
