/*
 * Renders the fares of one flight as an expandable list for ticket endorsement and turns taps into
 * either a special-price lookup or a booking step. Each group row and each child row is filled by
 * the same routine from a FlightTicketDetailResInfo; group rows also get a cabin name, badge and
 * expand arrow. A booking tap goes through canOrderFlightTicket (notice dialogs by mode), then
 * checkMemberLoginStatus, then saveFlightDataAndDoNext, which stores the choice in the static
 * CacheFlightData.endorseTravelDataMap and opens the next screen. The static CacheFlightData
 * fields are state shared with other screens. updateInterface must have been called before a
 * booking tap by a user who is not logged in as a member.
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
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseConfirmActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseListingActivity;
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

/**
 * 详情ExpandableList的Adapter
 */
public class FlightTicEndorseDetailExpAdapter extends BaseExpandableListAdapter {
    /**
     * Needs to be an Activity when login is launched, since checkMemberLoginStatus casts it to
     * android.app.Activity.
     */
    private Context context;
    /**
     * Each element holds one group fare (getGroupinfo) and its child fares (getChildlistinfo);
     * replaced wholesale by updataExpandDetailData.
     */
    private List<FlightDetailParentGroudList> parentgrouplist;
    /**
     * Used only to expand or collapse a group when its header area is tapped.
     */
    private ExpandableListView ticketdetailexpandlistview;
    /**
     * Flight-level data (flight number, session id, departure date and time) shared by every fare
     * row and copied into each order cache.
     */
    private FilghtTicketListingInfo fightticketinfo;//列表信息
    private FlightTicketDetailRes ticketdetailresponse;//详情信息
    /**
     * Set by updateInterface; it receives the pending fare when booking has to wait for login.
     */
    private FlightTicketDetailActivityInterface detailActivityInterface;

    public FlightTicEndorseDetailExpAdapter(Context context,
                                            List<FlightDetailParentGroudList> parentgrouplist,
                                            ExpandableListView ticketdetailexpandlistview,
                                            FilghtTicketListingInfo fightticketinfo) {
        this.context = context;
        this.parentgrouplist = parentgrouplist;
        this.fightticketinfo = fightticketinfo;
        this.ticketdetailexpandlistview = ticketdetailexpandlistview;
    }

    @Override
    public int getGroupCount() {
        return parentgrouplist == null ? 0 : parentgrouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list gives 0; otherwise every group must have a non-null child list, or this
        // throws.
        return parentgrouplist == null ? 0 : parentgrouplist.get(groupPosition).getChildlistinfo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the position inside the group, so equal positions in different groups
        // share an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Draws the group header from the group's own fare, then adds the cabin name, the prt badge
     * and an arrow shown only when the group has child fares.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(groupPosition);
        final List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
        final FlightTicketDetailResInfo groupinfo = flightDetailParentGroudList.getGroupinfo();
        // The holder's convertView is what gets returned, and the same holder supplies the fare
        // views used below.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketdetail_shippingspace_group);
        RelativeLayout view = cvh.getView(R.id.flight_ticketdetail_oneareareal, RelativeLayout.class);
        ImageView istehuiimg = cvh.getView(R.id.flight_ticketdetail_istehuiimg, ImageView.class);
        ImageView sortimg = cvh.getView(R.id.flight_ticketdetail_sortimg, ImageView.class);
        TextView shippingspacetv = cvh.getView(R.id.flight_ticketdetail_shippingspacetv, TextView.class);
        // The group row shows a full fare of its own, drawn by the same routine as child rows.
        formatGroupAndChildItemShow(groupinfo, cvh);
        String prt = groupinfo.getPrt();
        SetViewUtils.setView(shippingspacetv, FlightUtils.getInstance().getFlightCabName(prt));
        // With no children the arrow is INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (childlistinfo.size() > 0) {
            sortimg.setVisibility(View.VISIBLE);
            sortimg.setBackgroundResource(isExpanded ? R.drawable.icon_sort_price_down
                    : R.drawable.icon_sort_price_downs);
        } else {
            sortimg.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(prt)) {
            // The bitmap is cleared before each branch so a reused row never keeps a badge from
            // the fare it showed before.
            istehuiimg.setImageBitmap(null);
            istehuiimg.setImageResource(R.drawable.special_offer);
        } else if ("2".equals(prt)) {
            istehuiimg.setImageBitmap(null);
            istehuiimg.setImageResource(R.drawable.special_price);
        } else {
            istehuiimg.setImageBitmap(null);
        }
        // The handler uses the isExpanded value captured when this view was drawn to choose
        // between collapse and expand.
        view.setOnClickListener(new OnClickListener() {//设置分组箭头的展开关闭事件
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
     * Child rows reuse the fare routine on a different layout and hide the header area that group
     * rows use for cabin name and arrow.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        final FlightTicketDetailResInfo flightTicketDetailResInfo = parentgrouplist.get(groupPosition)
                .getChildlistinfo().get(childPosition);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketdetail_shippingspace);
        RelativeLayout oneareareal = cvh.getView(R.id.flight_ticketdetail_oneareareal, RelativeLayout.class);
        // INVISIBLE keeps the header area's space, so child fare rows line up with the group rows.
        oneareareal.setVisibility(View.INVISIBLE);
        formatGroupAndChildItemShow(flightTicketDetailResInfo, cvh);

        return cvh.convertView;
    }

