/*
 * Static helpers that fill or show views only when they are non-null, build spinner adapters from
 * string arrays, look up drawables by name, and open date dialogs bounded around today. The arrays
 * are fixed lookup tables: a spinner built from a label array yields a position, and the same
 * position in the matching code array gives the code. The date helpers share showDateDialog and
 * differ only in the output pattern.
 */
package cn.fenritor.b2c.util.common;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cn.fenritor.b2c.index.VeApplication;

import java.util.Calendar;
import java.util.Locale;

/**
 * Filling views, the code/label lists of the app's spinners (each code list parallel to its label list),
 * and the date dialogs.
 */
public class SetViewUtils {

	public static final String[] cardValueItems = { "身份证", "护照", "其他" };
	/**
	 * Index-parallel with cardValueItems: 护照 at index 1 pairs with P.
	 */
	public static final String[] cardCodeItems = { "NI", "P", "ID" };
	public static final String[] sexValueItems = { "男", "女" };
	public static final String[] sexCodeItems = { "M", "F" };
	public static final String[] passagerValueItems = { "成人", "儿童", "婴儿" };
	public static final String[] passagerCodeItems = { "1", "2", "3" };
	/** Guest order search: flight, train, hotel, check-in and flight change (the last two need no contact). */
	public static final String[] orderTypeValueItems = { "机票", "火车票", "酒店", "值机", "航班动态" };
	public static final String[] hotleOrderStaueValueItems = { "全部", "待确认", "已确认", "已订妥", "已入住", "已取消" };
	/**
	 * 全部 pairs with an empty code, the only empty entry in these tables.
	 */
	public static final String[] hotleOrderStaueCodeItems = { "", "1", "2", "3", "4", "7" };
	public static final String[] trainPassagerValueItems = { "成人票", "儿童票", "残军票" };
	public static final String[] trainPassagerCodeItems = { "1", "2", "3" };
	public static final String[] trainCardValueItems = { "身份证", "港澳通行证", "台湾通行证", "护照" };
	/**
	 * Paired with trainCardValueItems by index: 港澳通行证 goes with GA.
	 */
	public static final String[] trainCodeValueItmes = { "NI", "GA", "TW", "P" };
	public static final String[] trainCommonOrderValueItems = { "全部", "待支付", "已支付", "已出票", "已取消" };
	public static final String[] trainRefundOrderValueItems = { "全部", "退票中", "已退票" };
	public static final String[] trainChangeOrdersValueItems = { "全部", "改签中", "已改签" };

	public interface ChooseCallBack {
		void execut(String date);
	}

	/** Shows text in the view, "" for null; a null view is left alone. */
	public static void setView(TextView view, String text) {
		if (view != null) {
			view.setText(text == null ? "" : text);
		}
	}

	public static void setVisible(View view, boolean visible) {
		// false gives GONE, not INVISIBLE, so a hidden view also gives up its space in the layout.
		setVisible(view, visible ? View.VISIBLE : View.GONE);
	}

	public static void setVisible(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	/** The id of the drawable of that name, 0 when there is none. */
	public static int getResourceName(String drawableName) {
		Context context = VeApplication.getContext();
		// Uses VeApplication's context, not a caller's, so it works from any class but needs that
		// context set.
		return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
	}

	/** Shows the drawable of that name (an airline's logo), when there is one. */
	public static void set_img_icon(Context context, ImageView view, String drawableName) {
		int id = getResourceName(drawableName);
		// An unknown name gives id 0, and the view keeps whatever image it had.
		if (view != null && id != 0) {
			view.setImageResource(id);
		}
	}

	public static SpinnerAdapter get_spinner_adatper(Context context, String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items);
		// The closed spinner and its drop-down list use the platform's two stock layouts.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	public static SpinnerAdapter getHotelSpinnerAdatper(Context context, String[] items) {
		return get_spinner_adatper(context, items);
	}

	public static void set_yxq_dialog(Context context, TextView view, int years) {
		// Without a callBack the pick only fills the view.
		set_yxq_dialog(context, view, years, null);
	}

	/**
	 * A date dialog over the years years around today; the yyyy-MM-dd pick is shown in view (when given)
	 * and handed to callBack.
	 */
	public static void set_yxq_dialog(Context context, TextView view, int years, ChooseCallBack callBack) {
		showDateDialog(context, view, years, callBack, "%04d-%02d-%02d");
	}

	/** The same, for a card's expiry: the pick is yyyy-MM. */
	public static void set_pay_yxq_dialog(Context context, TextView view, int years, ChooseCallBack callBack) {
		showDateDialog(context, view, years, callBack, "%04d-%02d");
	}

	private static void showDateDialog(Context context, final TextView view, int years, final ChooseCallBack callBack,
			final String format) {
		Calendar today = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int month, int day) {
				// DatePicker months run from 0, hence month + 1: March arrives as 2 and shows as
				// 03. Locale.US keeps the digits ASCII whatever the device locale.
				String date = String.format(Locale.US, format, year, month + 1, day);
				setView(view, date);
				if (callBack != null) {
					callBack.execut(date);
				}
			}
		}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		Calendar min = (Calendar) today.clone();
		// Math.abs makes a negative years act like a positive one: years 2 allows two years back
		// and two ahead of today.
		min.add(Calendar.YEAR, -Math.abs(years));
		Calendar max = (Calendar) today.clone();
		max.add(Calendar.YEAR, Math.abs(years));
		dialog.getDatePicker().setMinDate(min.getTimeInMillis());
		dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
		dialog.show();
	}
}
