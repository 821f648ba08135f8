/*
 * Shows the departure and return dates of the flight search and starts the search. Taps open a
 * calendar, speak a query, or run the search. The dates are kept in local fields and in the
 * FlightSearchTicketData singleton, and each change updates both. Calendar results arrive through
 * onActivityResult under one of two request codes. A voice query can set both cities and the
 * departure date in one step and then search straight away. Before FlightTicketListing is started,
 * checkRequestData rejects equal cities and copies the cities, dates and trip type into the static
 * requests of CacheFlightData.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.logic.FlightSearchTicketData;
import cn.fenritor.b2c.flight.ui.FlightTicketListing;
import cn.fenritor.b2c.flight.ui.FlightTicketSearch;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;
import cn.fenritor.b2c.voice.VoiceDialog;
import cn.fenritor.b2c.voice.entity.VoiceData;
import cn.fenritor.b2c.voice.entity.VoiceResult;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class FlightSearchTicketTimeFragment extends Fragment {

    @ViewInject(R.id.flightsearchtickettimefragment_starttimelineral)//出发时间行视图
    LinearLayout starttimelineral;
    @ViewInject(R.id.flightsearchtickettimefragment_starttimetv)//出发时间title
    TextView starttimetv;
    @ViewInject(R.id.flight_searchtickettimefragment_arrivetime_lineral)//返程时间行视图
    LinearLayout arrivetime_lineral;
    @ViewInject(R.id.flightsearchtickettimefragment_arrivetimetv)//返程时间title
    TextView arrivetimetv;
    @ViewInject(R.id.fragment_mytrainquery_voiceimg)//语音图片
    ImageView voiceimg;

    @ViewInject(R.id.fragment_mytrainquery_querybuton)//查询
    Button querybuton;

    /**
     * Request codes that tell onActivityResult which date the calendar result belongs to.
     */
    protected static final int STARTTIMEUQUEST = 123;//出发时间选择请求码
    protected static final int ARRIVETIMEQUEST = 124;//返程时间选择请求码
    /**
     * Extra key under which the calendar returns the chosen date string.
     */
    private static final String  CHOOSE_DATE="CHOOSE_DATE";

    /**
     * Shared search data; departdate and arrivedate below are local copies kept equal to its dates
     * by every setter call in this class.
     */
    private FlightSearchTicketData ticketinstance;

    private String departdate;   //出发日期
    private String arrivedate;       //返程日

    FlightUtils flightutilsinstance;

    private CalendarAtt calendarAtt;                    //日历组件设置项


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		// The helper and the singleton must be assigned before initView, which reads dates from
		// one and formats them with the other.
		View view=inflater.inflate(R.layout.flightsearchtickettimefragment_layout, null);
    	ViewUtils.inject(this,view);
    	flightutilsinstance=new FlightUtils();
    	ticketinstance=FlightSearchTicketData.getInstance();//飞机票首页数据
        initView();
		return view;
	}

    private void initView() {
        // The local date fields must be loaded before refreshTimeViewShow formats them.
        departdate=ticketinstance.getDepartdate();       //出发日期
        arrivedate=ticketinstance.getArrivedate();           //返程日期
        refreshTimeViewShow();                              //刷新时间展示UI视图
        // A single CalendarAtt is reused for both date rows, so each click overwrites its date and
        // minimum date before opening the calendar.
        initCalenderAtt();                                  //初始化日历控件
        starttimelineral.setOnClickListener(viewonclicklistener);
        arrivetime_lineral.setOnClickListener(viewonclicklistener);
        querybuton.setOnClickListener(viewonclicklistener);
        voiceimg.setOnClickListener(viewonclicklistener);
    }

    View.OnClickListener viewonclicklistener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.flightsearchtickettimefragment_starttimelineral://出发时间
                    // Departure opens on the current departure date, with today as the earliest
                    // choice.
                    calendarAtt.setDate(departdate);
                    calendarAtt.setMindate(VeDate.getStringDateShort());
                    CalendarUtils.openCalendar(FlightSearchTicketTimeFragment.this, calendarAtt,STARTTIMEUQUEST);
                    break;
                case R.id.flight_searchtickettimefragment_arrivetime_lineral://返程时间
                    // The return calendar uses the departure date as its earliest choice.
                    calendarAtt.setDate(arrivedate);
                    calendarAtt.setMindate(departdate);
                    CalendarUtils.openCalendar(FlightSearchTicketTimeFragment.this, calendarAtt,ARRIVETIMEQUEST);
                    break;
                case R.id.fragment_mytrainquery_querybuton://查询
                    // The listing starts only when validation passes; checkRequestData also fills
                    // the shared search requests it relies on.
                    if (checkRequestData()) {
                        Intent intent = new Intent(getActivity(),
                                FlightTicketListing.class);
                        getActivity().startActivity(intent);
                    }
                    break;
                case R.id.fragment_mytrainquery_voiceimg://语音输入查询
                    // The dialog's callback handles only the success result; nothing here runs on
                    // other outcomes.
                    new VoiceDialog(getActivity(),1,new VoiceDialog.VoiceResultListener<VoiceResult>() {
                        @Override
                        public void onSuccess(VoiceResult response) {
                            if(response!=null) {
                                ArrayList<VoiceData> voiceDatas = response.getVoiceDatas();
                                if(voiceDatas!=null&&!voiceDatas.isEmpty()){
                                    // Only the first recognised result is used; any others are
                                    // ignored.
                                    VoiceData voiceData = voiceDatas.get(0);
                                    String depCode = voiceData.getDepCode();
                                    String arrCode = voiceData.getArrCode();
                                    String date = voiceData.getDate();
                                    // Both codes are resolved to city names before the check, and
                                    // the query is applied only when both codes, the date and both
                                    // names are non-empty.
                                    String depcityName= CacheFlightData.cacheflightCompose.getFlightCity(depCode).getCityName();
                                    String arrcityName= CacheFlightData.cacheflightCompose.getFlightCity(arrCode).getCityName();
                                    if(!TextUtils.isEmpty(depCode)&&!TextUtils.isEmpty(arrCode)&&!TextUtils.isEmpty(date)&&!TextUtils.isEmpty(depcityName)&& !TextUtils.isEmpty(arrcityName)){
                                        // The spoken date and codes overwrite the current
                                        // departure date and both cities.
                                        departdate=voiceData.getDate();
                                        FlightSearchTicketData.setDepartcity(depCode);
                                        FlightSearchTicketData.setArrivecity(arrCode);
                                        ticketinstance.setDepartdate(departdate);
                                        // When getDays on the new departure and current return
                                        // dates is positive, the return date is reset to
                                        // getNextDay of the departure with "1" and stored; the
                                        // calendar result path applies the same rule.
                                        if(VeDate.getDays(departdate,arrivedate)>0){
                                            arrivedate=VeDate.getNextDay(departdate,"1");
                                            ticketinstance.setArrivedate(arrivedate);
                                        }
                                        ((FlightTicketSearch)getActivity()).refreshCityViewShow();
                                        refreshTimeViewShow();//刷新时间展示UI
                                        if (checkRequestData()) {
                                            Intent intent = new Intent(getActivity(),FlightTicketListing.class);
                                            getActivity().startActivity(intent);
                                        }
                                    }else{
                                        ToastUtils.Toast_default("语音数据异常!");
                                    }
                                }
                            }
                            // The recognised text is shown whenever a response arrives, including
                            // after a search starts or the data-error toast appears.
                            if(response!=null){
                                ToastUtils.Toast_default(response.getText());
                            }
                        }
                    }).showVoiceDialog();
                    break;
            }
        }
    };





    /**
     * 初始化日历控件
     */
    private void initCalenderAtt(){
        // Title, source, maximum date and object are set once here; the date and minimum date are
        // set per click.
        calendarAtt=new CalendarAtt();
        calendarAtt.setTitel_value("选择日历");
        calendarAtt.setFrom("");
        calendarAtt.setMaxdate("");
        calendarAtt.setObj("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a null data intent leaves the dates unchanged.
        switch (requestCode) {
            case STARTTIMEUQUEST:
                if(data!=null){
                    // A new departure date is written to the singleton at once, and the return
                    // date is then adjusted against it.
                    departdate = data.getExtras().getString(CHOOSE_DATE);
                    ticketinstance.setDepartdate(departdate);
                    if(VeDate.getDays(departdate,arrivedate)>0){
                        arrivedate=VeDate.getNextDay(departdate,"1");
                        ticketinstance.setArrivedate(arrivedate);
                    }
                    refreshTimeViewShow();//刷新时间展示UI
                }
                break;
            case ARRIVETIMEQUEST:
                if(data!=null){
                    // Picking a return date never changes the departure date.
                    arrivedate = data.getExtras().getString(CHOOSE_DATE);
                    ticketinstance.setArrivedate(arrivedate);
                    refreshTimeViewShow();//刷新时间展示UI
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 刷新选择日期UI展示
     */
    public void refreshTimeViewShow(){
        // Both dates are formatted with the shared pattern in FlightSearchTicketData.format and
        // the same three option flags.
        String showstarttime=flightutilsinstance.formatDateShwo(departdate, FlightSearchTicketData.format, false, true, false);//获取出发时间
        String showarrivetime=flightutilsinstance.formatDateShwo(arrivedate, FlightSearchTicketData.format, false, true, false);//获取返程时间
        SetViewUtils.setView(starttimetv, showstarttime);
        SetViewUtils.setView(arrivetimetv, showarrivetime);
    }

    /**
     * 检验查询机票请求数据是否完整
     *
     * @return
     */
    protected boolean checkRequestData() {
        // Departure and arrival codes are compared with equals, so the departure code must be
        // non-null here.
        if (FlightSearchTicketData.getDepartCity().equals(FlightSearchTicketData.getArriveCity())) {
            ToastUtils.Toast_default("出发城市和到达城市不能相同");
            return false;
        } else {
            // The dates come from the singleton, not the local fields; the two match because every
            // change updates both.
            CacheFlightData.flighttravle_type=FlightSearchTicketData.getWay_flag();                           //设置当前查询机票类型:往程机票和往返机票
            CacheFlightData.goSearchRequest.setDepartCity(FlightSearchTicketData.getDepartCity());   //设置 查询请求对象的出发城市
            CacheFlightData.goSearchRequest.setArrivalCity(FlightSearchTicketData.getArriveCity());   //设置 查询请求对象的达到城市
            CacheFlightData.goSearchRequest.setDepartDate(ticketinstance.getDepartdate());         //当前请求去程查询日期
            // For trip type 2, the return request reverses the cities and uses the return date.
            // Example: X to Y with return date D gives a return search from Y to X on D. For other
            // types the return request is left as it was.
            if(CacheFlightData.flighttravle_type==2){
                CacheFlightData.backSearchRequest.setDepartCity(FlightSearchTicketData.getArriveCity());   //设置 查询请求对象的出发城市
                CacheFlightData.backSearchRequest.setArrivalCity(FlightSearchTicketData.getDepartCity());   //设置 查询请求对象的达到城市
                CacheFlightData.backSearchRequest.setDepartDate(ticketinstance.getArrivedate());//当前请求返程查询日期
            }

            return true;
        }
    }

    /**
     * Way flag 1 (one-way) hides the return row and shows voice input; any other value shows the
     * return row and hides voice.
     */
    public void refreshView(){
        if(FlightSearchTicketData.getWay_flag()==1){//单程
            arrivetime_lineral.setVisibility(View.GONE);
            voiceimg.setVisibility(View.VISIBLE);
        }else{
            arrivetime_lineral.setVisibility(View.VISIBLE);
            voiceimg.setVisibility(View.GONE);
        }
    }
}
