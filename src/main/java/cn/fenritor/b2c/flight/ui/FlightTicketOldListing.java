/*
 * Shows a list of flight search results, lets the user sort it by price or departure time, filter
 * it through a screening screen, and change the shown departure date by one day or through a
 * calendar. On start, innitView sets the title and listeners from the stored search legs. Then
 * innitData starts a background thread that copies b2c_ticket_search.txt into the cache directory,
 * reads it and passes the text to the handler. The handler parses the text with Gson, fills the
 * list adapter and runs a first price sort. The static FLIGHTWAYDIFFERENT value (10, 11 or 12)
 * picks the title, where the result count goes and whether the date bar shows, and tagprice and
 * tagtime hold the next sort direction for each key.
 */
package cn.fenritor.b2c.flight.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.flight.adapter.FlightTickLisAdapter;
import cn.fenritor.b2c.flight.entity.FlightSearchRequest;
import cn.fenritor.b2c.flight.entity.FlightTicketSearchResponse;
import cn.fenritor.b2c.flight.logic.FlightTicketListScreenEngine;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SDCardUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.SortUtils;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog.RequestCallBackImpl;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.view.topview.TopView.Dobutton;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import com.google.gson.Gson;
import com.thoughtworks.xstream.XStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_myfligthticketlisting)
public class FlightTicketOldListing extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.activity_myairticketlisting_timenowdaytv)
	TextView timenowdaytv;
	/**
	 * Message code the loader thread sends with the file text; the handler acts only on this
	 * value.
	 */
	protected static final int RESULTOK = 1;
	/**
	 * Search legs: index 0 gives the cities and date in every mode, and index 1 is read only in
	 * mode 12 for the title.
	 */
	private List<FlightSearchRequest> requsetinfostatic;
	/**
	 * Today's date as text from VeDate, set in innitTimeData; it is the lower bound for the
	 * previous-day button and the calendar.
	 */
	private String standtime;
	/**
	 * Departure date on screen; it starts from the first leg's date and moves with the day buttons
	 * and the calendar result.
	 */
	private String nextday;
	private CacheFlightCityCompose cityCompose;
	private FlightTickLisAdapter flightlistingadapter;
	/**
	 * Static, so its value outlives this activity and is seen by every instance of this class; 10,
	 * 11 and 12 select the branches in innitView, the handler and onKeyDown.
	 */
	public static int FLIGHTWAYDIFFERENT = 10;
	/**
	 * Last parsed result, set in the handler together with the adapter, so a non-null adapter
	 * means this is non-null too.
	 */
	FlightTicketSearchResponse response;

	/**
	 * Request codes that onActivityResult matches to tell the calendar result from the screening
	 * result.
	 */
	private static final int ONEARRIVETIMEUQUEST = 123;
	private static final int SCREENREQUESTCODE = 124;
	private static final String CHOOSE_DATE = "CHOOSE_DATE";

	@ViewInject(R.id.flightticketListingtopview)
	TopView listingtopview;

	@ViewInject(R.id.activity_myairticketlisting_airportlv)
	ListView flightlv;

	@ViewInject(R.id.activity_myairticketlisting_priveLinal)
	RelativeLayout pricereal;

	@ViewInject(R.id.activity_myairticketlisting_timeLinal)
	RelativeLayout timereal;

	@ViewInject(R.id.activity_myairticketlisting_screeninglineal)
	RelativeLayout screeningreal;

	@ViewInject(R.id.activity_myairticketlisting_timeimg)
	ImageView timeimg;

	@ViewInject(R.id.activity_myairticketlisting_priceimg)
	ImageView priceimg;

	@ViewInject(R.id.activity_myairticketlisting_selectcalender)
	LinearLayout selectcalender;

	@ViewInject(R.id.activity_myairticketlisting_beforedayreal)
	RelativeLayout beforedayreal;

	@ViewInject(R.id.activity_myairticketlisting_claenderviewreal)
	RelativeLayout calenderselector;

	@ViewInject(R.id.activity_myairticketlisting_nextdayreal)
	RelativeLayout nextdayreal;

	private FlightTicketListScreenEngine screenengine;

	@Override
	public void initWidget() {
		innitView();
		innitData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Runs the whole setup again for the new launch, because an activity reused through
		// onNewIntent keeps its old title, date and list.
		initWidget();
	}

	private void innitView() {
		cityCompose = new CacheFlightCityCompose();
		FlightSearchRequest flightSearchRequest = requsetinfostatic.get(0);
		String departCity = flightSearchRequest.getDepartCity();
		String arrivalCity = flightSearchRequest.getArrivalCity();
		nextday = flightSearchRequest.getDepartDate();
		timenowdaytv.setText(nextday);
		setListener();
		// Mode 10 keeps the date bar and adds a right-hand button whose action only shows a toast.
		if (FLIGHTWAYDIFFERENT == 10) {// 单程
			listingtopview.setTitle(cityCompose.getFlightCity(departCity).getCityName() + "-" + cityCompose.getFlightCity(arrivalCity).getCityName());
			listingtopview.setRightButtonBg(R.drawable.phonecall);
			listingtopview.setDobutton(new Dobutton() {

				@Override
				public void execute() {
					ToastUtils.Toast_default("打电话");
				}
			});
		} else if (FLIGHTWAYDIFFERENT == 11) {// 往程
			listingtopview.setTitle(cityCompose.getFlightCity(departCity).getCityName() + "-" + cityCompose.getFlightCity(arrivalCity).getCityName() + "(去程)");
			selectcalender.setVisibility(View.GONE);
		} else if (FLIGHTWAYDIFFERENT == 12) {// 返程
			FlightSearchRequest flightSearchRequesttwo = requsetinfostatic.get(1);
			String departCitytwo = flightSearchRequesttwo.getDepartCity();
			String arrivalCitytwo = flightSearchRequesttwo.getArrivalCity();
			listingtopview.setTitle(cityCompose.getFlightCity(departCitytwo).getCityName() + "-" + cityCompose.getFlightCity(arrivalCitytwo).getCityName() + "(往程)");
			// In mode 12 the top back view and the hardware back key both set the mode to 11
			// before finishing, so the screen that comes back finds the outbound mode.
			listingtopview.getBackView().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					FLIGHTWAYDIFFERENT = 11;
					finish();
				}
			});
			// Both directions are reset because a reused instance may have changed them, so the
			// handler's performClick sorts with direction 1 again.
			tagprice = 1;
			tagtime = 1;
			selectcalender.setVisibility(View.GONE);
		}

	}

	private void setListener() {
		pricereal.setOnClickListener(this);
		timereal.setOnClickListener(this);
		screeningreal.setOnClickListener(this);
		beforedayreal.setOnClickListener(this);
		calenderselector.setOnClickListener(this);
		nextdayreal.setOnClickListener(this);
	}

	/*
	 * 重写返回键退回方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is taken over only in mode 12; in other modes it falls through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK&&FLIGHTWAYDIFFERENT == 12) {
			FLIGHTWAYDIFFERENT = 11;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void innitData() {
		screenengine = new FlightTicketListScreenEngine();
		innitTimeData();
		File cacheDir = getCacheDir();
		// SDCardUtils.copyDbToStorge is given this path and the same name before the file is read
		// back from it.
		final File file = new File(cacheDir, "b2c_ticket_search.txt");
		// Copy and read run off the main thread, and the text goes back through handler so that
		// all view changes happen on the handler's thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				SDCardUtils.copyDbToStorge(FlightTicketOldListing.this, file.getPath(), "b2c_ticket_search.txt");
				StringBuffer buffer = new StringBuffer();
				FileReader reader;
				try {
					reader = new FileReader(file);
					BufferedReader readerstring = new BufferedReader(reader);
					String valueString;
					// Lines are joined with no separator, so line breaks in the file are dropped;
					// in JSON they are only whitespace between tokens.
					while ((valueString = readerstring.readLine()) != null) {
						buffer.append(valueString);
					}

					String result = buffer.toString();// 读到的结果
					handler.obtainMessage(RESULTOK, result).sendToTarget();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

		/**
		 * 
		 * 网络请求
		 */
		ProgressDialog progressDialog = new ProgressDialog(this, true);
		progressDialog.startNetWork(new RequestCallBackImpl() {
			RequestForJson webServer;
			XStream stream;

			@Override
			public String onRequest() {
				webServer = new RequestForJson();
				stream = new XStream();
				return null;
			}

			@Override
			public String onSuccess(String json) {
				return null;
			}
		});

	}

	/**
	 * Built as a field, so it binds to the looper of the thread that creates the activity, and its
	 * handleMessage may change views.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int whatvalue = msg.what;
			switch (whatvalue) {

			case RESULTOK:

				String result = (String) msg.obj;
				/*
				 * 解析Json
				 */
				Gson gson = new Gson();
				// The same parsed list from response.getRes().getFlis() is given to the adapter
				// and passed to the sort and screening calls.
				response = gson.fromJson(result, FlightTicketSearchResponse.class);

				// Mode 10 puts the count under the title; modes 11 and 12 put it in the right-hand
				// text, where mode 10 has its button.
				if (FLIGHTWAYDIFFERENT == 10) {
					listingtopview.setTitleBelowText(("共" + response.getRes().getFlis().size() + "条"));
				} else if (FLIGHTWAYDIFFERENT == 11) {
					listingtopview.setRighttext(("共" + response.getRes().getFlis().size() + "条"));
				} else if (FLIGHTWAYDIFFERENT == 12) {
					listingtopview.setRighttext(("共" + response.getRes().getFlis().size() + "条"));
				}
				flightlistingadapter = new FlightTickLisAdapter(FlightTicketOldListing.this, response.getRes().getFlis());
				flightlv.setAdapter(flightlistingadapter);
				// Simulated tap on the price bar: with tagprice at 1 it sorts with direction 1,
				// marks the price bar pressed and leaves tagprice at 2, so the user's first tap
				// sorts with direction 2.
				pricereal.performClick();
				break;
			default:
				break;

			}

		}
	};
	/**
	 * Next direction for each sort key, switched between 1 and 2 on each tap of that key.
	 */
	public int tagprice = 1;
	public int tagtime = 1;

	private void innitTimeData() {
		Date date = new Date();
		standtime = VeDate.dateToStr(date);
	}

	/*
	 * 监听返回数据
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// arg0 is the request code and arg2 the returned Intent; the result code in arg1 is not
		// checked, so only a null Intent skips handling.
		switch (arg0) {
		case ONEARRIVETIMEUQUEST:
			if (arg2 != null) {
				// The calendar returns the picked date under CHOOSE_DATE, and it replaces the
				// shown date without the range checks the day buttons use.
				nextday = arg2.getExtras().getString(CHOOSE_DATE);
				timenowdaytv.setText(nextday);
			}
			break;
		case SCREENREQUESTCODE:
			if (arg2 != null) {
				List<String> screenResaultList = arg2.getStringArrayListExtra("screenresault");
				// Screening works on the list from the last parsed response, and is skipped when
				// no response has arrived yet.
				if (response != null) {
					screenengine.screenFlightTicketListData(response.getRes().getFlis(), screenResaultList);
				}
				ToastUtils.Toast_default(screenResaultList.toString());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_myairticketlisting_priveLinal:
			// Choosing price resets the time direction to 1 and shows the time icon as unsorted,
			// so the next time sort starts over with direction 1.
			tagtime = 1;
			pricereal.setBackgroundResource(R.drawable.shape_btn_pressed);
			timereal.setBackgroundResource(R.drawable.shape_btn_normal);
			timeimg.setImageResource(R.drawable.sort_nomal_up);
			// Worked example: with tagprice 1 it sorts with 1 and stores 2; the next tap sorts
			// with 2 and stores 1, so taps alternate low-to-high and high-to-low as the toasts
			// say.
			if (tagprice == 1) {
				priceimg.setImageResource(R.drawable.sort_pass_up);

				// The adapter is set in the handler together with response, so this check also
				// keeps response from being read before the file is parsed.
				if (flightlistingadapter != null) {
					SortUtils.sortFlightDataByPrice(response.getRes().getFlis(), tagprice);
				}
				tagprice = 2;
				ToastUtils.Toast_default("价格拍戏由低到高");

			} else if (tagprice == 2) {
				priceimg.setImageResource(R.drawable.sort_pass_dwom);
				if (flightlistingadapter != null) {
					SortUtils.sortFlightDataByPrice(response.getRes().getFlis(), tagprice);
				}
				tagprice = 1;
				ToastUtils.Toast_default("价格排序由高到低");

			}
			break;
		case R.id.activity_myairticketlisting_timeLinal:
			// Mirrors the price case: choosing time resets the price direction to 1, and taps
			// alternate time directions 1 and 2.
			tagprice = 1;
			timereal.setBackgroundResource(R.drawable.shape_btn_pressed);
			pricereal.setBackgroundResource(R.drawable.shape_btn_normal);
			priceimg.setImageResource(R.drawable.sort_nomal_up);
			if (tagtime == 1) {
				timeimg.setImageResource(R.drawable.sort_pass_up);
				if (flightlistingadapter != null) {
					SortUtils.sortFlightDataByTime(response.getRes().getFlis(), tagtime);
				}
				tagtime = 2;
				ToastUtils.Toast_default("时间排序 从早到晚");
			} else if (tagtime == 2) {
				timeimg.setImageResource(R.drawable.sort_pass_dwom);
				if (flightlistingadapter != null) {
					SortUtils.sortFlightDataByTime(response.getRes().getFlis(), tagtime);
				}
				tagtime = 1;
				ToastUtils.Toast_default("时间排序从晚到早");
			}

			break;
		case R.id.activity_myairticketlisting_screeninglineal:
			// The screening screen's choices come back as a string list under SCREENREQUESTCODE.
			Intent intent = new Intent(this, FlightTicketOldLisScreening.class);
			startActivityForResult(intent, SCREENREQUESTCODE);
			break;
		case R.id.activity_myairticketlisting_beforedayreal:// 前一天
			// Steps back one day, then asks VeDate.getDays for the gap between the new date and
			// standtime; a result of -1 undoes the step, which the toast reports as the earliest
			// date.
			nextday = VeDate.getNextDay(nextday, "-1");
			long days = VeDate.getDays(nextday, standtime);
			if (days == -1) {
				nextday = VeDate.getNextDay(nextday, "1");
				ToastUtils.Toast_default("已经最低时间啦!");
			}
			timenowdaytv.setText(nextday);
			break;
		case R.id.activity_myairticketlisting_claenderviewreal:// 日历
			ToastUtils.Toast_default("日历控件");
			CalendarAtt calendarAtt1 = new CalendarAtt();
			calendarAtt1.setTitel_value("选择日历");
			// The calendar opens on the shown date with today as its minimum and no maximum set,
			// and reports back to onActivityResult under ONEARRIVETIMEUQUEST.
			calendarAtt1.setDate(nextday);
			calendarAtt1.setFrom("");
			calendarAtt1.setMindate(standtime);
			calendarAtt1.setMaxdate("");
			calendarAtt1.setObj("");
			CalendarUtils.openCalendar(FlightTicketOldListing.this, calendarAtt1, ONEARRIVETIMEUQUEST);
			ToastUtils.Toast_default("到达日期");
			break;
		case R.id.activity_myairticketlisting_nextdayreal:// 后一天
			// Mirrors the previous-day case: the step is undone when getDays returns 181, which
			// the toast reports as past the last sale date. Both checks compare for equality, so
			// each one holds back a single one-day step.
			nextday = VeDate.getNextDay(nextday, "1");
			long nday = VeDate.getDays(nextday, standtime);
			if (nday == 181) {
				nextday = VeDate.getNextDay(nextday, "-1");
				ToastUtils.Toast_default("超过卖票最大时间啦!");
			}
			timenowdaytv.setText(nextday);
			break;
		default:
			break;
		}

	}

}