    /**
     * 设置GroupItem的Ui的显示情况
     */
    private void formatGroupAndChildItemShow(final FlightTicketDetailResInfo flightTicketDetailResInfo, CommonViewHolder cvh) {
        // This area is the tap target for the refund and change rules of this fare.
        RelativeLayout relativeLayout = cvh.getView(R.id.flight_ticketdetail_twoareareal, RelativeLayout.class);
        TextView discount = cvh.getView(R.id.flight_ticketdetail_discount, TextView.class);
        TextView ticketdetail_tfrt = cvh.getView(R.id.flight_ticketdetail_tfrt, TextView.class);
        TextView ticketprice = cvh.getView(R.id.flight_ticketdetail_ticketprice, TextView.class);
        TextView getsurprisebutton = cvh.getView(R.id.flight_ticketdetail_getsurprisebutton, TextView.class);
        TextView detail_order = cvh.getView(R.id.flight_ticketdetail_order, TextView.class);
        TextView ticketcount = (TextView) cvh.getView(R.id.flight_ticketdetail_ticketcount);
        ImageView whiteimg = cvh.getView(R.id.flight_ticketdetail_whiteimg, ImageView.class);
        ImageView saleimg = cvh.getView(R.id.flight_ticketdetail_saleimg, ImageView.class);
        TextView cabindetail = cvh.getView(R.id.flight_ticketdetail_cabin, TextView.class);
        String cab = flightTicketDetailResInfo.getCab();
        // The cabin code is shown with a trailing slash, e.g. "Y" becomes "Y/"; a null code shows
        // an empty text.
        SetViewUtils.setView(cabindetail, (cab == null ? "" : (cab + "/")));
        String ptp = flightTicketDetailResInfo.getPtp();
        // An empty or null ptp hides the sale image; otherwise it is loaded from the stored
        // NAMESPACE value with ptp appended.
        if (TextUtils.isEmpty(ptp)) {
            saleimg.setImageBitmap(null);
            saleimg.setVisibility(View.INVISIBLE);
        } else {
            saleimg.setVisibility(View.VISIBLE);
            VeApplication.bitmapUtil.display(saleimg, SharedPreferencesUtils.get("NAMESPACE") + flightTicketDetailResInfo.getPtp());
        }
        // sgc, dct, inu and ipr are parsed as numbers, so each must be a numeric string; a parse
        // error is thrown out of getGroupView or getChildView.
        double price = Double.parseDouble(flightTicketDetailResInfo.getSgc());
        String formatPrice = CacheFlightData.flightUtils.formatPrice(price);
        SetViewUtils.setView(ticketdetail_tfrt, flightTicketDetailResInfo.getNts());
        ticketcount.setText(FlightUtils.getInstance().fromatSeatNum(flightTicketDetailResInfo.getRsn()));
        // The discount text comes from FlightUtils.controrDiscountShow with dct as a Double.
        Double dct = Double.valueOf(flightTicketDetailResInfo.getDct());
        String controrDiscountShow = FlightUtils.controrDiscountShow(dct);
        SetViewUtils.setView(discount, controrDiscountShow);
        String inu = flightTicketDetailResInfo.getInu();
        int parseInt = Integer.parseInt(inu);
        String ipr = flightTicketDetailResInfo.getIpr();
        double insuranceprice = Double.valueOf(ipr);
        String formatinsurancePrice = CacheFlightData.flightUtils.formatPrice(insuranceprice);
        // A formatted price of "0" means no fare yet, shown as "¥--"; when inu is above 0 the
        // formatted ipr is appended, e.g. sgc "850", inu "1", ipr "20" shows ¥, formatted 850, a
        // plus sign and formatted 20.
        if ("0".equals(formatPrice)) {
            if (parseInt > 0) {
                SetViewUtils.setView(ticketprice, "\u00A5--+" + formatinsurancePrice);
            } else {
                SetViewUtils.setView(ticketprice, "\u00A5--");
            }
        } else {
            if (parseInt > 0) {
                SetViewUtils.setView(ticketprice, "\u00A5" + formatPrice + "+" + formatinsurancePrice);
            } else {
                SetViewUtils.setView(ticketprice, "\u00A5" + formatPrice);
            }
        }
        final String prt = flightTicketDetailResInfo.getPrt();
        //退改签规则的点击事件
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FlightCommonLogic.initTgqRequestData(context, flightTicketDetailResInfo, fightticketinfo);
            }
        });
        // seatNumC is the seat state derived from rsn; "0" in it disables booking in the branches
        // below.
        String seatNumC = FlightCommonLogic.getSeatNumC(flightTicketDetailResInfo.getRsn());
        // The seat view is handed over together with the context, so the final seat display is
        // decided there after the text set from fromatSeatNum above.
        FlightCommonLogic.getSeatNum(seatNumC, ticketcount, true, context);
        String pte = flightTicketDetailResInfo.getPte();
        flightTicketDetailResInfo.getCwh();
        // Made visible first so a reused row hidden earlier can reappear; whiteimg 0 hides it, 1
        // to 3 pick a drawable, and any other value leaves the previous background.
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
        // Both buttons are reset before branching because reused rows carry the state of whatever
        // fare they showed last.
        ticketprice.setVisibility(View.VISIBLE);
        getsurprisebutton.setVisibility(View.GONE);
        // prt must not be null here, because equals is called on it.
        if (!prt.equals("1")) {//不是特惠票
            if (formatPrice.equals("0")) {//没有票价 有票的情况 0 票 已满舱 -1可售
                getsurprisebutton.setVisibility(View.VISIBLE);
                detail_order.setVisibility(View.GONE);
                //PS特殊产品 按钮无效
                if ("0".equals(seatNumC) && !flightTicketDetailResInfo.isIspatsuccess()) {
                    getsurprisebutton.setText("暂无特价");
                    getsurprisebutton.setBackgroundResource(R.drawable.ungetsurpriseprice);
                    getsurprisebutton.setClickable(false);
                } else {
                    if (flightTicketDetailResInfo.isIspatsuccess()) {
                        getsurprisebutton.setBackgroundResource(R.drawable.getsurpriseprice);
                        getsurprisebutton.setText("获取特价");
                        getsurprisebutton.setClickable(true);
                        getsurprisebutton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A successful lookup rewrites this fare's sgc and redraws, so the
                                // row switches from the PAT button to the order button.
                                getPatPrice(flightTicketDetailResInfo);
                            }
                        });
                    } else {
                        getsurprisebutton.setBackgroundResource(R.drawable.ungetsurpriseprice);
                        getsurprisebutton.setText("暂无特价");
                        getsurprisebutton.setClickable(false);
                    }
                }
            } else {//有票价
                getsurprisebutton.setVisibility(View.GONE);
                detail_order.setVisibility(View.VISIBLE);
                if ("0".equals(seatNumC)) {//没有座位
                    // The listener is cleared so a reused view cannot keep an active handler from
                    // an earlier bookable fare.
                    detail_order.setOnClickListener(null);
                    if (checkIsShen(pte)) {
                        detail_order.setBackgroundResource(R.drawable.unbook_order_shape_);
                        detail_order.setText("申");
                    } else {
                        detail_order.setText("订");
                        detail_order.setBackgroundResource(R.drawable.unbook_order_shape_);
                    }
                } else {
                    // Mode 1 goes with the 申 label, mode 2 with the three accurate-sell pte codes,
                    // and mode 0 with plain booking.
                    if (checkIsShen(pte)) {
                        detail_order.setText("申");
                        detail_order.setBackgroundResource(R.drawable.shen_order_shape);
                        setDetailOrderOnclick(detail_order, flightTicketDetailResInfo, 1);
                    } else {
                        detail_order.setText("订");
                        detail_order.setBackgroundResource(R.drawable.book_order_shape);
                        setDetailOrderOnclick(detail_order, flightTicketDetailResInfo, checkIsAccurateSell(pte) ? 2 : 0);
                    }
                }
            }
        } else {//特惠票
            getsurprisebutton.setVisibility(View.GONE);
            detail_order.setVisibility(View.VISIBLE);
            // A row with no fare shows the PAT button only if PAT succeeded; otherwise it falls
            // back to a disabled 申 button.
            if ("0".equals(formatPrice)) {
                getsurprisebutton.setVisibility(View.VISIBLE);
                detail_order.setVisibility(View.GONE);
                if (flightTicketDetailResInfo.isIspatsuccess()) {
                    getsurprisebutton.setBackgroundResource(R.drawable.getsurpriseprice);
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
                    detail_order.setBackgroundResource(R.drawable.unbook_order_shape_);
                    detail_order.setText("申");
                    detail_order.setOnClickListener(null);
                    getsurprisebutton.setClickable(false);
                }
            } else {
                // With no seats, only pte "PLAT_TSZC_KW" still stays bookable, in mode 1.
                if ("0".equals(seatNumC)) {
                    if ("PLAT_TSZC_KW".equals(pte)) {
                        detail_order.setText("申");
                        detail_order.setBackgroundResource(R.drawable.shen_order_shape);
                        setDetailOrderOnclick(detail_order, flightTicketDetailResInfo, 1);
                    } else {
                        detail_order.setText("申");
                        detail_order.setBackgroundResource(R.drawable.unbook_order_shape_);
                        detail_order.setOnClickListener(null);
                    }
                } else {
                    // Rows with a fare and seats always book in mode 1 on this path.
                    detail_order.setText("申");
                    detail_order.setBackgroundResource(R.drawable.shen_order_shape);
                    setDetailOrderOnclick(detail_order, flightTicketDetailResInfo, 1);
                }
            }
        }

    }

    /**
     * True only for a non-empty pte containing "_HSCZ" or "_OTA", e.g. "X_OTA" gives true and null
     * gives false.
     */
    private boolean checkIsShen(String pte) {
        boolean issheng = false;
        if (TextUtils.isEmpty(pte)) {
        } else {
            if (pte.contains("_HSCZ") || pte.contains("_OTA")) {
                issheng = true;
            }
        }
        return issheng;
    }

    /**
     * Exact match against three codes; null gives false because equals is called on the literals.
     */
    private boolean checkIsAccurateSell(String pte) {
        boolean issheng = false;
        if ("CPS_JZYX_JG".equals(pte) || "CPS_JZYX_FW".equals(pte) || "CPS_JZYX_TGQ".equals(pte)) {
            issheng = true;
        }
        return issheng;
    }

    /**
     * MemberInfo is read at tap time, so the login state is current when the button is pressed,
     * not when the row was drawn.
     */
    private void setDetailOrderOnclick(TextView detail_order, final FlightTicketDetailResInfo flightTicketDetailResInfo, final int i) {
        detail_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberInfo memberInfo = MemberInfo.getInstance();
                canOrderFlightTicket(flightTicketDetailResInfo, memberInfo, i);
            }
        });
    }

    /**
     * whiteimg 3 always blocks booking with a dialog naming the member from MemberInfo, whatever
     * the mode; mode 0 goes straight to the login check, modes 1 and 2 first show a notice whose
     * confirm continues and whose cancel does nothing, and any other mode does nothing.
     */
    public void canOrderFlightTicket(final FlightTicketDetailResInfo flightTicketDetailResInfo, final MemberInfo memberInfo, final int i) {
        if (flightTicketDetailResInfo.getWhiteimg() == 3) {
            final CustomDialog customDialog = new CustomDialog(context);
            customDialog.setTitle("提示");
            customDialog.setMessage("乘机人" + MemberInfo.getInstance().getInfo().getNam() + "不在产品指定旅客名单之内,不能预订该产品,请选择其他价格预订!");
            customDialog.setRightButton("确定", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } else if (i == 0) {
            checkMemberLoginStatus(flightTicketDetailResInfo, memberInfo, i);
        } else if (i == 1) {//申
            String message = "本产品位置有限,以航空公司实际审核为准,敬请理解!";
            FlightCommonLogic.showNoticeInfoDialog(context, "提示", message, new FlightNoticeDialogInterface() {

                @Override
                public void confirm() {
                    checkMemberLoginStatus(flightTicketDetailResInfo, memberInfo, i);
                }

                @Override
                public void cancel() {
                }
            });
        } else if (i == 2) {//精准
            // Mode 2 uses the fare's own spn text as the notice message.
            String message = flightTicketDetailResInfo.getSpn();

            FlightCommonLogic.showNoticeInfoDialog(context, "提示", message, new FlightNoticeDialogInterface() {

                @Override
                public void confirm() {
                    checkMemberLoginStatus(flightTicketDetailResInfo, memberInfo, i);
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    /**
     * Only a member login (MEMBER_LOGIN) goes straight on. Otherwise the chosen fare, the mode i
     * and the member are handed to the activity first, then login starts with request code 300, so
     * the activity can resume the booking when login returns.
     */
    private void checkMemberLoginStatus(final FlightTicketDetailResInfo flightTicketDetailResInfo
            , final MemberInfo memberInfo, final int i) {
        if (memberInfo.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
            saveFlightDataAndDoNext(flightTicketDetailResInfo);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            detailActivityInterface.setSaveOnclickFlightTicketDetail(flightTicketDetailResInfo, i, memberInfo);
            ((android.app.Activity) context).startActivityForResult(intent, 300);
        }
    }

    /**
     * 保存航班数据并且执行进入下一个界面
     */
    public void saveFlightDataAndDoNext(
            FlightTicketDetailResInfo flightTicketDetailResInfo) {
        // The cache pairs the flight listing data with the chosen fare; it is what the later
        // endorsement screens read.
        FlightTicketOrderCache flightTicketOrderCache = new FlightTicketOrderCache();
        flightTicketOrderCache.setCachelistinfo(fightticketinfo);
        flightTicketOrderCache.setCachedetailres(flightTicketDetailResInfo);
        // Only types 1 and 2 are handled; any other value of endorseflighttravle_type makes the
        // tap do nothing.
        if (1 == CacheFlightData.endorseflighttravle_type) {//改签单程
            // The leg is stored and the confirm screen opens only if departure is at least two
            // hours from now.
            boolean allowFlight = isAllowSingleFlight(fightticketinfo);
            if (allowFlight) {
                CacheFlightData.endorseTravelDataMap.put("GO_ENDORSEFLIGHT_DATA", flightTicketOrderCache);
                forward();
            } else {
                ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
            }
        } else if (2 == CacheFlightData.endorseflighttravle_type) {//改签往返
            // When the search was one-way within a round-trip change, the chosen leg is stored
            // under the GO key and the listing screen opens to pick the next leg.
            if (1 == CacheFlightData.getEndorseSearchTravle()) {//搜索的单程
                boolean allowFlight = isAllowSingleFlight(fightticketinfo);
                if (allowFlight) {//判断改签天后的单程航班是否还有两个小时
                    CacheFlightData.endorseTravelDataMap.put("GO_ENDORSEFLIGHT_DATA", flightTicketOrderCache);
                    Intent intent = new Intent(context, FlightTicketEndorseListingActivity.class);
                    context.startActivity(intent);
                } else {
                    ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
                }
            } else {//改签往返
                // The return leg is checked against the stored GO entry, so the GO entry has to be
                // saved first; it is saved under the BACK key only when the gap is at least two
                // hours.
                boolean allowBHFlight = isAllowBackHaulFlight(fightticketinfo);
                if (allowBHFlight) {
                    CacheFlightData.endorseTravelDataMap.put("BACK_ENDORSEFLIGHT_DATA", flightTicketOrderCache);
                    forward();
                } else {
                    ToastUtils.Toast_default("当前航班离前一段航班已不足两小时,请不要预订!");
                }
            }
        }
    }

    private void forward() {
        Intent intent = new Intent(context, FlightTicketEndorseConfirmActivity.class);
        context.startActivity(intent);
    }

    /**
     * 判断往返的票是否可用(返程要大于去程两小时) 航班之间不能小于2小时
     */
    private boolean isAllowBackHaulFlight(FilghtTicketListingInfo flightback) {

        boolean isallow = false;
        // The GO entry must already be in the map; a missing entry makes this throw.
        FlightTicketOrderCache flightgo = CacheFlightData.endorseTravelDataMap.get("GO_ENDORSEFLIGHT_DATA");
        FilghtTicketListingInfo cachelistinfo = flightgo.getCachelistinfo();
        String art = cachelistinfo.getArt();
        String nowdate = cachelistinfo.getDpd();
        // An arrival time may carry a "+n" day offset, e.g. "01:10+1" splits to "01:10" and "1",
        // and the date is moved on by VeDate.getNextDay using "1".
        String[] split = art.split("\\+");
        if (split.length > 1) {
            String art2 = split[1];
            nowdate = VeDate.getNextDay(nowdate, art2);
            art = split[0];
        }
        String flightgotime = nowdate + " " + art;//去程到达时间
        String flighbacktime = flightback.getDpd() + " " + flightback.getDet();//返程起飞时间
        // The return departure comes first and the outbound arrival second; a gap of 120 minutes
        // passes and 119 fails.
        long twoHoursMinutes = VeDate.getTwoHoursMinutes(flighbacktime, flightgotime);
        if (twoHoursMinutes >= (2 * 60)) {
            isallow = true;
        }
        return isallow;

    }

    /**
     * 判断从查询数据  是否可用(两小时)
     */
    private boolean isAllowSingleFlight(FilghtTicketListingInfo fightticketinfo2) {
        boolean isallow = false;
        // The current time, in the format VeDate.getStringDateMinute gives, is compared with
        // departure date plus time; at least 120 minutes must remain.
        String nowtime = VeDate.getStringDateMinute();
        String flightstarttime = fightticketinfo2.getDpd() + " " + fightticketinfo2.getDet();//航班起飞时间
        long twoHoursMinutes = VeDate.getTwoHoursMinutes(flightstarttime, nowtime);
        if (twoHoursMinutes >= (2 * 60)) {
            isallow = true;
        }
        return isallow;
    }


    /**
     * 缓存航班数据
     */
    private void saveCacheFlightOrderInfo(FlightTicketDetailResInfo flightTicketDetailResInfo) {
        // Only a list of exactly two loses its second entry before the append, so [A, B] plus C
        // becomes [A, C] and the first entry is kept.
        List<FlightTicketOrderCache> OrderCachelist = CacheFlightData.twowayordercache;
        if (OrderCachelist.size() == 2) {
            OrderCachelist.remove(1);
        }
        FlightTicketOrderCache ordercache = new FlightTicketOrderCache();
        ordercache.setCachelistinfo(fightticketinfo);
        ordercache.setCachedetailres(flightTicketDetailResInfo);
        OrderCachelist.add(ordercache);
    }


    /**
     * 跳转到订单填写界面
     */
    private void startFlightOrderWriteAct() {
        Intent intent = new Intent(context, FlightTicketOrderEditActivity.class);
        context.startActivity(intent);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获取特价
     */
    private void getPatPrice(final FlightTicketDetailResInfo groupinfo) {
        // The request carries one voyage built from the flight number and session id of the
        // listing and the cabin and policy id of this fare.
        FlightTicketPatRequest patrequest = new FlightTicketPatRequest();
        List<FlightVoyage> voyages = new ArrayList<FlightVoyage>();
        FlightVoyage voyage = new FlightVoyage();
        voyage.setFlightNo(fightticketinfo.getFno());
        voyage.setSessionId(fightticketinfo.getSid());
        voyage.setCabin(groupinfo.getCab());
        voyage.setPolicyId(groupinfo.getPid());
        voyages.add(voyage);
        patrequest.setVoyages(voyages);
        String xml = patrequest.toXML();
        ProgressDialog progressDialog = new ProgressDialog(context);
        // The XML is sent through ProgressDialog.startNetWork; on failure only the message is
        // logged and the row stays as it was.
        progressDialog.startNetWork(new RequestForJson().ticketPAT(xml), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                LogUtils.e(msg);
            }

            @Override
            public String onSuccess(String json) {

                FlightTicketPatResponse patresponse = PraseUtils.parseJson(json, FlightTicketPatResponse.class);
                // isFail leads to a toast; otherwise only the first pfs entry is used.
                if (!patresponse.isFail()) {
                    List<FlightTicketPatResponseInfo> flightTicketPatResponseInfo = patresponse.getPfs();
                    if (flightTicketPatResponseInfo != null && flightTicketPatResponseInfo.size() > 0) {
                        FlightTicketPatResponseInfo flightTicketPatResponseInfo2 = flightTicketPatResponseInfo.get(0);
                        String tpr = flightTicketPatResponseInfo2.getTpr();
                        // An empty tpr changes nothing and shows no message; a non-empty one
                        // becomes the fare's sgc, and the redraw shows it as the price.
                        if (!TextUtils.isEmpty(tpr)) {
                            groupinfo.setSgc(tpr);
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.Toast_default("获取特价失败!");
                    }
                } else {
                    ToastUtils.Toast_default("数据获取失败");
                }
                return null;
            }
        });
    }


    /**
     * 界面更新详情数据和列表数据
     */
    public void updataExpandDetailData(FilghtTicketListingInfo fightticketinfo2
            , FlightTicketDetailRes ticketdetailresponse
            , ArrayList<FlightDetailParentGroudList> parentgrouplist2) {
        // All three references are replaced at once and the whole list is redrawn; the detail
        // response is stored only here.
        this.ticketdetailresponse = ticketdetailresponse;
        this.parentgrouplist = parentgrouplist2;
        this.fightticketinfo = fightticketinfo2;
        notifyDataSetChanged();
    }



    /**
     * 预订以后Activity接口更新中转页面
     */
    public void updateInterface(FlightTicketDetailActivityInterface detailActivityInterface) {
        // This has to be set before a user who is not a member taps a fare, since the login path
        // calls it to save the pending fare.
        this.detailActivityInterface = detailActivityInterface;

    }
}
