/*
 * Shows one train-ticket record in one of four modes, chosen by the Intent extra "type": an order
 * being paid (0), a stored order (1), a refund (2) or a ticket change (3). initWidget sets the
 * title and row visibility for the mode and fires the matching request. Each success callback
 * stores its parsed response in a field, then calls loopPeopleNum to rebuild the passenger rows
 * and setValue to fill the header, prices and buttons, so both read the field that this mode's
 * request set. In mode 0 a background thread posts three ticks one second apart to the handler,
 * which re-requests the order and advances a progress bar. In the refund dialog, picked ticket
 * numbers collect in hasp, keyed by list position, and trainRetrunTicket joins them into one
 * request.
 */
package cn.fenritor.b2c.train.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheTrainCityCompose;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.member.ui.UnMemberOrderSearchActivity;
import cn.fenritor.b2c.pay.entity.OrderInfo;
import cn.fenritor.b2c.train.adapter.TrainReturnTicketAdapter;
import cn.fenritor.b2c.train.entity.PassengerInformationInfo;
import cn.fenritor.b2c.train.entity.SeatTypes;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.train.entity.TrainPassenger;
import cn.fenritor.b2c.train.entity.TrainTransformationTool;
import cn.fenritor.b2c.train.logic.TrainGetInitialMakingDate;
import cn.fenritor.b2c.train.request.CancelTicketOrderRequest;
import cn.fenritor.b2c.train.request.SearchTrainGqDetailRequrst;
import cn.fenritor.b2c.train.request.SearchTrainOrderDetailRequrst;
import cn.fenritor.b2c.train.request.SearchTrainReturnTicketDetailRequrst;
import cn.fenritor.b2c.train.request.TrainRetrunTicketRequest;
import cn.fenritor.b2c.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.b2c.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.b2c.train.response.searchTrainOrderDetailResponse;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 火车票支付核对页面
 */
