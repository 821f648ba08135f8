/*
 * Holds one slider page's settings, set through chained calls that return this, along with its
 * Bundle. A subclass builds the page in getView and calls bindEventAndShow to wire the click and
 * put the picture into its ImageView.
 */
package cn.fenritor.b2c.view.adv;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.fenritor.b2c.xutils.BitmapUtils;

/**
 * One page of a SliderLayout: a picture loaded from its URL (the error drawable until it arrives), a
 * Bundle for the caller's data, and a click listener.
 */
public abstract class BaseSliderView {

	public enum ScaleType {
		CenterCrop, CenterInside, Fit, FitCenterCrop
	}

	public interface OnSliderClickListener {
		void onSliderClick(BaseSliderView slider);
	}

	protected final Context mContext;
	/**
	 * Created once per slider, so data stored in it stays with that page.
	 */
	private final Bundle mBundle = new Bundle();
	private String mUrl;
	private int mErrorPlaceHolderRes;
	private ScaleType mScaleType = ScaleType.Fit;
	private OnSliderClickListener mOnSliderClickListener;

	protected BaseSliderView(Context context) {
		mContext = context;
	}

	public BaseSliderView image(String url) {
		mUrl = url;
		return this;
	}

	public BaseSliderView error(int resId) {
		mErrorPlaceHolderRes = resId;
		return this;
	}

	public BaseSliderView setScaleType(ScaleType type) {
		mScaleType = type;
		return this;
	}

	public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
		mOnSliderClickListener = listener;
		return this;
	}

	public Bundle getBundle() {
		return mBundle;
	}

	public String getUrl() {
		return mUrl;
	}

	public abstract View getView();

	/** Shows the picture in target and makes the page clickable. */
	protected void bindEventAndShow(View page, ImageView target) {
		page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnSliderClickListener != null) {
					mOnSliderClickListener.onSliderClick(BaseSliderView.this);
				}
			}
		});
		// CenterCrop and FitCenterCrop both crop to fill, CenterInside fits within the view, and
		// Fit, the default, stretches with FIT_XY.
		target.setScaleType(mScaleType == ScaleType.CenterCrop || mScaleType == ScaleType.FitCenterCrop
				? ImageView.ScaleType.CENTER_CROP
				: mScaleType == ScaleType.CenterInside ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_XY);
		// 0 means no placeholder was set.
		if (mErrorPlaceHolderRes != 0) {
			target.setImageResource(mErrorPlaceHolderRes);
		}
		if (mUrl != null && mUrl.length() > 0) {
			// A new BitmapUtils is made on each call; a null or empty URL leaves the placeholder
			// in place.
			new BitmapUtils(mContext).display(target, mUrl);
		}
	}
}
