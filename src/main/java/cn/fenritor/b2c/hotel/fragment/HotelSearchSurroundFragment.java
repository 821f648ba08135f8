/*
 * Builds the nearby-hotel search form: it locates the user and shows the address, lets a seek bar
 * pick a search range, and shows the check-in date, nights and filters from the CacheHotelData
 * singleton. The located city id and the chosen range are written to the cache as they change.
 * Date, night and filter actions are handed to the host HotelSearchActivity, which must be the
 * fragment's activity because those calls cast to it. onCreateView finds the views, then runs
 * init_set, then starts the first location lookup. Submitting prepares the cached request in mode
 * 2 with a range and opens the hotel list without extras.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.ui.HotelListActivity;
import cn.fenritor.b2c.hotel.ui.HotelScreenActivity;
import cn.fenritor.b2c.hotel.ui.HotelSearchActivity;
import cn.fenritor.b2c.index.logic.IndexLogic;
import cn.fenritor.b2c.index.response.NearLocationResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.util.operation.HotleUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;

import org.apache.commons.lang.StringUtils;

public class HotelSearchSurroundFragment extends Fragment implements
		View.OnClickListener {

	private TextView location_address;// 位置
	private ProgressBar progressbar;// 进度条
	private RelativeLayout load_layout;// 重新加载
	/**
	 * Scale passed to HotleUtils together with the seek bar progress, both for the cached range
	 * and for the range label.
	 */
	private final int SEEK_SIZE = 500;
	private SeekBar seekbar;
	private TextView rang;// 范围

	// 入住日期
	private TextView date, night_count, night_date;// 开始日期
	private LinearLayout date_layout;// 日期布局
	private ImageView night_minus, night_plus;// 增加减少天数按钮
	// 筛选条件
	private LinearLayout screen_layout;
	private TextView screen;
	private ImageView screen_arrow;
	// 查询
	private SubmitButton submitbtn;

	/**
	 * Shared with the host and the picker screens, and the located city id and the range are
	 * stored here for the list query.
	 */
	private CacheHotelData cacheData = CacheHotelData.getInstance();
	private CalendarAtt att = new CalendarAtt();// 日历操作类

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_serach_surround_fragment, container, false);
		location_address = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_location_address);
		progressbar = (ProgressBar) view.findViewById(R.id.hotel_search_surround_fragment_progressbar);
		load_layout = (RelativeLayout) view.findViewById(R.id.hotel_search_surround_fragment_icon_load_layout);
		seekbar = (SeekBar) view.findViewById(R.id.hotel_search_surround_fragment_seekbar);
		rang = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_rang);
		date_layout = (LinearLayout) view.findViewById(R.id.hotel_search_surround_fragment_date_layout);
		date = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_date);
		night_count = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_night_count);
		night_date = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_night_date);
		night_minus = (ImageView) view.findViewById(R.id.hotel_search_surround_fragment_night_minus);
		night_plus = (ImageView) view.findViewById(R.id.hotel_search_surround_fragment_night_plus);
		screen_layout = (LinearLayout) view.findViewById(R.id.hotel_search_surround_fragment_screen_layout);
		screen_arrow = (ImageView) view.findViewById(R.id.hotel_search_surround_fragment_screen_arrow);
		screen = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_screen);
		submitbtn = (SubmitButton) view.findViewById(R.id.hotel_search_surround_fragment_submitbtn);
		init_set();
		// Location starts only after init_set has wired the views, and a tap on load_layout runs
		// it again.
		get_loca_city();
		return view;
	}

	private void init_set() {
		att.setTitel_value("选择入住日期 ");
		// 日期
		setDateShwo(cacheData.getCheckInDay());
		// 住几天
		setNightView();
		// The default step 2 is written to the seek bar, the cache and the label, so the cache
		// holds a range even if the user never moves the bar.
		int rangs=2;
		seekbar.setProgress(rangs);
		cacheData.setRange(HotleUtils.formatSeek(rangs, SEEK_SIZE));
		SetViewUtils.setView(rang, HotleUtils.formtaSeekbarShow(rangs, SEEK_SIZE));
		// 点击事件
		load_layout.setOnClickListener(this);
		date_layout.setOnClickListener(this);
		screen_layout.setOnClickListener(this);
		night_minus.setOnClickListener(this);
		night_plus.setOnClickListener(this);
		screen_arrow.setOnClickListener(this);
		submitbtn.setOnClickListener(this);
		screen_layout.setOnClickListener(this);
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 0 is not allowed: the bar is reset to 1, which re-enters this callback
				// once with 1, while for other values setProgress sees no change. Each pass
				// rewrites both the label and the cached range.
				if(progress<1)progress=1;
				seekbar.setProgress(progress);
				SetViewUtils.setView(rang, HotleUtils.formtaSeekbarShow(progress, SEEK_SIZE));
				cacheData.setRange(HotleUtils.formatSeek(progress, SEEK_SIZE));
			}
		});

	}

	/**
	 * 几晚
	 */
	public void setNightView() {
		SetViewUtils.setView(night_date, FormatUtils.formatDate(cacheData.getCheckOutDay()));
		SetViewUtils.setView(night_count, "住" + cacheData.getNightCount() + "晚");
	}

	/**
	 * 设置开始日期
	 */
	public void setDateShwo(String value) {
		SetViewUtils.setView(date, FormatUtils.formatDateShwo(value, false, true));
	}

	/**
	 * Same rule as the destination form: a blank value shows 不限, and the arrow offers clearing
	 * only for a real selection. Nothing happens without base data.
	 */
	public void setScreeView() {
		if (cacheData.getBaseDataResponse() != null) {
			String screenValue = cacheData.getBaseDataResponse().getShowValue();
			SetViewUtils.setView(screen, StringUtils.isNotBlank(screenValue) ? screenValue : "不限");
			doCleanShwo(screen_arrow, StringUtils.isNotBlank(screenValue) && !"不限".equals(screenValue));

		}
	}
	/**
	 * Shows the close icon and is clickable when a selection can be cleared; otherwise it shows
	 * the plain arrow and is unclickable, so the clear case in onClick cannot fire.
	 */
	private void doCleanShwo(ImageView arrow, boolean isShwoClean) {
		arrow.setClickable(isShwoClean);
		if (isShwoClean) {
			arrow.setImageResource(R.drawable.icon_close_search);
		} else {
			arrow.setImageResource(R.drawable.arrow_more);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_search_surround_fragment_icon_load_layout:// 获取定位地址
			get_loca_city();
			break;
		case R.id.hotel_search_surround_fragment_submitbtn:// 查询
			Intent intent = new Intent(getActivity(), HotelListActivity.class);
			// The list gets no extras, so mode 2 formatting, the surround request and
			// fromatRange(true) must prepare the cached request before it starts.
			cacheData.formatCityId(2);
			cacheData.formatScreenRequest(2);
			cacheData.formatSurrRequest();
			cacheData.fromatRange(true);
			startActivity(intent);
			break;
		case R.id.hotel_search_surround_fragment_date_layout:// 开始日期
			att.date = cacheData.getCheckInDay();
			att.maxdate = VeDate.getNextDay(VeDate.getStringDateShort(), "120");
			CalendarUtils.openCalendar(getActivity(), att, ((HotelSearchActivity) getActivity()).JUMP_CALENDAR);
			break;
		case R.id.hotel_search_surround_fragment_screen_arrow:// 筛选条件关闭

			// Clears only when filter data is loaded, then calls the host's SynchScren.
			if (cacheData.getBaseDataResponse() != null) {
				cacheData.getBaseDataResponse().cacelAllChoose();
				((HotelSearchActivity) getActivity()).SynchScren();
			}
			break;
		case R.id.hotel_search_destination_fragment_screen_layout:// 筛选
		case R.id.hotel_search_surround_fragment_screen_layout:// 筛选
			intent = new Intent(getActivity(), HotelScreenActivity.class);
			// Started on the activity, so the filter result is delivered to HotelSearchActivity
			// rather than to this fragment.
			getActivity().startActivityForResult(intent, ((HotelSearchActivity)getActivity()).JUMP_SCREEN);// 跳转筛选
			break;
		// Minus passes 1 and plus passes 0 to changeNight, matching the destination fragment.
		case R.id.hotel_search_surround_fragment_night_minus:// 住几天-1
			((HotelSearchActivity) getActivity()).changeNight(1);
			break;
		case R.id.hotel_search_surround_fragment_night_plus:// 住几天+1
			((HotelSearchActivity) getActivity()).changeNight(0);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取定位地址
	 */
	private void get_loca_city() {
		// Shows a loading state until the callback runs, and the progress bar is hidden again on
		// both success and failure.
		SetViewUtils.setView(location_address, "定位中...");
		SetViewUtils.setVisible(progressbar, View.VISIBLE);
		IndexLogic.getLocaCity(getActivity(), new IndexLogic.LocationCallBack() {
			@Override
			public void execut(boolean isSuccess, NearLocationResponse response) {
				// isSuccess is tested first, so response is read only on success, and a blank
				// address counts as failure. On success the located city id goes to the cache, and
				// the label shows the address followed by arn.
				if (isSuccess && StringUtils.isNotBlank(response.getAdd())) {
					String add = response.getAdd();
					String arn = response.getArn();
					cacheData.setSruCityId(response.getCid());
					SetViewUtils.setView(location_address, add + arn);
				} else {
					SetViewUtils.setView(location_address, "定位失败,请重试!");
				}
				SetViewUtils.setVisible(progressbar, View.INVISIBLE);
			}
		});
	}

}