@ContentView(R.layout.act_trainpay)
public class TrainPayCheckActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.TvtrainInfo)
	TextView TvtrainInfo;
	// 火车出发地 时间 目的地
	@ViewInject(R.id.focity)
	TextView focity;
	@ViewInject(R.id.fotime)
	TextView fotime;
	@ViewInject(R.id.tocity)
	TextView tocity;
	@ViewInject(R.id.totime)
	TextView totime;
	// 乘客行程
	private TextView passengerName;
	/**
	 * These view fields, with passengerName above, are reassigned for every inflated passenger
	 * row, so after loopPeopleNum returns they point only at the last row's views.
	 */
	private TextView tictakTape;
	private TextView seattype;
	private TextView seat_coding;
	private TextView idtype;
	private TextView idnum;
	// 改签原始车票信息
	private TextView oldtraininfo;
	/**
	 * Holds one inflated passenger row per traveller; loopPeopleNum empties it before adding rows,
	 * so repeated refreshes replace rows instead of stacking them.
	 */
	@ViewInject(R.id.llAddview)
	LinearLayout llAddview;
	/**
	 * Used only in change mode, to hold the single row that shows the train after the change.
	 */
	@ViewInject(R.id.lladdview_chengs)
	LinearLayout lladdviewChengs;
	// 取票号行
	@ViewInject(R.id.getordernum)
	LinearLayout getordernum;
	@ViewInject(R.id.tVfoMonth)
	TextView tVfoMonth;
	@ViewInject(R.id.tVtoMonth)
	TextView tVtoMonth;
	@ViewInject(R.id.tVHotel)
	TextView tVHotel;
	@ViewInject(R.id.proinof)
	TextView proinof;
	@ViewInject(R.id.rl_prinof)
	LinearLayout rl_prinfo;
	/**
	 * Pay action. In mode 1 it is visible only when the order flag Cpy is "0", and it is hidden in
	 * modes 2 and 3; a click sends orderid with payMoney.
	 */
	@ViewInject(R.id.paycl)
	TextView paycl;
	/**
	 * Order-number row, made visible only in mode 1.
	 */
	@ViewInject(R.id.lyOrdid)
	LinearLayout lyOrdid;
	// 费用明细
	@ViewInject(R.id.tVorder)
	TextView tVorder;// 汇总价格
	@ViewInject(R.id.tvInsurance)
	TextView tvInsurance;// 保险价格
	@ViewInject(R.id.tvPurchasing)
	TextView tvPurchasing;// 手续费
	@ViewInject(R.id.tvticketpic)
	TextView tvticketpic;// 车票价格
	@ViewInject(R.id.tVordernum)
	TextView tVordernum;
	@ViewInject(R.id.tvOderNo)
	TextView tvOderNo;
	@ViewInject(R.id.tVordertype)
	TextView tVordertype;
	@ViewInject(R.id.tvOderType)
	TextView tvOderType;
	/**
	 * Progress banner, shown only in mode 0 and hidden once the handler's countdown reaches zero.
	 */
	@ViewInject(R.id.ll_top)
	RelativeLayout lltop;
	@ViewInject(R.id.progressbar)
	ProgressBar progressBar;
	@ViewInject(R.id.tvprogress)
	TextView tvprogress;
	@ViewInject(R.id.tvTip)
	TextView tvTip;
	@ViewInject(R.id.tv_train)
	TextView tv_train;
	@ViewInject(R.id.tvGetlink)
	View tvGetlink;// 整体取票行
	@ViewInject(R.id.tvGetOderNo)
	TextView tvGetOderNo;// 取票号
	@ViewInject(R.id.getTicket)
	TextView getTicket;// 上车取票方式
	@ViewInject(R.id.tv_RefreshOrder)
	TextView tv_RefreshOrder; // 刷新按钮
	@ViewInject(R.id.tv_OrderInformation_text)
	TextView tv_OrderInformation_text;//详情标题
	/**
	 * Label in front of the total in tVorder; its text is set per mode in initWidget or setValue.
	 */
	@ViewInject(R.id.tvInc)
	TextView tvInc; // 支付还是应退级
	@ViewInject(R.id.tptrianpay)
	TopView tptrianpay;
	/**
	 * Opens the refund dialog, where passengers are picked one by one.
	 */
	@ViewInject(R.id.butRefund)
	Button butRefund;
	@ViewInject(R.id.butMeal)
	Button butMeal;
	@ViewInject(R.id.btn_cancelTheOrder)
	Button btn_cancelTheOrder;
	/**
	 * Mode 0 to 3, read from the Intent extra "type"; every switch in this class branches on it.
	 */
	private int type;
	/**
	 * The extra key depends on the mode: "orderid" in mode 0, "Oid" in modes 1 and 3, "refundId"
	 * in mode 2. The requests send it as an order id, a refund id or an endorse id.
	 */
	private String orderid;// 订单号，按类型从Intent获取
	private List<PassengerInformationInfo> passgerinfo;
	private TrainDatas trainDatas;
	private List<SeatTypes> seList;
	/**
	 * Set from response.getTpgs each time the refund dialog opens; positions in this list are the
	 * keys used in hasp.
	 */
	List<TrainPassenger> trainOn;// 数据源
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, String> hasp = new HashMap<Integer, String>();
	private SearchTrainReturnTicketDetailResponse returnResponse;// 退票返回数据
	/**
	 * Order detail for modes 0 and 1, replaced by every parsed reply, including replies whose Sts
	 * is not "1".
	 */
	private searchTrainOrderDetailResponse response;
	/**
	 * Looks up the arrival city for the hotel link by the order's arrival code.
	 */
	private CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
	private SearchTrainGqDetailResponse changsResponse;// 改签订单返回数据

	private MemberInfo memberInfo;
	private LoginResponse loginResponse;
	/**
	 * The ticket price Tpr from the last rendered order detail, and the amount the pay click
	 * sends; null until a mode 0 or 1 detail has been shown.
	 */
	private String payMoney;
	/**
	 * Counts from 3 down to 0, one step per handler tick; the handler picks its progress step from
	 * the value after each decrement.
	 */
	private int recLen = 3;// 进度条倒计时

	@Override
	public void initWidget() {
		// A missing extra gives 0, so the page opens in payment mode.
		type = getIntent().getIntExtra("type", 0);// 得到类型
		switch (type) {
		case 0:
			tptrianpay.setTitle("支付核对页面");
			orderid = getIntent().getStringExtra("orderid");
			lyOrdid.setVisibility(View.GONE);
			// This request fills the page at once; the thread started next adds three more
			// requests, one per second, while the banner shows progress.
			searchTrainOrderDetailResponseRequrst();
			lltop.setVisibility(View.VISIBLE);
			refreshThread = new Thread(new MyThread());
			refreshThread.start();// 开启刷新界面线程
			break;
		case 1:
			orderid = getIntent().getStringExtra("Oid");
			tptrianpay.setTitle("订单详情");
			tvTip.setVisibility(View.GONE);
			searchTrainOrderDetailResponseRequrst();
			break;
		case 2:
			orderid = getIntent().getStringExtra("refundId");
			tptrianpay.setTitle("退票订单");
			lyOrdid.setVisibility(View.GONE);
			tvTip.setVisibility(View.GONE);
			searchTrainReturnTicketDetailRequrst();
			break;
		case 3:
			orderid = getIntent().getStringExtra("Oid");
			tptrianpay.setTitle("改签订单");
			tVordertype.setText("改签状态");
			tVordernum.setText("改签单号");
			TvtrainInfo.setText("原始车票");
			tvInc.setText("应付款:");
			tv_OrderInformation_text.setText("改签单信息");
			paycl.setVisibility(View.GONE);
			rl_prinfo.setVisibility(View.GONE);
			proinof.setVisibility(View.GONE);
			getordernum.setVisibility(View.GONE);
			tvGetlink.setVisibility(View.GONE);
			tvTip.setVisibility(View.GONE);
			lyOrdid.setVisibility(View.GONE);
			butRefund.setVisibility(View.GONE);
			btn_cancelTheOrder.setVisibility(View.GONE);
			tVHotel.setVisibility(View.GONE);
			// Change mode relabels the shared layout to show the original ticket plus a change
			// section and hides the payment, pickup and order-id rows, and the order's refund,
			// cancel and hotel link, which act on an order detail that this mode does not load.
			ChangeOrdersRequrst();
			break;
		default:
			break;
		}
		// These extras are read in every mode after the switch; the casts are unchecked, and
		// getSerializableExtra yields null when an extra is absent.
		seList = (List<SeatTypes>) getIntent().getSerializableExtra(
				"seatType");
		trainDatas = (TrainDatas) getIntent().getSerializableExtra(
				"itmeDateList");
		passgerinfo = (List<PassengerInformationInfo>) getIntent()
				.getSerializableExtra("informationInfo");
		// Listeners are set whatever the mode; views hidden with GONE receive no clicks.
		getTicket.setOnClickListener(this);
		butMeal.setOnClickListener(this);
		tv_RefreshOrder.setOnClickListener(this);
		paycl.setOnClickListener(this);
		butRefund.setOnClickListener(this);
		btn_cancelTheOrder.setOnClickListener(this);
		tVHotel.setOnClickListener(this);
		memberInfo = MemberInfo.getInstance();
		loginResponse = memberInfo.getInfo();// 得到会员信息;
		// Only mode 0 replaces the top bar's back action, and it uses the same routing as
		// onKeyDown, so both back paths lead to the same screen. Other login states keep the
		// TopView default.
		if (type == 0 && memberInfo.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
			tptrianpay.getBackView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(TrainPayCheckActivity.this,
							TrainOrderActivity.class);
					startActivity(intent);
					VeApplication.clean_acitivitys(TrainOrderActivity.class);
					finish();

				}
			});
		} else if (type == 0 && memberInfo.getLogin_status() == MemberInfo.LoginStatus.NO_LOGIN) {
			// Guest users go to the guest order search screen with "model" set to 1.
			tptrianpay.getBackView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(TrainPayCheckActivity.this,
							UnMemberOrderSearchActivity.class);
					intent.putExtra("model", 1);
					startActivity(intent);
					VeApplication.clean_acitivitys(TrainOrderActivity.class);
					finish();
				}
			});
		}
	}

	/**
	 * Fills the header, prices and action rows from the response of the current mode, always after
	 * loopPeopleNum in the success callbacks. Only mode 0 checks its response for null; modes 1 to
	 * 3 read their field directly, so setValue must run only after that mode's request has set it.
	 */
	private void setValue() {
		switch (type) {
		case 0:
			tvInc.setText("订单合计:");
			if (response != null) {
				tvGetlink.setVisibility(View.GONE);
				getordernum.setVisibility(View.GONE);
				tvOderNo.setText(orderid);// 订单号
				tvOderType.setText(response.getOst());
				focity.setText(response.getDnm());
				tv_train.setText(response.getTcd());// 车次
				tocity.setText(response.getAnm());
				fotime.setText(response.getDtm());
				totime.setText(response.getAtm());
				tVfoMonth.setText(response.getDdt());
				tVtoMonth.setText(response.getAdt());
				// The total tVorder shows Tpr, the same value as the ticket row, and setPayMoney
				// keeps it as the pay amount. Ipr and Sfe appear in their own rows but are not
				// added to the total.
				tvticketpic.setText("￥" + FormatUtils.formatPrice(response.getTpr()));
				setPayMoney(response.getTpr());
				tVHotel.setText(">>继续预订" + response.getAnm() + "的酒店");
				tvInsurance.setText("￥" + FormatUtils.formatPrice(response.getIpr()));
				tvPurchasing.setText("￥" + FormatUtils.formatPrice(response.getSfe()));
				tVorder.setText("￥" + FormatUtils.formatPrice(response.getTpr()));
				paycl.setOnClickListener(this);
			}
			break;
		case 1:
			tvInc.setText("订单合计:");
			tvOderNo.setText(orderid);// 订单号
			tvOderType.setText(response.getOst());
			focity.setText(response.getDnm());
			tv_train.setText(response.getTcd());// 车次
			tocity.setText(response.getAnm());
			fotime.setText(response.getDtm());
			totime.setText(response.getAtm());
			tVfoMonth.setText(response.getDdt());
			tVtoMonth.setText(response.getAdt());
			tvticketpic.setText("￥" + FormatUtils.formatPrice(response.getTpr()));
			tvInsurance.setText("￥" + FormatUtils.formatPrice(response.getIpr()));
			tvPurchasing.setText("￥" + FormatUtils.formatPrice(response.getSfe()));
			tVorder.setText("￥" + FormatUtils.formatPrice(response.getTpr()));
			setPayMoney(response.getTpr());
			tvGetOderNo.setText(response.getVno());
			// StringUtils.isEmpty treats both null and "" as empty, so a missing pickup number
			// hides the whole pickup row.
			if (StringUtils.isEmpty(response.getVno())) {
				getordernum.setVisibility(View.GONE);
			}
			paycl.setOnClickListener(this);
			lyOrdid.setVisibility(View.VISIBLE);
			// 按订单返回的标记显示退票、改签、取消、支付按钮，"0"为可用
			if (response.getCrf().equals("0")) {
				butRefund.setVisibility(View.VISIBLE);
			} else {
				butRefund.setVisibility(View.GONE);
			}
			if (response.getCed().equals("0")) {
				butMeal.setVisibility(View.VISIBLE);
			} else {
				butMeal.setVisibility(View.GONE);
			}
			if (response.getCcn().equals("0")) {
				btn_cancelTheOrder.setVisibility(View.VISIBLE);
			} else {
				btn_cancelTheOrder.setVisibility(View.GONE);
			}
			if (response.getCpy().equals("0")) {
				paycl.setVisibility(View.VISIBLE);
			} else {
				paycl.setVisibility(View.GONE);
			}
			tVHotel.setText(">>继续预订" + response.getAnm() + "的酒店");
			break;
		case 2:// 退票和我的订单所使用参数方式不一样
			tvInc.setText("应退金额:");
			// A refund has no order detail behind it: the order's own actions and hotel link are hidden.
			butRefund.setVisibility(View.GONE);
			btn_cancelTheOrder.setVisibility(View.GONE);
			tVHotel.setVisibility(View.GONE);
			paycl.setVisibility(View.GONE);
			rl_prinfo.setVisibility(View.GONE);
			proinof.setVisibility(View.GONE);
			getordernum.setVisibility(View.GONE);
			tvGetlink.setVisibility(View.GONE);
			// In this mode the status row shows the refund status Rst rather than the order
			// status.
			tvOderType.setText(returnResponse.getRst());// 退票状态
			focity.setText(returnResponse.getDnm());
			tv_train.setText(returnResponse.getTcd());
			tocity.setText(returnResponse.getAnm());
			fotime.setText(returnResponse.getDtm());
			totime.setText(returnResponse.getAtm());
			tVfoMonth.setText(returnResponse.getDdt());
			tVtoMonth.setText(returnResponse.getAdt());
			// The refund amount Rpr fills the total; payMoney is not set in this mode.
			tVorder.setText("￥" + FormatUtils.formatPrice(returnResponse.getRpr()));
			break;
		case 3:
			// Pdf fills the total, which initWidget labels as the amount to pay in change mode.
			tVorder.setText("￥" + FormatUtils.formatPrice(changsResponse.getPdf()));// 差额
			tvOderType.setText(changsResponse.getEst());// 改签状态
			focity.setText(changsResponse.getDnm());
			tv_train.setText(changsResponse.getCtc());// 车次
			tocity.setText(changsResponse.getAnm());
			// The original train uses the O-prefixed times and dates; the inflated row below shows
			// the new train from the N-prefixed ones.
			fotime.setText(changsResponse.getOdt());
			totime.setText(changsResponse.getOat());
			tVfoMonth.setText(changsResponse.getOdd());
			tVtoMonth.setText(changsResponse.getOad());
			// Inflating with a null parent returns the layout's root view, and any layout_
			// attributes on that root are not applied.
			LinearLayout view = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.chengstrainview, null);
			TextView changsfocity = (TextView) view
					.findViewById(R.id.changsfocity);
			TextView changstv_train = (TextView) view
					.findViewById(R.id.changstv_train);
			TextView changstocity = (TextView) view
					.findViewById(R.id.changstocity);
			TextView changstotime = (TextView) view
					.findViewById(R.id.changstotime);
			TextView chengsfotime = (TextView) view
					.findViewById(R.id.changsfotime);
			TextView chengstVtoMonth = (TextView) view
					.findViewById(R.id.chengstVtoMonth);
			TextView chengstVfoMonth = (TextView) view
					.findViewById(R.id.chengstVfoMonth);
			changsfocity.setText(changsResponse.getDnm());
			changstv_train.setText(changsResponse.getNtc());// 改签后车次
			changstocity.setText(changsResponse.getAnm());
			changstotime.setText(changsResponse.getNat());
			chengsfotime.setText(changsResponse.getNdt());
			chengstVtoMonth.setText(changsResponse.getNad());
			chengstVfoMonth.setText(changsResponse.getNdd());
			// Each refresh shows the changed train once, in place of the row shown before.
			lladdviewChengs.removeAllViews();
			lladdviewChengs.addView(view);
			break;
		default:
			break;
		}
	}

	// 获取乘车人
	private void loopPeopleNum() {
		if (llAddview != null) {// 每次遍历乘车人信息时候首先清空所有view
			llAddview.removeAllViews();
		}
		// Each case inflates one itme_addview_number_passengers row per traveller from its mode's
		// list and maps the ticket-type and document-type codes to text through
		// TrainTransformationTool. Cases 0 and 1 are identical.
		switch (type) {
		case 0:
			int numa = 0;
			// A null passenger list gives zero rows; response itself is not checked here, so it
			// must already be set.
			numa = response.getTpgs() == null ? 0 : response.getTpgs().size();// 获取乘客数量
			for (int i = 0; i < numa; i++) {
				RelativeLayout rlview = (RelativeLayout) LayoutInflater.from(
						this).inflate(R.layout.itme_addview_number_passengers,
						null);
				passengerName = (TextView) rlview
						.findViewById(R.id.passengerName);
				tictakTape = (TextView) rlview.findViewById(R.id.tictakTape);
				seattype = (TextView) rlview.findViewById(R.id.seattype);
				seat_coding = (TextView) rlview.findViewById(R.id.seat_coding);
				idtype = (TextView) rlview.findViewById(R.id.idtype);
				idnum = (TextView) rlview.findViewById(R.id.idnum);
				passengerName.setText(response.getTpgs().get(i).getPnm());
				String ptp = TrainTransformationTool.TicketType(response
						.getTpgs().get(i).getPtp());
				tictakTape.setText(ptp);
				seattype.setText(response.getTpgs().get(i).getStp());
				seat_coding.setText(response.getTpgs().get(i).getSno());
				String idtypes = TrainTransformationTool.DocumentType(response.getTpgs().get(i).getItp());
				idtype.setText(idtypes);
				idnum.setText(response.getTpgs().get(i).getIno());
				llAddview.addView(rlview);
			}
			break;
		case 1:
			int numb = 0;
			numb = response.getTpgs() == null ? 0 : response.getTpgs().size();// 获取乘客数量
			for (int i = 0; i < numb; i++) {
				RelativeLayout rlview = (RelativeLayout) LayoutInflater.from(
						this).inflate(R.layout.itme_addview_number_passengers,
						null);
				passengerName = (TextView) rlview
						.findViewById(R.id.passengerName);
				tictakTape = (TextView) rlview.findViewById(R.id.tictakTape);
				seattype = (TextView) rlview.findViewById(R.id.seattype);
				seat_coding = (TextView) rlview.findViewById(R.id.seat_coding);
				idtype = (TextView) rlview.findViewById(R.id.idtype);
				idnum = (TextView) rlview.findViewById(R.id.idnum);
				passengerName.setText(response.getTpgs().get(i).getPnm());
				String ptp = TrainTransformationTool.TicketType(response
						.getTpgs().get(i).getPtp());
				tictakTape.setText(ptp);
				seattype.setText(response.getTpgs().get(i).getStp());
				seat_coding.setText(response.getTpgs().get(i).getSno());
				// This local type shadows the mode field inside the loop body; here it holds the
				// document-type text.
				String type = TrainTransformationTool.DocumentType(response.getTpgs().get(i).getItp());
				idtype.setText(type);
				idnum.setText(response.getTpgs().get(i).getIno());
				llAddview.addView(rlview);
			}
			break;
		case 2:
			int numc = 0;// 得到乘客数量
			// A null returnResponse gives zero rows, but a non-null response must carry a non-null
			// Rinfs list.
			numc = returnResponse == null ? 0 : returnResponse.getRinfs()
					.size();
			for (int i = 0; i < numc; i++) {
				RelativeLayout rlview = (RelativeLayout) LayoutInflater.from(
						this).inflate(R.layout.itme_addview_number_passengers,
						null);
				passengerName = (TextView) rlview
						.findViewById(R.id.passengerName);
				tictakTape = (TextView) rlview.findViewById(R.id.tictakTape);
				seattype = (TextView) rlview.findViewById(R.id.seattype);
				seat_coding = (TextView) rlview.findViewById(R.id.seat_coding);
				idtype = (TextView) rlview.findViewById(R.id.idtype);
				idnum = (TextView) rlview.findViewById(R.id.idnum);
				passengerName
						.setText(returnResponse.getRinfs().get(i).getPnm());
				String ptp = TrainTransformationTool.TicketType(returnResponse.getRinfs().get(i).getPtp());
				tictakTape.setText(ptp);
				seattype.setText(returnResponse.getRinfs().get(i).getStp());
				seat_coding.setText(returnResponse.getRinfs().get(i).getSno());
				String itp = TrainTransformationTool.DocumentType(returnResponse
						.getRinfs().get(i).getItp());
				idtype.setText(itp);
				idnum.setText(returnResponse.getRinfs().get(i).getIno());
				llAddview.addView(rlview);
			}
			break;
		case 3:
			int numChang = 0;// 得到乘客数量
			numChang = changsResponse == null ? 0 : changsResponse.getTpgs()
					.size();
			for (int i = 0; i < numChang; i++) {
				RelativeLayout rlview = (RelativeLayout) LayoutInflater.from(
						this).inflate(R.layout.itme_addview_number_passengers,
						null);
				passengerName = (TextView) rlview
						.findViewById(R.id.passengerName);
				tictakTape = (TextView) rlview.findViewById(R.id.tictakTape);
				seattype = (TextView) rlview.findViewById(R.id.seattype);
				seat_coding = (TextView) rlview.findViewById(R.id.seat_coding);
				idtype = (TextView) rlview.findViewById(R.id.idtype);
				idnum = (TextView) rlview.findViewById(R.id.idnum);
				oldtraininfo = (TextView) rlview
						.findViewById(R.id.oldtraininfo);
				// In change mode the seat columns show the new seat type Nst and seat number Nsn,
				// and this extra label shows the original seat Ost in parentheses.
				oldtraininfo.setVisibility(View.VISIBLE);
				passengerName.setText(changsResponse.getTpgs().get(i).getPnm());
				String ptp = TrainTransformationTool.TicketType(changsResponse.getTpgs().get(i).getPtp());
				tictakTape.setText(ptp);
				seattype.setText(changsResponse.getTpgs().get(i).getNst());
				seat_coding.setText(changsResponse.getTpgs().get(i).getNsn());
				oldtraininfo.setText("(原:"
						+ changsResponse.getTpgs().get(i).getOst() + ")");
				String itp = TrainTransformationTool.DocumentType(changsResponse.getTpgs().get(i).getItp());
				idtype.setText(itp);
				idnum.setText(changsResponse.getTpgs().get(i).getIno());
				llAddview.addView(rlview);
			}
			break;
		default:
			break;
		}
	}

	// 按钮监听器与支付界面价格交互
	@Override
	public void onClick(View v) {
		// Only the pickup-method case uses this intent.
		Intent ain = null;
		switch (v.getId()) {
		// Refresh re-runs the current mode's request; modes 0 and 1 share the order detail
		// request.
		case R.id.tv_RefreshOrder:
			switch (type) {
			case 0:
				searchTrainOrderDetailResponseRequrst();
				break;
			case 1:
				searchTrainOrderDetailResponseRequrst();
				break;
			case 2:
				searchTrainReturnTicketDetailRequrst();
				break;
			case 3:
				ChangeOrdersRequrst();
				break;
			default:
				break;
			}
			break;
		case R.id.getTicket:// 上车取票方式
			ain = new Intent(this, TrainBookingdetailsAct.class);
			ain.putExtra("type", 2);
			startActivity(ain);
			break;
		case R.id.butRefund:
			alertDialog();
			break;
		case R.id.butMeal:
			// The change button sends no change request; its dialog only offers a phone call.
			AlertDialog alertDialog= new AlertDialog.Builder(TrainPayCheckActivity.this)
					.setTitle("改签")
					.setMessage(
							"线上改签功能无法使用，请拨打客服电话:010-12345678进行线下退票" )
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									return;
								}
							})
					.setPositiveButton("拨号", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// ACTION_CALL dials at once and needs the CALL_PHONE permission;
							// without it startActivity throws a SecurityException.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:010-12345678"));
							startActivity(intent);
						}
					})
					.create();
			alertDialog.show();
			break;
		case R.id.btn_cancelTheOrder:
			CancelTicketOrder();
			break;
		case R.id.tVHotel:// 酒店页面跳转
			// Looks up the arrival code Acd in the city cache and passes that city's Csbh to the
			// hotel list. It reads response, which only modes 0 and 1 load, and the link is hidden
			// in modes 2 and 3.
			HotelLogic.jumpHotelList(this, cityCompose.getTrainCity(response.getAcd()).getCsbh());
			break;
		case R.id.paycl:// 支付跳转
			// Builds a one-element order list from orderid and payMoney for trainPayJump.
			ArrayList<OrderInfo> array=new ArrayList<OrderInfo>() ;
			OrderInfo orderInfo=new OrderInfo();
			orderInfo.setOrderNo(orderid);
			orderInfo.setTransAmt(getPayMoney());
			array.add(orderInfo);
			TrainGetInitialMakingDate.trainPayJump(this, "2",array);
			break;
		default:
			break;
		}
	}

	// 订单详情接口
	public void searchTrainOrderDetailResponseRequrst() {
		// The request body is XML from toXML, while the reply is parsed as JSON. The page is
		// rendered only when Sts is "1"; otherwise Rtp is shown as a toast, but the field still
		// holds the failed reply.
		SearchTrainOrderDetailRequrst detailRequrst = new SearchTrainOrderDetailRequrst();
		detailRequrst.setOrderId(orderid);
		new ProgressDialog(this).startNetWork(
				new RequestForJson().searchTrainOrderDetail(detailRequrst
						.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						LogUtils.e(json);
						response = PraseUtils.parseJson(json,
								searchTrainOrderDetailResponse.class);
						if ("1".equals(response.getSts())) {
							loopPeopleNum();
							setValue();
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;

					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						// Network failures are only logged, and the page keeps whatever it showed
						// before.
						LogUtils.e(msg);
					}
				});
	}

	// 退票订单接口
	public void searchTrainReturnTicketDetailRequrst() {
		SearchTrainReturnTicketDetailRequrst returnrequrst = new SearchTrainReturnTicketDetailRequrst();
		returnrequrst.setRefundId(orderid);
		new ProgressDialog(this).startNetWork(
				new RequestForJson()
						.searchTrainReturnTicketDetail(returnrequrst.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						LogUtils.e(json);
						returnResponse = PraseUtils
								.parseJson(
										json,
										SearchTrainReturnTicketDetailResponse.class);
						// Unlike the order detail request, the refund and change callbacks render
						// whatever was parsed without checking Sts.
						loopPeopleNum();
						setValue();
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						LogUtils.e(msg);
					}
				});
	}

	// 改签订单接口
	public void ChangeOrdersRequrst() {
		SearchTrainGqDetailRequrst changerequrt = new SearchTrainGqDetailRequrst();
		changerequrt.setEndorseId(orderid);
		new ProgressDialog(this).startNetWork(
				new RequestForJson().searchTrainGqDetail(changerequrt.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						LogUtils.e(json);
						changsResponse = PraseUtils.parseJson(json,
								SearchTrainGqDetailResponse.class);
						loopPeopleNum();
						setValue();
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						LogUtils.e(msg);
					}
				});
	}

	// 火车退票接口
	public void trainRetrunTicket() {
		TrainRetrunTicketRequest trainReturnRequest = new TrainRetrunTicketRequest();
		trainReturnRequest.setOrderId(orderid);
		// Joins the picked ticket numbers with commas, then cuts the trailing comma: picks T1 and
		// T2 build "T1,T2," and send "T1,T2". The order follows HashMap iteration, not list
		// position. The dialog calls this only when hasp is non-empty; for an empty map tnos would
		// be "" and subSequence(0, -1) would throw.
		String tnos = "";// 拼接所选乘客的车票号
		for (String tno : hasp.values()) {
			tnos += tno + ",";
		}
		String stons = (String) tnos.subSequence(0, tnos.length() - 1);
		trainReturnRequest.setTicketNo(stons);
		new ProgressDialog(this).startNetWork(
				new RequestForJson()
						.trainRetrunTicket(trainReturnRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						LogUtils.e(json);
						BaseResponse trainreturn = PraseUtils.parseJson(json,
								BaseResponse.class);
						// Any Sts other than "-1" counts as success here, which is looser than the
						// "1" the detail request needs. On success the order list opens with itype
						// 1, and this screen stays on the back stack.
						if (!"-1".equals(trainreturn.getSts())) {
							ToastUtils.Toast_default("退票成功！");
							Intent intent = new Intent(
									TrainPayCheckActivity.this,
									TrainOrderActivity.class);
							intent.putExtra("itype", 1);
							startActivity(intent);
						} else {
							ToastUtils.Toast_default(trainreturn.getRtp());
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

	/*
	 * 取消订单接口
	 */
	private void CancelTicketOrder() {
		CancelTicketOrderRequest cancelOrderRequest = new CancelTicketOrderRequest();
		cancelOrderRequest.setOrderId(orderid);
		// Sends the version Ovi from the last detail reply; after a successful cancel the detail
		// is fetched again, so the action flags and buttons follow the new state.
		cancelOrderRequest.setVersion(response.getOvi());
		new ProgressDialog(this).startNetWork(
				new RequestForJson().trainCancel(cancelOrderRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						LogUtils.e(json);
						BaseResponse orderReson = PraseUtils.parseJson(json,
								BaseResponse.class);
						if (!"-1".equals(orderReson.getSts())) {
							searchTrainOrderDetailResponseRequrst();
							ToastUtils.Toast_default("取消成功！");
						} else {
							ToastUtils.Toast_default(orderReson.getRtp());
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

	/**
	 * Shows the current order's passengers in a list dialog. Item taps toggle entries in hasp, and
	 * the confirm button sends one refund request for all picked tickets. The item listener is
	 * attached after show, using time values captured at that moment.
	 */
	public void alertDialog() {// 退票的弹出框
		trainOn = response.getTpgs();
		View view = LayoutInflater.from(this).inflate(R.layout.train_return_tictak, null);
		LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(sp_params);
		TrainReturnTicketAdapter adapter = new TrainReturnTicketAdapter(this,trainOn);
		ListView returntictak = (ListView) view.findViewById(R.id.lv_train_return_tictak);
		returntictak.setAdapter(adapter);
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("请选择需要退票的乘车人").setView(view)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						hasp.clear();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (hasp.size() > 0) {
							trainRetrunTicket();
						}
						hasp.clear();
					}
				}).create();
		alertDialog.show();
		String nowtime = VeDate.getHour();// 设置时间 现在小时-24小时制
		// VeDate.getHour must return digits only, or parseInt throws before the item listener is
		// attached.
		final int hoer = Integer.parseInt(nowtime);
		String str = VeDate.getStringDateMinute();// 设置时间 现在日期和时间
		final long minute = VeDate.getTwoHoursMinutes(response.getDdt() + " " + response.getDtm(), str);// 与出发日期时间进行比较得到分钟数
		returntictak.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						ImageView iam = (ImageView) view.findViewById(R.id.ivImager);
						// The hour is read once when the dialog opens, so the 7 to 23 window is
						// exclusive at both ends (8 through 22 pass). Minute is measured from now
						// to the departure date and time, getDdt and getDtm.
						if (hoer < 23 && hoer > 7 && minute > 35) {// 限制退票时段7-23点，且相差35分钟以上
							// Irf "1" marks a passenger already refunded, who cannot be picked.
							// Otherwise each tap toggles: the first tap stores position to Tno and
							// shows jpcx_29, the second removes it and restores jpcx_11.
							String om = trainOn.get(position).getTno();
							String str=trainOn.get(position).getIrf();
							if ("1".equals(str)) {
								ToastUtils.Toast_default("该用户已经退票了不能选择");
							} else {
								if (!hasp.containsKey(position)) {
									hasp.put(position, om);
									iam.setImageDrawable(getResources().getDrawable(R.drawable.jpcx_29));
								} else {
									hasp.remove(position);
									iam.setImageDrawable(getResources().getDrawable(R.drawable.jpcx_11));
								}
							}
						} else {
							ToastUtils.Toast_default("退票时间必须大于7时小于23时,且退票时间晚于发车时间35分钟");
						}
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here (the method returns true), so the default back
		// action never runs. Mode 0 routes by login status as the top bar does, and every other
		// case just finishes; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (type == 0
					&& memberInfo.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
				Intent intent = new Intent(this, TrainOrderActivity.class);
				startActivity(intent);
				VeApplication.clean_acitivitys(TrainOrderActivity.class);
				finish();
			} else if (type == 0
					&& memberInfo.getLogin_status() == MemberInfo.LoginStatus.NO_LOGIN) {
				Intent intent = new Intent(this,
						UnMemberOrderSearchActivity.class);
				intent.putExtra("model", 1);
				startActivity(intent);
				VeApplication.clean_acitivitys(TrainOrderActivity.class);
				finish();
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Created only in mode 0, so it stays null in the other modes.
	 */
	private Thread refreshThread;

	// The ticks show a dialog on this screen, so they end with it.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupting ends the thread's sleep with an InterruptedException, which the loop's
		// catch turns into a break. removeMessages then drops ticks already queued, so
		// handleMessage does not touch views or send requests after destroy.
		if (refreshThread != null) {
			refreshThread.interrupt();
		}
		handler.removeMessages(1);
	}

	// 支付倒计时刷新进度条线程
	public class MyThread implements Runnable {
		/**
		 * Sends message 1 once a second, three times, one for each step of the handler's
		 * progress. The break leaves the loop after an exception.
		 */
		public void run() {
				for (int i = 0; i < 3; i++) {
					try {
						Thread.sleep(1000); // 线程暂停1秒，单位毫秒
						// Each tick is a new Message with what set to 1, the only code the handler
						// acts on.
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message); // 发送消息
					} catch (Exception oe) {
						break;
					}
				}
		}
	}

	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that creates it;
	 * as a field of the activity it is created on the main thread, so handleMessage may update
	 * views.
	 */
	final Handler handler = new Handler() {

		public void handleMessage(Message msg) { // 处理消息
			switch (msg.what) {
			case 1:
				// The first tick takes recLen from 3 to 2 and shows 29%, the second goes to 1 and
				// shows 69%, and the third reaches 0, shows 100% and hides the banner. Every tick
				// also re-requests the order detail.
				recLen--;
				if (2 == recLen) {
					progressBar.setProgress(29);
					tvprogress.setText("29%");
					searchTrainOrderDetailResponseRequrst();
					break;
				} else if (1 == recLen) {
					progressBar.setProgress(69);
					searchTrainOrderDetailResponseRequrst();
					tvprogress.setText("69%");
					break;
				} else if (recLen == 0) {
					// The request is asynchronous, so the tip check below reads the response from
					// an earlier request, not from this one.
					searchTrainOrderDetailResponseRequrst();
					progressBar.setProgress(100);
					tvprogress.setText("100%");
					lltop.setVisibility(View.GONE);// 倒计时为0时隐藏
					if (response != null && response.getOid() != null) {// 订单详情已返回时更新提示
						// For the "已预订" status the tip keeps its layout text; for any other status
						// it shows Frn when present and is hidden otherwise. Ost must be non-null
						// for this equals call.
						if (response.getOst().equals("已预订")) {
							tvTip.setVisibility(View.VISIBLE);
						} else {
							if (!StringUtils.isEmpty(response.getFrn())) {
								tvTip.setText(response.getFrn());
								tvTip.setVisibility(View.VISIBLE);
							} else {
								tvTip.setVisibility(View.GONE);
							}
						}
					}
				}
				break;
			}
			// Passes every message on to the base Handler, including codes other than 1, which
			// this switch ignores.
			super.handleMessage(msg);
		}
	};

	/**
	 * Read by the pay click; null if no order detail has been rendered in this mode.
	 */
	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
}
