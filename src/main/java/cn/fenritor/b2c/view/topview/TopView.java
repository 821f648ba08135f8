/*
 * A title bar view inflated from a layout, with a back area that finishes the host Activity, a
 * title styled from XML attributes, an optional right button and a drop-down pop-up menu. The XML
 * constructor reads the attributes into fields, then inintView inflates the layout and applies
 * them, then initPopWindow builds the empty pop-up. Right-button clicks go to the Dobutton set by
 * setDobutton, which is read at click time. setPopMenu fills the pop-up rows and showPopMenu opens
 * it under an anchor view.
 */
package cn.fenritor.b2c.view.topview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.util.common.ScreenUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * @ClassName: TopView
 * @Description: 自定义头部View
 */
public class TopView extends LinearLayout {

	private RelativeLayout relative_left;

	private TextView top_view_title;
	private TextView top_view_right;

	private LinearLayout linear_right;

	private BackArrowView top_view_left;

	private String back_color;
	private String titleText = "";
	/**
	 * The XML constructor replaces these defaults and may set them to null when an attribute is
	 * absent; inintView then skips that styling.
	 */
	private String titleTextColor = "#FFFFFF";
	private String titleTextSize = "20";

	private TextView top_view_title_below;

	private FrameLayout title_bar;

	private Dobutton dobuRighttton;

	private View linear_back;

	private PopupWindow popupWindow;

	private Context context;

	/**
	 * This form inflates nothing, so the getters return null and the setters need the two-argument
	 * constructor.
	 */
	public TopView(Context context) {
		super(context);
	}

	@SuppressLint("Recycle")
	public TopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Indices 0, 1 and 2 are read as title text, color and size. These fields must be set
		// before inintView runs, because it applies them.
		TypedArray ta = context
				.obtainStyledAttributes(attrs, R.styleable.TitleText);
		titleText = ta.getString(0);
		titleTextColor = ta.getString(1);
		titleTextSize = ta.getString(2);

		inintView();
		
