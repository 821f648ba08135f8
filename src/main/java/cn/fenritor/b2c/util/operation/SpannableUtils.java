/*
 * Builds styled SpannableStrings: a fixed underlined label, a text-size span, an orange or
 * caller-chosen foreground colour, and bold-italic text. It also joins date parts into a
 * zero-padded string. Each public method makes a new SpannableString from its input, attaches one
 * span and returns it, so nothing is shared between calls.
 */
package cn.fenritor.b2c.util.operation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.text.SimpleDateFormat;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class SpannableUtils {

	public static SpannableString get_date_format(String date) {
		@SuppressWarnings("unused")
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
		// SimpleDateFormat.format needs a Date or Number. A String here is rejected with
		// IllegalArgumentException, which is ignored so the span is still built.
		try {
			formatter.format(date);
		} catch (IllegalArgumentException e) {
			// the date argument does not affect the result
		}
		SpannableString spannableString = new SpannableString("现付");
		// The underline runs from 0 to the label's full length.
		spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_COMPOSING);
		return spannableString;
	}

	public static SpannableString format_size(String date, int size) {

		SpannableString spanString = new SpannableString(date);

		AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);

		// The size span always covers characters 0 to 5, so date needs at least five characters or
		// setSpan throws IndexOutOfBoundsException. size is in pixels, because the one-argument
		// AbsoluteSizeSpan constructor is used.
		spanString.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanString;

	}

	public static SpannableString format_color(String date) {

		SpannableString spanString = new SpannableString(date);

		// The colour runs from the last space to the end, and the space is included. For example,
		// "10-01 周三" colours " 周三". With no space, lastIndexOf gives -1 and setSpan throws.
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FB9C2D"));
		// FB9C2D

		spanString.setSpan(span, date.lastIndexOf(" "), date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanString;

	}

	// star and end are character offsets, with end exclusive. color is an ARGB int, not a resource
	// id, because it goes straight into ForegroundColorSpan.
	public static SpannableString format_color(String value, int star, int end, int color) {

		SpannableString spanString = new SpannableString(value);

		ForegroundColorSpan span = new ForegroundColorSpan(color);

		spanString.setSpan(span, star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanString;

	}

	public static SpannableString format_text(String value) {
		SpannableString sp = new SpannableString(value);
		// The style covers the whole string. With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at
		// the end would take the style, but text inserted before the start would not.
		sp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, value.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		return sp;

	}

	private void addUnderLineSpan(String date) {

		SpannableString spanString = new SpannableString(date);

		UnderlineSpan span = new UnderlineSpan();

		spanString.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	}

	private void addImageSpan(int drawableId, Context context) {

		SpannableString spanString = new SpannableString(" ");

		Drawable d = context.getResources().getDrawable(drawableId);

		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

		ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);

		spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	}
	// Pads a one-character month or day with a single leading zero. For example, month "3" and day
	// "7" give "-03-07" after the year. The year is used as given, and longer parts are not
	// trimmed.
	public static String formatDate(String year,String month, String day){
		String tempMonth = month.length() < 2 ? "0"+month : month;
		String tempDay = day.length() < 2 ? "0"+day : day;
		return year+"-"+tempMonth+"-"+tempDay;
	}
}
