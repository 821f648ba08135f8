/*
 * Runs the app's custom views in a bare Robolectric Activity and feeds them synthetic input.
 * layout forces an exact size and touch sends one MotionEvent at a point, so a view must be laid
 * out before it is touched or its coordinates fall on a 0 × 0 view. dayCell and find locate a
 * calendar day by its shown text alone: first its month title, then the day number among the rows
 * that follow that title.
 */
package cn.fenritor.b2c.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.index.CalendarActivity;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;

/** The custom views the screens are built of. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	/**
	 * Each call is a single event with down and event time both now, so a gesture is DOWN, MOVE,
	 * UP in that order. obtain draws from a pool, hence recycle after dispatch.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * EXACTLY specs impose this size whatever the layout params ask; measure comes before layout,
	 * the order Android's layout pass requires.
	 */
	private static void layout(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	@Test
	public void pullingUpAtTheEndRefreshesOnceUntilComplete() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView list = new PullToRefreshListView(activity, PullToRefreshBase.Mode.PULL_FROM_END);
		final int[] refreshes = new int[1];
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<android.widget.ListView>() {
			public void onRefresh(PullToRefreshBase<android.widget.ListView> view) {
				refreshes[0]++;
			}
		});
		activity.setContentView(list);
		layout(list, 480, 800);
		// A 300 px upward drag, y 600 to 300, on an 800 px list with no adapter; PULL_FROM_END
		// takes it as a pull from the end.
		touch(list, MotionEvent.ACTION_DOWN, 100, 600);
		touch(list, MotionEvent.ACTION_MOVE, 100, 300);
		touch(list, MotionEvent.ACTION_UP, 100, 300);
		assertEquals(1, refreshes[0]);
		assertTrue(list.isRefreshing());
		// The same pull while still refreshing must not fire the listener a second time.
		touch(list, MotionEvent.ACTION_DOWN, 100, 600);
		touch(list, MotionEvent.ACTION_MOVE, 100, 300);
		touch(list, MotionEvent.ACTION_UP, 100, 300);
		assertEquals(1, refreshes[0]);
		list.onRefreshComplete();
		assertFalse(list.isRefreshing());
		// After onRefreshComplete, a drag down from y 300 to 600 is a pull from the start, which
		// this mode ignores.
		touch(list, MotionEvent.ACTION_DOWN, 100, 300);
		touch(list, MotionEvent.ACTION_MOVE, 100, 600);
		touch(list, MotionEvent.ACTION_UP, 100, 600);
		assertEquals("a pull down is not this mode's", 1, refreshes[0]);
	}

	@Test
	public void theClearIconEmptiesTheField() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ClearEditText edit = new ClearEditText(activity, null);
		activity.setContentView(edit);
		edit.setText("13800138000");
		layout(edit, 480, 100);
		touch(edit, MotionEvent.ACTION_UP, 200, 50);
		assertEquals("13800138000", edit.getText().toString());
		// x = 480 − paddingRight − 5 lands just left of the right padding, where the clear icon
		// is; with a padding of 40 that is x 435. An UP alone is enough to empty the field.
		touch(edit, MotionEvent.ACTION_UP, 480 - edit.getPaddingRight() - 5, 50);
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void theDatePickerHandsBackThePickedDay() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		CalendarAtt att = new CalendarAtt();
		att.setTitel_value("选择日历");
		CalendarUtils.openCalendar(caller, att, 7);
		// The picker starts through the Intent that openCalendar sent from caller; AppRun.start
		// then brings up the CalendarActivity from that Intent.
		Intent opened = shadowOf(caller).getNextStartedActivity();
		CalendarActivity calendar = AppRun.start(opened);
		Calendar day = Calendar.getInstance();
		// Three days on may fall in the next month; dayCell searches under the title of that day's
		// own month, so the lookup still works then.
		day.add(Calendar.DAY_OF_MONTH, 3);
		TextView cell = dayCell(calendar.getWindow().getDecorView(), day);
		cell.performClick();
		assertTrue(calendar.isFinishing());
		assertEquals(300, shadowOf(calendar).getResultCode());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()),
				shadowOf(calendar).getResultIntent().getStringExtra("CHOOSE_DATE"));
	}

	/** The clickable cell of that day, found under the title of its month. */
	private static TextView dayCell(View root, Calendar day) {
		// Calendar.MONTH counts from 0, so 1 is added: MONTH 2 gives a title ending in 3月.
		String month = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
		// Titles and rows of day cells are siblings under one parent, in order. If no title
		// matches, find gives null and this line throws.
		LinearLayout months = (LinearLayout) find(root, month).getParent();
		boolean inMonth = false;
		// A TextView child is a month title and sets inMonth; any other child is a row of cells,
		// searched only while the last title seen is the wanted month. Rows must be ViewGroups of
		// TextViews, or the casts throw.
		for (int i = 0; i < months.getChildCount(); i++) {
			View child = months.getChildAt(i);
			if (child instanceof TextView) {
				inMonth = ((TextView) child).getText().toString().equals(month);
			} else if (inMonth) {
				for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
					TextView cell = (TextView) ((ViewGroup) child).getChildAt(j);
					// A cell with the right number but no click listener is passed over.
					if (cell.hasOnClickListeners() && cell.getText().toString().equals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))) {
						return cell;
					}
				}
			}
		}
		throw new AssertionError("no cell for " + day.getTime());
	}

	/**
	 * Depth first, a view before its children; the first TextView with exactly this text wins, and
	 * null comes back if none has it.
	 */
	private static TextView find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** What a person taps, or what the code hides, holds its words and has a size once laid out. */
	@Test
	public void containersHoldTheirViews() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Each row gives a layout, a container id inside it, and a text that must stand under that
		// container.
		Object[][] rows = {
				{ cn.fenritor.android.framework.wzlsd.R.layout.flightsearchtickettimefragment_layout, cn.fenritor.android.framework.wzlsd.R.id.flightsearchtickettimefragment_starttimelineral, "出发日期" },
				{ cn.fenritor.android.framework.wzlsd.R.layout.flightlistingticketcalender_fragment, cn.fenritor.android.framework.wzlsd.R.id.fragment_myairticketlisting_nextdayreal, "后一天" },
				{ cn.fenritor.android.framework.wzlsd.R.layout.flightlistingticketsort_frgment, cn.fenritor.android.framework.wzlsd.R.id.fragment_myairticketlisting_screeninglineal, "筛选" },
				{ cn.fenritor.android.framework.wzlsd.R.layout.activity_trainsearch, cn.fenritor.android.framework.wzlsd.R.id.rr_end_city, "到达站" },
				{ cn.fenritor.android.framework.wzlsd.R.layout.train_list_layout, cn.fenritor.android.framework.wzlsd.R.id.ll_dayBefore, "前一天" },
				{ cn.fenritor.android.framework.wzlsd.R.layout.hotel_search_destination_fragment, cn.fenritor.android.framework.wzlsd.R.id.hotel_search_destination_fragment_keyword_layout, "关键字" },
				{ cn.fenritor.android.framework.wzlsd.R.layout.pay_card_number_fragment, cn.fenritor.android.framework.wzlsd.R.id.pay_card_number_fragment_bank_layout, "开户银行" },
				{ cn.fenritor.android.framework.wzlsd.R.layout.flightlistingticketinfo_fragment, cn.fenritor.android.framework.wzlsd.R.id.errorlayout_notice_area, "重新加载" } };
		for (Object[] row : rows) {
			// Inflated with a null root, then sized to 480 × 1600 so that every container gets a
			// real width and height.
			View screen = android.view.LayoutInflater.from(activity).inflate((Integer) row[0], null);
			layout(screen, 480, 1600);
			View container = screen.findViewById((Integer) row[1]);
			assertTrue(row[2] + " has a size", container.getHeight() > 0 && container.getWidth() > 0);
			assertTrue(row[2] + " stands in it", AppRun.texts(container).contains(row[2]));
		}
		// Hiding a container hides what it holds.
		View dialog = android.view.LayoutInflater.from(activity).inflate(cn.fenritor.android.framework.wzlsd.R.layout.custom_dialog_root_layout, null);
		assertEquals(dialog.findViewById(cn.fenritor.android.framework.wzlsd.R.id.custom_dialog_root_title_layout),
				dialog.findViewById(cn.fenritor.android.framework.wzlsd.R.id.custom_dialog_root_title).getParent());
		assertTrue(dialog.findViewById(cn.fenritor.android.framework.wzlsd.R.id.custom_dialog_root_scroll_layout).getParent() instanceof android.widget.RelativeLayout);
	}
}
