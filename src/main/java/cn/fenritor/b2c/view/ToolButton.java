/*
 * Draws a row of equal-width text tabs with a bar under the selected tab, an underline along the
 * bottom and dividers between tabs. Colours come from the skin package's resources when it has
 * loaded them, otherwise from the app's own. Tabs are added in order, and each gets its index as
 * its view id. A tab click selects that index through setCurrentItem, which recolours every tab
 * and redraws, and then passes the click on to the listener given to setOnClickListener. tabCount
 * and currentPosition must stay in step with the children, which is why removeAllViews resets
 * them.
 */
package cn.fenritor.b2c.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.skin.SkinPackageManager;
import cn.fenritor.b2c.util.common.ScreenUtils;

import java.util.Locale;

public class ToolButton extends LinearLayout {
	private int indicatorColor;
	// 字体颜色
	private int tabTextColor;
	/*** 字体选中颜色 */
	private int tabTextSelectColor;
	// 字体背景颜色
	private int tabTextBgColor;
	/*** 字体背景选中颜色 */
	private int tabTextBgSelectColor;
	/*** 整体背景颜色 */
	private int bgColor;

	private Paint dividerPaint;
	private Paint rectPaint;
	
	/**
	 * Index of the selected tab. addTab styles tab 0 as selected, to match this starting value.
	 */
	private int currentPosition = 0;
	/**
	 * Fraction from 0 to 1 used to blend the indicator between the current tab and the next one.
	 */
	private float currentPositionOffset = 0f;

	/**
	 * These are pixel sizes. init converts indicatorHeight, dividerPadding and dividerWidth from
	 * dp, while underlineHeight stays 2 raw pixels.
	 */
	private int indicatorHeight = 5;
	private int underlineHeight = 2;
	private int dividerWidth = 2;
	private int dividerPadding = 12;
	private int tabTextSize = 15;

	private int underlineColor = 0xFFDDDDDD;
	private int dividerColor = 0x1A000000;

	private int tabCount;
	private int tabBackgroundResId = R.drawable.background_tab;

	private Typeface tabTypeface = null;
	private int tabTypefaceStyle = Typeface.NORMAL;

	private boolean isShowIndicator = true;

	private LinearLayout.LayoutParams defaultTabLayoutParams;
	private LinearLayout parentView;

	private Locale locale;

	public interface IconTabProvider {
		public int getPageIconResId(int position);
	}

	public ToolButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// parentView is this, so the tab container and the drawing surface are the same layout.
		parentView = this;

