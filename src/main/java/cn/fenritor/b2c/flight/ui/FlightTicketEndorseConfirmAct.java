/*
 * Shows a confirmation of a ticket change: each original leg picked earlier, greyed out, above the
 * new flight chosen for it, followed by the passengers of the first leg. Original legs come from
 * endorseselectelist and new flights from CacheFlightData.twowayordercache, and the two are
 * matched purely by index, so the i-th new flight belongs to the i-th original leg. The top-right
 * button fills a FlightApplyChangeTicketRequest with one entry per passenger per leg and then
 * opens the order detail screen. innitView wires the button first, then reads the cache and draws
 * the layouts; innitData has to run before innitHbLayout, which reads the cached list.
 */
package cn.fenritor.b2c.flight.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightEndorseChoose;
import cn.fenritor.b2c.flight.entity.FlightTicketOrderCache;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.flight.request.FlightApplyChangeTicketRequest;
import cn.fenritor.b2c.flight.request.FlightChangeTicketBean;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flight_endorse_confirm_layout)
public class FlightTicketEndorseConfirmAct extends BaseActivity {
    @ViewInject(R.id.flight_endorse_confirm_topview)
    TopView confirm_topview;
    @ViewInject(R.id.flight_endorse_confirm_travel_layout)
    LinearLayout confirm_travel_layout;
    @ViewInject(R.id.flight_endorse_confirm_passenger_layout)
    LinearLayout confirm_passenger_layout;
    @ViewInject(R.id.flight_endorse_confirm_promat_layout)
    LinearLayout confirm_promat_layout;

    /**
     * Cached new flights, set in innitData; index i pairs with index i of endorseselectelist.
     */
    private List<FlightTicketOrderCache> twowayordercachelist;
    /**
     * Original legs with their passengers; its size must equal that of twowayordercachelist for
     * anything to be drawn or sent.
     */
    private List<FlightEndorseChoose> endorseselectelist;

    @Override
    public void initWidget() {

        innitView();
    }

