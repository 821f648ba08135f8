/*
 * Shows a flight's seat map for online check-in and lets the passenger pick one seat and submit
 * it. initView reads the mode flag, the airline info and the request that matches the flag from
 * the launching Intent, fills the header and wires the submit button. On the first onResume a
 * check-in request (flag "0") or a seat-list request (flag "1") is sent, and its answer is parsed
 * as a seat-list response into listparseJson. refreshViewShow turns that response into two grids,
 * a header row of seat letters and the seat body, and the body's click listener writes the chosen
 * seat code into seatnumber. Submit reads seatnumber and the request id in listparseJson for the
 * quick check-in call, then opens the success screen.
 */
package cn.fenritor.b2c.checkin.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.checkin.adapter.FlightCheckInPickSeatHorizontalAdapter;
import cn.fenritor.b2c.checkin.adapter.FlightCheckInPickSeatsAdapter;
import cn.fenritor.b2c.checkin.entity.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.b2c.checkin.entity.SeatInfo;
import cn.fenritor.b2c.checkin.entity.SeatInfoList;
import cn.fenritor.b2c.checkin.request.FlightCheckInQuickCheckInRequest;
import cn.fenritor.b2c.checkin.request.FlightGetSeatListRequest;
import cn.fenritor.b2c.checkin.request.FlightToCheckInRequest;
import cn.fenritor.b2c.checkin.response.FlightGetSeatListResponse;
import cn.fenritor.b2c.checkin.response.FlightQuickCheckInResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.DefinHorizontalScrollView;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flightcheckinseatpickingactivity_layout)
public class FlightCheckInSeatPickingActivity extends BaseActivity
{
    /**
     * Cell size in dp, converted to pixels in refreshViewShow; each body row also gets 10 dp on
     * top of columnHeightDp.
     */
    private int columnWidthDp = 42;
    private int columnHeightDp = 30;
    private int columnWidth;
    /**
     * Grid column count, taken from the seat count of the first row of the seat map; createList
     * trims or pads every other row to this width.
     */
    private int column;
    private FlightCheckInFlightFromAirwaysInfo airwaysinfo;
    // 界面上的一些根据从航空公司过来的数据填充的数据
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_topview)
    TopView layout_topview;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_hkgsname)
    TextView hkgsname;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_hbnumber)
    TextView hbnumber;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_date)
    TextView layout_date;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_passengername)
    TextView passengername;
    private FlightToCheckInRequest toCheckInRequest;
    /**
     * Last parsed seat-map response, written by both request paths and read by refreshViewShow and
     * by the submit button, which takes its request id.
     */
    private FlightGetSeatListResponse listparseJson;
    private FlightGetSeatListRequest seatListRequest;
    // 用于放置座位图
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_seatlineral)
    LinearLayout seatlineral;
    // 用于放置网络请求失败时显示的提示信息
    @ViewInject(R.id.errorlayout_notice_area)
    RelativeLayout notice_area;
    @ViewInject(R.id.errorlayout_notice_message)
    TextView notice_message;
    @ViewInject(R.id.errorlayout_notice_button)
    TextView notice_button;
    private GridView gridView_num;
    // 显示所选值机座位号的控件
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_seatnumber)
    TextView seatnumber;
    private String errcup;
    // flag为0时发起值机请求，为1时发起座位图请求
    private String flag;
    private GridView gridView;
    private ArrayList<SeatInfo> listLeft;
    private DefinHorizontalScrollView hScrollView;
    private DefinHorizontalScrollView defineSc;

    @Override
    public void initWidget()
    {
        initView();
    }

    /**
     * Makes onResume send its request only on the first resume, not each time the screen returns
     * to the foreground, such as after the browser opened from the error view.
     */
    private boolean isfirst = true;

    @Override
    protected void onResume()
    {
        if (isfirst)
        {
            // With flag "0" only toCheckInRequest is read in initView, so seatListRequest stays
            // null and doGetSeatListRequest below does nothing; with "1" only the seat-list
            // request runs.
            if ("0".equals(flag))
            {
                // 值机接口的返回结果同样按座位图响应实体解析
                doToCheckInRequest();
            }
            else if ("1".equals(flag))
            {}
            doGetSeatListRequest();
            isfirst = false;
        }
        super.onResume();
    }

    /**
     * Sends the seat-list request under a progress dialog; the answer replaces listparseJson and
     * either shows the error view or rebuilds the seat map. Does nothing when seatListRequest is
     * null, i.e. when flag was not "1".
     */
    private void doGetSeatListRequest()
    {
        if (seatListRequest != null)
        {
            new ProgressDialog(FlightCheckInSeatPickingActivity.this, true).startNetWork(new RequestForJson().getSeatList(seatListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
            {

                @Override
                public String onSuccess(String json)
                {
                    listparseJson = PraseUtils.parseJson(json, FlightGetSeatListResponse.class);
                    // Copies the request id into the response so the submit button can send it
                    // along with the chosen seat.
                    listparseJson.setRqId(seatListRequest.getRequestId());
                    if (listparseJson.isFail())
                    {
                        contralFailViewShow(listparseJson.getRtp(), listparseJson.getCup(), 0);
                    }
                    else
                    {
                        contralSuccessViewShow();
                        refreshViewShow();
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog)
                {
                }
            });
        }
    }

    /**
     * 显示失败信息，有官网地址时提供前往官网的按钮
     */
    protected void contralFailViewShow(String ert, final String cup, int code)
    {
        // Swaps the seat map for the error area and shows ert as the message.
        seatlineral.setVisibility(View.GONE);
        notice_area.setVisibility(View.VISIBLE);
        SetViewUtils.setView(notice_message, ert);
        // The button appears only when cup, a web address, is non-empty; otherwise it is
        // INVISIBLE, so it keeps its space in the layout.
        if (TextUtils.isEmpty(cup))
        {
            notice_button.setVisibility(View.INVISIBLE);
        }
        else
        {
            notice_button.setVisibility(View.VISIBLE);
            notice_button.setText("前往官网");
            notice_button.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Opens cup with an ACTION_VIEW intent, leaving the choice of app, usually a
                    // browser, to the system.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(cup);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Reverses contralFailViewShow by showing the seat map and hiding the error area; each
     * successful response calls it before refreshViewShow.
     */
    protected void contralSuccessViewShow()
    {
        seatlineral.setVisibility(View.VISIBLE);
        notice_area.setVisibility(View.GONE);
    }

    /**
     * 根据座位图数据刷新页面
     */
    protected void refreshViewShow()
    {
        // Row 0 of cifs holds the seat letters and rows from 1 on hold the seats. A null or empty
        // list leaves both grids as they were.
        List<SeatInfoList> cifs = listparseJson.getCifs();
        if ((cifs != null) && (cifs.size() > 0))
        {
            // Example: a first row of A, B, C, D, E, F gives column = 6.
            column = cifs.get(0).getSets().size();
            final ArrayList<SeatInfo> seatsList = createList(cifs);
            columnWidth = ScreenUtils.dip2px(this, this.columnWidthDp);
            gridView = (GridView) findViewById(R.id.gridView);
            gridView.setColumnWidth(columnWidth);
            gridView.setNumColumns(column);
            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            // Width is column * columnWidth + 10 px; with 6 columns and a 42 dp cell at density 2
            // (84 px) that is 6 * 84 + 10 = 514 px.
            linearParams1.width = (column * columnWidth + 10);
            // Height reserves 40 dp (30 + 10) for every entry in cifs, the letter row included; 31
            // entries at density 2 give 31 * 80 = 2480 px.
            linearParams1.height = (cifs.size() * ScreenUtils.dip2px(this, columnHeightDp + 10));
            gridView.setLayoutParams(linearParams1);
            final FlightCheckInPickSeatsAdapter pickSeatsAdapter = new FlightCheckInPickSeatsAdapter(this, seatsList);
            gridView.setAdapter(pickSeatsAdapter);
            // The listener gets the same list the adapter shows, so a click position maps to the
            // same SeatInfo that was drawn there.
            gridView.setOnItemClickListener(new onItemSelectListener(seatsList));
            // 下面是将第一行的座位代号数字（如：A,B,C,D…)显示出来
            gridView_num = (GridView) findViewById(R.id.gridView_num);
            gridView_num.setColumnWidth(columnWidth);
            gridView_num.setNumColumns(column);
            gridView_num.setBackgroundColor(getResources().getColor(R.color.greentext));
            LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) gridView_num.getLayoutParams();
            linearParams2.width = (column * columnWidth + 10);
            linearParams2.height = (ScreenUtils.dip2px(this, columnHeightDp));
            gridView_num.setLayoutParams(linearParams2);
            // The letter row is shown as it comes, without the trimming or padding createList
            // applies to seat rows.
            List<SeatInfo> listNum = cifs.get(0).getSets();
            FlightCheckInPickSeatHorizontalAdapter horizontaladapter = new FlightCheckInPickSeatHorizontalAdapter(this, listNum);
            gridView_num.setAdapter(horizontaladapter);
        }
    }

    /**
     * 
     * 创建数组能够使gridview中有多列
     * 
     * @param cifs
     *            座位列表
     * 
     */
    private ArrayList<SeatInfo> createList(List<SeatInfoList> cifs)
    {
        // Flattens rows 1..n into one list in row order, so the GridView with numColumns = column
        // puts each row on its own line. Example with column = 6: a row of 7 seats adds its first
        // 6, and a row of 4 adds 4 seats plus 2 empty SeatInfo objects, keeping later rows
        // aligned.
        ArrayList<SeatInfo> list = new ArrayList<SeatInfo>();
        listLeft = new ArrayList<SeatInfo>();
        // 该处是从第二行开始计起的
        for (int i = 1; i < cifs.size(); i++)
        {
            SeatInfoList seatInfoList = cifs.get(i);
            List<SeatInfo> sets = seatInfoList.getSets();
            int j;
            // A null or empty row adds nothing, so it takes no grid line and the rows after it
            // move up.
            if ((sets != null) && (sets.size() > 0))
            {
                int size = sets.size();
                for (j = 0; j < sets.size(); j++)
                {
                    // 如果座位列表中的座位个数大于实际列数，则只取前面实际列数这么多个座位
                    if (j < column)
                    {
                        list.add(sets.get(j));
                    }
                }
                if (size < column)
                {
                    int cancount = column - size;
                    // 如果座位列表中的座位个数小于实际列数，则加入空白，实际的线路上可能会有空缺的地方是没有座位的
                    for (j = 0; j < cancount; j++)
                    {
                        SeatInfo seatInfo = new SeatInfo();
                        list.add(seatInfo);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Sends the check-in request and handles its answer like a seat-list response. Unlike
     * doGetSeatListRequest it copies no request id into listparseJson, so the submit button sends
     * whatever rqId the parsed answer carries.
     */
    private void doToCheckInRequest()
    {
        if (toCheckInRequest != null)
        {
            new ProgressDialog(FlightCheckInSeatPickingActivity.this, true).startNetWork(new RequestForJson().toCheckIn(toCheckInRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
            {

                @Override
                public String onSuccess(String json)
                {
                    listparseJson = PraseUtils.parseJson(json, FlightGetSeatListResponse.class);
                    if (listparseJson.isFail())
                    {
                        contralFailViewShow(listparseJson.getRtp(), listparseJson.getCup(), 0);
                    }
                    else
                    {
                        contralSuccessViewShow();
                        refreshViewShow();
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog)
                {
                }
            });
        }
    }

    private void initView()
    {
        layout_topview.setTitle("");
        // Only the request object matching flag is read; the other stays null, which decides what
        // onResume sends.
        flag = getIntent().getStringExtra("flag");
        airwaysinfo = (FlightCheckInFlightFromAirwaysInfo) getIntent().getSerializableExtra("airwaysinfo");
        if ("0".equals(flag))
        {
            toCheckInRequest = (FlightToCheckInRequest) getIntent().getSerializableExtra("toCheckInRequest");
        }
        if ("1".equals(flag))
        {
            seatListRequest = (FlightGetSeatListRequest) getIntent().getSerializableExtra("seatListRequest");
        }
        
        if (airwaysinfo != null)
        {
            // Null city codes become "" so the title never reads "null"; airport names come from
            // the cached flight data, and a missing name also becomes "". The title reads
            // departure name + code, "-", arrival name + code.
            String fct = airwaysinfo.getFct() == null ? "" : airwaysinfo.getFct();
            String tct = airwaysinfo.getTct() == null ? "" : airwaysinfo.getTct();
            String departairport = CacheFlightData.cacheflightCompose.getAirport(fct) == null ? "" : CacheFlightData.cacheflightCompose.getAirport(fct);
            String s = CacheFlightData.cacheflightCompose.getAirport(tct) == null ? "" : CacheFlightData.cacheflightCompose.getAirport(tct);
            
            layout_topview.setTitle(departairport + fct + "-" + s + tct);
            layout_topview.setTitleTextSize(15);
            layout_topview.setRighttext("提交");
            String awy = airwaysinfo.getAwy();
            String fno = airwaysinfo.getFno();
            
            SetViewUtils.setView(hkgsname, CacheFlightData.cacheflightCompose.getAirComp(awy));
            SetViewUtils.setView(hbnumber, fno);
            
            // Keeps the text before the first space of the departure date-time, i.e. the date, for
            // formatting.
            String[] split = airwaysinfo.getFdt().split(" ");
            SetViewUtils.setView(layout_date, CacheFlightData.flightUtils.formatDateShwo(split[0], CacheFlightData.formattime, false, true, false));
            SetViewUtils.setView(passengername, airwaysinfo.getPsg());
            // The submit button is wired only when airline info was passed in.
            layout_topview.setDobutton(new TopView.Dobutton()
            {
                
                @Override
                public void execute()
                {
                    // seatnumber holds the selection: its text is non-empty only while a seat is
                    // selected in the grid.
                    String seatnum = seatnumber.getText().toString();
                    if (TextUtils.isEmpty(seatnum))
                    {
                        ToastUtils.Toast_default("您还没有选择值机座位,请选择值机座位");
                    }
                    else
                    {
                        FlightCheckInQuickCheckInRequest checkInrequest = new FlightCheckInQuickCheckInRequest();
                        // listparseJson is set here, because seatnumber can only be filled from a
                        // grid that refreshViewShow built from it.
                        checkInrequest.setRequestId(listparseJson.getRqId());
                        checkInrequest.setSeatCode(seatnum);
                        new ProgressDialog(FlightCheckInSeatPickingActivity.this, true).startNetWork(new RequestForJson().quickCheckIn(checkInrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
                        {
                            
                            @Override
                            public String onSuccess(String json)
                            {
                                FlightQuickCheckInResponse flightQuickCheckInResponse = PraseUtils.parseJson(json, FlightQuickCheckInResponse.class);
                                if (flightQuickCheckInResponse.isFail())
                                {
                                    contralFailViewShow(flightQuickCheckInResponse.getRtp(), flightQuickCheckInResponse.getCup(), 0);
                                }
                                else
                                {
                                    // Passes flag on so the success screen knows whether to offer
                                    // continuing check-in; this screen finishes so going back does
                                    // not return to it.
                                    Intent intent = new Intent(FlightCheckInSeatPickingActivity.this, FlightCheckInSeatPickingSuccessActivity.class);
                                    intent.putExtra("flag", flag);
                                    startActivity(intent);
                                    FlightCheckInSeatPickingActivity.this.finish();
                                }
                                return null;
                            }
                            
                            @Override
                            public void onFailure(HttpException error, String msg, ProgressDialog dialog)
                            {
                            }
                        });
                    }
                    
                }
            });
        }
        
        // The two scroll views are each handed the other through setView.
        hScrollView = (DefinHorizontalScrollView) findViewById(R.id.hScrollView);
        defineSc = (DefinHorizontalScrollView) findViewById(R.id.defineSc);
        defineSc.setView(hScrollView);
        hScrollView.setView(defineSc);
    }
    
    /**
     * Click handler for the seat grid that keeps at most one seat selected, remembering the last
     * cell view clicked in oldView. The chosen seat's sno goes into seatnumber, which the submit
     * button reads.
     */
    class onItemSelectListener implements AdapterView.OnItemClickListener
    {
        private String strZwh;
        View oldView = null;
        List<SeatInfo> list;
        
        public onItemSelectListener(ArrayList<SeatInfo> seatsList)
        {
            list = seatsList;
        }
        
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int postion, long arg3)
        {
            SeatInfo seat = list.get(postion);// 获得当前点击项的座位信息
            
            String stp = seat.getStp();
            
            String sst = seat.getSst();
            
            // Only seats whose stp and sst are both "1" react; clicks on any other cell are
            // ignored.
            if (("1".equals(stp)) && ("1".equals(sst)))
            {
                // The cell's tag is cast to Boolean, so every selectable cell needs a Boolean tag;
                // true means selected, and clicking a selected seat clears both the seat and
                // seatnumber.
                if ((Boolean) view.getTag())
                {
                    view.setBackgroundResource(R.drawable.seat_canselect);
                    view.setTag(false);
                    seatnumber.setText("");
                    
                }
                else
                {
                    view.setBackgroundResource(R.drawable.seat_isselect);
                    view.setTag(true);
                    strZwh = seat.getSno();
                    seatnumber.setText(strZwh);
                }
                // 取消之前选中的座位
                if ((oldView != null) && (oldView != view))
                {
                    // Resetting the previous cell keeps a single seat drawn as selected when the
                    // user moves to another seat.
                    oldView.setBackgroundResource(R.drawable.seat_canselect);
                    oldView.setTag(false);
                    
                }
                
                // oldView follows the last valid seat clicked, even when that click deselected it.
                oldView = view;
                
            }
            
        }
        
    }
}
