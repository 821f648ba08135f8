/*
 * Builds the destination search form of the hotel search screen, with rows for city, check-in
 * date, nights, keyword, filter and facility. Each row shows the current choice held in the
 * CacheHotelData singleton. The city, keyword and facility pickers are started from this fragment,
 * and their choices are read back in onActivityResult: keyword and facility from the cache, the
 * city from the returned Intent. The filter picker, the calendar and the night buttons are handed
 * to the host HotelSearchActivity, so the host must be that class because those calls cast to it.
 * Submitting prepares the cached request in mode 1 and opens the hotel list with no extras.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.hotel.entity.POI;
import cn.fenritor.b2c.hotel.ui.HotelFacilityActivity;
import cn.fenritor.b2c.hotel.ui.HotelKeyWordActivity;
import cn.fenritor.b2c.hotel.ui.HotelListActivity;
import cn.fenritor.b2c.hotel.ui.HotelScreenActivity;
import cn.fenritor.b2c.hotel.ui.HotelSearchActivity;
import cn.fenritor.b2c.index.CityListActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店目的地配置
 * 
 */
public class HotelSearchDestinationFragment extends Fragment {
	// 入住日期
	private LinearLayout date_layout;
	/**
	 * night_date shows the check-out day and night_count the 住N晚 label, and setNightView refreshes
	 * the two together from the cache.
	 */
	private TextView date, night_date, night_count;// 日期,离开日,入住天数
	private ImageView night_minus, night_plus;// 增加减少天数按钮
	// 城市
	private TextView city;
	private LinearLayout city_layout;
	// 关键词*
	private LinearLayout keyword_layout;
	private ImageView keyword_arrow;// 关键字
	private TextView keyword;// 关键词名称
	// 筛选条件
	private RelativeLayout screen_layout;
	private ImageView screen_arrow;
	private TextView screen;
	// 设施
	private LinearLayout facility_layout;
	private ImageView facility_arrow;
	private TextView facility;
	// 提交
	private SubmitButton submitbtn;

