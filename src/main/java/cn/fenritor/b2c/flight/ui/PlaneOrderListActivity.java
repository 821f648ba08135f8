/*
 * Shows a customer's flight orders in three swipeable tabs: normal orders, refund orders and
 * endorse orders. Each tab pairs a pull-up list and its adapter with a request object and the last
 * response, and pages are fetched through RequestForJson inside a ProgressDialog. A null response
 * field means the tab has nothing loaded, which triggers a first load when the tab is selected.
 * Load-more advances the request's start offset and appends the new rows to the held response,
 * while a clean load resets the offset and replaces the held response. Filter criteria come back
 * from FlightOrderLisScreening and overwrite the request fields; a per-tab screen flag stops the
 * default date range from replacing them.
 */
package cn.fenritor.b2c.flight.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightOrderListPagerAdapter;
import cn.fenritor.b2c.flight.adapter.FlightOrderMealListAdapter;
import cn.fenritor.b2c.flight.adapter.FlightOrderNormalListAdapter;
import cn.fenritor.b2c.flight.adapter.FlightOrderReFundListAdapter;
import cn.fenritor.b2c.flight.entity.ViewItem;
import cn.fenritor.b2c.flight.flightinterface.FlightNoticeDialogInterface;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.request.FlightCommonOrderListRequest;
import cn.fenritor.b2c.flight.request.FlightEndorseOrderListRequest;
import cn.fenritor.b2c.flight.request.FlightRefundOrderListRequest;
import cn.fenritor.b2c.flight.response.FlightCommonOrderListRes;
import cn.fenritor.b2c.flight.response.FlightEndorseOrderListRes;
import cn.fenritor.b2c.flight.response.FlightRefundOrderListRes;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.view.ContentLayout;
import cn.fenritor.b2c.view.PagerSlidingTabStrip;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.view.topview.TopView.Dobutton;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

//机票首页-机票订单列表 PlaneOrderListActivity
@ContentView(R.layout.flight_order_list_layout)
public class PlaneOrderListActivity extends BaseActivity {
    /**
     * Injected from the content layout by the xutils ViewInject annotation, so these four fields
     * are only usable once injection has run, before initWidget.
     */
    @ViewInject(R.id.flight_order_list_frameLayout)
    FrameLayout frameLayout;
    @ViewInject(R.id.flight_order_list_topview)
    TopView topview;
    @ViewInject(R.id.flight_order_list_pagerTabs)
    PagerSlidingTabStrip slidingTabStrip;
    @ViewInject(R.id.flight_order_list_viewPager)
    ViewPager viewPager;

    /**
     * Per-tab state. The request keeps filters and the paging offset across calls, and the
     * response accumulates every page loaded so far; the same pattern repeats for the refund and
     * meal tabs.
     */
    private ContentLayout normalLayout;
    private PullToRefreshListView normalListView;
    private FlightCommonOrderListRequest normalRequest;
    private FlightCommonOrderListRes normalResponse;

    private ContentLayout refundLayout;
    private PullToRefreshListView refundListView;
    private FlightRefundOrderListRequest refundRequest;
    private FlightRefundOrderListRes refundResponse;

    private ContentLayout mealLayout;
    private PullToRefreshListView mealListView;
    private FlightEndorseOrderListRequest mealRequest;
    private FlightEndorseOrderListRes mealResponse;


    private FlightOrderNormalListAdapter normalListAdapter;
    private FlightOrderReFundListAdapter refundListAdapter;
    private FlightOrderMealListAdapter mealListAdapter;

    private List<ViewItem> viewList;
    private FlightOrderListPagerAdapter pagerAdapter;

    /**
     * Index of the visible tab (0 normal, 1 refund, 2 meal). It is also the request code for the
     * filter screen, so onActivityResult can tell which tab the result belongs to.
     */
    private int currentIndex;
    /**
     * These flags record whether the tab's request currently holds user filter criteria. While
     * true, loads keep the filter's dates instead of resetting them to the default range.
     */
    private boolean isCommonOrderScreen = false;
    private boolean isRefundOrderScreen = false;
    private boolean isEndorseOrderScreen = false;
    /**
     * Default query window: enddate is today's short date string, and startdate is derived from it
     * in initWidget.
     */
    private String startdate;
    private String enddate;
    /**
     * When the launching intent passes flag 1, every request is limited to orders for phonenumber.
     */
    private int flag;
    private String phonenumber;
    /**
     * Static, so it is shared with any code that reaches this class. When true, onResume reloads
     * the current tab even if a filter is active.
     */
    public static boolean isrefreshdata;

