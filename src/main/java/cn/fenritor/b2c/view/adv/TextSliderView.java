/*
 * Builds a slider page in code: a FrameLayout whose picture fills it, with a translucent bar
 * holding the description text laid over its bottom edge. The constructor builds all views once.
 * description sets the text and returns this, so calls can be chained. getView hands the page and
 * picture to bindEventAndShow on every call and returns the same page.
 */
package cn.fenritor.b2c.view.adv;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;

/**
 * A slider page with its picture and, along its bottom, a description bar
 * (R.id.text_slider_description_layout).
 */
public class TextSliderView extends BaseSliderView {

	private final FrameLayout page;
	private final ImageView image;
	private final TextView description;

	public TextSliderView(Context context) {
		super(context);
		page = new FrameLayout(context);
		image = new ImageView(context);
		page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout bar = new LinearLayout(context);
		bar.setId(R.id.text_slider_description_layout);
		// setBackgroundColor reads the value as ARGB, and its alpha byte is below 0xFF, so the
		// picture stays visible through the bar.
		bar.setBackgroundColor(0x77000000);
		description = new TextView(context);
		description.setTextColor(Color.WHITE);
		description.setPadding(12, 6, 12, 6);
		bar.addView(description);
		// Added after the image so it draws on top; Gravity.BOTTOM pins the bar, sized to its
		// text, to the page's bottom edge.
		page.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public TextSliderView description(String text) {
		description.setText(text);
		return this;
	}

	@Override
	public View getView() {
		bindEventAndShow(page, image);
		return page;
	}
}
