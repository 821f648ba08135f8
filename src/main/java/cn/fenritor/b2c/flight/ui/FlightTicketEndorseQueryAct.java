/*
 * Lets the user pick new dates for the legs chosen for an endorse. innitLayout inflates one row
 * and fills its cities and dates from the first leg and, if present, the second. Each date button
 * opens a calendar with its own request code. onActivityResult writes the chosen date into nextday
 * or nextday2 and updates the labels. Submit sets a static flag on the listing screen, 10 for one
 * leg and 11 otherwise, and then starts it.
 */
package cn.fenritor.b2c.flight.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.entity.FlightEndorseChoose;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.view.button.BarButton;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flight_ticket_endorsequery_layout)
public class FlightTicketEndorseQueryAct extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.flight_endorse_election_date_topview)
	TopView flight_endorse_election_date_topview;
	@ViewInject(R.id.flight_endorse_election_date_againdate_layout)
	LinearLayout flight_endorse_election_date_againdate_layout;
	@ViewInject(R.id.flight_endorse_election_date_promat_layout)
	LinearLayout flight_endorse_election_date_promat_layout;
	@ViewInject(R.id.flight_endorse_election_date_againdate_submitbtn)
	SubmitButton againdate_submitbtn;
	private BarButton from_date;
	private BarButton back_date;
	private FlightOrderIsEndorseLegChangeFliBean flightone = null;
	private FlightOrderIsEndorseLegChangeFliBean flightfan = null;
	private static final String CHOOSE_DATE = "CHOOSE_DATE";
	/**
	 * These request codes go to the calendar and are matched in onActivityResult to tell a
	 * departure pick from a return pick.
	 */
	private static final int STARTTIMEUQUEST = 123;
	private static final int ARRIVETIMEUQUEST = 124;
	/**
	 * nextday is the departure date and nextday2 the return date. Both are first taken from the
	 * legs and later replaced by calendar picks; nextday also sets the lowest date the return
	 * calendar allows.
	 */
	private String nextday = null;
	private String nextday2 = null;
	/**
	 * This list starts empty here, so no leg row is shown unless it is filled before initWidget
	 * runs.
	 */
	private List<FlightEndorseChoose> endorseselectedlist = new ArrayList<FlightEndorseChoose>();

	@Override
	public void initWidget() {
		innitView();
		innitData();
	}

	private void innitData() {
		innitLayout();
	}

	/**
	 * Builds the single row showing the cities and dates of the chosen legs.
	 */
	private void innitLayout() {
		View inflate = LayoutInflater.from(this).inflate(
				R.layout.flight_ticket_endorsequery_item, null);
		ImageView changecity = (ImageView) inflate
				.findViewById(R.id.flight_ticket_endorsequery_changecity);
		// The city swap icon is hidden and the city buttons get no listener, so cities here are
		// only shown.
		changecity.setVisibility(View.INVISIBLE);
		BarButton from_city = (BarButton) inflate
				.findViewById(R.id.flight_ticket_endorsequery_from_city);
		BarButton to_city = (BarButton) inflate
				.findViewById(R.id.flight_ticket_endorsequery_to_city);
		from_date = (BarButton) inflate
				.findViewById(R.id.flight_ticket_endorsequery_from_date);
		back_date = (BarButton) inflate
				.findViewById(R.id.flight_ticket_endorsequery_back_date);
		from_date.setOnClickListener(this);
		back_date.setOnClickListener(this);
		if (endorseselectedlist.size() >= 1) {
			FlightEndorseChoose flightEndorseChoose = endorseselectedlist
					.get(0);
			flightone = flightEndorseChoose.getFlight();
			// 这是日期处理
			String[] split = flightone.getDpt().split(" ");
			from_date
					.getTextView()
					.setText(
							CacheFlightData.flightUtils.formatDateShwo(split[0], CacheFlightData.formattime,
									false, true, false));
			nextday = split[0];// 起飞日期
			// City names are looked up in the cached city data by the leg's frc and toc codes.
			FlightCity startcity = CacheFlightData.cacheflightCompose
					.getFlightCity(flightone.getFrc());
			from_city.getTextView().setText(startcity.getCityName());
			FlightCity arrivecity = CacheFlightData.cacheflightCompose
					.getFlightCity(flightone.getToc());
			to_city.getTextView().setText(arrivecity.getCityName());
			// With one leg the return date is hidden. With two or more legs the second leg fills
			// it, and any later legs are ignored.
			if(endorseselectedlist.size()==1){
				back_date.setVisibility(View.GONE);
			}else{
				FlightEndorseChoose  flightEndorseChoosefan= endorseselectedlist.get(1);
				flightfan=flightEndorseChoosefan.getFlight();
				String[] split1 = flightfan.getDpt().split(" ");
				back_date
				.getTextView()
				.setText(
						CacheFlightData.flightUtils.formatDateShwo(split1[0], CacheFlightData.formattime,
								false, true, false));
				nextday2 = split1[0];
			}
			// The row is added only inside this branch, so an empty list leaves the layout empty
			// even though from_date and back_date already have listeners.
			flight_endorse_election_date_againdate_layout.addView(inflate);
		}
	}

	private void innitView() {
		flight_endorse_election_date_topview.setTitle("改签日期选择");
		againdate_submitbtn.setOnClickListener(this);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case STARTTIMEUQUEST:
			if (data != null) {
				// A null intent skips the update. resultCode is not checked, so any returned
				// intent is used.
				nextday = data.getExtras().getString(CHOOSE_DATE);
				from_date.getTextView().setText(
						CacheFlightData.flightUtils.formatDateShwo(nextday, CacheFlightData.formattime, false,
								true, false));
				// A new departure date resets the return date to one day later, replacing any
				// earlier return pick. back_date is updated even when it is hidden.
				nextday2 = VeDate.getNextDay(nextday, "1");
					String showarrivetime = CacheFlightData.flightUtils.formatDateShwo(nextday2,
							CacheFlightData.formattime, false, true, false);
					back_date.getTextView().setText(showarrivetime);
			}
			break;
		case ARRIVETIMEUQUEST:
			if (data != null) {
				nextday2 = data.getExtras().getString(CHOOSE_DATE);
				String showarrivetime = CacheFlightData.flightUtils.formatDateShwo(nextday2,
						CacheFlightData.formattime, false, true, false);
				back_date.getTextView().setText(showarrivetime);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_ticket_endorsequery_from_date:// 出发日期点击
			CalendarAtt calendarAtt = new CalendarAtt();
			calendarAtt.setTitel_value("选择日历");
			calendarAtt.setDate(nextday);
			calendarAtt.setFrom("");
			// The departure calendar cannot go earlier than the date from
			// VeDate.getStringDateShort.
			calendarAtt.setMindate(VeDate.getStringDateShort());
			calendarAtt.setMaxdate("");
			calendarAtt.setObj("");
			CalendarUtils.openCalendar(this, calendarAtt, STARTTIMEUQUEST);
			break;
		case R.id.flight_ticket_endorsequery_back_date:// 到达日期点击
			CalendarAtt calat = new CalendarAtt();
			calat.setTitel_value("选择日历");
			calat.setDate(nextday2);
			calat.setFrom("");
			// The return calendar cannot go earlier than the current departure date.
			calat.setMindate(nextday);
			calat.setMaxdate("");
			calat.setObj("");
			CalendarUtils.openCalendar(this, calat, ARRIVETIMEUQUEST);
			break;
		case R.id.flight_endorse_election_date_againdate_submitbtn:// 搜索航班改签
			Intent intent = new Intent(FlightTicketEndorseQueryAct.this,
					FlightTicketEndorseListingAct.class);
			// The flag is static and set just before the start. It is 10 for exactly one leg and
			// 11 for any other count, including an empty list.
			if (endorseselectedlist.size() == 1) {
				FlightTicketEndorseListingAct.ENDORSEREQUESTFLAG = 10;
				startActivity(intent);
			} else {
				FlightTicketEndorseListingAct.ENDORSEREQUESTFLAG = 11;
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
}
