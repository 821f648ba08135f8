/*
 * Loads the changeable legs of one order, groups the order's passengers under each leg, and lets
 * the user pick legs and passengers before moving on to the query screen. The network request runs
 * once, on the first resume that has an order number. Its JSON reply is folded into
 * endorseChooseList, with one entry per distinct vel, each carrying the passengers who may change
 * that leg (ngq "0"). The leg fragment receives this list together with chooseInterface, through
 * which it can push a passenger list into the passenger fragment. On the top-right button, the
 * selections from both fragments are checked and handed to the next activity through static fields
 * of CacheFlightData.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.FlightEndorseChoose;
import cn.fenritor.b2c.flight.flightinterface.FlightEndorseChooseInterface;
import cn.fenritor.b2c.flight.flightinterface.FlightNoticeDialogInterface;
import cn.fenritor.b2c.flight.fragment.FlightEndorseChooseHbFragment;
import cn.fenritor.b2c.flight.fragment.FlightEndorseChoosePassengerFragment;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.request.FlightOrderIsEndorseLegRequest;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegRes;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 改签选择航班和乘机人页面
 */
@ContentView(R.layout.flight_endorse_choose_layout)
public class FlightTicketEndorseChooseActivity extends BaseActivity {
    @ViewInject(R.id.flight_endorse_choose_travel_layout)
    LinearLayout flight_endorse_choose_travel_layout;
    @ViewInject(R.id.flight_endorse_choose_passage_layout)
    LinearLayout flight_endorse_choose_passage_layout;
    @ViewInject(R.id.flight_endorse_choose_promat_layout)
    LinearLayout flight_endorse_choose_promat_layout;
    @ViewInject(R.id.flight_endorse_choose_topview)
    TopView topview;
    @ViewInject(R.id.flight_endorse_order_choose_orderstaue_tv)
    TextView orderstaue_tv;
    /**
     * Both fragments are created once with the activity and reused; initWidget attaches these
     * instances, and the refresh calls and selection reads later in this class all go to them.
     */
    FlightEndorseChooseHbFragment hbFragment = new FlightEndorseChooseHbFragment();
    FlightEndorseChoosePassengerFragment passengerFragment = new FlightEndorseChoosePassengerFragment();
    private String ordernumber;//订单号
    private FragmentManager fragmentManager;//碎片的管理着
    /**
     * Cleared once the first request is issued, so later onResume calls, for example when
     * returning from the query screen, do not reload or rebuild the lists; a request that fails is
     * not retried either.
     */
    private boolean isfirst = true;
    /**
     * Rebuilt on each successful reply, with one FlightEndorseChoose per distinct vel, in the
     * order in which each leg first appears in the reply.
     */
    private ArrayList<FlightEndorseChoose> endorseChooseList;
    /**
     * Filled by checkEndorseHbsAndPassengers just before navigation and then copied into
     * CacheFlightData.
     */
    private List<FlightOrderIsEndorseLegChangeFliBean> choosedFlightHb;
    private List<FlightOrderIsEndorseLegPassengerBean> choosedFlightPassengers;


    //刷新碎片数据一头的监听
    FlightEndorseChooseInterface chooseInterface = new FlightEndorseChooseInterface() {
        @Override
        public void refreshEndorseChoosePassenger(List<FlightOrderIsEndorseLegPassengerBean> passagers) {
            passengerFragment.refreshPassengerData(passagers);
        }
    };

    @Override
    public void initWidget() {
        // Null when the extra is missing; onResume then skips the request and both fragments stay
        // empty.
        ordernumber = getIntent().getStringExtra("ordernumber");
        SetViewUtils.setView(orderstaue_tv, ordernumber);

        initTopView();

        fragmentManager = getFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Views already in a container are removed before replacing it, and both replacements
        // share one transaction that is committed once; the isAdded checks keep a fragment from
        // being attached twice if initWidget runs again.
        if (!hbFragment.isAdded()) {
            if (flight_endorse_choose_travel_layout.getChildCount() > 0) {
                flight_endorse_choose_travel_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.flight_endorse_choose_travel_layout, hbFragment);
        }
        if (!passengerFragment.isAdded()) {
            if (flight_endorse_choose_passage_layout.getChildCount() > 0) {
                flight_endorse_choose_passage_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.flight_endorse_choose_passage_layout, passengerFragment);
        }
        beginTransaction.commit();
    }

    @Override
    protected void onResume() {
        // The request needs ordernumber, which initWidget has already read by the time the first
        // onResume runs.
        if (isfirst && !TextUtils.isEmpty(ordernumber)) {
            doEndorseChooseRequest();
            isfirst = false;
        }
        super.onResume();
    }

