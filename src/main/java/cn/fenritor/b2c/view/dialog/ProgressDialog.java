/*
 * Shows a modal loading spinner while either a caller-supplied background job or an HTTP POST
 * runs, then dismisses it or turns it into an error message. Both paths share one rotating
 * animation and read the string the callback returns: blank means success, anything else is shown
 * as error text. The window is shown during construction unless isShwoDialog is false, in which
 * case the caller must show it. The POST path also appends each response body to an app-private
 * log file.
 */
package cn.fenritor.b2c.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;

import cn.fenritor.b2c.xutils.HttpUtils;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.http.RequestParams;
import cn.fenritor.b2c.xutils.http.ResponseInfo;
import cn.fenritor.b2c.xutils.http.callback.RequestCallBack;
import cn.fenritor.b2c.xutils.http.client.HttpRequest;
import cn.fenritor.b2c.xutils.util.LogUtils;

import org.apache.commons.lang.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public class ProgressDialog extends Dialog {
	public ProgressDialog(Context context) {
		super(context, R.style.MyDialog);
		createView();
	}

	public ProgressDialog(Context context, boolean isShwoDialog) {
		super(context, R.style.MyDialog);
		this.isShwoDialog = isShwoDialog;
		createView();
	}

	/**
	 * isShwoDialog is set before createView, as in the two-argument constructor. When backFinish is
	 * set, Back finishes the host Activity, which must be an Activity. The key listener returns
	 * true, so it consumes every key.
	 */
	public ProgressDialog(final Context context, boolean isShwoDialog, boolean backFinish) {
		super(context, R.style.MyDialog);
		this.isShwoDialog = isShwoDialog;
		createView();
		if (backFinish) {
			setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						((Activity) context).finish();
					}
					return true;
				}
			});
		}
	}

	public boolean isShwoDialog() {
		return isShwoDialog;
	}

	/**
	 * The initializer runs before any constructor body. The one-argument constructor therefore
	 * keeps true, and the others overwrite it before createView reads it.
	 */
	private boolean isShwoDialog = true;
	TextView showValue;
	LinearLayout loading_layout;
	private ObjectAnimator ob;

	private void createView() {
		setCanceledOnTouchOutside(false);
		// show runs before setContentView here, so the window appears first and the spinner layout
		// is set into it right after.
		if (isShwoDialog) {
			show();
		}
		View rootView = getLayoutInflater().inflate(R.layout.wait_dialog_layout, null);
		ImageView img = (ImageView) rootView.findViewById(R.id.loading_img);
		showValue = (TextView) rootView.findViewById(R.id.loading_msg);
		loading_layout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
		startAnimator(img);
		setContentView(rootView);
	}

	/**
	 * MODE_APPEND adds to the end of the app-private file instead of replacing it. A write error
	 * is only logged, and a failure to close is ignored.
	 */
	private void appendLog(String text) {
		FileOutputStream out = null;
		try {
			out = getContext().openFileOutput("B2C_log.txt", Context.MODE_PRIVATE | Context.MODE_APPEND);
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			LogUtils.e("B2C_log: " + e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * One full turn every 3 seconds, repeated forever at constant speed; it is ended when the
	 * request succeeds or fails.
	 */
	private void startAnimator(ImageView img) {
		ob = ObjectAnimator.ofFloat(img, "rotation", 0F, 360F);
		ob.setRepeatCount(ValueAnimator.INFINITE);
		ob.setInterpolator(new LinearInterpolator());
		ob.setDuration(3000);
		ob.start();
	}

	public interface RequestCallBackImpl {
		public String onRequest();

		public String onSuccess(String result);
	}

	/**
	 * onRequest runs on a background thread, and its return value is handed to onSuccess on the
	 * main thread.
	 */
	public void startNetWork(final RequestCallBackImpl callBack) {
		new AsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... params) {
				return callBack.onRequest();
			}

			@Override
			protected void onPostExecute(String result) {
				String msg = callBack.onSuccess(result);
				// A blank message dismisses only if the dialog is showing. Otherwise the whole
				// content is replaced by the failure layout showing msg, and touching outside can
				// now cancel; this branch does not check isShowing.
				if (StringUtils.isBlank(msg)) {
					if (ProgressDialog.this.isShowing()) {
						if (ob != null) {
							ob.end();
						}
						ProgressDialog.this.dismiss();
					}
				} else {
					if (ob != null) {
						ob.end();
					}
					ProgressDialog.this.setContentView(R.layout.wait_dialog_fail_layout);
					TextView title = (TextView) ProgressDialog.this.findViewById(R.id.fail_title);
					setCanceledOnTouchOutside(true);
					title.setText(msg);
				}
			}
		}.execute();
	}

	public interface HpptRequestCallBackImpl {
		public String onSuccess(String resultStr);

		public void onFailure(HttpException exception, String msg, ProgressDialog dialog);
	}

	/**
	 * Sends a POST to params.getPath() with params as the request parameters; the HttpUtils
	 * callbacks below drive the dialog.
	 */
	public void startNetWork(RequestParams params, final HpptRequestCallBackImpl callBack) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, params.getPath(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e(responseInfo.result);
				appendLog(responseInfo.result + "\n");
				String ert = callBack.onSuccess(responseInfo.result);
				// A non-blank string from the caller is treated as a failure with no exception, so
				// the failure path below displays that string.
				if (StringUtils.isNotBlank(ert)) {
					onFailure(null, ert);
				} else {
					if (ProgressDialog.this.isShowing()) {
						if (ob != null) {
							ob.end();
						}
						ProgressDialog.this.dismiss();
					}
				}
			}

			@Override
			public void onFailure(HttpException exception, String msg) {
				// The caller's onFailure runs first and receives this dialog, so it can dismiss or
				// change the dialog before the message is shown.
				callBack.onFailure(exception, msg, ProgressDialog.this);
				if (ob != null) {
					ob.end();
				}
				// Unlike the AsyncTask path, the layout is kept: the spinner row is hidden and the
				// message text in the same layout is shown.
				loading_layout.setVisibility(View.GONE);
				showValue.setVisibility(View.VISIBLE);
				setCanceledOnTouchOutside(true);
				// A null exception means the error text came from callBack.onSuccess, so that text
				// is shown; a real HTTP failure shows the fixed literal instead of msg.
				showValue.setText(exception == null ? msg : "网络异常");

			}
		});
	}
}
