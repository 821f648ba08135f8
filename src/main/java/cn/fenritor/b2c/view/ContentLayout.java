/*
 * Stacks a content view under an error/hint overlay in one FrameLayout and switches between them.
 * The overlay is added second, so it draws on top. It shows either an error with a title, a
 * description and a button, or a short hint that slides in from the top and is slid back out 1.5
 * seconds later by the handler. The overlay must be set up by a view-taking constructor or by
 * init(View) before any show or hide method runs.
 */
package cn.fenritor.b2c.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.view.button.SubmitButton;

import com.nineoldandroids.animation.ObjectAnimator;

public class ContentLayout extends FrameLayout {
	View contentView;
	View errorView;
	TextView hint_info;
	View hint_err;
	TextView network_error_title;
	TextView network_error_desc;
	SubmitButton submit;
	/**
	 * Message 0 moves hint_info up by its own height, which undoes the slide-in started in
	 * showInfoMessage.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ObjectAnimator.ofFloat(hint_info, "y", new float[] { 0, -hint_info.getHeight() }).start();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Does not call init, so no children or overlay exist until init(View) is called.
	 */
	public ContentLayout(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public ContentLayout(Context context, View contentView) {
		super(context);
		this.contentView = contentView;
		init();

	}

	public ContentLayout(Context context, View contentView, View errorView) {
		super(context);
		this.contentView = contentView;
		this.errorView = errorView;
		init();
	}

	public void init() {
		// Only the default error view fills hint_err, hint_info, the title and description views
		// and submit. With a caller-supplied error view, these fields stay null.
		if (errorView == null) {
			setDefaultErrorView();
		}
		addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(errorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void init(View contentView) {
		// Clears all old children first and always inflates a fresh default error view, so any
		// custom error view is discarded.
		removeAllViews();
		setDefaultErrorView();
		addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(errorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	protected void setDefaultErrorView() {
		errorView = LayoutInflater.from(getContext()).inflate(R.layout.list_err_layout, null);
		hint_err = errorView.findViewById(R.id.hint_err);
		hint_info = (TextView) errorView.findViewById(R.id.hint_info);
		network_error_title = (TextView) errorView.findViewById(R.id.network_error_title);
		network_error_desc = (TextView) errorView.findViewById(R.id.network_error_desc);
		submit = (SubmitButton) errorView.findViewById(R.id.submit);
	}

	/**
	 * 显示异常具体描述
	 * 
	 * @param message
	 */
	public void showErrorMessage(String message) {
		showErrorMessage(message, true);
	}

	public void showErrorMessage(String message, boolean hideSubmit) {
		errorView.setVisibility(View.VISIBLE);
		lockContentView();
		hint_err.setVisibility(View.VISIBLE);
		hint_info.setVisibility(View.GONE);
		// true shows the submit button and false hides it.
		if (hideSubmit) {
			submit.setVisibility(View.VISIBLE);
		} else {
			submit.setVisibility(View.GONE);
		}
		network_error_title.setText(message);
	}

	
	public void showErrorMessage(String message, int id , String buttonStr) {
		errorView.setVisibility(View.VISIBLE);
		lockContentView();
		hint_err.setVisibility(View.VISIBLE);
		hint_info.setVisibility(View.GONE);
		submit.setVisibility(View.VISIBLE);
		// The button's view id is replaced with id, so a click listener can check getId() against
		// it.
		submit.setId(id);
		submit.setText(buttonStr);
		network_error_title.setText(message);
	}
	public void showErrorDescMessage(String message) {
		network_error_desc.setVisibility(View.VISIBLE);
		network_error_desc.setText(message);
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		// Clicks go only to the error view's button, never to this layout. While submit is still
		// null the listener is dropped, so set it after the default error view exists.
		if (submit != null) {
			submit.setOnClickListener(onClickListener);
		}
	}

	/**
	 * 显示提示信息
	 * 
	 * @param message
	 */
	public void showInfoMessage(String message) {
		errorView.setVisibility(View.VISIBLE);
		unLockContentView();
		hint_err.setVisibility(View.GONE);
		hint_info.setVisibility(View.VISIBLE);
		hint_info.setText(message);
		// Slides the hint from one height above its place down to 0. The delayed message reverses
		// the slide after 1500 ms.
		ObjectAnimator.ofFloat(hint_info, "y", new float[] { -hint_info.getHeight(), 0 }).start();
		handler.sendEmptyMessageDelayed(0, 1500);
	}

	public void hideErrorView() {
		// Hides the overlay's children but leaves the overlay itself visible. showContentView
		// hides the whole overlay.
		hint_err.setVisibility(View.GONE);
		hint_info.setVisibility(View.GONE);
		network_error_desc.setVisibility(View.GONE);
		unLockContentView();
	}

	/**
	 * 显示ContentView
	 */
	public void showContentView() {
		errorView.setVisibility(View.GONE);
	}

	public void lockContentView() {
		// A clickable overlay consumes touches, so the content underneath gets none while the
		// overlay is locked.
		errorView.setClickable(true);
	}

	public void unLockContentView() {
		errorView.setClickable(false);
	}

}
