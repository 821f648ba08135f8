/*
 * Shows the train results for one route and day. The user can sort them by departure time, price
 * or travel time, filter them on another screen, move to another date, and open a train's detail
 * screen. initWidget takes the first list and query response from the launching intent. onClick
 * handles the sort tabs and date controls, and date changes go through updateList, which queries
 * again and replaces list, response and the adapter contents. Each path that replaces list also
 * hands it to the adapter and rewrites the count shown under the title, so the title matches the
 * rows.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheTrainData;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.train.adapter.TrainListAdapter;
import cn.fenritor.b2c.train.entity.SCreenGroupItem;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.train.logic.TrainAssembleListData;
import cn.fenritor.b2c.train.request.TrainQueryRequest;
import cn.fenritor.b2c.train.response.TrainQueryResponse;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.SortUtils;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.calendar.CalendarUtils;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout is bound through the annotation, and the annotated view fields below are injected
 * from that layout, so the fields are only usable once the views are bound, which initWidget
 * relies on.
 */
@ContentView(R.layout.train_list_layout)
public class TrainListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.train_activity_topview)
    TopView  topView;
    @ViewInject(R.id.tVtrainDate)                         //车次日期
            TextView tVtrainDate;
    @ViewInject(R.id.tVstartTime)
    TextView tVstartTime;
    @ViewInject(R.id.iVstartTimeIco)
    ImageView iVstartTimeIco;
    @ViewInject(R.id.iVpriceIcn)
    ImageView iVpriceIcn;
    @ViewInject(R.id.tVconsumingTime)
    TextView tVconsumingTime;
    @ViewInject(R.id.iVconsumingTime)
    ImageView iVconsumingTime;
    @ViewInject(R.id.tVprice)
    TextView tVprice;
    @ViewInject(R.id.ll_trainStartTime)                    //四个筛选区
            LinearLayout lTrainStartTime;
    @ViewInject(R.id.ll_trainSelect)
    LinearLayout lTrainSelect;
    @ViewInject(R.id.ll_trainTime)
    LinearLayout lTrainTime;
    @ViewInject(R.id.ll_trainPrice)
    LinearLayout lTrainPrice;
    @ViewInject(R.id.lv_train)                            //列表
            ListView lvRrain;
    @ViewInject(R.id.ll_selectDate)                       //日历控制区
            LinearLayout lselectDate;
    @ViewInject(R.id.ll_dayBefore)
    LinearLayout ldayBefore;
    @ViewInject(R.id.ll_dayAfter)
    LinearLayout ldayAfter;
    
    private List<TrainDatas>         list;
    private String                   actTrain;                 //起点站
    private String                   endTrain;                 //终点站
    /**
     * The date currently queried and shown. It starts as nextday, then moves with the day buttons,
     * the calendar and failed queries, while nextday keeps the date received from the intent.
     */
    private String                   departdate;               //出发日期
    private String                   nextday;                  //出发日期
    private TrainDatas               trainData;
    private TrainListAdapter         trainListAdapter;
    private String                   formStatioCode;
    private String                   toStatioCode;
    private CalendarAtt              calendarAtt;
    /**
     * Request code for the calendar, matched again in onActivityResult to read the picked date.
     */
    public final static int          SELECTDATE       = 10;
    /**
     * Extra key under which the calendar result carries the chosen date string.
     */
    private static final String      CHOOSE_DATE      = "CHOOSE_DATE";
    private TrainQueryResponse       queryResponse    = new TrainQueryResponse();
    private ArrayList<SCreenGroupItem> selectCondition;
    public int                       tagprice         = 1;
    public int                       tagTime          = 1;
    public int                       tagConsumingTime = 1;
    /**
     * Each sort tab holds the value passed to SortUtils on its next tap and then flips it between
     * 1 and 2. All three start at 2, so a first tap sorts with 2, and tabs keep their own state
     * when the user switches between them.
     */
    private int                      priceRanking     = 2;
    private int                      timeRanking      = 2;
    private int                      consumingRanking = 2;
    /**
     * Sort type sent with every query request; it is never changed here, so reloads ignore the
     * local sort tab state.
     */
    private String                   tagTimeIn        = "2";
    private TrainDatas               trainDatas       = new TrainDatas();
    /**
     * Starts as the response passed in by the launching screen and is replaced by each successful
     * query; item clicks read its sale flag and the filter screen receives it.
     */
    TrainQueryResponse response;
    /**
     * Reads the route, station codes, start date, result list and response from the intent, fills
     * the title and count, and builds the calendar settings. It then wires the tab and date
     * listeners and attaches the adapter. innitCalenderTools must come after departdate is set.
     */
    @Override
    public void initWidget() {
        
        Intent intent = getIntent();
        actTrain = intent.getStringExtra("actionTrain");
        endTrain = intent.getStringExtra("endTrain");
        formStatioCode = intent.getStringExtra("fromstatio");
        toStatioCode = intent.getStringExtra("tostatio");
        nextday = intent.getStringExtra("nextday");
        topView.setTitle(actTrain + "→" + endTrain);
        // Unchecked cast of the serialized extra; a missing extra leaves list null, which the
        // count below treats as zero rows.
        list = (List<TrainDatas>) getIntent().getSerializableExtra("trainQuerJson");
        response = (TrainQueryResponse)getIntent().getSerializableExtra("response");
        int count = list == null ? 0 : list.size();
        topView.setTitleBelowText("共" + count + "条");
        departdate = nextday;
        innitCalenderTools();
        lTrainStartTime.setOnClickListener(this);             //四个选项卡监听
        lTrainPrice.setOnClickListener(this);
        lTrainTime.setOnClickListener(this);
        lTrainSelect.setOnClickListener(this);
        ldayBefore.setOnClickListener(this);                  //日历控制区的日历监听
        lselectDate.setOnClickListener(this);
        ldayAfter.setOnClickListener(this);
        tVtrainDate.setText(nextday);                         //初始日期
        // Created once and captured by the click listener, which uses it to convert each train's
        // seat data before opening the detail screen.
        final TrainAssembleListData assembleListData = new TrainAssembleListData();
        trainListAdapter = new TrainListAdapter(this, list);
        lvRrain.setAdapter(trainListAdapter);
        lvRrain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                trainDatas = (TrainDatas) trainListAdapter.getItem(position);
                // While the latest response reports sale status "1", a tap only shows the sale
                // notice in a dialog and no train can be opened.
                if("1".equals(response.getIsSale())){
                	final CustomDialog dialog=new CustomDialog(TrainListActivity.this);
                	dialog.setMessage(response.getSaleNotice());
                	dialog.setLeftButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
                	dialog.showDialog();
                }else{
                	// Only trains whose getCbn() is "Y" open the detail screen; any other train
                	// shows its getSdt() text as a toast instead.
                	if("Y".equals(trainDatas.getCbn())){
                		// Each flag is true when its two fields are equal, and both are sent with
                		// the intent as "departureStation" and "after".
                		boolean departureStation = trainDatas.getSsc().equals(trainDatas.getFsn()) ? true : false;
                		boolean after =  trainDatas.getEsc().equals(trainDatas.getTsn()) ? true : false;
                		Intent intent = new Intent(TrainListActivity.this, TrainInfoActivity.class);
                		// getRtm() must hold a whole number of minutes, since parseInt throws on
                		// anything else. Example: 135 gives hour 2 and minute 15, sent as
                		// "2小时15分钟".
                		int iRtm = Integer.parseInt(trainDatas.getRtm());
                		int hour = 0;
                		int minute = 0;
                		hour = iRtm / 60;
                		minute = iRtm % 60;
                		intent.putExtra("getCityName", actTrain);//出发城市
                		intent.putExtra("toCityname", endTrain);//目的城市
                		intent.putExtra("getdepartdate",departdate);//出发日期
                		intent.putExtra("getstt", trainDatas.getStt());//出发时间
                		intent.putExtra("getart", trainDatas.getArt());//到达时间
                		intent.putExtra("departureStation", departureStation);//出发站
                		intent.putExtra("after", after);//到达站
                		intent.putExtra("hourMinute", hour+"小时"+minute+"分钟");//耗时
                		intent.putExtra("getSst", trainDatas.getStt());
                		intent.putExtra("getArd", trainDatas.getArd());
                		// The seat list is cast to Serializable so this putExtra overload is
                		// chosen; the object totalSeat returns must really be serializable at
                		// runtime.
                		intent.putExtra("stpsList", (Serializable)assembleListData.totalSeat(trainDatas.getStps()));//座位类型
                		intent.putExtra("trainName", trainDatas.getTrc());//火车名称
                		intent.putExtra("trainNo", trainDatas.getTno());//火车编号
                		intent.putExtra("fromStationCode", trainDatas.getFsc());//出发站编码
                		intent.putExtra("toStationCode", trainDatas.getTsc());//到达站编码
                		// The whole train record is sent as well, so the detail screen has fields
                		// beyond the separate extras.
                		intent.putExtra("itmeDateList", trainDatas);
                		startActivity(intent);
                	}else{
                		ToastUtils.Toast_default(trainDatas.getSdt());
                	}
                }
            }
        });
    }

    /**
     * Handles the three sort tabs, the filter tab and the three date controls, all registered in
     * initWidget.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_trainStartTime:
                // Each sort tab colours its own label orange, turns the other two labels black and
                // resets their icons. It then sorts with its current ranking, shows the matching
                // icon and flips the ranking for the next tap.
                tVstartTime.setTextColor(Color.rgb(0xf8, 0x85, 0x00));
                iVpriceIcn.setImageDrawable(getResources().getDrawable(R.drawable.sort_nomal_up));
                iVconsumingTime.setImageDrawable(getResources().getDrawable(R.drawable.sort_nomal_up));
                tVprice.setTextColor(Color.BLACK);
                tVconsumingTime.setTextColor(Color.BLACK);

                if (trainListAdapter != null && 1 == timeRanking) {
                    iVstartTimeIco.setImageDrawable(getResources().getDrawable(R.drawable.sort_pass_up2));
                    // The reordered list is handed back to the adapter right after sorting so the
                    // rows show the new order.
                    SortUtils.sortTrainByTime(list, timeRanking);
                    trainListAdapter.updataList(list);
                    timeRanking = 2;
                } else if (trainListAdapter != null && 2 == timeRanking) {
                    iVstartTimeIco.setImageDrawable(getResources().getDrawable(R.drawable.sort_pass_dwom));
                    SortUtils.sortTrainByTime(list, timeRanking);
                    trainListAdapter.updataList(list);
                    timeRanking = 1;
                }
                break;
            case R.id.ll_trainPrice:
                iVstartTimeIco.setImageDrawable(getResources().getDrawable(R.drawable.sort_nomal_up));
                iVconsumingTime.setImageDrawable(getResources().getDrawable(R.drawable.sort_nomal_up));
                tVprice.setTextColor(Color.rgb(0xf8, 0x85, 0x00));
                tVstartTime.setTextColor(Color.BLACK);
                tVconsumingTime.setTextColor(Color.BLACK);

                if (trainListAdapter != null && 2 == priceRanking) {
                    iVpriceIcn.setImageDrawable(getResources().getDrawable(R.drawable.sort_pass_dwom));
                    SortUtils.sortTrainByPrice(list, priceRanking);
                    trainListAdapter.updataList(list);
                    priceRanking = 1;
                } else if (trainListAdapter != null && 1 == priceRanking) {
                    iVpriceIcn.setImageDrawable(getResources().getDrawable(R.drawable.sort_pass_up2));
                    SortUtils.sortTrainByPrice(list, priceRanking);
                    trainListAdapter.updataList(list);
                    priceRanking = 2;
                }
                break;
            case R.id.ll_trainTime:
                tVprice.setTextColor(Color.BLACK);
                tVstartTime.setTextColor(Color.BLACK);
                tVconsumingTime.setTextColor(Color.rgb(0xf8, 0x85, 0x00));
                iVpriceIcn.setImageDrawable(getResources().getDrawable(R.drawable.sort_nomal_up));
                iVstartTimeIco.setImageDrawable(getResources().getDrawable(R.drawable.sort_nomal_up));

                if (trainListAdapter != null && 1 == consumingRanking) {
                    iVconsumingTime.setImageDrawable(getResources().getDrawable(R.drawable.sort_pass_up2));
                    SortUtils.sortTrainByconsumingTime(list, consumingRanking);
                    trainListAdapter.updataList(list);
                    consumingRanking = 2;
                } else if (trainListAdapter != null && 2 == consumingRanking) {
                    iVconsumingTime.setImageDrawable(getResources().getDrawable(R.drawable.sort_pass_dwom));
                    SortUtils.sortTrainByconsumingTime(list, consumingRanking);
                    trainListAdapter.updataList(list);
                    consumingRanking = 1;
                }
                break;
            case R.id.ll_trainSelect:
                // Opens the filter screen with the latest response; its result comes back under
                // request code 0x59 in onActivityResult.
                Intent intent = new Intent(TrainListActivity.this, TrainNewScreenActivity.class);
                intent.putExtra("response", response);
                startActivityForResult(intent, 0x59);
                // startActivityForResult returns at once, so the cache is cleared as the filter
                // screen starts, not after it returns.
                CacheTrainData.getInstance().cleanData();
                break;
            case R.id.ll_dayBefore:
                // Moves back one day unless the comparison of departdate with today's date returns
                // "0". departdate changes before the request is sent, and the failure callback
                // restores it from the shown date.
                if (!"0".equals(VeDate.getTwoDay(departdate, VeDate.getStringDateShort().toString()))) {
                    departdate = VeDate.getNextDay(departdate, "-1");
                    updateList(formStatioCode, toStatioCode, departdate, tagTimeIn);
                } else {
                    ToastUtils.Toast_default("购票时间不能小于当天");
                }
                break;
            case R.id.ll_selectDate:
                CalendarUtils.openCalendar(TrainListActivity.this, calendarAtt, SELECTDATE);
                break;
            case R.id.ll_dayAfter:
                // Moves forward one day unless the comparison with today returns "60", which
                // matches the 60-day limit set on the calendar.
                if (!"60".equals(VeDate.getTwoDay(departdate, VeDate.getStringDateShort().toString()))) {
                    departdate = VeDate.getNextDay(departdate, "1");
                    updateList(formStatioCode, toStatioCode, departdate, tagTimeIn);
                } else {
                    ToastUtils.Toast_default("只能提前60天购票");
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the calendar's result carries a new date in CHOOSE_DATE; the 0x59 filter result
        // keeps the shown day.
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case SELECTDATE:
                    departdate = bundle.getString(CHOOSE_DATE);
                    updateList(formStatioCode, toStatioCode, departdate, tagTimeIn);
                    break;
                case 0x59:
                	// The filtered subset replaces list, so later sort taps work on this subset
                	// until a date change loads a full result again.
                	list= (ArrayList<TrainDatas>)data.getSerializableExtra("selectedList");
                	trainListAdapter.updataList(list);
                    //防止挡位没有车次日期为空异常
                	int count = list == null ? 0 : list.size();
				    topView.setTitleBelowText("共" + count + "条");
				    break;
            }
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    /*******************************************************************
     *
     * 更新界面信息
     *
     **************************************************************************/

    public void updateList(final String fcode, final String tcode, final String departdate, String stime) {
        // Builds a query for the given stations, date and sort type, sends it behind a progress
        // dialog, and on success replaces the response, the list, the shown date and the calendar
        // date.
        TrainQueryRequest queryRequest = new TrainQueryRequest();
        queryRequest.setFromStation(fcode);
        queryRequest.setToStation(tcode);
        queryRequest.setSortType(stime);
        queryRequest.setTrainDate(departdate);
        ProgressDialog pd = new ProgressDialog(TrainListActivity.this);
        pd.startNetWork(new RequestForJson().trainQuery(queryRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                LogUtils.e(json);
                TrainQueryResponse trainResponse = PraseUtils.parseJson(json, TrainQueryResponse.class);
                // Replacing response means later item taps and the filter screen use the sale
                // state and data of the newly loaded day.
                response = trainResponse;
                tVtrainDate.setText(departdate);
                // Keeping the calendar's date in step makes it open on the day now shown.
                calendarAtt.setDate(departdate);
                // A response without getTds() leaves list null, and the count then falls back to 0.
                list = trainResponse.getTds();
                trainListAdapter.updataList(list);
                // The count comes from list, the same source the adapter uses, so the title always
                // matches what the adapter shows.
                int count = list == null ? 0 : list.size();
                topView.setTitleBelowText("共" + count + "条");
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                // On failure the error is logged, the shown date is kept and the user is told.
                LogUtils.e(msg);
                // Day buttons change departdate before calling this method, so copying the
                // displayed date back keeps departdate equal to the day whose trains are still
                // listed.
                TrainListActivity.this.departdate = tVtrainDate.getText().toString();
                ToastUtils.Toast_default("查询失败，请重试");
            }
        });
    }

    /****************************************************************
     *
     * 日历控制工具初始化
     *
     *****************************************************************/

    private void innitCalenderTools() {
        // The calendar allows dates from today up to 60 days after today. Because this reads
        // departdate, it must run after departdate is set in initWidget.
        calendarAtt = new CalendarAtt();
        // The calendar opens on departdate and has an empty from value and object.
        calendarAtt.setTitel_value("选择日历");
        calendarAtt.setDate(departdate);
        calendarAtt.setFrom("");
        calendarAtt.setMindate(VeDate.getStringDateShort().toString());
        calendarAtt.setMaxdate(VeDate.getNextDay(VeDate.getStringDateShort().toString(), "60"));
        calendarAtt.setObj("");
    }
}