	/**
	 * Request codes for the pickers this fragment starts itself; their results arrive in
	 * onActivityResult below. The filter and calendar pickers use the host activity's JUMP_SCREEN
	 * and JUMP_CALENDAR instead.
	 */
	private final int JUMP_KEYWORD = 100;// 关键字跳转识别码
	private final int JUMP_FACILITY = 300;// 设施的跳转识别码
	private final int JUMP_CITY = 400;// 城市跳转识别码
	/**
	 * Singleton shared with the picker activities and the host, and most choices travel through it
	 * rather than through Intent extras.
	 */
	private CacheHotelData cacheData = CacheHotelData.getInstance();// 酒店缓存
	private CalendarAtt att = new CalendarAtt();// 日历操作类
	/**
	 * Sent to the city picker as the current selection; it starts from the last saved city and is
	 * replaced by whatever the picker returns.
	 */
	private CityContent cityContent;// 目的地城市

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_destination_fragment, container, false);
		city_layout = (LinearLayout) view.findViewById(R.id.hotel_search_destination_fragment_city_layout);
		city = (TextView) view.findViewById(R.id.hotel_search_destination_fragment_city);
		date_layout = (LinearLayout) view.findViewById(R.id.hotel_search_destination_fragment_date_layout);
		date = (TextView) view.findViewById(R.id.hotel_search_destination_fragment_date);
		night_count = (TextView) view.findViewById(R.id.hotel_search_destination_fragment_night);
		night_date = (TextView) view.findViewById(R.id.hotel_search_destination_fragment_night_date);
		night_minus = (ImageView) view.findViewById(R.id.hotel_search_destination_fragment_night_minus);
		night_plus = (ImageView) view.findViewById(R.id.hotel_search_destination_fragment_night_plus);
		keyword_layout = (LinearLayout) view.findViewById(R.id.hotel_search_destination_fragment_keyword_layout);
		keyword_arrow = (ImageView) view.findViewById(R.id.hotel_search_destination_fragment_keyword_arrow);
		keyword = (TextView) view.findViewById(R.id.hotel_search_destination_fragment_keyword);
		screen_arrow = (ImageView) view.findViewById(R.id.hotel_search_destination_fragment_screen_arrow);
		screen_layout = (RelativeLayout) view.findViewById(R.id.hotel_search_destination_fragment_screen_layout);
		screen = (TextView) view.findViewById(R.id.hotel_search_destination_fragment_screen);
		facility_layout = (LinearLayout) view.findViewById(R.id.hotel_search_destination_fragment_facility_layout);
		facility_arrow = (ImageView) view.findViewById(R.id.hotel_search_destination_fragment_facility_arrow);
		facility = (TextView) view.findViewById(R.id.hotel_search_destination_fragment_facility);
		submitbtn = (SubmitButton) view.findViewById(R.id.hotel_search_destination_fragment_submitbtn);
		// init_set touches every view found above, so it must run after all the lookups.
		init_set();
		return view;
	}

	/**
	 * Runs on every view creation, so each time the city row and the cached destination city id
	 * are reset to the last city saved in SharedPreferences.
	 */
	private void init_set() {
		att.setTitel_value("选择入住日期 ");
		cityContent = new CityContent();
		cityContent.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
		cityContent.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
		// 城市
		SetViewUtils.setView(city, SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
		// 日期
		setDateShwo(cacheData.getCheckInDay());
		// 住几天
		setNightView();
		// 城市
		cacheData.setDesCityId(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
		// 点击事件
		keyword_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the cached keyword choice, shows 不限 and turns the arrow back into the
				// non-clickable more icon.
				cacheData.cleanKeyWorderChoose();
				keyword.setText("不限");
				doCleanShwo(keyword_arrow, false);
			}
		});
		screen_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no filter data cached there is nothing to clear; otherwise all choices are
				// cancelled and the host's SynchScren is called.
				if (cacheData.getBaseDataResponse() != null) {
					cacheData.getBaseDataResponse().cacelAllChoose();
					((HotelSearchActivity) getActivity()).SynchScren();
				}
			}
		});
		facility_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cacheData.getBaseDataResponse() != null) {
					cacheData.getBaseDataResponse().cleanFasChecked();
					facility.setText("不限");
					doCleanShwo(facility_arrow, false);
				}
			}
		});

		// One shared listener dispatches on view id for the rows, the night buttons and submit,
		// while the arrows keep their own clear handlers above.
		city_layout.setOnClickListener(ocl);
		date_layout.setOnClickListener(ocl);
		keyword_layout.setOnClickListener(ocl);
		screen_layout.setOnClickListener(ocl);
		facility_layout.setOnClickListener(ocl);
		night_minus.setOnClickListener(ocl);
		night_plus.setOnClickListener(ocl);
		submitbtn.setOnClickListener(ocl);

	}

	/**
	 * Switches an arrow between two roles. With a selection present it shows the close icon and is
	 * clickable, so a tap clears the selection. Otherwise it shows the plain arrow and is made
	 * unclickable, so its clear handler cannot fire.
	 */
	private void doCleanShwo(ImageView arrow, boolean isShwoClean) {
		arrow.setClickable(isShwoClean);
		if (isShwoClean) {
			arrow.setImageResource(R.drawable.icon_close_search);
		} else {
			arrow.setImageResource(R.drawable.arrow_more);
		}
	}

	/**
	 * 设置开始日期
	 */
	public void setDateShwo(String value) {
		SetViewUtils.setView(date, FormatUtils.formatDateShwo(value, false, true));
	}

	/**
	 * Redraws the filter row from the cached base data. A blank value shows 不限, and the arrow
	 * offers clearing only when the value is non-blank and not 不限. Nothing changes while base data
	 * is absent.
	 */
	public void setScreeView() {
		if (cacheData.getBaseDataResponse() != null) {
			String screenValue = cacheData.getBaseDataResponse().getShowValue();
			SetViewUtils.setView(screen, StringUtils.isNotBlank(screenValue) ? screenValue : "不限");
			doCleanShwo(screen_arrow, StringUtils.isNotBlank(screenValue) && !"不限".equals(screenValue));
		}
	}

	/**
	 * 几晚
	 */
	public void setNightView() {
		SetViewUtils.setView(night_date, FormatUtils.formatDate(cacheData.getCheckOutDay()));
		SetViewUtils.setView(night_count, "住" + cacheData.getNightCount() + "晚");
	}

	private View.OnClickListener ocl = new View.OnClickListener() {

		public void onClick(View v) {
			Intent intent;
			// Cases are view ids, and an id not listed does nothing.
			switch (v.getId()) {
			case R.id.hotel_search_destination_fragment_city_layout:// 城市选择
				 intent = new Intent(getActivity(), CityListActivity.class);
				 // type 1 and the current CityContent are passed to the city list; its reply comes
				 // back under JUMP_CITY.
				 intent.putExtra("type", 1);
				 intent.putExtra("currentCity", cityContent);
				 startActivityForResult(intent, JUMP_CITY);
				break;
			case R.id.hotel_search_destination_fragment_keyword_layout:// 关键词
				intent = new Intent(getActivity(), HotelKeyWordActivity.class);
				startActivityForResult(intent, JUMP_KEYWORD);// 跳转关键词
				break;
			case R.id.hotel_search_destination_fragment_screen_layout:// 筛选
				intent = new Intent(getActivity(), HotelScreenActivity.class);
				// Started on the activity rather than the fragment, so the result is delivered to
				// HotelSearchActivity's onActivityResult, not this fragment's.
				getActivity().startActivityForResult(intent, ((HotelSearchActivity)getActivity()).JUMP_SCREEN);// 跳转筛选
				break;
			case R.id.hotel_search_destination_fragment_facility_layout:// 设施
				intent = new Intent(getActivity(), HotelFacilityActivity.class);
				startActivityForResult(intent, JUMP_FACILITY);// 跳转设施
				break;
			// The minus button passes 1 and the plus button passes 0 to the host's changeNight,
			// and the surround fragment uses the same mapping.
			case R.id.hotel_search_destination_fragment_night_minus:// 住几天-1
				((HotelSearchActivity) getActivity()).changeNight(1);
				break;
			case R.id.hotel_search_destination_fragment_night_plus:// 住几天+1
				((HotelSearchActivity) getActivity()).changeNight(0);
				break;
			case R.id.hotel_search_destination_fragment_date_layout:// 开始日期
				// The calendar opens on the cached check-in day, with maxdate computed by
				// VeDate.getNextDay from today's short date string and the offset "120".
				att.date = cacheData.getCheckInDay();
				att.maxdate = VeDate.getNextDay(VeDate.getStringDateShort(), "120");
				CalendarUtils.openCalendar(getActivity(), att, ((HotelSearchActivity) getActivity()).JUMP_CALENDAR);
				break;
			case R.id.hotel_search_destination_fragment_submitbtn:// 查询
				 intent = new Intent(getActivity(), HotelListActivity.class);
				 // The list screen gets no extras, so these calls must prepare the cached request
				 // before it starts: mode 1 for city and filters, the keyword request, and
				 // fromatRange(false), where the surround tab passes true.
				 cacheData.formatCityId(1);
				 cacheData.formatScreenRequest(1);
				 cacheData.formatKeyWorderRequest();
				 cacheData.fromatRange(false);
				 startActivity(intent);
				 break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not inspected. The keyword and facility branches read the shared cache,
		// and the city branch reads the returned Intent.
		if (JUMP_KEYWORD == requestCode) {// 关键字
			POI poi = cacheData.getPoi();
			String hotelName = cacheData.getHotelName();
			// A POI takes precedence over a typed hotel name. For example, hotel name X with no
			// POI shows 查找包含“X”的酒店. With neither one set, the row keeps its current text.
			if (poi != null) {
				keyword.setText(poi.getPnm());
				doCleanShwo(keyword_arrow, true);
			} else if (StringUtils.isNotBlank(hotelName)) {
				keyword.setText("查找包含“" + hotelName + "”的酒店");
				doCleanShwo(keyword_arrow, true);
			}
		} else if (JUMP_FACILITY == requestCode) {
			if (cacheData.getBaseDataResponse() != null) {
				String screenValue = cacheData.getBaseDataResponse().getFacilShow();
				SetViewUtils.setView(facility, StringUtils.isNotBlank(screenValue) ? screenValue : "不限");
				// Same display rule as the filter row: a blank value shows 不限, and the clear icon
				// appears only for a real choice.
				doCleanShwo(facility_arrow, StringUtils.isNotBlank(screenValue) && !"不限".equals(screenValue));
			}
		} else if (JUMP_CITY == requestCode) {
			// data is null when the picker finishes without a result; then, and when no
			// CityContent extra is returned, the shown city and the cached id stay as they were.
			if (data != null) {
				cityContent = (CityContent) data.getSerializableExtra("cityContent");
				if (cityContent != null) {
					// The cached destination takes the returned city's code, while init_set seeded
					// it from the saved HOTEL_CITY_HISTORY_CODE.
					cacheData.setDesCityId(cityContent.getCityCode());
					SetViewUtils.setView(city, cityContent.getCityName());
				}
			}
		}

	}
}
