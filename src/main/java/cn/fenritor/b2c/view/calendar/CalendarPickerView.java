/*
 * Fills a vertical scroll with one block per calendar month, from the month of a first date to the
 * month of a last date: a year and month title, a weekday header starting on Sunday, then rows of
 * seven equal-width day cells. init_data clears and rebuilds the whole grid on every call. Days
 * outside the range are grey and ignore taps. Days inside report year, month and day through
 * CallBackDate when tapped, and days found in the selected list are coloured.
 */
package cn.fenritor.b2c.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

/**
 * Months from a first to a last date, a row of seven days per week; a tap on a day in that range hands
 * the day to the CallBackDate. The selected days are marked.
 */
public class CalendarPickerView extends ScrollView {

	public interface CallBackDate {
		/** The picked day: year, month (1 to 12) and day of month. */
		void exceut(String year, String month, String day);

		void exceut(List<Calendar> choosed);
	}

	/**
	 * Header texts in Calendar order, Sunday first, matching the count of leading blanks in
	 * init_data.
	 */
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int SELECTED_COLOR = Color.rgb(0x1E, 0x6F, 0xD9);

	private final LinearLayout months;

	public CalendarPickerView(Context context) {
		this(context, null);
	}

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		months = new LinearLayout(context);
		months.setOrientation(LinearLayout.VERTICAL);
		addView(months);
	}

	public void init_data(Calendar min, Calendar max, List<Calendar> selected, final CallBackDate callBack) {
		months.removeAllViews();
		// dayOf drops the time of day, so the comparisons below work on whole days; month starts
		// on day 1 of min's month, so the first block is complete.
		Calendar month = dayOf(min);
		month.set(Calendar.DAY_OF_MONTH, 1);
		Calendar first = dayOf(min);
		Calendar last = dayOf(max);
		// month is always a 1st, so a last date such as the 20th still gets its month drawn,
		// because the 1st is not after the 20th.
		while (!month.after(last)) {
			TextView title = new TextView(getContext());
			title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
			title.setGravity(Gravity.CENTER);
			title.setPadding(0, 16, 0, 8);
			months.addView(title);
			months.addView(row(WEEK));
			Calendar day = (Calendar) month.clone();
			// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a month starting on a Wednesday
			// (4) gets 3 blank cells first.
			int lead = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
			LinearLayout week = row(null);
			for (int i = 0; i < lead; i++) {
				week.addView(cell(""));
			}
			while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
				// Each cell keeps its own copy, because day keeps advancing and the listener must
				// see the date of its own cell.
				final Calendar picked = (Calendar) day.clone();
				TextView cell = cell(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
				// first, last and day are all midnight, so both bound days themselves are
				// pickable.
				if (day.before(first) || day.after(last)) {
					cell.setTextColor(Color.LTGRAY);
				} else {
					if (isSelected(day, selected)) {
						cell.setBackgroundColor(SELECTED_COLOR);
						cell.setTextColor(Color.WHITE);
					}
					cell.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Calendar.MONTH counts from zero, hence the +1 to report 1 to 12.
							callBack.exceut(String.valueOf(picked.get(Calendar.YEAR)),
									String.valueOf(picked.get(Calendar.MONTH) + 1),
									String.valueOf(picked.get(Calendar.DAY_OF_MONTH)));
						}
					});
				}
				week.addView(cell);
				// Saturday ends a row; the following day starts a new one.
				if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
					months.addView(week);
					week = row(null);
				}
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			// Pads a partial last week to seven cells, so its cells keep the width of the full
			// rows.
			if (week.getChildCount() > 0) {
				while (week.getChildCount() < 7) {
					week.addView(cell(""));
				}
				months.addView(week);
			}
			month.add(Calendar.MONTH, 1);
		}
	}

	private LinearLayout row(String[] texts) {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		if (texts != null) {
			for (String text : texts) {
				row.addView(cell(text));
			}
		}
		return row;
	}

	private TextView cell(String text) {
		TextView cell = new TextView(getContext());
		cell.setText(text);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 12, 0, 12);
		// Zero width with weight 1 shares the row evenly among its seven cells.
		cell.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return cell;
	}

	private static boolean isSelected(Calendar day, List<Calendar> selected) {
		if (selected != null) {
			for (Calendar c : selected) {
				// Compared by year and day of year only, so the time of day in the selected
				// entries does not matter; a null list selects nothing.
				if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A fresh calendar, cleared and then set, sits at midnight of c's date, so two days compare
	 * equal whatever their original times.
	 */
	private static Calendar dayOf(Calendar c) {
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return day;
	}
}
