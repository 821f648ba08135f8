/*
 * Feeds an ExpandableListView with fare groups for one flight. Each group header and each child
 * row shows a cabin fare with its price, insurance add-on, discount, seats and a booking or
 * special-price button, and both are bound through the shared formatGroupAndChildItemShow. Tapping
 * a bookable fare runs canOrderFlightTicket, which may first show a notice dialog. It then goes
 * through checkMemberLoginStatus, which either opens login and hands the pending fare to the
 * activity interface, or calls saveFlightDataAndDoNext. That step stores the choice in
 * CacheFlightData.travelDataMap after a two-hour time check and opens the next screen, while fares
 * with no price can be repriced through getPatPrice, which writes back into the row data and
 * refreshes the list.
 */
package cn.fenritor.b2c.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.b2c.flight.entity.FlightTicketOrderCache;
import cn.fenritor.b2c.flight.entity.FlightVoyage;
import cn.fenritor.b2c.flight.flightinterface.FlightNoticeDialogInterface;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketDetailActivityInterface;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.request.FlightTicketPatRequest;
import cn.fenritor.b2c.flight.response.FlightTicketDetailRes;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.flight.response.FlightTicketPatResponse;
import cn.fenritor.b2c.flight.response.FlightTicketPatResponseInfo;
import cn.fenritor.b2c.flight.ui.FlightTicketDetailActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketListing;
import cn.fenritor.b2c.flight.ui.FlightTicketOrderEditActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FlightTicketDetailExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Flight listing the fares belong to; it supplies flight number and session id for repricing,
     * goes into every order cache entry, and provides the dates and times used by the two-hour
     * checks.
     */
    private FilghtTicketListingInfo fightticketinfo;
    private FlightTicketDetailRes ticketdetailresponse;
    /**
     * One entry per group: getGroupinfo() feeds the header row and getChildlistinfo() feeds its
     * children; null makes both counts zero.
     */
    private List<FlightDetailParentGroudList> parentgrouplist;
    /**
     * Held only so a tap on a group header can expand or collapse that group directly.
     */
    private ExpandableListView ticketdetailexpandlistview;
    /**
     * Receives the fare, order type and member before login opens; it stays null until
     * updateInterface is called, so it must be set before a logged-out member taps a booking
     * button.
     */
    private FlightTicketDetailActivityInterface detailActivityInterface;

    public FlightTicketDetailExpandAdapter(Context context,
                                           List<FlightDetailParentGroudList> parentgrouplist,
                                           ExpandableListView ticketdetailexpandlistview,
                                           FilghtTicketListingInfo fightticketinfo) {
        this.context = context;
        this.parentgrouplist = parentgrouplist;
        this.fightticketinfo = fightticketinfo;
        this.ticketdetailexpandlistview = ticketdetailexpandlistview;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Each child row is the fare at childPosition inside its group's child list;
        // getChildrenCount bounds childPosition, so the index is valid for rows the list asks for.
        final FlightTicketDetailResInfo flightTicketDetailResInfo = parentgrouplist
                .get(groupPosition).getChildlistinfo().get(childPosition);

        // CommonViewHolder reuses convertView when it can, so every state the binder below sets
        // must be set again on each bind or a recycled row keeps the previous fare's look.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
                R.layout.flight_ticketdetail_shippingspace);

        // Child rows share widgets with the header but hide this area; INVISIBLE keeps its space,
        // so child rows line up with the header.
        cvh.getView(R.id.flight_ticketdetail_oneareareal, RelativeLayout.class)
                .setVisibility(View.INVISIBLE);
        // 格式化对于组and字项显示内容
        formatGroupAndChildItemShow(flightTicketDetailResInfo, cvh);
        // 返回正确的view
        return cvh.convertView;
    }

    /**
     * Binds one fare into a header or child row and picks the action button from prt, the
     * formatted price, the seat value and pte. When prt is not "1", a zero price gives a
     * special-price button and any other price gives an order button. When prt is "1", the button
     * is always labelled "申". A seatNumC of "0" greys the button out and attaches no listener,
     * with one exception in the prt "1" branch for pte "PLAT_TSZC_KW".
     */
    private void formatGroupAndChildItemShow(
            final FlightTicketDetailResInfo flightTicketDetailResInfo,
            CommonViewHolder cvh) {
        RelativeLayout relativeLayout = cvh.getView(
                R.id.flight_ticketdetail_twoareareal, RelativeLayout.class);
        TextView discount = cvh.getView(R.id.flight_ticketdetail_discount,
                TextView.class);
        TextView ticketdetail_tfrt = cvh.getView(
                R.id.flight_ticketdetail_tfrt, TextView.class);
        TextView ticketprice = cvh.getView(
                R.id.flight_ticketdetail_ticketprice, TextView.class);
        TextView getsurprisebutton = cvh.getView(
                R.id.flight_ticketdetail_getsurprisebutton, TextView.class);
        TextView detail_order = cvh.getView(R.id.flight_ticketdetail_order,
                TextView.class);
        // 格式化座位显示和图片
        TextView ticketcount = (TextView) cvh
                .getView(R.id.flight_ticketdetail_ticketcount);
        ImageView whiteimg = cvh.getView(R.id.flight_ticketdetail_whiteimg,
                ImageView.class);

        // 机舱
        ImageView saleimg = cvh.getView(R.id.flight_ticketdetail_saleimg,
                ImageView.class);
        TextView cabindetail = cvh.getView(R.id.flight_ticketdetail_cabin,
                TextView.class);

        String cab = flightTicketDetailResInfo.getCab();
        // The cabin code is followed by a slash; a null code leaves the label empty rather than
        // printing "null/".
        SetViewUtils.setView(cabindetail, cab == null ? "" : cab + "/");
        String ptp = flightTicketDetailResInfo.getPtp();
        // An empty ptp clears the image as well as hiding it, so a recycled row does not show the
        // previous fare's badge.
        if (TextUtils.isEmpty(ptp)) {
            saleimg.setImageBitmap(null);
            saleimg.setVisibility(View.INVISIBLE);
        } else {
            saleimg.setVisibility(View.VISIBLE);
            // The badge URL is the prefix stored under the preference key "NAMESPACE" with ptp
            // appended.
            VeApplication.bitmapUtil.display(saleimg,
                    SharedPreferencesUtils.get("NAMESPACE")
                            + flightTicketDetailResInfo.getPtp());
        }

        // getSgc(), getDct(), getInu() and getIpr() must hold numeric strings; a null or
        // non-numeric value throws here and the row fails to bind.
        double price = Double.parseDouble(flightTicketDetailResInfo.getSgc());
        String formatPrice = CacheFlightData.flightUtils.formatPrice(price);
        // 退改
        SetViewUtils.setView(ticketdetail_tfrt,
                flightTicketDetailResInfo.getNts());
        ticketcount.setText(FlightUtils.getInstance().fromatSeatNum(
                flightTicketDetailResInfo.getRsn()));
        Double dct = Double.valueOf(flightTicketDetailResInfo.getDct());
        String controrDiscountShow = FlightUtils.controrDiscountShow(dct);
        SetViewUtils.setView(discount, controrDiscountShow);

        String inu = flightTicketDetailResInfo.getInu();// 保险数量
        int parseInt = Integer.parseInt(inu);
        String ipr = flightTicketDetailResInfo.getIpr();
        double insuranceprice = Double.valueOf(ipr);

        String formatinsurancePrice = CacheFlightData.flightUtils
                .formatPrice(insuranceprice);
        // A formatted price of exactly "0" means no fare yet and shows dashes. With insurance
        // count 1, a price formatted as "850" and insurance formatted as "20", the label reads
        // ¥850+20. With count 0 it reads ¥850, and with a zero price and count 1 it reads ¥--+20.
        if ("0".equals(formatPrice)) {
            if (parseInt > 0) {
                SetViewUtils.setView(ticketprice, "¥--+" + formatinsurancePrice);
            } else {
                SetViewUtils.setView(ticketprice, "¥--");
            }

        } else {
            if (parseInt > 0) {
                SetViewUtils.setView(ticketprice, "¥" + formatPrice + "+"
                        + formatinsurancePrice);
            } else {
                SetViewUtils.setView(ticketprice, "¥" + formatPrice);
            }

        }
        final String prt = flightTicketDetailResInfo.getPrt();
        // Tapping the second area asks FlightCommonLogic to load data for this fare and the
        // current listing; the listener is replaced on every bind, so a recycled row never keeps
        // an old fare.
        relativeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                FlightCommonLogic.initTgqRequestData(context,
                        flightTicketDetailResInfo, fightticketinfo);
            }
        });

        String seatNumC = FlightCommonLogic.getSeatNumC(flightTicketDetailResInfo.getRsn());
        // The seat label written just above is passed on with ticketcount; seatNumC is also kept
        // because the button rules below test it against "0".
        FlightCommonLogic.getSeatNum(seatNumC, ticketcount, true, context);
        final String pte = flightTicketDetailResInfo.getPte();
        final String cwh = flightTicketDetailResInfo.getCwh();
        // 白屏口令图片显示
        whiteimg.setVisibility(View.VISIBLE);
        if (flightTicketDetailResInfo.getWhiteimg() == 0) {
            whiteimg.setVisibility(View.INVISIBLE);
        } else if (flightTicketDetailResInfo.getWhiteimg() == 1) {
            whiteimg.setBackgroundResource(R.drawable.whiteoneimg);
        } else if (flightTicketDetailResInfo.getWhiteimg() == 2) {
            whiteimg.setBackgroundResource(R.drawable.whitetwoimg);
        } else if (flightTicketDetailResInfo.getWhiteimg() == 3) {
            whiteimg.setBackgroundResource(R.drawable.whitethreeimg);
        }
        // These three resets undo what a previous fare may have set on a recycled row; without the
        // listener reset, a greyed-out order button would still book the old fare.
        ticketprice.setVisibility(View.VISIBLE);
        getsurprisebutton.setVisibility(View.GONE);
        detail_order.setOnClickListener(null);

        // prt must be non-null here, because equals is called on it.
        if (!prt.equals("1")) {// 非特惠
            if (formatPrice.equals("0")) {// 价格为0显示特价
                getsurprisebutton.setVisibility(View.VISIBLE);
                detail_order.setVisibility(View.GONE);
                // Special-price button is disabled when seatNumC is "0" and repricing has not
                // succeeded; ispatsuccess true keeps it active even with no seats.
                if ("0".equals(seatNumC)
                        && !flightTicketDetailResInfo.isIspatsuccess()) {
                    getsurprisebutton.setText("暂无特价");
                    getsurprisebutton
                            .setBackgroundResource(R.drawable.ungetsurpriseprice);
                    getsurprisebutton.setClickable(false);
                } else {
                    if (flightTicketDetailResInfo.isIspatsuccess()) {
                        getsurprisebutton
                                .setBackgroundResource(R.drawable.getsurpriseprice);
                        getsurprisebutton.setText("获取特价");
                        getsurprisebutton.setClickable(true);
                        // Repricing may update sgc; the list is then redrawn and this row takes
                        // the order-button path.
                        getsurprisebutton.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                getPatPrice(flightTicketDetailResInfo);

                            }
                        });
                    } else {
                        getsurprisebutton
                                .setBackgroundResource(R.drawable.ungetsurpriseprice);
                        getsurprisebutton.setText("暂无特价");
                        getsurprisebutton.setClickable(false);
                    }

                }
            } else {// 价格不为0显示订
                getsurprisebutton.setVisibility(View.GONE);
                detail_order.setVisibility(View.VISIBLE);

                // With seatNumC "0", only label and grey shape are set and the listener stays null
                // from the reset above, so the button does nothing.
                if ("0".equals(seatNumC)) {
                    if (checkIsShen(pte)) {
                        detail_order
                                .setBackgroundResource(R.drawable.unbook_order_shape_);
                        detail_order.setText("申");
                    } else {
                        detail_order.setText("订");
                        detail_order
                                .setBackgroundResource(R.drawable.unbook_order_shape_);
                    }
                } else {
                    if (checkIsShen(pte)) {
                        detail_order.setText("申");
                        detail_order
                                .setBackgroundResource(R.drawable.shen_order_shape);
                        setDetailOrderOnclick(detail_order,
                                flightTicketDetailResInfo, 1);
                    } else {
                        detail_order.setText("订");
                        detail_order
                                .setBackgroundResource(R.drawable.book_order_shape);
                        // orderType 2 is chosen when pte is one of the three CPS_JZYX values and
                        // leads to a dialog showing getSpn(); any other pte gives 0 and goes
                        // straight to the login check.
                        setDetailOrderOnclick(detail_order,
                                flightTicketDetailResInfo,
                                checkIsAccurateSell(pte) ? 2 : 0);
                    }
                }
            }
        } else {// 特惠
            getsurprisebutton.setVisibility(View.GONE);
            detail_order.setVisibility(View.VISIBLE);
            // In this branch a zero price still offers repricing while ispatsuccess holds; once it
            // is false the row falls back to a grey "申" order button with no listener.
            if ("0".equals(formatPrice)) {
                getsurprisebutton.setVisibility(View.VISIBLE);
                detail_order.setVisibility(View.GONE);
                if (flightTicketDetailResInfo.isIspatsuccess()) {
                    getsurprisebutton
                            .setBackgroundResource(R.drawable.getsurpriseprice);
                    getsurprisebutton.setText("获取特价");
                    getsurprisebutton.setClickable(true);
                    getsurprisebutton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            getPatPrice(flightTicketDetailResInfo);

                        }
                    });
                } else {
                    getsurprisebutton.setVisibility(View.GONE);
                    detail_order.setVisibility(View.VISIBLE);
                    detail_order
                            .setBackgroundResource(R.drawable.unbook_order_shape_);
                    detail_order.setText("申");
                    getsurprisebutton.setClickable(false);
                }

            } else {
                if ("0".equals(seatNumC)) {
                    // For pte "PLAT_TSZC_KW" the application flow stays open even when seatNumC is
                    // "0".
                    if ("PLAT_TSZC_KW".equals(pte)) {
                        detail_order.setText("申");
                        detail_order
                                .setBackgroundResource(R.drawable.shen_order_shape);
                        setDetailOrderOnclick(detail_order,
                                flightTicketDetailResInfo, 1);
                    } else {
                        detail_order.setText("申");
                        detail_order
                                .setBackgroundResource(R.drawable.unbook_order_shape_);
                    }
                } else {
                    detail_order.setText("申");
                    detail_order.setBackgroundResource(R.drawable.shen_order_shape);
                    setDetailOrderOnclick(detail_order,
                            flightTicketDetailResInfo, 1);
                }
            }
        }
    }

    /**
     * 判断是否为精准配送
     *
     * @param pte
     * @return
     */
    private boolean checkIsAccurateSell(String pte) {
        // Exact, case-sensitive comparison; null pte returns false because equals is called on the
        // literal.
        return "CPS_JZYX_JG".equals(pte) || "CPS_JZYX_FW".equals(pte)
                || "CPS_JZYX_TGQ".equals(pte);
    }

    /**
     * 判断是否申字类型
     *
     * @param pte
     * @return
     */
    private boolean checkIsShen(String pte) {
        // Matches any pte that contains one of the substrings, such as a value ending in "_OTA";
        // null or empty returns false.
        return !TextUtils.isEmpty(pte)
                && (pte.contains("_HSCZ") || pte.contains("_OTA"));
    }

    /**
     * The member singleton is read at tap time, not bind time, so a login finished after binding
     * is seen by the next tap.
     */
    private void setDetailOrderOnclick(TextView detail_order,
                                       final FlightTicketDetailResInfo flightTicketDetailResInfo,
                                       final int orderType) {
        detail_order.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MemberInfo memberInfo = MemberInfo.getInstance();
                canOrderFlightTicket(flightTicketDetailResInfo, memberInfo,
                        orderType);
            }
        });

    }

    /**
     * whiteimg 3 blocks booking with a dialog naming the passenger, and
     * MemberInfo.getInstance().getInfo() must then be non-null. Otherwise orderType 0 checks login
     * at once, while 1 and 2 show a notice first and check login only on confirm. Any other
     * orderType does nothing, and cancel closes the notice without booking.
     */
    public void canOrderFlightTicket(
            final FlightTicketDetailResInfo flightTicketDetailResInfo,
            final MemberInfo memberInfo, final int orderType) {
        if (flightTicketDetailResInfo.getWhiteimg() == 3) {
            final CustomDialog customDialog = new CustomDialog(context);
            customDialog.setTitle("提示");
            customDialog.setMessage("乘机人"
                    + MemberInfo.getInstance().getInfo().getNam()
                    + "不在产品指定旅客名单之内,不能预订该产品,请选择其他价格预订!");
            // The right button only dismisses; no booking state changes, so the user can pick
            // another fare.
            customDialog.setRightButton("确定", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } else {
            if (orderType == 0) {//直接进行登录操作
                checkMemberLoginStatus(flightTicketDetailResInfo, memberInfo,
                        orderType);
            } else if (orderType == 1) {// 申请,故提示什么的
                FlightCommonLogic
                        .showNoticeInfoDialog(
                                context,
                                "提示",
                                "本次预订的产品需要申请。下单后需要审核才能支付出票，如后台申请不到座位，本次预订将取消。如需继续预订，请点击确定",
                                new FlightNoticeDialogInterface() {

                                    @Override
                                    public void confirm() {
                                        checkMemberLoginStatus(
                                                flightTicketDetailResInfo,
                                                memberInfo, orderType);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
            } else if (orderType == 2) {//精准分销的提示
                // The notice body is the fare's own getSpn() text rather than a fixed message.
                FlightCommonLogic.showNoticeInfoDialog(context, "提示",
                        flightTicketDetailResInfo.getSpn(),
                        new FlightNoticeDialogInterface() {

                            @Override
                            public void confirm() {
                                checkMemberLoginStatus(
                                        flightTicketDetailResInfo, memberInfo,
                                        orderType);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
        }
    }

    /**
     * 判断会员登录状态(预览以及下单流程)
     *
     * @param flightTicketDetailResInfo
     * @param memberInfo
     */
    private void checkMemberLoginStatus(
            FlightTicketDetailResInfo flightTicketDetailResInfo,
            MemberInfo memberInfo, int orderType) {

        // A logged-in member proceeds straight to caching and navigation.
        if (memberInfo.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
            saveFlightDataAndDoNext(flightTicketDetailResInfo);
        } else {
            // 去登陆,保存好订票信息
            Intent intent = new Intent(context, LoginActivity.class);
            // The pending fare is handed over before login opens so the activity can resume it on
            // return. The cast means context must be a FlightTicketDetailActivity, and its result
            // arrives with request code 300.
            detailActivityInterface.setSaveOnclickFlightTicketDetail(
                    flightTicketDetailResInfo, orderType, memberInfo);
            ((FlightTicketDetailActivity) context).startActivityForResult(intent,
                    300);
        }
    }

    /**
     * 登录之后保存机票搜索的数据
     *
     * @param flightTicketDetailResInfo
     */
    public void saveFlightDataAndDoNext(
            FlightTicketDetailResInfo flightTicketDetailResInfo) {
        // A new cache entry pairs the listing with the chosen fare, so a later put under the same
        // key replaces the earlier choice.
        FlightTicketOrderCache flightTicketOrderCache = new FlightTicketOrderCache();
        flightTicketOrderCache.setCachelistinfo(fightticketinfo);
        flightTicketOrderCache.setCachedetailres(flightTicketDetailResInfo);
        if (1 == CacheFlightData.flighttravle_type) {// 单程
            boolean allowFlight = isAllowSingleFlight(fightticketinfo);
            if (allowFlight) {
                CacheFlightData.travelDataMap.put(
                        "GO_FLIGHT_DATA",
                        flightTicketOrderCache);
                forward();
            } else {
                ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
            }

        } else if (2 == CacheFlightData.flighttravle_type) {// 往返
            // getSearchTravle() 1 is the outbound search: the outbound choice is stored and the
            // listing reopens for the return. Any other value treats this fare as the return leg.
            if (1 == CacheFlightData.getSearchTravle()) {// 去程
                boolean allowFlight = isAllowSingleFlight(fightticketinfo);
                if (allowFlight) {
                    CacheFlightData.travelDataMap.put(
                            "GO_FLIGHT_DATA",
                            flightTicketOrderCache);
                    // Opening the listing rather than the order form lets the user choose the
                    // return flight; the order form opens only after BACK_FLIGHT_DATA is stored.
                    Intent intent = new Intent(context, FlightTicketListing.class);
                    context.startActivity(intent);
                } else {
                    ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
                }

            } else {// 返程
                boolean allowFlight = isAllowBackHaulFlight(fightticketinfo);
                if (allowFlight) {
                    CacheFlightData.travelDataMap.put(
                            "BACK_FLIGHT_DATA",
                            flightTicketOrderCache);
                    forward();
                } else {
                    ToastUtils.Toast_default("当前航班离前一段航班已不足两小时,请不要预订!");
                }

            }
        }
    }

    private void forward() {

        Intent intent = new Intent(context, FlightTicketOrderEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * 判断此返程航班是否超过离去程航班超过两小时
     *
     * @return
     */
    private boolean isAllowBackHaulFlight(FilghtTicketListingInfo flightback) {
        // Reads GO_FLIGHT_DATA, which the outbound branch of saveFlightDataAndDoNext stores, so
        // this check is only valid after an outbound fare was chosen.
        boolean allow = false;
        FlightTicketOrderCache flightgo = CacheFlightData.travelDataMap
                .get("GO_FLIGHT_DATA");
        FilghtTicketListingInfo cachelistinfo = flightgo.getCachelistinfo();
        String art = cachelistinfo.getArt();
        String nowdate = cachelistinfo.getDpd();
        // An arrival time carrying a day offset after "+" is split. For "01:30+1" with date dpd,
        // the date becomes VeDate.getNextDay(dpd, "1") and the time becomes "01:30", so an
        // overnight arrival is compared on the right day.
        String[] split = art.split("\\+");
        if (split.length > 1) {
            nowdate = VeDate.getNextDay(nowdate, split[1]);
            art = split[0];
        }
        String flightgotime = nowdate + " " + art;
        String flighbacktime = flightback.getDpd() + " " + flightback.getDet();
        // The return departure comes first and the outbound arrival second; the gap must be at
        // least 120 for the return to be allowed.
        long twoHoursMinutes = VeDate.getTwoHoursMinutes(flighbacktime,
                flightgotime);
        if (twoHoursMinutes >= 120) {
            allow = true;
        }
        return allow;
    }

    /**
     * 判断是否是2小时后的航班
     *
     * @return
     */
    private boolean isAllowSingleFlight(FilghtTicketListingInfo fightticketinfo2) {
        // Current time comes from VeDate in its minute format and is compared with the listing's
        // dpd date plus det time, which must use a format VeDate can read.
        String nowtime = VeDate.getStringDateMinute();
        String flightstarttime = fightticketinfo2.getDpd() + " "
                + fightticketinfo2.getDet();
        long twoHoursMinutes = VeDate.getTwoHoursMinutes(flightstarttime,
                nowtime);
        return twoHoursMinutes >= 120;

    }

    // 保存是否预订航班信息到缓存
    private void saveCacheFlightOrderInfo(
            FlightTicketDetailResInfo flightTicketDetailResInfo) {
        List<FlightTicketOrderCache> OrderCachelist = CacheFlightData.twowayordercache;
        if (OrderCachelist.size() == 2) {
            OrderCachelist.remove(1);
        }
        FlightTicketOrderCache ordercache = new FlightTicketOrderCache();
        ordercache.setCachelistinfo(fightticketinfo);
        ordercache.setCachedetailres(flightTicketDetailResInfo);
        OrderCachelist.add(ordercache);
    }

    // 跳转到订票填写界面
    private void startFlightOrderWriteAct() {
        Intent intent = new Intent(context, FlightTicketOrderEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // parentgrouplist is null-checked, but each group's child list is not, so every group
        // needs a non-null child list.
        return parentgrouplist == null ? 0 : parentgrouplist.get(groupPosition)
                .getChildlistinfo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return parentgrouplist == null ? 0 : parentgrouplist.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // Group header shows the group's own fare through the same binder as the children, then
        // adds cabin name, prt badge and the expand arrow.
        FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist
                .get(groupPosition);
        List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList
                .getChildlistinfo();
        final FlightTicketDetailResInfo groupinfo = flightDetailParentGroudList
                .getGroupinfo();

        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
                R.layout.flight_ticketdetail_shippingspace_group);
        RelativeLayout view = cvh.getView(
                R.id.flight_ticketdetail_oneareareal, RelativeLayout.class);
        ImageView istehuiimg = cvh.getView(
                R.id.flight_ticketdetail_istehuiimg, ImageView.class);
        ImageView sortimg = cvh.getView(R.id.flight_ticketdetail_sortimg,
                ImageView.class);
        TextView shippingspacetv = cvh.getView(
                R.id.flight_ticketdetail_shippingspacetv, TextView.class);

        // 填充一组相关数据
        formatGroupAndChildItemShow(groupinfo, cvh);
        String prt = groupinfo.getPrt();

        SetViewUtils.setView(shippingspacetv, FlightUtils.getInstance()
                .getFlightCabName(prt));
        // The arrow is shown only for groups with children and flips with isExpanded; INVISIBLE
        // keeps the header layout fixed for childless groups.
        if (childlistinfo.size() > 0) {

            sortimg.setVisibility(View.VISIBLE);
            sortimg.setBackgroundResource(isExpanded ? R.drawable.icon_sort_price_down
                    : R.drawable.icon_sort_price_downs);
        } else {
            sortimg.setVisibility(View.INVISIBLE);
        }
        // Each branch clears any bitmap first so a recycled header's image is dropped; prt "1" and
        // "2" then set their badge, and any other prt leaves it empty.
        if ("1".equals(prt)) { // 特惠
            istehuiimg.setImageBitmap(null);
            istehuiimg.setImageResource(R.drawable.special_offer);
        } else if ("2".equals(prt)) { // 特价
            istehuiimg.setImageBitmap(null);
            istehuiimg.setImageResource(R.drawable.special_price);
        } else {
            istehuiimg.setImageBitmap(null);
        }
        // isExpanded is captured at bind time; the list redraws the header on expand or collapse,
        // so the next tap sees the new state.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    ticketdetailexpandlistview.collapseGroup(groupPosition);
                } else {
                    ticketdetailexpandlistview.expandGroup(groupPosition);
                }

            }
        });

        return cvh.convertView;
    }

    /**
     * Sends a repricing request for one voyage built from the listing's flight number and session
     * id plus this fare's cabin and policy id. A non-empty, non-zero tpr becomes the fare's sgc,
     * so the row shows a price and an order button. Any other response sets ispatsuccess false,
     * turning the button into its disabled form. A network failure is only logged, so the fare
     * keeps its state and can be retried.
     */
    private void getPatPrice(final FlightTicketDetailResInfo groupinfo) {
        FlightTicketPatRequest patRequest = new FlightTicketPatRequest();
        List<FlightVoyage> voyages = new ArrayList<FlightVoyage>();
        FlightVoyage voyage = new FlightVoyage();
        voyage.setFlightNo(fightticketinfo.getFno());
        voyage.setSessionId(fightticketinfo.getSid());
        voyage.setCabin(groupinfo.getCab());
        voyage.setPolicyId(groupinfo.getPid());
        voyages.add(voyage);
        patRequest.setVoyages(voyages);
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.startNetWork(new RequestForJson()
                .ticketPAT(patRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        FlightTicketPatResponse patresponse = (FlightTicketPatResponse) PraseUtils
                                .parseJson(json, FlightTicketPatResponse.class);
                        // When isFail() is true, getRtp() is shown as the toast text.
                        if (!patresponse.isFail()) {
                            List<FlightTicketPatResponseInfo> flightTicketPatResponseInfo = patresponse
                                    .getPfs();
                            if (flightTicketPatResponseInfo != null
                                    && flightTicketPatResponseInfo.size() > 0) {
                                FlightTicketPatResponseInfo flightTicketPatResponseInfo2 = flightTicketPatResponseInfo
                                        .get(0);
                                String tpr = flightTicketPatResponseInfo2.getTpr();
                                // A tpr of "0" or "0.0" is treated as failure, the same as an
                                // empty one; a non-numeric tpr throws inside Double.valueOf.
                                if (TextUtils.isEmpty(tpr)
                                        || 0 == Double.valueOf(tpr)) {
                                    ToastUtils.Toast_default("获取特价失败!");
                                    groupinfo.setIspatsuccess(false);
                                    // Each outcome calls notifyDataSetChanged so rows rebind from
                                    // the updated fare.
                                    notifyDataSetChanged();
                                } else {
                                    groupinfo.setSgc(tpr);
                                    notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.Toast_default("获取特价失败!");
                                groupinfo.setIspatsuccess(false);
                                notifyDataSetChanged();
                            }
                        } else {
                            groupinfo.setIspatsuccess(false);
                            ToastUtils.Toast_default(patresponse.getRtp());
                            notifyDataSetChanged();
                        }

                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg,
                                          ProgressDialog dialog) {
                        LogUtils.e(msg);
                    }
                });

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void updataExpandDetailData(FilghtTicketListingInfo ticketInfo,
                                       FlightTicketDetailRes detailResponse,
                                       ArrayList<FlightDetailParentGroudList> groupList) {

        // Replaces the data used for every row and redraws; the group list is used as given.
        this.ticketdetailresponse = detailResponse;
        this.parentgrouplist = groupList;
        this.fightticketinfo = ticketInfo;
        notifyDataSetChanged();
    }

    /**
     * Must be called before any logged-out member books, since checkMemberLoginStatus calls
     * through this interface without a null check.
     */
    public void updateInterface(FlightTicketDetailActivityInterface detailInterface) {
        this.detailActivityInterface = detailInterface;
    }

}