    @Override
    public void initWidget() {
        initTopView();
        // A missing extra gives 0, which leaves the contact-phone restriction off.
        flag = getIntent().getIntExtra("flag", 0);
        phonenumber = getIntent().getStringExtra("phonenumber");
        enddate = VeDate.getStringDateShort();
        // Both dates are computed once here and reused each time a tab falls back to its
        // unfiltered range.
        startdate = VeDate.getDayForPreYear(enddate, -1);

        viewList = new ArrayList<>();
        pagerAdapter = new FlightOrderListPagerAdapter(viewList);
        // With three pages and a limit of 3, every tab's view stays alive while swiping, so lists
        // and scroll positions are not rebuilt.
        viewPager.setOffscreenPageLimit(3);
        // The add order fixes the tab indexes (0 normal, 1 refund, 2 meal) that onPageSelected,
        // onResume and onActivityResult all switch on.
        viewList.add(returnNormalPager());
        viewList.add(returnReFundPager());
        viewList.add(returnMealPager());
        viewPager.setAdapter(pagerAdapter);
        slidingTabStrip.setViewPager(viewPager);
        slidingTabStrip.setOnPageChangeListener(pagerlistener);
        // Set true so the first onResume after creation loads the opening tab without checking the
        // screen flag.
        isrefreshdata = true;
    }

    /**
     * 初始化顶部
     */
    private void initTopView() {
        topview.setTitle("机票订单");
        topview.setRighttext("筛选");
        // The right-hand button opens the filter screen for whichever tab is showing. The same
        // index is passed as the "flag" extra and as the request code.
        topview.setDobutton(new Dobutton() {
            @Override
            public void execute() {
                Intent requestintent = new Intent(PlaneOrderListActivity.this, FlightOrderLisScreening.class);
                requestintent.putExtra("flag", currentIndex);
                startActivityForResult(requestintent, currentIndex);
            }
        });
    }

