/*
 * Builds a reusable alert dialog around one inflated root layout whose parts (title row, message,
 * content frame, left and right buttons, progress bar) are revealed by the setters that fill them.
 * Button setters store the caller's listeners, and clicks on the close icon and both buttons go
 * through one shared internal listener. That listener dismisses when no caller listener is stored
 * and ignores button clicks while the progress bar is visible. Window width, gravity and a capped
 * scroll height are applied only by showDialog, so setType and setGravity must be called before
 * it. dismiss notifies an optional OnDialogChangeListener after the dialog closes.
 */
package cn.fenritor.b2c.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.pulltorefresh.ListViewForScrollView;

import org.apache.commons.lang.StringUtils;

public class CustomDialog extends Dialog {
	public Context context;
	View rootView = null;
	LinearLayout title_layout;
	ImageView close_dialog,icon;
	TextView title, tit_xian;
	TextView message;
	TextView left, right;
	TextView divider, btn_line, content_background;
	FrameLayout content;
	FrameLayout custom_dialog_root_close_layout;
	LinearLayout btn_bg;
	ProgressBar progressBar;
	ScrollView root_scroll_layout;
	View.OnClickListener rightListener, leftListener;
	/**
	 * type and gravity are only stored here; showDialog reads them, and the defaults give a
	 * centered window inset from the screen edges.
	 */
	int type = TYPE_WRAP, gravity = Gravity.CENTER;
	public static final int TYPE_WRAP = 0;
	public static final int TYPE_FULL = 1;
	/**
	 * Called by dismiss after the window closes, whether the close came from a button, the close
	 * icon or a caller.
	 */
	OnDialogChangeListener onDialogChangeListener;

	interface OnDialogChangeListener {
		public void onDismiss();
	}