    private void innitView() {

        confirm_topview.setTitle("改签需求确认");
        confirm_topview.setRighttext("确定");
        // The handler reads both lists at click time, so it sees the data loaded by innitData
        // further down.
        confirm_topview.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {

                FlightApplyChangeTicketRequest applyChangeTicketRequest = new FlightApplyChangeTicketRequest();
                //设置订单号
                String ordernumber = FlightTicketEndorseChooseAct.ordernumber;
                if (!TextUtils.isEmpty(ordernumber)) {
                    applyChangeTicketRequest.setOrderNo(ordernumber);

                    List<FlightChangeTicketBean> orders = new ArrayList<FlightChangeTicketBean>();
                    // Same guard as in innitHbLayout: both lists must be non-empty and of equal
                    // size, because the loop reads twowayordercachelist at every index of
                    // endorseselectelist.
                    if (endorseselectelist.size() == twowayordercachelist.size() && endorseselectelist.size() >= 1) {

                        for (int i = 0; i < endorseselectelist.size(); i++) {

                            FilghtTicketListingInfo cachelistinfo = twowayordercachelist.get(i).getCachelistinfo();
                            FlightTicketDetailResInfo cachedetailres = twowayordercachelist.get(i).getCachedetailres();
                            //原来的航段
                            FlightOrderIsEndorseLegChangeFliBean flight = endorseselectelist.get(i).getFlight();
                            //获取改签的乘机人
                            List<FlightOrderIsEndorseLegPassengerBean> passagers = endorseselectelist.get(i).getPassagers();

                            // Builds one FlightChangeTicketBean per passenger of this leg. The
                            // flight number, cabin and departure time come from the paired cached
                            // new flight, and the flight id comes from the original leg's vel.
                            // Example: legs with 2 and 1 passengers give 3 entries in orders.
                            for (int j = 0; j < passagers.size(); j++) {

                                FlightOrderIsEndorseLegPassengerBean selectedPassengerBean = passagers.get(j);

                                FlightChangeTicketBean changeticketbean = new FlightChangeTicketBean();
                                //乘机人ID
                                String sed = selectedPassengerBean.getSed();
                                changeticketbean.setPassengerId(sed);
                                //改签航班的编号(VEL)
                                String vel = flight.getVel();
                                changeticketbean.setFlightId(vel);
                                //航班号FNO               FilghtTicketListingInfo 中查找
                                String fno = cachelistinfo.getFno();
                                changeticketbean.setFlightNumber(fno);
                                //舱位编号 cab            FlightTicketDetailResInfo  获取
                                String cab = cachedetailres.getCab();
                                changeticketbean.setShipSpace(cab);
                                //起飞时间(DPD)
                                String dpd = cachelistinfo.getDpd();
                                changeticketbean.setDepartTime(dpd);

                                orders.add(changeticketbean);
                            }
                        }

                        // Once filled, the request is left here; the detail screen is then opened
                        // with the extras endorsedetailwhatflag and changeOrderId.
                        applyChangeTicketRequest.setOrders(orders);

                        Intent intent = new Intent(FlightTicketEndorseConfirmAct.this, FlightTicketEndorseOrderDetail.class);
                        intent.putExtra("endorsedetailwhatflag", "1");
                        intent.putExtra("changeOrderId", "11111111111");
                        startActivity(intent);


                    } else {
                        ToastUtils.Toast_default("航程信息获取失败");
                    }
                } else {
                    ToastUtils.Toast_default("获取订单编号失败!");
                }
            }
        });
        innitData();
        innitHbLayout();
        innitPassengersLayout();
    }

    private void innitData() {
        twowayordercachelist = CacheFlightData.twowayordercache;
    }

    /**
     * 初始化乘机人的布局
     */
    private void innitPassengersLayout() {
        // Only the first leg's passengers are listed, and get(0) requires at least one chosen leg.
        init_passenger_view_show(endorseselectelist.get(0).getPassagers());
    }

    //添加乘机人信息
    private void init_passenger_view_show(List<FlightOrderIsEndorseLegPassengerBean> passagers) {
        for (FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean : passagers) {
            confirm_passenger_layout.addView(get_passage_view(flightOrderIsEndorseLegPassengerBean));
        }
    }

    /**
     * Inflates one row per passenger, sets only the name and hides the check box, since nothing is
     * selected on this screen.
     */
    private View get_passage_view(FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.choose_item, null);
        TextView choose_imte_tv1 = (TextView) view.findViewById(R.id.choose_imte_tv1);
        TextView view1 = (TextView) view.findViewById(R.id.choose_imte_tv2);
        TextView view2 = (TextView) view.findViewById(R.id.choose_imte_tv3);
        CheckBox choose_imte_box1 = (CheckBox) view.findViewById(R.id.choose_imte_box1);

        //乘机人姓名
        SetViewUtils.setView(choose_imte_tv1, flightOrderIsEndorseLegPassengerBean.getNma());
        //隐藏checkbox
        choose_imte_box1.setVisibility(View.GONE);
        return view;
    }

    //初始化航班布局
    private void innitHbLayout() {
        // If the sizes differ or the lists are empty, no leg views are added. Each index adds four
        // children: a label, the greyed original leg, a second label and the new flight.
        if (endorseselectelist.size() == twowayordercachelist.size() && endorseselectelist.size() >= 1) {//前提是数据没有问题

            for (int i = 0; i < endorseselectelist.size(); i++) {
                FlightEndorseChoose flightEndorseChoose = endorseselectelist.get(i);
                FlightTicketOrderCache flightTicketOrderCache = twowayordercachelist.get(i);
                confirm_travel_layout.addView(get_v("原航程信息"));
                confirm_travel_layout.addView(init_old_flight_view(true, flightEndorseChoose.getFlight()));
                confirm_travel_layout.addView(get_v("新航程航程信息"));
                confirm_travel_layout.addView(init_new_flight_view(flightTicketOrderCache.getCachelistinfo(), flightTicketOrderCache.getCachedetailres()));
            }
        }

    }

    private View init_new_flight_view(FilghtTicketListingInfo cachelistinfo, FlightTicketDetailResInfo cachedetailres) {
        View view = LayoutInflater.from(this).inflate(R.layout.flight_voyage_sharing, null);
        FlightInnitHbInfoUtil.flight_info_view(view, this, true, true, true, cachelistinfo, cachedetailres);
        return view;
    }

    /**
     * alp turns the grey cover on; innitHbLayout always passes true, so every original leg is
     * covered.
     */
    private View init_old_flight_view(boolean alp, final FlightOrderIsEndorseLegChangeFliBean flight) {
        final View view = LayoutInflater.from(this).inflate(R.layout.flight_voyage_sharing, null);
        FlightInnitHbInfoUtil.flight_info_view(view, this, false, true, true, true, flight);


        final ImageView flight_voyage_sharing_cover = (ImageView) view.findViewById(R.id.flight_voyage_sharing_cover);
        final LinearLayout flight_voyage_sharing_brder_layout = (LinearLayout) view.findViewById(R.id.flight_voyage_sharing_brder_layout);
        if (alp) {//原航班上盖一层灰色遮罩
            flight_voyage_sharing_cover.setVisibility(View.VISIBLE);

            // The border layout's size is known only after layout, so the cover is sized inside a
            // global layout listener. The listener removes itself on its first call, so the
            // cover's size, grey multiply filter and background are each set once.
            ViewTreeObserver vto2 = flight_voyage_sharing_brder_layout.getViewTreeObserver();
            vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    flight_voyage_sharing_brder_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(flight_voyage_sharing_brder_layout.getWidth(), flight_voyage_sharing_brder_layout.getHeight());
                    Log.e("1", view.getWidth() + "----------------" + view.getHeight());
                    flight_voyage_sharing_cover.setLayoutParams(params);
                    flight_voyage_sharing_cover.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    flight_voyage_sharing_cover.setBackgroundResource(R.drawable.test_tm_bg);
                }
            });
        }

        return view;
    }

    /**
     * Builds a plain header row holding one black label; its width is the screen width less
     * ScreenUtils.getDimenT(20, this).
     */
    private View get_v(String content) {
        LinearLayout linearLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this) - ScreenUtils.getDimenT(20, this), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setPadding(ScreenUtils.getDimenT(5, this), ScreenUtils.getDimenT(5, this), ScreenUtils.getDimenT(5, this), ScreenUtils.getDimenT(5, this));
        TextView tvs = new TextView(this);
        tvs.setTextColor(Color.BLACK);
        tvs.setText(content);
        // setTextSize takes scaled pixels by default, so the pixel dimension is first converted
        // back with px2dip.
        tvs.setTextSize(ScreenUtils.px2dip(this, ScreenUtils.getDimenT(13, this)));
        linearLayout.addView(tvs);
        return linearLayout;

    }
}
