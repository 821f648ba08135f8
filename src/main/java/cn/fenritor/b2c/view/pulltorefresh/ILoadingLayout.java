/*
 * Setters that a pull-to-refresh loading header accepts: labels for the pull, release and
 * refreshing states, last-update text, a typeface and a loading drawable.
 */
package cn.fenritor.b2c.view.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setLastUpdatedLabel(CharSequence label);

	public void setTextTypeface(Typeface tf);

	public void setLoadingDrawable(Drawable drawable);
}