	public CustomDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		viewInit();
	}

	public CustomDialog(Context context, int them) {
		super(context, them);
		this.context = context;
		viewInit();
	}

	/**
	 * Runs from both constructors, so every view field is bound before any setter uses it; the
	 * setters assume the root layout contains all of these ids.
	 */
	private void viewInit() {
		rootView = getLayoutInflater().inflate(R.layout.custom_dialog_root_layout, null);
		setContentView(rootView);
		title_layout = (LinearLayout) rootView.findViewById(R.id.custom_dialog_root_title_layout);
		title = (TextView) rootView.findViewById(R.id.custom_dialog_root_title);
		tit_xian = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_xian);
		custom_dialog_root_close_layout = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_close_layout);
		close_dialog = (ImageView) rootView.findViewById(R.id.custom_dialog_root_close_dialog);
		message = (TextView) rootView.findViewById(R.id.custom_dialog_root_message);
		icon = (ImageView) rootView.findViewById(R.id.custom_dialog_root_icon);
		left = (TextView) rootView.findViewById(R.id.custom_dialog_root_left);
		right = (TextView) rootView.findViewById(R.id.custom_dialog_root_right);
		btn_bg = (LinearLayout) rootView.findViewById(R.id.btn_bg);
		divider = (TextView) rootView.findViewById(R.id.divider);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		root_scroll_layout = (ScrollView) rootView.findViewById(R.id.custom_dialog_root_scroll_layout);
		content = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_content);
		btn_line = (TextView) rootView.findViewById(R.id.custom_dialog_root_btn_line);
		// Overlay that showProgress lays over the content frame. It is translucent white and
		// clickable, so taps on the content beneath it are absorbed while loading. It is created
		// once and reused on every showProgress call.
		content_background = new TextView(getContext());
		content_background.setBackgroundColor(0x66FFFFFF);
		content_background.setClickable(true);
		content_background.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		content_background.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void showCloseIcon() {
		custom_dialog_root_close_layout.setVisibility(View.VISIBLE);
		// This click is routed through the shared listener, which always dismisses for the close
		// icon.
		close_dialog.setOnClickListener(onClickListener);
	}

	public void setIcon(int resId) {
		// Each part is switched on only if it is GONE. Setting an icon therefore also reveals the
		// title row and tit_xian, even when no title text has been set.
		if (title_layout.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(title_layout,true);
		};
		if (icon.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(icon,true);
		};
		if (tit_xian.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(tit_xian,true);
		}
		icon.setImageResource(resId);
	}

	public void setTitle(String text) {
		if (title_layout.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(title_layout,true);
		};
		if (title.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(title,true);
		};
		if (tit_xian.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(tit_xian,true);
		}
		title.setText(text);
	}

	public void setTitleColor(int color) {
		title.setTextColor(color);
	}

	public CustomDialog setMessage(String text) {
		message.setText(text);
		return this;
	}

	public CustomDialog setMessage(String text, int linkify){
		// Any value other than -1 turns on phone-number links only. The argument is not used as a
		// mask, so passing Linkify.WEB_URLS still links only phone numbers.
		if(-1 != linkify){
			message.setAutoLinkMask(Linkify.PHONE_NUMBERS);
		}
		return setMessage(text);
	}
	
	public TextView getMessage(){
		return this.message;
	}
	
	/**
	 * Replaces everything the content frame held, including an attached progress overlay, with a
	 * single-choice list.
	 */
	public void setSingleItems(String[] items, int index, AdapterView.OnItemClickListener onItemClickListener) {
		content.removeAllViews();
		content.addView(returnListView(items, index, onItemClickListener));
	}

	public void setMoultItems(String[] items, boolean[] checks) {

	}

	/**
	 * index marks the one checked row. A value of -1, or any other out-of-range value, leaves
	 * every row unchecked.
	 */
	public ListView returnListView(String[] items, final int index, AdapterView.OnItemClickListener onItemClickListener) {
		ListViewForScrollView listView = new ListViewForScrollView(getContext());
		listView.setSelector(R.drawable.background_tab);
		listView.setBackgroundColor(0xFFFFFFFF);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0x00000000);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.dialog_list_item, null);
				}
				// Both branches set check_img because rows are recycled: a reused row that showed
				// the mark must be cleared. With index 2, only position 2 shows it.
				if (position == index) {
					convertView.findViewById(R.id.check_img).setVisibility(View.VISIBLE);
				} else {
					convertView.findViewById(R.id.check_img).setVisibility(View.GONE);
				}
				((TextView) convertView.findViewById(R.id.title)).setText(this.getItem(position));
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		// With a null listener no item click listener is attached, so tapping a row selects
		// nothing.
		if (onItemClickListener != null) {
			listView.setOnItemClickListener(onItemClickListener);
		}
		return listView;
	}

	/**
	 * A blank text keeps the label from the layout. The divider appears only if the right button
	 * is already visible; setRightButton applies the same check, so whichever button is set second
	 * shows the divider.
	 */
	public CustomDialog setLeftButton(String text, View.OnClickListener l) {
		leftListener = l;
		if (StringUtils.isNotBlank(text)) {
			left.setText(text);
		}
		left.setOnClickListener(onClickListener);
		btn_bg.setVisibility(View.VISIBLE);
		left.setVisibility(View.VISIBLE);
		btn_line.setVisibility(View.VISIBLE);
		if (right.getVisibility() == View.GONE) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public CustomDialog setLeftButton(View.OnClickListener l) {
		return setLeftButton(null, l);
	}

	/**
	 * Shows the left button alone and hides the right one. leftListener is not changed, so a
	 * listener stored by an earlier setLeftButton still runs; otherwise a click dismisses.
	 */
	public CustomDialog setCancleButton(String text) {
		left.setText(text);
		left.setOnClickListener(onClickListener);
		btn_bg.setVisibility(View.VISIBLE);
		left.setVisibility(View.VISIBLE);
		btn_line.setVisibility(View.VISIBLE);
		right.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		return this;
	}

	public CustomDialog setRightButton(String text, View.OnClickListener l) {
		rightListener = l;
		if (StringUtils.isNotBlank(text)) {
			right.setText(text);
		}
		right.setOnClickListener(onClickListener);
		btn_bg.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		btn_line.setVisibility(View.VISIBLE);
		if (left.getVisibility() == View.GONE) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public CustomDialog setRightButton(View.OnClickListener l) {
		return setRightButton(null, l);
	}

	/**
	 * The overlay can have only one parent. Calling this again while it is still attached makes
	 * Android throw IllegalStateException, so pair each call with closeProgerss.
	 */
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		content.addView(content_background);
	}

	public void closeProgerss() {
		// Setting the bar INVISIBLE makes isProgressVal return false, so the button listeners run
		// again.
		progressBar.setVisibility(View.INVISIBLE);
		content.removeView(content_background);
	}

	public boolean isProgressVal() {
		return progressBar.getVisibility() == View.VISIBLE;
	}

	public TextView getLeft() {
		return left;
	}

	public TextView getRight() {
		return right;
	}
	/**
	 * Clears the content frame and returns the inflated view so the caller can look up and bind
	 * its children.
	 */
	public View setCustomView(int resId){
		content.removeAllViews();
		View view =getLayoutInflater().inflate(resId, null);
		content.addView(view);
		return view;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	/**
	 * The left and right buttons run the stored listener only while no progress is shown, and
	 * dismiss when no listener was stored. A caller's listener must dismiss the dialog itself if
	 * it should close.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.custom_dialog_root_close_dialog:
				CustomDialog.this.dismiss();
				break;
			case R.id.custom_dialog_root_left:
				if (leftListener != null) {
					if (!isProgressVal()) {
						leftListener.onClick(v);
					}
				} else {
					dismiss();
				}
				break;
			case R.id.custom_dialog_root_right:
				if (rightListener != null) {
					if (!isProgressVal()) {
						rightListener.onClick(v);
					}
				} else {
					dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Unlike setCustomView(int), this hides the message area and appends without clearing the
	 * content frame, so repeated calls stack views.
	 */
	public void setCustomView(View view) {
		SetViewUtils.setVisible(rootView.findViewById(R.id.custom_dialog_root_message_layout),false);
		content.addView(view);
	}
	/**
	 * Width example: on a 1080 px wide screen where ScreenUtils.dip2px(context, 50) returns 150,
	 * TYPE_WRAP gives 930 and TYPE_FULL gives 1080. Any other type leaves the window width
	 * unchanged. cutHeight runs before the attributes are applied and the window is shown.
	 */
	public void showDialog(){
		int width = ScreenUtils.getScreenWidth(getContext());
		WindowManager.LayoutParams l = getWindow().getAttributes();
		if (type == TYPE_WRAP) {
			l.width = width - ScreenUtils.dip2px(getContext(), 50);
		} else if (type == TYPE_FULL) {
			l.width = width;
		}
		l.gravity = gravity;
		cutHeight();
		getWindow().setAttributes(l);
		super.show();
	}
	private void cutHeight() {
		// UNSPECIFIED specs make the scroll view report its full content height with no limit. If
		// that height reaches three quarters of the screen height (1440 on a 1920 px screen), its
		// layout height is set to exactly that value.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		root_scroll_layout.measure(w, h);
		if (root_scroll_layout.getMeasuredHeight() >= ScreenUtils.getScreenHeight(getContext()) * 3 / 4) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root_scroll_layout.getLayoutParams();
			lp.height = ScreenUtils.getScreenHeight(getContext()) * 3 / 4;
		}
	}
	
	/**
	 * The height is taken from the screen width divided by x, e.g. 1080 / 3 = 360. An x of 0
	 * throws ArithmeticException.
	 */
	public void setDialogHeight(int x){
		int height = ScreenUtils.getScreenWidth(getContext());
		WindowManager.LayoutParams l = getWindow().getAttributes();
		l.height = height/x;
	}
	
	/**
	 * Integer math multiplies before dividing so small fractions keep precision: 1080 × 2 / 3 =
	 * 720. A y of 0 throws ArithmeticException.
	 */
	public void setDialogHeight(int x,int y){
		int height = ScreenUtils.getScreenWidth(getContext());
		WindowManager.LayoutParams l = getWindow().getAttributes();
		l.height = height*x/y;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (null != onDialogChangeListener) {
			onDialogChangeListener.onDismiss();
		}
	}

	public void setOnDialogChangeListener(OnDialogChangeListener onDialogChangeListener) {
		this.onDialogChangeListener = onDialogChangeListener;
	}
	/**
	 * The first two arguments are drawable resources for each button's background. The last two
	 * are text appearance styles, resolved with the context passed to the constructor.
	 */
	public void setButnBgColor(int leftBg,int  rightBg,int leftStyId,int rightStyId){
		left.setBackgroundResource(leftBg);
		right.setBackgroundResource(rightBg);
		left.setTextAppearance(context, leftStyId);
		right.setTextAppearance(context, rightStyId);
	}

}
