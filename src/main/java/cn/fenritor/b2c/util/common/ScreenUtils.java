/*
 * Converts between dp and pixels using the display density and reads the screen size in pixels;
 * dip2px delegates to SubmitButton.dip2px.
 */
package cn.fenritor.b2c.util.common;

import android.content.Context;
import android.util.DisplayMetrics;

import cn.fenritor.b2c.view.button.SubmitButton;

/** Screen size and dp/px conversion. */
public class ScreenUtils {

	public static int dip2px(Context context, float dipValue) {
		return SubmitButton.dip2px(context, dipValue);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 100 px at density 3 is 33.33, giving 33;
		// 50 px at density 3 is 16.67, giving 17.
		return (int) (pxValue / scale + 0.5f);
	}

	/** dp dips in pixels. */
	public static int getDimenT(int dp, Context context) {
		return dip2px(context, dp);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}
}