		//弹出导航
		initPopWindow();
	}

	private void inintView() {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// This is the screen width in pixels. The bar is forced to that width and to a height of
		// 50 passed through ScreenUtils.dip2px.
		int width = wm.getDefaultDisplay().getWidth();

		View view = LayoutInflater.from(context).inflate(
				R.layout.topview_layout, null);
		top_view_title = (TextView) view.findViewById(R.id.top_view_title);
		top_view_right = (TextView) view.findViewById(R.id.top_view_right);
		top_view_title_below = (TextView) view
				.findViewById(R.id.top_view_title_below);

		relative_left = (RelativeLayout) view
				.findViewById(R.id.top_view_relative_left);
		linear_right = (LinearLayout) view.findViewById(R.id.linear_right);
		top_view_left = (BackArrowView) view.findViewById(R.id.top_view_left);
		title_bar = (FrameLayout) view.findViewById(R.id.top_view_title_bar);
		title_bar.setLayoutParams(new LayoutParams(width, ScreenUtils.dip2px(context, 50)));
		linear_back = (LinearLayout) view.findViewById(R.id.linear_back);

		// The cast needs context to be an Activity; any other Context throws ClassCastException on
		// tap.
		linear_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((Activity) context).finish();
			}
		});
		addView(view);

		if (back_color != null && !back_color.equals("")) {
			setTitleBackcolor(back_color);
		}
		if (titleText != null) {
			top_view_title.setText(titleText);
		}
		// parseColor throws IllegalArgumentException on unrecognized text. The size string goes
		// through Float.valueOf, so "20" gives 20 sp and a non-number throws
		// NumberFormatException.
		if (titleTextColor != null) {
			top_view_title.setTextColor(Color.parseColor(titleTextColor));
		}
		if (titleTextSize != null) {
			top_view_title.setTextSize(Float.valueOf(titleTextSize));
		}
	}

	/**
	 * 设置标题名称
	 * 
	 * @param str
	 */
	public void setTitle(String str) {
		top_view_title.setText(str);
		top_view_title.setGravity(Gravity.CENTER_VERTICAL);
	}

	public String getTitle() {
		return top_view_title.getText().toString();
	}

	public void setTitleBelowText(String str) {
		top_view_title_below.setText(str);
		top_view_title_below.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置标题字体颜色
	 * 
	 * @param color
	 */
	public void setTitlecolor(String color) {
		top_view_title.setTextColor(Color.parseColor(color));
	}

	/**
	 * 设置标题文字大小
	 * 
	 * @param textSize
	 */
	public void setTitleTextSize(float textSize) {
		top_view_title.setTextSize(textSize);
	}

	/**
	 * 设置标题背景颜色
	 * 
	 * @param color
	 */
	public void setTitleBackcolor(String color) {
		// Colors only the left back area, not the whole bar.
		relative_left.setBackgroundColor(Color.parseColor(color));
	}

	/**
	 * 设置右边按钮的文字大小
	 * 
	 * @param textSize
	 */
	public void setRigthTextSize(float textSize) {
		top_view_right.setTextSize(textSize);
	}

	/**
	 * 设置右边按钮文字
	 * 
	 * @param str
	 */
	public void setRighttext(String str) {
		// The size is reset to 14 on every call, overriding an earlier setRigthTextSize.
		top_view_right.setTextSize(14);
		top_view_right.setText(str);
		linear_right.setVisibility(View.VISIBLE);
		// The listener reads dobuRighttton at click time, so setDobutton may come before or after
		// this call. With none set, the click does nothing.
		linear_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}

	/**
	 * 设置右边按钮文字和事件
	 * 
	 * @param str
	 */
	public void setRightButtontext(String str) {
		top_view_right.setText(str);
		linear_right.setVisibility(View.VISIBLE);
		linear_right.setBackgroundColor(Color.parseColor("#2FA8B9"));	
		linear_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}
	
	/**
	 * 设置右边按钮的背景图片
	 * @param resource
	 */
	public void setRightButtonBg(int resource){
		top_view_right.setBackgroundResource(resource);
		linear_right.setVisibility(View.VISIBLE);
		linear_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}

	public void setDobutton(Dobutton dobu) {
		this.dobuRighttton = dobu;
	}

	public interface Dobutton {
		public void execute();
	}

	public BackArrowView getBackButton() {
		return top_view_left;
	}

	public LinearLayout getRightText() {
		return linear_right;
	}

	public View getBackView() {
		return linear_back;
	}
	
	/**
	 * 初始化弹出框导航
	 */
	private void initPopWindow() {
		LinearLayout popView = new LinearLayout(context); // 定义一个弹出界面 ，设置控件大小等
		LinearLayout.LayoutParams parmas = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popView.setOrientation(LinearLayout.VERTICAL);
		popView.setLayoutParams(parmas);
		// Width comes from a dimension resource and height wraps the rows; the background is
		// transparent.
		popupWindow = new PopupWindow(popView, (int)getResources().getDimension(R.dimen.activity_backarr_width),
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 设置导航内容
	 * @param itemList
	 * @param cellback
	 * @return
	 */
	public PopupWindow setPopMenu(List<TopViewItem> itemList, PopWindowMenu cellback) {
		// Rows are appended to the single content view, so a second call adds to the existing rows
		// instead of replacing them. A null or empty list adds nothing, and the window is still
		// returned.
		if(itemList != null && itemList.size() > 0) {
			// Each row is inflated, wired and added to the pop-up's content view.
			for (final TopViewItem item : itemList) {
				View view = LayoutInflater.from(context).inflate(R.layout.top_popwindow_item, null);
				ImageView top_pop_item_icon = (ImageView) view.findViewById(R.id.top_pop_item_icon);
				TextView top_pop_item_value = (TextView) view.findViewById(R.id.top_pop_item_value);
				// A blank value or an icon id of 0 leaves the inflated row's defaults in place.
				if (StringUtils.isNotBlank(item.getItemValue())) {
					top_pop_item_value.setText(item.getItemValue());
				}
				if (item.getItemIconRes() != 0) {
					top_pop_item_icon.setBackgroundResource(item.getItemIconRes());
				}
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// cellback must be non-null by the time a row is tapped.
						cellback.execute(item);
					}
				});
				((LinearLayout) popupWindow.getContentView()).addView(view);
			}
		}
		return popupWindow;
	}
	
	/**
	 * 展示导航
	 * @param parent
	 * @param x
	 * @param y
	 * @return
	 */
	public PopupWindow showPopMenu(View parent, int x, int y) {
		// Shown below parent and shifted right by x. Focusable and outside-touchable are set after
		// showing, so update() is what applies them to the open window.
		popupWindow.showAsDropDown(parent, x, 0);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 刷新状态
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
		return popupWindow;
	}
	
	
	public interface PopWindowMenu{
		public void execute(TopViewItem item);
	}
}
