/*
 * Lets the user pick departure and arrival train stations and a travel date, then queries trains
 * and opens the result list. On start it sets tomorrow as the date and loads default stations. The
 * codes live in asfDepartureCityCode and asfArrivalCityCode while the TextViews show the names.
 * Every path that changes the stations (city list result, voice input, swap animation) updates
 * code and name together. The search button or a voice result calls trainQueryRequrt, which posts
 * an XML request through a progress dialog. On a status other than "-1" it saves the station codes
 * to shared preferences and hands the response and selection to TrainListActivity.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheTrainCityCompose;
import cn.fenritor.b2c.cache.CacheTrainData;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.flight.logic.FlightSearchTicketData;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.CityListActivity;
import cn.fenritor.b2c.train.logic.TrainGetInitialMakingDate;
import cn.fenritor.b2c.train.request.TrainQueryRequest;
import cn.fenritor.b2c.train.response.TrainQueryResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.voice.VoiceDialog;
import cn.fenritor.b2c.voice.entity.VoiceData;
import cn.fenritor.b2c.voice.entity.VoiceResult;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;
import cn.fenritor.b2c.xutils.view.annotation.event.OnClick;

import java.io.FileInputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * 搜索界面
 */
@ContentView(R.layout.activity_trainsearch)
public class TrainSearchActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.trainsearch_activity_topview)
	TopView topView;
	// APP界面选择日期格式
	private String format;
	/**
	 * Selected departure date string; starts as tomorrow (today plus one via VeDate.getNextDay)
	 * and is sent as the query's train date.
	 */
	private String nextday;
	/**
	 * Day after the departure date; moved along to stay one day ahead whenever a start date is
	 * chosen.
	 */
	private String nextday2;
	/**
	 * Today's date string: the base for the initial dates and the earliest day the calendar
	 * allows.
	 */
	private String standtime;
	private String showtime;
	private String showarrivetime;
	private FlightUtils flightutilsinstance;
	/** 出发城市 */
	@ViewInject(R.id.tv_departureCity)
	TextView tv_departureCity;
	/** 到达城市 */
	@ViewInject(R.id.tv_arrivalCity)
	TextView tv_arrivalCity;
	@ViewInject(R.id.tv_go_data)
	TextView tv_go_data;
	@ViewInject(R.id.tv_search)
	TextView tv_search;
	@ViewInject(R.id.iv_voice)
	ImageView iv_voice;
	@ViewInject(R.id.city_change)
	ImageView cityChange;
	/**
	 * Filled with the default codes on start, then reused as temporaries during a swap; queries
	 * read the asf codes, not these.
	 */
	private String departureCityCode, arrivalCityCode;
	/* 城市编码 */
	private String asfDepartureCityCode, asfArrivalCityCode;
	/**
	 * Played on the departure label when swapping; its end listener performs the actual swap, so
	 * the arrival animation needs no listener.
	 */
	private TranslateAnimation startcityanimation;
	private TranslateAnimation arrivecityanimation;

	/**
	 * Extra key under which the calendar returns the chosen date.
	 */
	private static final String CHOOSE_DATE = "CHOOSE_DATE";

	/*********************** 选择城市的请求code *****************************/
	private static final int ARRIVAL_CITY_REQ_CODE = 100;
	private static final int DEPARTURE_CITY_REQ_CODE = 101;

	/*********************** 请求开始或返回时间的code *****************************/
	private final static int STARTTIMEUQUEST = 123;
	private final static int ARRIVETIMEUQUEST = 124;

	private Intent intent;
	private int requestCode;
	private CityContent mCityContent;
	private String cityCode;
	private String cityName;
	/**
	 * Station lookup used here only to turn the default station codes into display names.
	 */
	private CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
	@ViewInject(R.id.rr_departCity)
	RelativeLayout ldepartCity;
	@ViewInject(R.id.rr_end_city)
	RelativeLayout rr_end_city;
	@ViewInject(R.id.ll_data)
	RelativeLayout ll_data;

	/**
	 * Time fields are set first because getAsseetsFileDefault formats nextday; views are injected
	 * before any of them are read or written.
	 */
	@Override
	public void initWidget() {
		innitTimeData();
		innitAnimation();
		ViewUtils.inject(this);
		topView.setTitle("火车票查询");
		mCityContent = new CityContent();

		getAsseetsFileDefault();

		tv_search.setOnClickListener(this);
		cityChange.setOnClickListener(this);
		ldepartCity.setOnClickListener(this);
		rr_end_city.setOnClickListener(this);
		iv_voice.setOnClickListener(this);
	}

	/**
	 * Loads the default departure and arrival station codes, shows their names through the station
	 * lookup, and shows the initial date (tomorrow) in the date field.
	 */
	public void getAsseetsFileDefault() {
		//// 默认出发城市
		asfDepartureCityCode = TrainGetInitialMakingDate.getDepartFoTrainCity();
		// The lookup result is dereferenced directly, so each default code must resolve to a
		// station.
		tv_departureCity.setText(cityCompose.getTrainCity(asfDepartureCityCode).getZdmc());
		departureCityCode = asfDepartureCityCode;
		///// 默认到达城市
		asfArrivalCityCode = TrainGetInitialMakingDate.getDepartToTrainCity();
		tv_arrivalCity.setText(cityCompose.getTrainCity(asfArrivalCityCode).getZdmc());
		arrivalCityCode = asfArrivalCityCode;
		String formatstartDateShwo = FlightUtils.getInstance().formatDateShwo(nextday,
				FlightSearchTicketData.format, false, true, false);
		SetViewUtils.setView(tv_go_data, formatstartDateShwo);
	}

	/**
	 * Reads key-value pairs from the file at the given path; context is not used. On any failure
	 * the stack trace is printed and the properties read so far, possibly none, are returned.
	 */
	public Properties loadConfig(Context context, String file) {
		Properties properties = new Properties();
		try {
			FileInputStream s = new FileInputStream(file);
			properties.load(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return properties;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_voice:
			// Only the first recognised result is used; a null or empty result leaves the screen
			// unchanged and sends no query.
			new VoiceDialog(this, 3, new VoiceDialog.VoiceResultListener<VoiceResult>() {
						@Override
						public void onSuccess(VoiceResult response) {
							if (response != null)
							{
								List<VoiceData> voiceDatas = response
										.getVoiceDatas();
								if (voiceDatas != null && !voiceDatas.isEmpty()) {
									VoiceData voicedata = voiceDatas.get(0);
									String date = voicedata.getDate();
									String foCity = voicedata.getDepCode();
									String toCity = voicedata.getArrCode();
									tv_departureCity.setText(voicedata.getDepName());
									tv_arrivalCity.setText(voicedata.getArrName());
									// A voice result becomes the selection, codes and date, and
									// goes straight to the query.
									asfDepartureCityCode = foCity;
									asfArrivalCityCode = toCity;
									nextday = date;
									tv_go_data.setText(FlightUtils.getInstance().formatDateShwo(nextday,
											FlightSearchTicketData.format, false, true, false));
									trainQueryRequrt(foCity,toCity,date);
								}
							}
						}
					}).showVoiceDialog();
			break;

		case R.id.rr_departCity:
			// 出发城市选择
			Intent intents = new Intent(this, CityListActivity.class);
			intents.putExtra("type", 2);
			// 101 equals DEPARTURE_CITY_REQ_CODE, so onActivityResult routes the picked city to
			// the departure side.
			startActivityForResult(intents, 101);
			break;

		case R.id.rr_end_city:
			// 到达城市选择
			Intent intent1 = new Intent(this, CityListActivity.class);
			intent1.putExtra("type", 2);
			// 100 equals ARRIVAL_CITY_REQ_CODE, so the picked city becomes the arrival station.
			startActivityForResult(intent1, 100);
			break;
		case R.id.city_change:
			ToastUtils.Toast_default("出发城市和到达城市交换");
			// The labels slide toward each other by half the parent's height; names and codes swap
			// only when the departure animation ends, so a search tapped mid-animation still uses
			// the old order.
			tv_departureCity.startAnimation(startcityanimation);
			tv_arrivalCity.startAnimation(arrivecityanimation);
			break;
		case R.id.tv_search:
			// 火车票查询
			trainQueryRequrt(asfDepartureCityCode, asfArrivalCityCode, nextday);
			break;
		default:
			break;
		}
	}

	/**
	 * resultCode is not checked; the request code alone decides which selection is updated.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When data holds no city (a cancelled pick, or the calendar's result), mCityContent is an
		// empty CityContent, so a cancelled pick leaves the city unchanged.
		mCityContent = null != data && data.hasExtra("cityContent")
				? (CityContent) data.getSerializableExtra("cityContent") : new CityContent();
		switch (requestCode) {
		case ARRIVAL_CITY_REQ_CODE:
			// 设置到达城市编码
			cityCode = mCityContent.getCityCode();
			cityName = mCityContent.getCityName();
			// Both code and name must be non-empty; if either is blank the current arrival station
			// is kept.
			if (!StringUtils.isEmpty(cityCode) && !StringUtils.isEmpty(cityName)) {
				asfArrivalCityCode = cityCode;
				tv_arrivalCity.setText(cityName);
			}
			break;
		case DEPARTURE_CITY_REQ_CODE:
			// 设置出发城市编码
			cityCode = mCityContent.getCityCode();
			cityName = mCityContent.getCityName();
			// Same rule as the arrival case: a blank code or name keeps the current departure
			// station.
			if (!StringUtils.isEmpty(cityCode) && !StringUtils.isEmpty(cityName)) {
				asfDepartureCityCode = cityCode;
				tv_departureCity.setText(cityName);
			}
			break;
		// 123 is the code goDayUi passes to the calendar.
		case STARTTIMEUQUEST:
			if (data != null) {
				// The chosen date becomes the new query date and nextday2 moves to the day after
				// it, so a chosen day D gives nextday2 = D + 1.
				nextday = data.getExtras().getString(CHOOSE_DATE);
				String formatstartDateShwo = FlightUtils.getInstance().formatDateShwo(nextday,
						FlightSearchTicketData.format, false, true, false);
				tv_go_data.setText(formatstartDateShwo);
				// 设置开始日期自动到加一天
				nextday2 = VeDate.getNextDay(nextday, "1");
				showarrivetime = flightutilsinstance.formatDateShwo(nextday2, format, false, true,
						false);
			}
			break;
		case ARRIVETIMEUQUEST:
			if (data != null) {
				nextday2 = data.getExtras().getString(CHOOSE_DATE);
				flightutilsinstance.formatDateShwo(nextday2, format,
						false, true, false);
			}
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.img_back)
	public void back(View v) {
		finish();
	}

	/**
	 * Opens the calendar on the selected date, allowing today through 60 days after the selected
	 * date, not after today: with the selected date 5 days ahead, the latest selectable day is 65
	 * days ahead. The result returns under 123, matching STARTTIMEUQUEST.
	 */
	@OnClick(R.id.ll_data)
	public void goDayUi(View v) {
		CalendarAtt calendarAtt = new CalendarAtt();
		calendarAtt.setTitel_value("选择日历");
		calendarAtt.setDate(nextday);
		calendarAtt.setFrom("");
		calendarAtt.setMindate(standtime);
		calendarAtt.setMaxdate(VeDate.getNextDay(nextday, "60"));
		calendarAtt.setObj("");
		CalendarUtils.openCalendar(this, calendarAtt, 123);
		ToastUtils.ToastNoRepeat(this, "选择日期");
	}

	/**
	 * 初始化时间对象
	 */
	private void innitTimeData() {
		flightutilsinstance = FlightUtils.getInstance();
		format = "yyyy-MM-dd";
		Date date = new Date();
		standtime = VeDate.dateToStr(date);
		// The initial query date is tomorrow and nextday2 the day after, both counted from today's
		// string.
		nextday = VeDate.getNextDay(standtime, "1");
		nextday2 = VeDate.getNextDay(standtime, "2");
		showtime = flightutilsinstance.formatDateShwo(nextday, format, false, true, false);
		showarrivetime = flightutilsinstance
				.formatDateShwo(nextday2, format, false, true, false);
	}

	/**
	 * The departure label moves down and the arrival label up by half the parent's height over one
	 * second; fillAfter is not set, so both labels snap back as their texts swap.
	 */
	private void innitAnimation() {
		startcityanimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.5f);
		startcityanimation.setDuration(1000);
		arrivecityanimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -0.5f);
		arrivecityanimation.setDuration(1000);
		startcityanimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				CharSequence go = tv_departureCity.getText();
				CharSequence atrival = tv_arrivalCity.getText();
				tv_departureCity.setText(atrival);
				tv_arrivalCity.setText(go);
				// Swaps the selected codes through the plain fields. Afterwards asfArrivalCityCode
				// holds the old departure code, asfDepartureCityCode holds the old arrival code,
				// and the plain fields keep the pre-swap values.
				arrivalCityCode = asfArrivalCityCode;
				departureCityCode = asfDepartureCityCode;
				asfArrivalCityCode = departureCityCode;
				asfDepartureCityCode = arrivalCityCode;
			}
		});
	}

	/**
	 * 功能描述：火车票查询
	 */
	private void trainQueryRequrt(final String asfDepartureCityCode,
								  final String asfArrivalCityCode, final String nextday) {
		// The parameters shadow the fields, so the voice path can query with its own codes. The
		// departure code must be non-null because equals is called on it, and equal codes stop
		// with a toast before any request is sent.
		if (asfDepartureCityCode.equals(asfArrivalCityCode)) {
			ToastUtils.Toast_default("出发城市不能和到达城市相同");
		} else {
			TrainQueryRequest request = new TrainQueryRequest();
			request.setFromStation(asfDepartureCityCode);
			request.setToStation(asfArrivalCityCode);
			request.setSortType("2");
			request.setTrainDate(nextday);
			new ProgressDialog(this).startNetWork(
					new RequestForJson().trainQuery(request.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {

						// Runs once the JSON response arrives; the whole navigation happens inside
						// this callback.
						public String onSuccess(String json) {
							LogUtils.e(json);
							TrainQueryResponse response = PraseUtils.parseJson(json,
									TrainQueryResponse.class);
							// 状态为-1时查询失败
							if (!"-1".equals(response.getSts())) {
								Intent intent = new Intent(TrainSearchActivity.this,
										TrainListActivity.class);
								// 添加缓存
								SharedPreferencesUtils.put("TRAIN_SAVE_USER_INPUT_FO_CITYCODE",asfDepartureCityCode);
								SharedPreferencesUtils.put("TRAIN_SAVE_USER_INPUT_TO_CITYCODE",asfArrivalCityCode);
								intent.putExtra("response", response);
								// The train rows go separately from the whole response and are
								// cast to Serializable, so getTds must return a serializable list.
								intent.putExtra("trainQuerJson", (Serializable) response.getTds());
								// Display names are read from the labels at callback time, while
								// the codes come from the parameters.
								intent.putExtra("actionTrain", tv_departureCity.getText());
								intent.putExtra("endTrain", tv_arrivalCity.getText());
								intent.putExtra("fromstatio", asfDepartureCityCode);
								intent.putExtra("tostatio", asfArrivalCityCode);
								intent.putExtra("nextday", nextday);
								startActivity(intent);
								// Cached train data is cleared right after the list screen is
								// launched.
								CacheTrainData.getInstance().cleanData();
							} else {
								ToastUtils.Toast_default(response.getRtp());
							}
							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg,
								ProgressDialog progressDialog) {

						}
					});
		}
	}

}
