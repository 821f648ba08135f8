/*
 * Starts CalendarActivity for a result from either an Activity or a Fragment, with the CalendarAtt
 * stored under the extra key "ATT". The answer then arrives in that caller's onActivityResult with
 * the given requestCode.
 */
package cn.fenritor.b2c.view.calendar;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import cn.fenritor.b2c.index.CalendarActivity;

/**
 * Opens the date picker (CalendarActivity) for a result: it answers with result code 300 and the picked
 * yyyy-MM-dd date in the extra "CHOOSE_DATE".
 */
public class CalendarUtils {

	public static void openCalendar(Activity activity, CalendarAtt att, int requestCode) {
		activity.startActivityForResult(intent(activity, att), requestCode);
	}

	public static void openCalendar(Fragment fragment, CalendarAtt att, int requestCode) {
		// The Intent is built from getActivity(), so the fragment must be attached when this is
		// called.
		fragment.startActivityForResult(intent(fragment.getActivity(), att), requestCode);
	}

	private static Intent intent(Activity activity, CalendarAtt att) {
		Intent intent = new Intent(activity, CalendarActivity.class);
		intent.putExtra("ATT", att);
		return intent;
	}
}