		// Colours are read once into fields here, so an existing ToolButton keeps the colours it
		// was built with.
		init_color_style(SkinPackageManager.getInstance(context).mResources != null
				? SkinPackageManager.getInstance(context).mResources : context.getResources());
		init();
	}

	/**
	 * Applies only to tabs added after the call; existing tabs keep their text size.
	 */
	public void setTabTextSize(int tabTextSize) {
		this.tabTextSize = tabTextSize;
	}

	private void init_color_style(Resources resource) {
		indicatorColor = resource.getColor(R.color.toolbuttom_indicator_color);
		tabTextColor = resource.getColor(R.color.toolbuttom_text_olor);
		tabTextSelectColor = resource.getColor(R.color.toolbuttom_textselect_color);
		tabTextBgColor = resource.getColor(R.color.toolbuttom_textbg_color);
		tabTextBgSelectColor = resource.getColor(R.color.toolbuttom_textbg_select_color);
		bgColor = resource.getColor(R.color.toolbuttom_bg_color);
	}

	public void init() {

		// LinearLayout skips onDraw by default. This turns drawing on so the indicator, underline
		// and dividers are painted.
		setWillNotDraw(false);
		setBackgroundColor(bgColor);
		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);

		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		// Reads dividerWidth before it is converted from dp below, so the divider stroke stays 2
		// pixels.
		dividerPaint.setStrokeWidth(dividerWidth);

		if (locale == null) {
			locale = getResources().getConfiguration().locale;
		}

		// Weight 1 on every tab splits the width evenly: four tabs in a 400 px row get 100 px
		// each.
		defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		defaultTabLayoutParams.weight = 1;
		indicatorHeight = ScreenUtils.dip2px(getContext(), 5);
		dividerPadding = ScreenUtils.dip2px(getContext(), 10);
		dividerWidth = ScreenUtils.dip2px(getContext(), 2);
		// The bar itself is full width and 48 dp tall; setShowIndicator changes the height to 40
		// dp.
		LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 48));
		setLayoutParams(ll);
	}

	public TextView addTextTab(String title) {
		TextView tab = new TextView(getContext());
		tab.setClickable(true);
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
		tab.setTypeface(tabTypeface, tabTypefaceStyle);
		addTab(tab);
		return tab;

	}
	public void setRightDrawable(int position , int resId){
		Drawable d = getResources().getDrawable(resId);
		// setCompoundDrawables draws the drawable at its current bounds, so the bounds must be set
		// first. position must be an existing tab index.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		((TextView)parentView.getChildAt(position)).setCompoundDrawables(null, null, d, null);
	}
	
	public TextView setTabText(int position , String text){
		TextView tv =(TextView)parentView.getChildAt(position);
		tv.setText(text);
		return tv;
	}
	public TextView addTextTab(String title, int resId) {
		TextView tab = new TextView(getContext());
		tab.setClickable(true);
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
		tab.setTypeface(tabTypeface, tabTypefaceStyle);
		Drawable d = getResources().getDrawable(resId);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		tab.setCompoundDrawables(null, null, d, null);
		addTab(tab);
		// Padding is set after addTab because addTab resets it to zero. The right padding keeps
		// the icon away from the tab edge.
		int padding = ScreenUtils.dip2px(getContext(), 10);
		tab.setPadding(0, 0, padding, 0);
		return tab;

	}

	OnClickListener onClickListener2;

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		// Stores the caller's listener instead of registering it on the layout. The internal tab
		// listener reads this field at click time, so it can be set before or after tabs are
		// added.
		this.onClickListener2 = onClickListener;

	}

	private void addTab(final TextView tab) {
		tab.setFocusable(true);
		tab.setPadding(0, 0, 0, 0);
		tab.setBackgroundResource(tabBackgroundResId);
		// The id is the tab's index, which the click handler passes to setCurrentItem. Separate
		// ToolButtons reuse the same ids.
		tab.setId(tabCount);
		tab.setOnClickListener(onClickListener);

		parentView.addView(tab, tabCount, defaultTabLayoutParams);
		// The first tab starts in the selected colours, matching currentPosition 0.
		if (tabCount == 0) {
			tab.setTextColor(tabTextSelectColor);
			tab.setBackgroundColor(tabTextBgSelectColor);
		} else {
			tab.setTextColor(tabTextColor);
			tab.setBackgroundColor(tabTextBgColor);
		}
		tabCount++;
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		// Resetting both counters makes new tabs number from 0 again and puts the selection back
		// on the first tab. cleanAll also goes through this method.
		tabCount = 0;
		currentPosition = 0;
	}

	OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			setCurrentItem(v.getId());
			if (onClickListener2 != null) {
				onClickListener2.onClick(v);
			}
		}
	};

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no tabs, getChildAt(currentPosition) would be null, so drawing stops here.
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		final int height = parentView.getHeight();
		// draw indicator line
		rectPaint.setColor(indicatorColor);
		View currentTab = parentView.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = parentView.getChildAt(currentPosition + 1);
			final float nextTabLeft = nextTab.getLeft();
			final float nextTabRight = nextTab.getRight();
			// Blends toward the next tab: with offset 0.25, current left 0 and next left 100, the
			// bar starts at 25.
			lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
			lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);
		}

		// The indicator is indicatorHeight pixels tall at the bottom edge. The underline below
		// uses the same flag.
		if (isShowIndicator)
			canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		// draw underline
		if (isShowIndicator) {
			rectPaint.setColor(underlineColor);
			canvas.drawRect(0, height - underlineHeight, parentView.getWidth(), height, rectPaint);
		}

		// draw divider
		dividerPaint.setColor(dividerColor);
		// Draws one divider after each tab except the last, so three tabs give two lines, each
		// inset by dividerPadding at top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = parentView.getChildAt(i);
			if (parentView != this) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parentView.getLayoutParams();
				canvas.drawLine(tab.getRight() + params.leftMargin, dividerPadding + params.topMargin, tab.getRight() + params.rightMargin,
						height - dividerPadding + params.bottomMargin, dividerPaint);
			} else {
				canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
			}
		}
	}

	/**
	 * item is a child index. Every child is cast to TextView, so only tabs may be added to this
	 * layout. invalidate makes onDraw move the indicator.
	 */
	public void setCurrentItem(int item) {
		currentPosition = item;
		for (int i = 0; i < parentView.getChildCount(); i++) {
			TextView tv = (TextView) parentView.getChildAt(i);
			if (i == currentPosition) {
				tv.setTextColor(tabTextSelectColor);
				tv.setBackgroundColor(tabTextBgSelectColor);
			} else {
				tv.setTextColor(tabTextColor);
				tv.setBackgroundColor(tabTextBgColor);
			}
		}
		invalidate();
	}
	
	public TextView getCurrentItemTextView(int index){
		return (TextView)parentView.getChildAt(index);
	}

	public void setShowIndicator(boolean isShowIndicator) {
		this.isShowIndicator = isShowIndicator;
		LayoutParams ll = (LinearLayout.LayoutParams) parentView.getLayoutParams();
		// The height becomes 40 dp whatever the flag is. The layout params must already exist,
		// which init ensures.
		ll.height = ScreenUtils.dip2px(getContext(), 40);
		parentView.setLayoutParams(ll);
		postInvalidate();
	}

	public void cleanAll() {
		parentView.removeAllViews();
	}

	public int getCurrentPosition() {
		return currentPosition;
	}
}
