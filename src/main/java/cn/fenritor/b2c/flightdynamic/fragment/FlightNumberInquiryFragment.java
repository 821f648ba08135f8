/*
 * Looks up flight status by flight number and date. The date starts as today and can be replaced
 * by one picked in the calendar screen, which comes back through onActivityResult. returnDate
 * carries that raw date to the request, while the text view may show a formatted form. The flight
 * number field forces its text to upper case as it is typed. A search with a non-blank number
 * sends both values to the server. A non-empty result opens the flight list screen with city names
 * resolved from the first flight's codes; otherwise a toast is shown.
 */
package cn.fenritor.b2c.flightdynamic.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.flightdynamic.entity.FlightData;
import cn.fenritor.b2c.flightdynamic.request.GetB2CFlightScheduleRequest;
import cn.fenritor.b2c.flightdynamic.response.GetB2CFlightScheduleResponse;
import cn.fenritor.b2c.flightdynamic.ui.FlightDynamicListActivity;
import cn.fenritor.b2c.index.CalendarActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressLint("DefaultLocale")
public class FlightNumberInquiryFragment extends Fragment implements
		View.OnClickListener {
	private RelativeLayout ll_flight_number_data;
	private TextView tv_departure_data;
	/**
	 * Pattern handed to formatDateShwo together with the raw date returned from the calendar.
	 */
	private String format = "yyyy-MM-dd";
	private FlightUtils flightutilsinstance = new FlightUtils();
	private ClearEditText ev_flight_number;
	private Button flightnumbersheech;
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();

	// 整体UI设置
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_flight_number_inquiry, null);
		ll_flight_number_data = (RelativeLayout) view
				.findViewById(R.id.ll_flight_number_data);
		ll_flight_number_data.setOnClickListener(this);

		tv_departure_data = (TextView) view
				.findViewById(R.id.tv_departure_data);
		ev_flight_number = (ClearEditText) view
				.findViewById(R.id.ev_flight_number);

		flightnumbersheech = (Button) view.findViewById(R.id.flightnumbersheech);
		flightnumbersheech.setOnClickListener(this);

		// Until a date is chosen, the request uses today's short date string, which is also what
		// is displayed.
		returnDate = VeDate.getStringDateShort();
		tv_departure_data.setText(returnDate);

		ev_flight_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

				// Removing the watcher before setText and re-adding it afterwards stops setText
				// from re-entering onTextChanged without end; typing "ca1" becomes "CA1".
				ev_flight_number.removeTextChangedListener(this);
				String string = s.toString().toUpperCase();
				ev_flight_number.setText(string);
				// setText resets the selection, so the cursor is put back at the end of the text.
				ev_flight_number.setSelection(s.toString().length());
				ev_flight_number.addTextChangedListener(this);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		return view;
	}

	/**
	 * Request code for the calendar screen; onActivityResult does not compare it.
	 */
	public static final int NOW_DATA = 134;

	// 点击事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.ll_flight_number_data:
			CalendarAtt calendarAtt = new CalendarAtt();
			calendarAtt.setTitel_value("选择日历");
			calendarAtt.setDate(VeDate.getStringDateShort());
			calendarAtt.setFrom("");
			calendarAtt.setMindate(VeDate.getStringDateShort());
			calendarAtt.setMaxdate("");
			calendarAtt.setObj("");
			Intent i = new Intent(getActivity(), CalendarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("ATT", calendarAtt);
			i.putExtras(bundle);
			this.startActivityForResult(i, NOW_DATA);
			ToastUtils.ToastNoRepeat(getActivity(), "选择日期");
			break;
		case R.id.flightnumbersheech:
			// Input made only of spaces is trimmed to empty and gets the empty-number toast.
			if (!StringUtils.isEmpty(ev_flight_number.getText().toString()
					.trim())) {
				getB2CFlightSchedule();
			} else {
				ToastUtils.Toast_default("航班号不能为空");
			}

			break;
		}

	}

	public static final String CHOOSE_DATE = "CHOOSE_DATE";
	private String returnDate;

	// 选择时间返回
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any non-null result, whatever its request or result code, replaces returnDate with the
		// CHOOSE_DATE extra.
		if (data != null) {
			// 获得从日历界面传过来的值
			returnDate = data.getExtras().getString(CHOOSE_DATE);
			// Only the shown text is formatted; returnDate keeps the raw value that is sent to the
			// server.
			String formatstartDateShwo = flightutilsinstance.formatDateShwo(
					returnDate, format, true, true, false);
			tv_departure_data.setText(formatstartDateShwo);
		}

	}

	private Intent intent;

	// 开启网络请求
	private void getB2CFlightSchedule() {
		GetB2CFlightScheduleRequest b2cFlightScheduleRequest = new GetB2CFlightScheduleRequest();
		// The raw returnDate is sent, not the formatted text shown in the view.
		b2cFlightScheduleRequest.setFlightDate(returnDate);
		b2cFlightScheduleRequest.setFlightValue(ev_flight_number.getText()
				.toString().trim());
		new ProgressDialog(getActivity())
				.startNetWork(new RequestForJson()
						.getB2CFlightSchedule(b2cFlightScheduleRequest.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
								// Failures are only logged; the user sees no message from this
								// callback.
								LogUtils.e(msg);
							}

							@Override
							public String onSuccess(String json) {

								LogUtils.e(json);
								GetB2CFlightScheduleResponse scheduleResponse = PraseUtils
										.parseJson(
												json,
												GetB2CFlightScheduleResponse.class);
								ftds = scheduleResponse.getFdts();
								// A null or empty list falls through to the failure toast instead
								// of opening the list screen.
								if (ftds != null && !ftds.isEmpty()) {
									intent = new Intent(getActivity(),FlightDynamicListActivity.class);
									intent.putExtra("ftds", (Serializable) ftds);
									// tocity is resolved from the first flight's getDcd code and
									// focity from its getAcd code, both through the city cache;
									// datatime is that flight's getFdt.
									intent.putExtra("tocity", cityCompose.getFlightCity(ftds.get(0).getDcd()));
									intent.putExtra("focity", cityCompose.getFlightCity(ftds.get(0).getAcd()));
									intent.putExtra("datatime", ftds.get(0).getFdt());
									startActivity(intent);
								}else{
									ToastUtils.Toast_default("请求失败请稍后在试");
								}
								return null;
							}
						});
	}

	/**
	 * Holds the latest search result so the success callback can read from it when building the
	 * intent extras.
	 */
	private List<FlightData> ftds;
}