    /**
     * 执行改签选择的网络请求
     */
    private void doEndorseChooseRequest() {
        FlightOrderIsEndorseLegRequest endorseLegRequest = new FlightOrderIsEndorseLegRequest();
        endorseLegRequest.setOrderNo(ordernumber);
        new ProgressDialog(this, true).startNetWork(new RequestForJson().endorseleg(endorseLegRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // onSuccess returns null on every path; all the UI work happens here as a
                        // side effect.
                        FlightOrderIsEndorseLegRes endorseresponse = PraseUtils.parseJson(json, FlightOrderIsEndorseLegRes.class);
                        if (!endorseresponse.isFail()) {
                            endorseChooseList = new ArrayList<FlightEndorseChoose>();
                            List<FlightOrderIsEndorseLegPassengerBean> ses = endorseresponse.getSes();
                            // With no passengers, the dialog's buttons do nothing,
                            // endorseChooseList stays empty, and the fragments are never
                            // refreshed.
                            if (ses == null || ses.size() == 0) {
                                FlightCommonLogic.showNoticeInfoDialog(FlightTicketEndorseChooseActivity.this, "提示", "没有可改签的航段信息!", new FlightNoticeDialogInterface() {
                                    @Override
                                    public void confirm() {

                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                return null;
                            }
                            //循环解析数据
                            for (int i = 0; i < ses.size(); i++) {
                                FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = ses.get(i);
                                List<FlightOrderIsEndorseLegChangeFliBean> gef = flightOrderIsEndorseLegPassengerBean.getGef();
                                for (int j = 0; j < gef.size(); j++) {
                                    FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = gef.get(j);
                                    if (endorseChooseList.size() == 0) {//第一次肯定没有任何航班信息    直接加进去
                                        FlightEndorseChoose endorse = new FlightEndorseChoose();
                                        endorse.setFlight(flightOrderIsEndorseLegChangeFliBean);
                                        endorseChooseList.add(endorse);
                                    } else {//不是第一次
                                        //判断航班是不是已经存在  存在的话就不加  否则添加
                                        boolean checkResult = checkFlightInfo(flightOrderIsEndorseLegChangeFliBean);
                                        if (checkResult) {//不存在  添加
                                            FlightEndorseChoose endorse = new FlightEndorseChoose();
                                            endorse.setFlight(flightOrderIsEndorseLegChangeFliBean);
                                            endorseChooseList.add(endorse);
                                        }
                                    }
                                }
                            }
                            // For each collected leg, gathers every passenger with an entry of the
                            // same vel whose ngq is "0". Example: A has v1 with ngq "0" and B has
                            // v1 with ngq "1", so v1 gets only [A]. A leg whose entries all carry
                            // another ngq stays in the list with an empty passenger list.
                            for (int i = 0; i < endorseChooseList.size(); i++) {
                                List<FlightOrderIsEndorseLegPassengerBean> flightonepassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
                                FlightOrderIsEndorseLegChangeFliBean flightEndorseChoose = endorseChooseList.get(i).getFlight();
                                for (int j = 0; j < ses.size(); j++) {
                                    FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = ses.get(j);
                                    List<FlightOrderIsEndorseLegChangeFliBean> gef = flightOrderIsEndorseLegPassengerBean.getGef();
                                    for (int k = 0; k < gef.size(); k++) {
                                        String vel = gef.get(k).getVel();
                                        String ngq = gef.get(k).getNgq();
                                        if (vel.equals(flightEndorseChoose.getVel()) && ngq.equals("0")) {
                                            flightonepassengers.add(flightOrderIsEndorseLegPassengerBean);
                                        }
                                    }
                                }
                                endorseChooseList.get(i).setPassagers(flightonepassengers);
                            }
                            // The list reaches the fragment only after both passes are complete.
                            refreshFragmentData();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }

    /**
     * Does nothing while the list is null (no successful reply yet) or empty.
     */
    protected void refreshFragmentData() {
        if (endorseChooseList != null && endorseChooseList.size() > 0) {
            hbFragment.refreshHbData(endorseChooseList, chooseInterface);
        }
    }

    private void initTopView() {
        topview.setTitle("改签选择界面");
        topview.setRighttext("确定");
        topview.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                // Navigation happens only when at least one leg and one passenger are chosen; the
                // static cache fields are set before startActivity so the next screen can read
                // them.
                if (checkEndorseHbsAndPassengers()) {//如果选择航班没有异常情况发生
                    //跳转到下一个界面啊
                    Intent intent = new Intent(FlightTicketEndorseChooseActivity.this, FlightTicketEndorseQueryActivity.class);
                    CacheFlightData.endorseChoosedCacheFlightHb = choosedFlightHb;
                    CacheFlightData.endorseChoosedCacheFlightPassengers = choosedFlightPassengers;
                    CacheFlightData.endorseOrderNumber = ordernumber;
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 检测航班数据  如果有异常地方   返回false     否则有true
     *
     * @return
     */
    protected boolean checkEndorseHbsAndPassengers() {
        boolean result = false;

        choosedFlightHb = hbFragment.getChoosedFlightHb();
        if (choosedFlightHb == null || choosedFlightHb.size() == 0) {//没有找到任何的航班信息
            ToastUtils.Toast_default("你还没有选择要改签的航段");
        } else {//选中航班的情况下  再判断乘机人信息
            choosedFlightPassengers = passengerFragment.getChoosedFlightPassengers();
            if (choosedFlightPassengers == null || choosedFlightPassengers.size() == 0) {
                ToastUtils.Toast_default("你还没有选择要改签的乘机人");
            } else {//都没有问题  真正能到达这里
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断当前航班是不是已经存在了
     *
     * @param flightOrderIsEndorseLegChangeFliBean
     * @return
     */
    private boolean checkFlightInfo(FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean) {

        boolean result = true;
        for (int i = 0; i < endorseChooseList.size(); i++) {
            FlightEndorseChoose flightEndorseChoose = endorseChooseList.get(i);
            if (flightEndorseChoose.getFlight().getVel().equals(flightOrderIsEndorseLegChangeFliBean.getVel())) {//判断的标准是VEL
                result = false;
                break;
            }
        }

        return result;

    }

}
