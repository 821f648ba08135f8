/*
 * Date picker screen: initWidget reads a CalendarAtt from the "ATT" extra, sets the selectable
 * range and preselected day, and builds a callback. onResume hands these to the picker view each
 * time the screen resumes. Picking a day returns it, formatted by FlightUtils, under CHOOSE_DATE
 * with result code 300 and closes the screen.
 */
package cn.fenritor.b2c.index;

import android.os.Bundle;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarPickerView;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.calendar_layout)
public class CalendarActivity extends BaseActivity {
	private static final String	CHOOSE_DATE	= "CHOOSE_DATE";
	@ViewInject(R.id.calendar_picker_view)
	private CalendarPickerView	calendar_picker_view;
	@ViewInject(R.id.calendar_topview)
	private TopView				calendar_topview;
	private CalendarPickerView.CallBackDate callBackDate;
	private CalendarAtt			calendarAtt;
	Calendar					minCal;
	Calendar					maxCal;
	List<Calendar>				selected;

	@Override
	public void initWidget() {
		Bundle bd = getIntent().getExtras();
		// Without extras or ATT, the title stays as laid out and the range falls back to the
		// defaults below.
		calendarAtt = bd != null ? (CalendarAtt) bd.getSerializable("ATT") : null;
		if (calendarAtt != null) {
			init_top_view_show(calendar_topview);
		}

		minCal = Calendar.getInstance();
		maxCal = Calendar.getInstance();
		// The default range runs from today to six months ahead. Calendar.add clamps the day, so a
		// launch on the 31st ends on the 30th when that sixth month has 30 days.
		maxCal.add(Calendar.MONTH, 6);

		selected = new ArrayList<Calendar>();
		String date = "";
		if (calendarAtt != null) {
			date = calendarAtt.getDate();
			if (StringUtils.isNotBlank(calendarAtt.getMindate())) {
				minCal.setTime(VeDate.strToDate(calendarAtt.getMindate()));
			}
			if (StringUtils.isNotBlank(calendarAtt.getMaxdate())) {
				maxCal.setTime(VeDate.strToDate(calendarAtt.getMaxdate()));
			}
		}
		// With no date given, the preselected day is minCal itself, the same object used as the
		// lower bound, not a copy.
		if (StringUtils.isNotBlank(date)) {
			Calendar sec = Calendar.getInstance();
			sec.setTime(VeDate.strToDate(date));
			selected.add(sec);
		} else {
			selected.add(minCal);
		}
		callBackDate = new CalendarPickerView.CallBackDate() {

			@Override
			public void exceut(String year, String month, String day) {
				// The result travels on the launching Intent with the chosen day added, so its
				// original extras, such as ATT, also go back to the caller.
				getIntent().putExtra(CHOOSE_DATE, FlightUtils.getInstance().formatDate(year, month, day));
				setResult(300, getIntent());
				finish();
			}

			@Override
			public void exceut(List<Calendar> choosed) {
			}

		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-initialising here rebuilds the picker with the same range and selection on every
		// resume.
		calendar_picker_view.init_data(minCal, maxCal, selected, callBackDate);
	}

	private void init_top_view_show(TopView topview) {
		String titlevalue = calendarAtt.getTitel_value();
		if (StringUtils.isNotBlank(titlevalue)) {
			topview.setTitle(titlevalue);
		}
	}
}
