/*
 * Hosts a ViewPager filled from a list of slider views, with a row of dots layered over its
 * bottom. Adding or removing sliders rebuilds the pages and the dots. A main-looper Handler turns
 * the pages while cycling, and the pager's scroll callback feeds each visible page's position to
 * the chosen transformer.
 */
package cn.fenritor.b2c.view.adv;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of slider pages: swiped by hand or turned every duration milliseconds while auto-cycling, with
 * a dot for each page and the page transformer chosen.
 */
public class SliderLayout extends FrameLayout {

	public enum Transformer {
		Default, Fade, FlipHorizontal, RotateUp, Stack, ZoomIn
	}

	public enum PresetIndicators {
		Center_Bottom, Right_Bottom, Left_Bottom
	}

	private final ViewPager pager;
	private final LinearLayout indicator;
	private final List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
	/**
	 * Bound to the main looper, so page turns run on the UI thread whichever thread starts the
	 * cycle.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BaseTransformer transformer;
	private long duration = 4000;
	private boolean cycling;

	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			// When cycling stops or fewer than two sliders remain, the runnable does not repost,
			// and the cycle stays ended until startAutoCycle is called.
			if (cycling && sliders.size() > 1) {
				// The modulo wraps the last page round to the first: with 3 sliders, page 2 turns
				// to 0.
				pager.setCurrentItem((pager.getCurrentItem() + 1) % sliders.size(), true);
				handler.postDelayed(this, duration);
			}
		}
	};

	private final PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return sliders.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = sliders.get(position).getView();
			// A view can have only one parent; if getView returns a view that is still attached,
			// addView would throw IllegalStateException.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
			// so added or cleared sliders show at once.
			return POSITION_NONE;
		}
	};

	public SliderLayout(Context context) {
		this(context, null);
	}

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setAdapter(adapter);
		addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				applyTransformer();
			}

			@Override
			public void onPageSelected(int position) {
				refreshIndicator();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void addSlider(BaseSliderView slider) {
		sliders.add(slider);
		adapter.notifyDataSetChanged();
		refreshIndicator();
	}

	public void removeAllSliders() {
		sliders.clear();
		adapter.notifyDataSetChanged();
		refreshIndicator();
	}

	public int getCurrentPosition() {
		return pager.getCurrentItem();
	}

	public void setPresetTransformer(Transformer preset) {
		switch (preset) {
		case Fade:
			transformer = new FadeTransformer();
			break;
		case FlipHorizontal:
			transformer = new FlipHorizontalTransformer();
			break;
		case RotateUp:
			transformer = new RotateUpTransformer();
			break;
		case Stack:
			transformer = new StackTransformer();
			break;
		case ZoomIn:
			transformer = new ZoomInTransformer();
			break;
		// Default, and any other preset, leaves no transformer, so pages slide plainly.
		default:
			transformer = null;
			break;
		}
	}

	public void setPresetIndicator(PresetIndicators preset) {
		// The cast holds because the constructor added the indicator with FrameLayout params.
		LayoutParams params = (LayoutParams) indicator.getLayoutParams();
		params.gravity = Gravity.BOTTOM | (preset == PresetIndicators.Right_Bottom ? Gravity.RIGHT
				: preset == PresetIndicators.Left_Bottom ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
		indicator.setLayoutParams(params);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void startAutoCycle() {
		// Removing any pending turn first keeps repeated calls from running two chains of turns.
		stopAutoCycle();
		cycling = true;
		handler.postDelayed(turn, duration);
	}

	public void stopAutoCycle() {
		cycling = false;
		handler.removeCallbacks(turn);
	}

	private void applyTransformer() {
		// Before layout the width is 0, which would make every position below infinite or NaN.
		if (transformer == null || pager.getWidth() == 0) {
			return;
		}
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// With a 1080-pixel pager scrolled to 1620, a page whose left edge is at 2160 gets
			// position 0.5, half a page to the right.
			float position = (page.getLeft() - pager.getScrollX()) / (float) pager.getWidth();
			transformer.transformPage(page, position);
		}
	}

	private void refreshIndicator() {
		indicator.removeAllViews();
		// One page or none shows no dots.
		if (sliders.size() < 2) {
			return;
		}
		for (int i = 0; i < sliders.size(); i++) {
			TextView dot = new TextView(getContext());
			dot.setText("●");
			dot.setPadding(4, 0, 4, 4);
			dot.setTextColor(i == pager.getCurrentItem() ? Color.WHITE : Color.GRAY);
			indicator.addView(dot);
		}
	}
}
