/*
 * A GridView measured at its whole content height, so it never scrolls on its own.
 */
package cn.fenritor.b2c.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the full height of its rows, so it can sit inside a scrolling parent.
 */
public class ScrollViewForGridView extends GridView {

	public ScrollViewForGridView(Context context) {
		super(context);
	}

	public ScrollViewForGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A measure spec's size field has 30 bits, so MAX_VALUE >> 2 is the largest AT_MOST size,
		// letting the grid grow to fit every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
