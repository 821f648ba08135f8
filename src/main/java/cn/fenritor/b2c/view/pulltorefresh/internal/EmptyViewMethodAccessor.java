/*
 * Two ways to attach an empty-state view: one public setter and one internal setter.
 */
package cn.fenritor.b2c.view.pulltorefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
	public void setEmptyView(View emptyView);

	public void setEmptyViewInternal(View emptyView);

}