    /**
     * 设置滑动监听
     */
    ViewPager.OnPageChangeListener pagerlistener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // Loads a tab only the first time it is shown, or after its response was cleared. Tabs
        // that already have data keep it when swiped back to.
        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            if (position == 0) {
                if (normalResponse == null) {
                    // This no-argument form also nulls normalResponse, so the load replaces the
                    // list; it keeps the tab's current filter flag.
                    getNormalListData();
                }
            } else if (position == 1) {
                if (refundResponse == null) {
                    // Refund and meal first loads show the dialog but do not reset the offset or
                    // the held response; they reuse whatever filter state the tab has.
                    getRefundListData(true, false, isRefundOrderScreen);
                }
            } else if (position == 2) {
                if (mealResponse == null) {
                    getMealListData(true, false, isEndorseOrderScreen);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Reloads only the visible tab, from offset 0, replacing its list. A tab with an active filter
     * is skipped unless isrefreshdata is set.
     */
    @Override
    protected void onResume() {
        int index = 0;
        // Falls back to tab 0 if the injected pager is not yet available.
        if (viewPager != null) {
            index = viewPager.getCurrentItem();
        }
        switch (index) {
            case 0:
                // Android delivers onActivityResult before onResume. A filter result sets
                // isrefreshdata false and starts its own filtered load, so this check stops a
                // second, duplicate request when the activity resumes.
                if (!isCommonOrderScreen || isrefreshdata) {
                    getNormalListData();
                }
                break;
            case 1:
                if (!isRefundOrderScreen || isrefreshdata) {
                    getRefundListData(true, true, isRefundOrderScreen);
                }
                break;
            case 2:
                if (!isEndorseOrderScreen || isrefreshdata) {
                    getMealListData(true, true, isEndorseOrderScreen);
                }
                break;
            default:
                break;
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, for example when the filter screen is closed without a result, changes
        // nothing, and isrefreshdata keeps its value.
        if (data != null) {
            // The array is read by position: 0 passenger name, 1 start date, 2 end date, 3 status
            // or flag. Four elements are needed.
            String[] orderListScreenItems = data.getStringArrayExtra("orderListScreenItems");
            // Marks a filtered load as in progress, so the onResume that follows does not reload
            // the tab.
            isrefreshdata = false;
            switch (requestCode) {
                case 0:                                              //普通订单筛选
                    normalRequest.setPassengerName(orderListScreenItems[0]);
                    normalRequest.setStartDate(orderListScreenItems[1]);
                    normalRequest.setEndDate(orderListScreenItems[2]);
                    normalRequest.setOrderStatus(orderListScreenItems[3]);
                    // The flag is set before the call, so the load keeps these dates instead of
                    // overwriting them with the default range.
                    isCommonOrderScreen = true;
                    getNormalListData(true, true, isCommonOrderScreen);
                    break;
                case 1:                                              //退票订单筛选
                    refundRequest.setPassengerName(orderListScreenItems[0]);
                    refundRequest.setApplyStartDate(orderListScreenItems[1]);
                    refundRequest.setApplyEndDate(orderListScreenItems[2]);
                    refundRequest.setReturnFlag(orderListScreenItems[3]);
                    isRefundOrderScreen = true;
                    getRefundListData(true, true, isRefundOrderScreen);
                    break;
                case 2:                                              //改签订单筛选
                    mealRequest.setPassengerName(orderListScreenItems[0]);
                    mealRequest.setApplyStartDate(orderListScreenItems[1]);
                    mealRequest.setApplyEndDate(orderListScreenItems[2]);
                    mealRequest.setChangeStatus(orderListScreenItems[3]);
                    isEndorseOrderScreen = true;
                    getMealListData(true, true, isEndorseOrderScreen);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 改签订单
     *
     * @return
     */
    public ViewItem returnMealPager() {
        // PULL_FROM_END makes pulling at the bottom of the list the load-more gesture; the loaders
        // switch the mode to DISABLED when no pages remain.
        mealListView = new PullToRefreshListView(this, Mode.PULL_FROM_END);
        mealListView.setDividerDrawable(getResources().getDrawable(R.drawable.dotted_line_grayshen));
        mealLayout = new ContentLayout(this, mealListView);
        mealListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load-more: the start offset moves past the rows already fetched (start 0, count
                // 10 gives 10), and the call runs without the dialog and without cleaning, so the
                // new page is appended. With no response or no more pages, only the pull indicator
                // is stopped.
                if (mealResponse != null && mealResponse.hasMore()) {
                    int start = mealRequest.getStart() + mealRequest.getCount();
                    mealRequest.setStart(start);
                    getMealListData(false, false, isEndorseOrderScreen);
                } else {
                    mealListView.onRefreshComplete();
                }
            }
        });
        // Tapping the tab's content area retries the first load while nothing is held, for example
        // after an error message has replaced the list.
        mealLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mealResponse == null) {
                    getMealListData(true, false, isEndorseOrderScreen);
                }
            }
        });
        mealListAdapter = new FlightOrderMealListAdapter(PlaneOrderListActivity.this);
        mealListView.setAdapter(mealListAdapter);
        mealFootView = new TextView(PlaneOrderListActivity.this);
        mealFootView.setText("数据已经加载完毕");
        mealFootView.setClickable(true);
        mealFootView.setWidth(LayoutParams.MATCH_PARENT);
        mealFootView.setPadding(0, ScreenUtils.dip2px(PlaneOrderListActivity.this, 10), 0, ScreenUtils.dip2px(PlaneOrderListActivity.this, 10));
        mealFootView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The title becomes this page's tab label in the sliding tab strip.
        ViewItem viewItem = new ViewItem();
        viewItem.setTitle("改签订单");
        viewItem.setView(mealLayout);
        return viewItem;
    }

