/*
 * Runs a flight status search form of departure city, arrival city and date, which change through
 * city and calendar pickers, a swap button or a voice query. Searches send the codes in
 * asfDepartureCityCode and asfArrivalCityCode and the date in returnDate, while the three
 * TextViews only display, so any change to one must be matched in the other. Picker results return
 * through onActivityResult by request code, and a voice result fills the form and searches at
 * once. A search posts the schedule request and, on a non-null list, opens
 * FlightDynamicListActivity with the list and the displayed texts.
 */
package cn.fenritor.b2c.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.flightdynamic.entity.FlightData;
import cn.fenritor.b2c.flightdynamic.logic.FlightDynamicUtil;
import cn.fenritor.b2c.flightdynamic.request.GetB2CFlightScheduleRequest;
import cn.fenritor.b2c.flightdynamic.response.GetB2CFlightScheduleResponse;
import cn.fenritor.b2c.flightdynamic.ui.FlightDynamicListActivity;
import cn.fenritor.b2c.index.CalendarActivity;
import cn.fenritor.b2c.index.CityListActivity;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.voice.VoiceDialog;
import cn.fenritor.b2c.voice.entity.VoiceData;
import cn.fenritor.b2c.voice.entity.VoiceResult;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 航班动态Fragment
 */
public class FlightFilDownFragment extends Fragment implements View.OnClickListener {


    private TextView tv_fight_departureCity; // 出发城市
    private ImageView cityFightChange; //出发城市和到达城市交换
    private TextView tv_flight_arrivalCity; //到达城市
    private RelativeLayout rrFlightDepartCity; // 出发城市点击事件
    private RelativeLayout rrFlightendCity; // 到达城市
    private TextView tv_flight_search; // 搜索框
    private TextView tvDepartureData; // 出发日期
    private GetB2CFlightScheduleResponse b2cFlightScheduleResponse;
    /**
     * Shared formatter that turns the raw returnDate into label text after a calendar or voice
     * pick.
     */
    private FlightUtils flightutilsinstance = new FlightUtils();
    private String format = "yyyy-MM-dd";//时间格式

    private String nowDate;//日期
    /**
     * Key whose string, read from the calendar result's extras, becomes returnDate.
     */
    public static final String CHOOSE_DATE = "CHOOSE_DATE";//时间传递标识
    /**
     * Request code for the calendar; 134 only has to differ from the two city codes, since
     * onActivityResult switches on it.
     */
    public static final int NOW_DATA = 134;//时间请求标识
    private TranslateAnimation startcityanimation;//出发城市交换动画
    private TranslateAnimation arrivecityanimation;//到达城市交换动画
    /**
     * Departure and arrival both open the same city list with type 0, so these two codes are the
     * only thing that tells their results apart.
     */
    private static final int ARRIVAL_CITY_REQ_CODE = 100;//城市标识
    private static final int DEPARTURE_CITY_REQ_CODE = 101;//城市标识
    private String cityCode;
    private String cityName;
    /**
     * Used only as temporaries during the swap in onAnimationEnd; afterwards they hold the
     * pre-swap codes and are not read again.
     */
    private String arrivalCityCode;//到达城市
    private String departureCityCode;//出发城市
    /**
     * These are the codes a search actually sends, kept in step with the two city labels.
     */
    private String asfArrivalCityCode;//assets到达城市
    private String asfDepartureCityCode;//assets出发城市
    private CityContent mCityContent = new CityContent();
    private Intent intent;
    private List<FlightData> ftds;
    /**
     * Raw date string sent with a search; it starts as today's short date and is replaced by a
     * calendar pick or a voice date.
     */
    private String returnDate;
    private VoiceData voicedata;
    private ImageView iv_voice;

