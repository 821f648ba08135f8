/*
 * All the date state lives in the shared CacheFlightData. The travel flag picks which search
 * request's departDate is read and written, and every accepted change redraws the label and then
 * calls back to the listing. setListingInterface must be called before a change is accepted, or
 * the callback throws.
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
import cn.fenritor.b2c.flight.entity.FlightSearchRequest;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketListingInterface;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * The day bar of the change listing: the previous day, the calendar and the next day move the date of
 * the leg being searched (the outbound, or the return once the outbound is chosen), within today and 180
 * days ahead, a return never before its outbound.
 */
public class FlightEndorseListingTicketCalenderFragment extends Fragment {
	/**
	 * Request code for the calendar screen; onActivityResult ignores any other code.
	 */
	private static final int CHOOSE_DAY = 125;

	@ViewInject(R.id.fragment_myairticketlisting_timenowdaytv)
	TextView timenowdaytv;
	@ViewInject(R.id.fragment_myairticketlisting_beforedayreal)
	RelativeLayout beforedayreal;
	@ViewInject(R.id.fragment_myairticketlisting_claenderviewreal)
	RelativeLayout claenderviewreal;
	@ViewInject(R.id.fragment_myairticketlisting_nextdayreal)
	RelativeLayout nextdayreal;
	private FlightTicketListingInterface listingInterface;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightlistingticketcalender_fragment, container, false);
		ViewUtils.inject(this, view);
		beforedayreal.setOnClickListener(clickListener);
		claenderviewreal.setOnClickListener(clickListener);
		nextdayreal.setOnClickListener(clickListener);
		refreshTimeShow();
		return view;
	}

	public void setListingInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}

	/**
	 * A flag of 2 means the return leg; any other value is treated as the outbound.
	 */
	private boolean searchingReturn() {
		return CacheFlightData.getEndorseSearchTravle() == 2;
	}

	private FlightSearchRequest request() {
		return searchingReturn() ? CacheFlightData.endorseBackSearchRequest : CacheFlightData.endorseGoSearchRequest;
	}

	/** The first day that may be searched: today, or the outbound's day for a return. */
	private String firstDay() {
		return searchingReturn() ? CacheFlightData.endorseGoSearchRequest.getDepartDate() : VeDate.getStringDateShort();
	}

	private void changeDate(String day) {
		// A negative getDays result against firstDay rejects the day with a toast whose text
		// depends on the leg, and the request keeps its old date.
		if (VeDate.getDays(day, firstDay()) < 0) {
			ToastUtils.Toast_default(searchingReturn() ? "返程时间不能小于去程时间!" : "已经最小时间了!");
		} else if (VeDate.getDays(day, VeDate.getStringDateShort()) >= 181) {
			ToastUtils.Toast_default("超过卖票最大时间啦!");
		} else {
			// The date is set first so that both refreshTimeShow and the listing callback see the
			// new day.
			request().setDepartDate(day);
			refreshTimeShow();
			listingInterface.changeSearchFlightDate();
		}
	}

	private void refreshTimeShow() {
		SetViewUtils.setView(timenowdaytv, request().getDepartDate());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled calendar returns no data and leaves the date unchanged; a picked day goes
		// through the same checks as the arrow buttons.
		if (requestCode == CHOOSE_DAY && data != null) {
			changeDate(data.getStringExtra("CHOOSE_DATE"));
		}
	}

	/**
	 * Created as a field initializer, so the listener already exists when onCreateView attaches
	 * it.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fragment_myairticketlisting_beforedayreal:
				// getNextDay with "-1" or "1" moves the shown date by one day, and the result
				// still has to pass changeDate's limits.
				changeDate(VeDate.getNextDay(request().getDepartDate(), "-1"));
				break;
			case R.id.fragment_myairticketlisting_nextdayreal:
				changeDate(VeDate.getNextDay(request().getDepartDate(), "1"));
				break;
			case R.id.fragment_myairticketlisting_claenderviewreal:
				CalendarAtt att = new CalendarAtt();
				att.setTitel_value("选择日历");
				att.setDate(request().getDepartDate());
				// The calendar gets the same lower bound that changeDate enforces, so a return's
				// picker starts at its outbound day.
				att.setMindate(firstDay());
				CalendarUtils.openCalendar(FlightEndorseListingTicketCalenderFragment.this, att, CHOOSE_DAY);
				break;
			default:
				break;
			}
		}
	};
}