    /**
     * 退票订单
     *
     * @return
     */
    public ViewItem returnReFundPager() {
        refundListView = new PullToRefreshListView(this, Mode.PULL_FROM_END);
        refundListView.setDividerDrawable(getResources().getDrawable(R.drawable.dotted_line_grayshen));
        refundLayout = new ContentLayout(this, refundListView);
        refundListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same offset advance as the meal tab; getRefundListData undoes it on a network
                // failure because the call passes isShowDialog false.
                if (refundResponse != null && refundResponse.hasMore()) {
                    int start = refundRequest.getStart() + refundRequest.getCount();
                    refundRequest.setStart(start);
                    getRefundListData(false, false, isRefundOrderScreen);
                } else {
                    refundListView.onRefreshComplete();
                }
            }
        });
        // Unlike the other two tabs, a tap here always does a clean reload with the dialog,
        // whether or not data is already held.
        refundLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getRefundListData(true, true, isRefundOrderScreen);
            }
        });
        refundListAdapter = new FlightOrderReFundListAdapter(PlaneOrderListActivity.this);
        refundListView.setAdapter(refundListAdapter);
        refundFootView = new TextView(PlaneOrderListActivity.this);
        refundFootView.setText("已经加载完成");
        refundFootView.setClickable(true);
        refundFootView.setWidth(LayoutParams.MATCH_PARENT);
        refundFootView.setPadding(0, ScreenUtils.dip2px(PlaneOrderListActivity.this, 10), 0, ScreenUtils.dip2px(PlaneOrderListActivity.this, 10));
        refundFootView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        ViewItem viewItem = new ViewItem();
        viewItem.setTitle("退票订单");
        viewItem.setView(refundLayout);
        return viewItem;
    }

    private TextView normalFootView;
    private TextView refundFootView;
    private TextView mealFootView;

    /**
     * 普通订单
     *
     * @return
     */
    @TargetApi(13)
    public ViewItem returnNormalPager() {
        // Same construction as the other tabs; this list also uses a dashed divider with 5 pixels
        // of divider padding.
        normalListView = new PullToRefreshListView(this, Mode.PULL_FROM_END);
        normalListView.setDividerDrawable(getResources().getDrawable(R.drawable.line_dashed_gray));
        normalListView.setDividerPadding(5);
        normalLayout = new ContentLayout(this, normalListView);
        normalListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances the offset for the next page, for example from 20 to 30 with a count of
                // 10. onFailure steps it back because isclean is false here.
                if (normalResponse != null && normalResponse.hasMore()) {
                    int start = normalRequest.getStart() + normalRequest.getCount();
                    normalRequest.setStart(start);
                    getNormalListData(false, false, isCommonOrderScreen);
                } else {
                    normalListView.onRefreshComplete();
                }
            }
        });

        // Retries the load only when nothing is held; the no-argument loader resets the list and
        // keeps the current filter flag.
        normalLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (normalResponse == null) {
                    getNormalListData();
                }
            }
        });
        normalListAdapter = new FlightOrderNormalListAdapter(PlaneOrderListActivity.this);
        normalListView.setAdapter(normalListAdapter);
        normalFootView = new TextView(PlaneOrderListActivity.this);
        normalFootView.setText("已加载完成");
        normalFootView.setClickable(true);
        normalFootView.setWidth(LayoutParams.MATCH_PARENT);
        normalFootView.setPadding(0, ScreenUtils.dip2px(PlaneOrderListActivity.this, 10), 0, ScreenUtils.dip2px(PlaneOrderListActivity.this, 10));
        normalFootView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        ViewItem viewItem = new ViewItem();
        viewItem.setTitle("普通订单");
        viewItem.setView(normalLayout);
        return viewItem;
    }

    /**
     * 加载普通订单数据
     *
     * @param isShowDialog
     * @param isclean
     * @param isScreen
     */
    private void getNormalListData(final boolean isShowDialog, final boolean isclean, final boolean isScreen) {
        // The request is created lazily on the first load and then kept, so filter fields, the
        // date type and the phone restriction persist between calls.
        if (normalRequest == null) {
            normalRequest = new FlightCommonOrderListRequest();
            normalRequest.setDateType("1");
            if (flag == 1) {
                normalRequest.setContactPhone(phonenumber);
            }
        }
        // A clean load asks for the first page; the held response is dropped in onSuccess, so the
        // result replaces the list instead of being appended.
        if (isclean) {
            normalRequest.setStart(0);
        }
        // Without an active filter, the date window is forced back to the default range,
        // overwriting any dates a filter set earlier.
        if (!isScreen) {
            normalRequest.setStartDate(startdate);
            normalRequest.setEndDate(enddate);
        }
        // The request is serialised to XML for queryTicketOrder, and ProgressDialog runs the call
        // and reports back through the callback below.
        new ProgressDialog(PlaneOrderListActivity.this).startNetWork(new RequestForJson().queryTicketOrder(normalRequest.toXML()), new HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Stops the pull indicator first, so it ends whichever branch follows.
                normalListView.onRefreshComplete();
                FlightCommonOrderListRes commonOrderresponse = PraseUtils.parseJson(json,
                        FlightCommonOrderListRes.class);
                // A server-reported failure shows its message only for dialog loads; load-more
                // failures here leave the list and the advanced offset as they are.
                if (commonOrderresponse.isFail()) {
                    if (isShowDialog) {
                        normalLayout.showErrorMessage(commonOrderresponse.getRtp());
                    }
                } else {
                    // This happens only after a successful reply, so a failed clean reload keeps
                    // the old rows on screen.
                    if (normalResponse != null && isclean) {
                        normalResponse = null;
                    }
                    // An empty page: while filtering, with nothing held, the list is cleared and
                    // the user is offered a reset. Without a filter, a dialog load shows the "no
                    // orders" message.
                    if (commonOrderresponse.getOds() == null || commonOrderresponse.getOds().size() == 0) {
                        if (isScreen) {
                            if (normalResponse == null) {
                                // The adapter is given the empty or null list from the reply, so
                                // the previously shown rows disappear.
                                normalListAdapter.setInfos(commonOrderresponse.getOds());
                                normalListAdapter.notifyDataSetChanged();
                                FlightCommonLogic.showNoticeInfoDialog(PlaneOrderListActivity.this, "提示",
                                        "没有筛选到响应的数据,是否恢复默认?", new FlightNoticeDialogInterface() {
                                            @Override
                                            public void confirm() {
                                                isCommonOrderScreen = false;
                                                normalRequest.setPassengerName(null);
                                                normalRequest.setStartDate(startdate);
                                                normalRequest.setEndDate(enddate);
                                                normalRequest.setOrderStatus(null);
                                                getNormalListData(true, true, isCommonOrderScreen);
                                            }

                                            @Override
                                            public void cancel() {
                                            }
                                        });
                            }
                        } else {
                            if (isShowDialog) {
                                normalLayout.showErrorMessage("您还没有订单数据！", false);
                            }
                        }
                    } else {
                        // A non-empty page either extends the held list or becomes the held
                        // response. For example, 10 held rows plus 10 new rows give 20, and the
                        // adapter is then handed the whole list.
                        normalLayout.showContentView();
                        if (normalResponse != null) {
                            normalResponse.getOds().addAll(commonOrderresponse.getOds());
                        } else {
                            normalResponse = commonOrderresponse;
                        }
                        // The response's hasMore decides whether load-more stays available; the
                        // last page disables pulling and tells the user that everything is loaded.
                        if (!normalResponse.hasMore()) {
                            normalListView.setMode(Mode.DISABLED);
                            ToastUtils.Toast_default("数据已经加载完毕！");
                        } else {
                            normalListView.setMode(Mode.PULL_FROM_END);
                        }
                        normalListAdapter.setInfos(normalResponse.getOds());
                        normalListAdapter.notifyDataSetChanged();
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // A network failure stops the pull indicator, undoes a page advance and reports the
                // error. The list and the held response are left as they were.
                LogUtils.e(msg);
                normalListView.onRefreshComplete();
                // A clean load started at offset 0, so there is nothing to undo. A load-more had
                // advanced the offset (0 to 10 with a count of 10), and this puts it back so the
                // next pull asks for the same page again.
                if (!isclean) {
                    normalRequest.setStart(normalRequest.getStart() - normalRequest.getCount());
                }
                // First loads replace the tab content with the error; load-more failures only
                // raise a toast, so the list that is already shown stays.
                if (isShowDialog) {
                    normalLayout.showErrorMessage(msg);
                } else {
                    ToastUtils.Toast_default(msg);
                }
            }
        });
    }


    /**
     * 加载普通数据
     */
    public void getNormalListData() {
        // Nulls the held response before the clean load, so onPageSelected and the null checks see
        // the tab as empty while the request is pending.
        normalResponse = null;
        getNormalListData(true, true, isCommonOrderScreen);
    }

    /**
     * 退票订单
     *
     * @param isShowDialog
     * @param isclean
     * @param isScreen
     */
    public void getRefundListData(final boolean isShowDialog, final boolean isclean, final boolean isScreen) {
        // Same lazy creation as the normal request, but the refund request has no date type, and
        // its dates are application dates.
        if (refundRequest == null) {
            refundRequest = new FlightRefundOrderListRequest();
            if (flag == 1) {
                refundRequest.setContactPhone(phonenumber);
            }
        }
        if (isclean) {
            refundRequest.setStart(0);
        }
        // The default window overwrites the apply dates only when no refund filter is active.
        if (!isScreen) {
            refundRequest.setApplyStartDate(startdate);
            refundRequest.setApplyEndDate(enddate);
        }
        new ProgressDialog(PlaneOrderListActivity.this).startNetWork(new RequestForJson().queryTicketReturnOrder(refundRequest.toXML()), new HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                refundListView.onRefreshComplete();
                FlightRefundOrderListRes refundOrderresponse = PraseUtils.parseJson(json,
                        FlightRefundOrderListRes.class);
                // A server failure is shown only for dialog loads; otherwise it is dropped
                // silently.
                if (refundOrderresponse.isFail()) {
                    if (isShowDialog) {
                        refundLayout.showErrorMessage(refundOrderresponse.getRtp());
                    }
                } else {
                    if (refundResponse != null && isclean) {
                        refundResponse = null;
                    }
                    // The refund reply holds its rows in getOds; the empty, filter-reset and
                    // append handling matches the normal tab.
                    if (refundOrderresponse.getOds() == null || refundOrderresponse.getOds().size() == 0) {
                        if (isScreen) {
                            if (refundResponse == null) {
                                refundListAdapter.setInfos(refundOrderresponse.getOds());
                                refundListAdapter.notifyDataSetChanged();
                                FlightCommonLogic.showNoticeInfoDialog(PlaneOrderListActivity.this, "提示",
                                        "没有筛选到响应的数据,是否恢复默认?", new FlightNoticeDialogInterface() {
                                            @Override
                                            public void confirm() {
                                                // Resets the refund filter's passenger and
                                                // return-flag criteria and restores the default
                                                // apply dates before reloading from offset 0.
                                                isRefundOrderScreen = false;
                                                refundRequest.setPassengerName(null);
                                                refundRequest.setApplyStartDate(startdate);
                                                refundRequest.setApplyEndDate(enddate);
                                                refundRequest.setReturnFlag(null);
                                                getRefundListData(true, true, isRefundOrderScreen);
                                            }

                                            @Override
                                            public void cancel() {
                                            }
                                        });
                            }
                        } else {
                            if (isShowDialog) {
                                refundLayout.showErrorMessage("您还没有订单数据！", false);
                            }
                        }
                    } else {
                        refundLayout.showContentView();
                        // Appends a load-more page to the held list, or adopts the reply when a
                        // clean load cleared it.
                        if (refundResponse != null) {
                            refundResponse.getOds().addAll(refundOrderresponse.getOds());
                        } else {
                            refundResponse = refundOrderresponse;
                        }
                        // The last page disables the pull gesture; otherwise pulling from the
                        // bottom stays enabled.
                        if (!refundResponse.hasMore()) {
                            refundListView.setMode(Mode.DISABLED);
                            ToastUtils.Toast_default("数据已经加载完毕！");
                        } else {
                            refundListView.setMode(Mode.PULL_FROM_END);
                        }
                        refundListAdapter.setInfos(refundResponse.getOds());
                        refundListAdapter.notifyDataSetChanged();
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                LogUtils.e(msg);
                refundListView.onRefreshComplete();
                // Here the offset rollback depends on isShowDialog rather than isclean. Load-more
                // calls pass false and get the rollback and a toast; dialog loads show the error
                // in the tab and keep the offset.
                if (isShowDialog) {
                    refundLayout.showErrorMessage(msg);
                } else {
                    refundRequest.setStart(refundRequest.getStart() - refundRequest.getCount());
                    ToastUtils.Toast_default(msg);
                }
            }
        });
    }


    /**
     * 改签列表
     *
     * @param isShowDialog
     * @param isclean
     * @param isscreen
     */
    public void getMealListData(final boolean isShowDialog, final boolean isclean, final boolean isscreen) {
        // The meal tab works on endorse orders: FlightEndorseOrderListRequest with
        // querychangeOrder, and rows from getCos.
        if (mealRequest == null) {
            mealRequest = new FlightEndorseOrderListRequest();
            if (flag == 1) {
                mealRequest.setContactPhone(phonenumber);
            }
        }
        if (isclean) {
            mealRequest.setStart(0);
        }

        // Without an active filter, the apply dates fall back to the default window.
        if (!isscreen) {
            mealRequest.setApplyStartDate(startdate);
            mealRequest.setApplyEndDate(enddate);
        }
        new ProgressDialog(PlaneOrderListActivity.this).startNetWork(
                new RequestForJson().querychangeOrder(mealRequest.toXML()), new HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        mealListView.onRefreshComplete();
                        FlightEndorseOrderListRes endorseOrderresponse = PraseUtils.parseJson(json,
                                FlightEndorseOrderListRes.class);
                        if (endorseOrderresponse.isFail()) {
                            if (isShowDialog) {
                                mealLayout.showErrorMessage(endorseOrderresponse.getRtp());
                            }
                        } else {
                            // Dropping the held response on a clean load makes the next non-empty
                            // page replace the list.
                            if (mealResponse != null && isclean) {
                                mealResponse = null;
                            }
                            // An empty page triggers the filter reset offer only when a filter is
                            // active and nothing is held; an unfiltered dialog load shows the "no
                            // orders" message instead.
                            if (endorseOrderresponse.getCos() == null
                                    || endorseOrderresponse.getCos().size() == 0) {
                                if (isscreen) {
                                    if (mealResponse == null) {
                                        mealListAdapter.setInfos(endorseOrderresponse.getCos());
                                        mealListAdapter.notifyDataSetChanged();
                                        FlightCommonLogic.showNoticeInfoDialog(PlaneOrderListActivity.this, "提示",
                                                "没有筛选到响应的数据,是否恢复默认?", new FlightNoticeDialogInterface() {
                                                    @Override
                                                    public void confirm() {
                                                        // Clears the change-status and passenger criteria,
                                                        // restores the default dates and reloads the tab
                                                        // from the start.
                                                        isEndorseOrderScreen = false;
                                                        mealRequest.setPassengerName(null);
                                                        mealRequest.setApplyStartDate(startdate);
                                                        mealRequest.setApplyEndDate(enddate);
                                                        mealRequest.setChangeStatus(null);
                                                        getMealListData(true, true, isEndorseOrderScreen);
                                                    }

                                                    @Override
                                                    public void cancel() {
                                                    }
                                                });
                                    }
                                } else {
                                    if (isShowDialog) {
                                        mealLayout.showErrorMessage("您还没有订单数据！",
                                                false);
                                    }
                                }
                            } else {
                                mealLayout.showContentView();
                                // The new rows from getCos are appended to the held response, or
                                // the reply becomes the held response.
                                if (mealResponse != null) {
                                    mealResponse.getCos().addAll(endorseOrderresponse.getCos());
                                } else {
                                    mealResponse = endorseOrderresponse;
                                }
                                // hasMore on the accumulated response decides whether the bottom
                                // pull stays enabled.
                                if (!mealResponse.hasMore()) {
                                    mealListView.setMode(Mode.DISABLED);
                                    ToastUtils.Toast_default("数据已经加载完毕！");
                                } else {
                                    mealListView.setMode(Mode.PULL_FROM_END);
                                }
                                mealListAdapter.setInfos(mealResponse.getCos());
                                mealListAdapter.notifyDataSetChanged();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                        LogUtils.e(msg);
                        mealListView.onRefreshComplete();
                        // As in the refund tab, the offset is stepped back only for calls without
                        // the dialog, which includes load-more, so a retry asks for the same page.
                        if (isShowDialog) {
                            mealLayout.showErrorMessage(msg);
                        } else {
                            mealRequest.setStart(mealRequest.getStart() - mealRequest.getCount());
                            ToastUtils.Toast_default(msg);
                        }
                    }
                });
    }

}