    /**
     * Binds views and listeners, then seeds the date and city defaults and builds the swap
     * animations; getAsseetsFileDefault must stay after the city TextViews are found, because it
     * writes their text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_flight_fil_down, null);
        RelativeLayout llDepartureDate = (RelativeLayout) view.findViewById(R.id.ll_flight_data); // 出发日期点击事件
        tv_fight_departureCity = (TextView) view.findViewById(R.id.tv_fight_departureCity);
        tv_flight_arrivalCity = (TextView) view.findViewById(R.id.tv_flight_arrivalCity);
        llDepartureDate.setOnClickListener(this);
        cityFightChange = (ImageView) view.findViewById(R.id.city_fight_change);
        cityFightChange.setOnClickListener(this);
        rrFlightDepartCity = (RelativeLayout) view
                .findViewById(R.id.rr_flight_departCity);
        rrFlightDepartCity.setOnClickListener(this);
        rrFlightendCity = (RelativeLayout) view
                .findViewById(R.id.rr_flightend_city);
        rrFlightendCity.setOnClickListener(this);
        tv_flight_search = (TextView) view.findViewById(R.id.tv_flight_search);
        tv_flight_search.setOnClickListener(this);
        tvDepartureData = (TextView) view.findViewById(R.id.tv_departure_data);
        iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
        iv_voice.setOnClickListener(this);
        //日期默认系统当前日期
        returnDate = VeDate.getStringDateShort();
        // Until a calendar or voice pick, the label shows returnDate unformatted, while later
        // picks show the formatDateShwo form.
        tvDepartureData.setText(returnDate);
        //获取Assets文件里出发城市和到达城市数据
        getAsseetsFileDefault();
        //初始化动画
        innitAnimation();
        return view;
    }


    @Override
    public void onClick(View v) {
        Intent intents;
        switch (v.getId()) {
            case R.id.ll_flight_data: //选择日期
                // The calendar opens with today as both its selected and its minimum date, and its
                // answer returns under NOW_DATA.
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
                startActivityForResult(i, NOW_DATA);
                ToastUtils.ToastNoRepeat(getActivity(), "选择日期");
                break;
            case R.id.rr_flight_departCity: //出发城市
                intents = new Intent(getActivity(), CityListActivity.class);
                intents.putExtra("type", 0);
                startActivityForResult(intents, DEPARTURE_CITY_REQ_CODE);
                ToastUtils.Toast_default("出发城市");
                break;
            case R.id.rr_flightend_city:  //到达城市
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, ARRIVAL_CITY_REQ_CODE);
                ToastUtils.Toast_default("到达城市");
                break;
            case R.id.city_fight_change:
                ToastUtils.Toast_default("出发城市和到达城市交换");
                // Only the departure animation has a listener, so the text and code swap happens
                // once, when that animation ends, not on the click itself.
                tv_fight_departureCity.startAnimation(startcityanimation);
                tv_flight_arrivalCity.startAnimation(arrivecityanimation);
                break;
            case R.id.tv_flight_search: //搜索航班动态信息
                // Searches with the stored codes and the raw date, not with the label texts.
                getB2CFlightSchedule(asfDepartureCityCode, returnDate, asfArrivalCityCode);
                break;
            case R.id.iv_voice:
                // Only the first VoiceData is used; a null response or an empty list leaves the
                // form unchanged and sends nothing.
                new VoiceDialog(getActivity(), 5, new VoiceDialog.VoiceResultListener<VoiceResult>() {
                    @Override
                    public void onSuccess(VoiceResult response) {
                        if (response != null) {
                            List<VoiceData> voiceDatas = response.getVoiceDatas();
                            if (voiceDatas != null && !voiceDatas.isEmpty()) {
                                voicedata = voiceDatas.get(0);
                                //去获取航班信息
                                String date = voicedata.getDate();
                                String foCity = voicedata.getDepCode();
                                String toCity = voicedata.getArrCode();
                                // The spoken route and date become the form's, as a pick would.
                                tv_fight_departureCity.setText(voicedata.getDepName());
                                tv_flight_arrivalCity.setText(voicedata.getArrName());
                                asfDepartureCityCode = foCity;
                                asfArrivalCityCode = toCity;
                                returnDate = date;
                                // The voice date is stored raw for the request and shown
                                // formatted, the same split that a calendar pick makes.
                                tvDepartureData.setText(flightutilsinstance.formatDateShwo(returnDate, format, true, true, false));
                                getB2CFlightSchedule(foCity, date, toCity);

                            }
                        }
                    }
                }).showVoiceDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 日期选择以及到达与出发城市数据处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent is ignored and resultCode is not checked, so any result that carries
        // data is applied.
        if (data != null) {
            // The cityContent extra is read for every request code, the date result included,
            // before the switch picks a case.
            mCityContent = (CityContent) data.getSerializableExtra("cityContent");
            switch (requestCode) {
                case ARRIVAL_CITY_REQ_CODE: //到达城市标识
                    cityCode = mCityContent.getCityCode();//获取城市编码
                    cityName = mCityContent.getCityName();//获取城市名称
                    // Code and name must both be non-empty (StringUtils.isEmpty treats null and ""
                    // as empty) or the previous city stays; for example, a result with a code but
                    // an empty name changes nothing.
                    if (!StringUtils.isEmpty(cityCode) && !StringUtils.isEmpty(cityName)) {
                        asfArrivalCityCode = cityCode;
                        tv_flight_arrivalCity.setText(cityName);
                    }
                    break;

                case DEPARTURE_CITY_REQ_CODE: //出发城市编码标识
                    cityCode = mCityContent.getCityCode();//获取城市编码
                    cityName = mCityContent.getCityName();//获取城市名称
                    if (!StringUtils.isEmpty(cityCode) && !StringUtils.isEmpty(cityName)) {
                        asfDepartureCityCode = cityCode;
                        tv_fight_departureCity.setText(cityName);
                    }
                    break;
                case NOW_DATA: //日期标识
                    returnDate = data.getExtras().getString(CHOOSE_DATE);
                    String formatstartDateShwo = flightutilsinstance.formatDateShwo(returnDate, format, true, true, false);
                    tvDepartureData.setText(formatstartDateShwo);
                    break;
            }
        }
    }


    /**
     * 初始化动画
     */
    private void innitAnimation() {
        // RELATIVE_TO_PARENT with a toY of 0.5 moves the departure label down by half its parent's
        // height over 1000 ms, and the arrival label moves up by the same amount; without
        // fillAfter each label snaps back at the end, which is when the texts are exchanged, so
        // they appear to have traded places.
        startcityanimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0.5f);
        startcityanimation.setDuration(1000);
        arrivecityanimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                -0.5f);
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
                CharSequence text = tv_fight_departureCity.getText();
                CharSequence text2 = tv_flight_arrivalCity
                        .getText();
                tv_fight_departureCity.setText(text2);
                tv_flight_arrivalCity.setText(text);
                // The two spare fields serve as temporaries so the codes swap along with the
                // labels: departure A and arrival B give departureCityCode A and arrivalCityCode
                // B, then asfArrivalCityCode A and asfDepartureCityCode B.
                arrivalCityCode = asfArrivalCityCode;
                departureCityCode = asfDepartureCityCode;
                asfArrivalCityCode = departureCityCode;
                asfDepartureCityCode = arrivalCityCode;
            }
        });
    }

    /**
     * Assets获取文件数据
     */
    public void getAsseetsFileDefault() {
        // Departure takes its code from defaultToCityCode and arrival from defaultFoCityCode,
        // matching the search, where tocity is the departure side; each label shows the cached
        // city name for its code.
        asfDepartureCityCode = FlightDynamicUtil.defaultToCityCode();
        tv_fight_departureCity.setText(CacheFlightData.cacheflightCompose.getFlightCity(asfDepartureCityCode).getCityName());
        asfArrivalCityCode = FlightDynamicUtil.defaultFoCityCode();
        tv_flight_arrivalCity.setText(CacheFlightData.cacheflightCompose.getFlightCity(asfArrivalCityCode).getCityName());
    }

    /**
     * 获取B2C获取航班动态信息
     */
    private void getB2CFlightSchedule(final String tocity, String departureData, final String focity) {
        // tocity carries the departure code and focity the arrival code, as both onClick and the
        // voice path pass them.
        GetB2CFlightScheduleRequest b2cFlightScheduleRequest = new GetB2CFlightScheduleRequest();
        b2cFlightScheduleRequest.setFlightDate(departureData);
        // The route is the two codes joined with no separator, departure first; for example, AAA
        // and BBB give AAABBB.
        b2cFlightScheduleRequest.setFlightValue(tocity + focity);
        // The request is built first but is sent only when the codes differ; equal codes just show
        // a toast.
        if (tocity.equals(focity)) {
            ToastUtils.Toast_default("出发城市和到达城市不能相同");
        } else {
            new ProgressDialog(getActivity())
                    .startNetWork(new RequestForJson().getB2CFlightSchedule(b2cFlightScheduleRequest.toXML()),
                            new ProgressDialog.HpptRequestCallBackImpl() {
                                @Override
                                public String onSuccess(String json) {
                                    LogUtils.e(json);
                                    GetB2CFlightScheduleResponse response = PraseUtils.parseJson(json, GetB2CFlightScheduleResponse.class);
                                    // A non-null list, even an empty one, opens the list screen; a
                                    // null list shows the response's rtp text instead.
                                    ftds = response.getFdts();
                                    if (ftds != null) {
                                        intent = new Intent(getActivity(), FlightDynamicListActivity.class);
                                        intent.putExtra("ftds", (Serializable) ftds);
                                        // These extras carry the displayed texts, so datatime may
                                        // be the raw default date or a formatted picked one,
                                        // depending on what the label last showed.
                                        intent.putExtra("tocity", tv_fight_departureCity.getText().toString());
                                        intent.putExtra("focity", tv_flight_arrivalCity.getText().toString());
                                        intent.putExtra("datatime", tvDepartureData.getText().toString());
                                        startActivity(intent);
                                        // The route codes are saved only after a successful
                                        // non-null result, departure under the TO key and arrival
                                        // under the FO key.
                                        SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE", tocity);
                                        SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE", focity);
                                    } else {
                                        ToastUtils.Toast_default(response.getRtp());
                                    }
                                    return null;
                                }

                                @Override
                                public void onFailure(HttpException error,
                                                      String msg, ProgressDialog pDialog) {
                                    // A failure is only logged here; the form keeps its codes and
                                    // date for another search.
                                    LogUtils.e(msg);
                                }
                            });

        }
    }

}
