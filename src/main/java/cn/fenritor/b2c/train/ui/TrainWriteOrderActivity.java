/*
 * Runs the train order-entry screen. initWidget reads the chosen train, its seat list and display
 * flags from the launching Intent, fills the header views, asks the server for an insurance offer
 * and, for a logged-in member, seeds the traveller list with that member. Travellers live in two
 * lists: passenger holds the FrequentPassenger rows shown and edited on screen, and passengers
 * holds their converted form that the order request sends, kept in the same order. Total
 * recomputes the amount after changes to seat, travellers, the insurance box or the insurance
 * reply. Results from the contact chooser (101), the traveller editor (102) and the phone contacts
 * picker (103) return through onActivityResult.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flight.logic.FlightGetSysContact;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.member.ui.CommonContactActivity;
import cn.fenritor.b2c.train.adapter.TrainPopAdapter;
import cn.fenritor.b2c.train.entity.PassengerInformationInfo;
import cn.fenritor.b2c.train.entity.Passengers;
import cn.fenritor.b2c.train.entity.SeatTypes;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.train.entity.TrainTransformationTool;
import cn.fenritor.b2c.train.logic.TrainAssembleListData;
import cn.fenritor.b2c.train.request.MatchTrainBxRequest;
import cn.fenritor.b2c.train.request.TrainOrderRequest;
import cn.fenritor.b2c.train.response.MatchTrainBxResponse;
import cn.fenritor.b2c.train.response.TrainOrderResponse;
import cn.fenritor.b2c.util.common.FormatTextWatcher;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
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

import org.apache.commons.lang.StringUtils;

/**
 * 填写订单
 */
@ContentView(R.layout.act_train_write_order)
public class TrainWriteOrderActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tp_write_order)
	TopView tpWriteOrder;
	@ViewInject(R.id.iv_left_icon)
	ImageView iv_leftIcon;
	@ViewInject(R.id.iv_right_icon)
	ImageView iv_rightIcon;
	@ViewInject(R.id.rl_write_oredr)
	RelativeLayout rlWriteOredr;
	@ViewInject(R.id.tv_act_time)
	TextView tv_actTime;
	@ViewInject(R.id.tv_time_limit)
	TextView tv_timeLimit;
	@ViewInject(R.id.tv_to_time)
	TextView tv_toTiem;
	@ViewInject(R.id.tv_consume)
	TextView tv_consume;
	@ViewInject(R.id.tv_month)
	TextView tv_month;
	@ViewInject(R.id.tv_train_data)
	TextView tv_trainData;
	@ViewInject(R.id.tv_fromcity)
	TextView tv_fromCity;
	@ViewInject(R.id.tv_trainName)
	TextView tv_trainName;
	@ViewInject(R.id.tv_tocity)
	TextView tv_toCity;
	@ViewInject(R.id.tv_form_to_name)
	TextView tv_formToName;
	@ViewInject(R.id.btnSelect)
	TextView btnSelect;
	@ViewInject(R.id.tVNumberOfpassengers)
	TextView tVNumberOfpassengers;
	@ViewInject(R.id.tVseatType)
	TextView tVseatType;
	@ViewInject(R.id.tVseatPrice)
	TextView tVseatPrice;
	@ViewInject(R.id.tv_Insurance_name)
	TextView tv_InsuranceName;
	@ViewInject(R.id.tv_detailed_name)
	TextView tv_detailedName;
	@ViewInject(R.id.ivAddPassengerCar)
	ImageView ivAddPassengerCar;
	@ViewInject(R.id.ivContacts)
	ImageView ivContacts;
	@ViewInject(R.id.rl_service)
	RelativeLayout rl_service;
	@ViewInject(R.id.tv_stop_information)
	TextView tv_Information;
	@ViewInject(R.id.rl_Insurance)
	RelativeLayout rl_Insurance;
	private ImageView delete_passager;
	@ViewInject(R.id.passenger_car)
	LinearLayout passenger_car;
	@ViewInject(R.id.tv_amount)
	TextView tv_amount;
	@ViewInject(R.id.tv_place_order)
	TextView tvPlaceOrder;
	@ViewInject(R.id.etinputVcontacts)
	ClearEditText etinputVcontacts;
	@ViewInject(R.id.etinputVphone)
	ClearEditText etinputVphone;
	@ViewInject(R.id.istrue)
	CheckBox istrue;
	@ViewInject(R.id.tv_people_num)
	TextView tvPeopleNum;
	@ViewInject(R.id.tv_service_num)
	TextView tvServiceNum;

	private String getCityName, getdepartdate, getstt, getart;
	private boolean departureStation;
	private boolean after;
	private String getSst;
	/**
	 * Number of days from departure to arrival as text; initWidget parses it with
	 * Integer.parseInt, so it must hold an integer.
	 */
	private String getArd;
	private String hourMinute;
	private String toCityname;
	private String trainName;
	private String trainNo;
	private String fromStationCode, toStationCode;
	private String stpSnm, price;
	/**
	 * Index of the seat the popup adapter highlights, taken from the Intent with a default of 0.
	 */
	private int select_int;
	/**
	 * Seat choices from the Intent; initWidget reads entry 0 for the first seatClassCode, so the
	 * list must be non-null and non-empty.
	 */
	private List<SeatTypes> seatTypesList;
	private SeatTypes seatTypes;
	/**
	 * When true, placing the order opens TrainOfficialAccountAct instead of sending the order from
	 * this screen.
	 */
	private boolean isAccoun;
	private boolean initialization = true;
	private FlightUtils flightUtils = new FlightUtils();
	private String format;
	private ArrayList<FrequentPassenger> passenger = new ArrayList(); // 选择后的联系人数据列表
	private PassengerInformationInfo informationInfo = new PassengerInformationInfo();
	/**
	 * Converted copies of the passenger rows in the same order; the delete handler removes from
	 * here by the row's index in passenger, so the two lists must stay aligned.
	 */
	private List<Passengers> passengers = new ArrayList();
	// 赋值车次信息
	private TrainDatas trainDatas;
	/**
	 * Holds the single summary entry built on each order tap and handed to the pay-check screen.
	 */
	private List<PassengerInformationInfo> passgerinfo = new ArrayList<PassengerInformationInfo>();
	private LoginResponse loginResponse;
	private String passengerId;
	private String seatClassCode;
	/**
	 * Filled from the insurance reply: a non-empty insuranceId means an offer exists, inpr is the
	 * per-traveller premium Total adds, and insuranceCode is sent with the order.
	 */
	private String insuranceId, inpr, insuranceCode;
	/**
	 * Per-traveller service fee from the insurance reply; it stays 0 until a reply with an offer
	 * arrives, so earlier totals leave it out.
	 */
	private float serviceFee;
	/**
	 * Last insurance reply, passed to the details screen when the insurance name is tapped; null
	 * before any reply.
	 */
	private MatchTrainBxResponse response;
	/**
	 * Dimming background shown while the seat popup is open and hidden whenever it closes.
	 */
	private View viewBg;
	private PopupWindow popupWindow;
	/**
	 * Index of the traveller row being edited, set on the row tap and read when result 102
	 * returns.
	 */
	private int editCurrent;

	/**
	 * The order of steps matters: the Intent fields must be read before the views and seat code
	 * use them, and getVipInfo may add the member before refreshPassengerList builds the rows and
	 * Total counts them.
	 */
	@Override
	public void initWidget() {

		viewBg = findViewById(R.id.myView);
		viewBg.setVisibility(View.GONE);
		// placeOrderRequres removes spaces from this field's text before sending the phone number.
		etinputVphone.addTextChangedListener(new FormatTextWatcher(etinputVphone, 3, 8));
		getCityName = getIntent().getStringExtra("getCityName");
		getdepartdate = getIntent().getStringExtra("getdepartdate");
		getstt = getIntent().getStringExtra("getstt");
		getart = getIntent().getStringExtra("getart");
		// Both flags default to true when the extra is missing, which shows the start and end
		// icons.
		departureStation = getIntent().getBooleanExtra("departureStation", true);
		after = getIntent().getBooleanExtra("after", true);
		getSst = getIntent().getStringExtra("getSst");
		getArd = getIntent().getStringExtra("getArd");
		hourMinute = getIntent().getStringExtra("hourMinute");
		toCityname = getIntent().getStringExtra("toCityname");
		trainName = getIntent().getStringExtra("trainName");
		trainNo = getIntent().getStringExtra("trainNo");
		fromStationCode = getIntent().getStringExtra("fromStationCode");
		toStationCode = getIntent().getStringExtra("toStationCode");
		stpSnm = getIntent().getStringExtra("stpSnm");
		price = getIntent().getStringExtra("price");
		select_int = getIntent().getIntExtra("select_int", 0);
		seatTypesList = (List<SeatTypes>) getIntent().getSerializableExtra("seatTypesList");
		trainDatas = (TrainDatas) getIntent().getSerializableExtra("itmeDateList");
		isAccoun = getIntent().getBooleanExtra("isAccoun", false);
		seatClassCode = seatTypesList.get(0).getScd();
		format = "yyyy-MM-dd";
		String strdata = flightUtils.formatDateShwo(getdepartdate, format, false, false, false);

		if (departureStation) {
			iv_leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_train_start));
		} else {
			iv_leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_train_pass));
		}

		if (after) {
			iv_rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_train_end));
		} else {
			iv_rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_train_pass));
		}
		// 0 shows same-day arrival and 1 next-day arrival; any other value shows "N" plus the
		// number, so 2 shows "N2". A null or non-numeric getArd throws here.
		int intArd = Integer.parseInt(getArd);
		switch (intArd) {
		case 0:
			tv_timeLimit.setText("当日达");
			break;
		case 1:
			tv_timeLimit.setText("次日达");
			break;
		default:
			tv_timeLimit.setText("N" + intArd);
			break;
		}

		tv_actTime.setText(getstt);
		tv_toTiem.setText(getart);
		tv_consume.setText("耗时" + hourMinute);
		tv_trainData.setText(strdata);
		tv_fromCity.setText(getCityName);
		tv_toCity.setText(toCityname);
		tv_month.setText(strdata);
		tv_trainName.setText(trainName);
		tv_formToName.setText(getCityName + "--" + toCityname);
		tpWriteOrder.setTitle("填写订单");
		rlWriteOredr.setVisibility(View.VISIBLE);
		tv_Information.setText("取票/订票/预订须知");
		tv_Information.setOnClickListener(this);
		tvPlaceOrder.setOnClickListener(this);
		btnSelect.setOnClickListener(this);
		ivContacts.setOnClickListener(this);
		tVseatType.setText(stpSnm);
		tVseatPrice.setText(FormatUtils.formatPrice(price));
		// The reply handler sets the premium and service fee and calls Total again, so the total
		// computed at the end of this method leaves them out until that reply arrives.
		RequestInsurance(price);
		getVipInfo();
		refreshPassengerList();
		ivAddPassengerCar.setOnClickListener(this);
		tv_InsuranceName.setOnClickListener(this);
		passenger_car.setOnClickListener(this);
		// Ticking or clearing the box recomputes the amount, because Total adds the premium only
		// while the box is checked.
		istrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Total();
			}
		});
		Total();
	}

	@Override
	public void onClick(View v) {
		Intent in;
		switch (v.getId()) {
		// Opens the traveller chooser with the current travellers, a limit of 5 and editType 2;
		// the chosen list comes back as request 101.
		case R.id.ivAddPassengerCar:
			in = new Intent(this, CommonContactActivity.class);
			in.putExtra("hasChoosePassenger", passenger);
			in.putExtra("canChooseNum", 5);
			in.putExtra("editType", 2);
			startActivityForResult(in, 101);
			break;
		case R.id.tv_Insurance_name:
			Intent intent = new Intent(this, TrainBookingdetailsAct.class);
			intent.putExtra("type", 1);
			// response is still null here if the insurance reply has not yet arrived.
			intent.putExtra("response", response);
			startActivity(intent);
			break;
		case R.id.ivContacts:
			Intent intents = new Intent();
			// The standard pick action on the contacts URI returns the chosen contact's URI under
			// request 103.
			intents.setAction("android.intent.action.PICK");
			intents.setData(ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intents, 103);
			break;
		case R.id.tv_place_order:
			if (passenger.size() == 0) {
				ToastUtils.Toast_default("请添加乘车人");
				return;
			}
			// This path sends no order from here; it passes the train, seats, member and both
			// traveller lists on to the official-account screen.
			if (isAccoun) {
				Intent intes = new Intent(this, TrainOfficialAccountAct.class);
				intes.putExtra("trainDatas", trainDatas);
				intes.putExtra("loginResponse", loginResponse);
				intes.putExtra("seatType", (Serializable) seatTypesList);
				intes.putExtra("loginResponse", loginResponse);
				intes.putExtra("passengers", (Serializable) passengers);
				intes.putExtra("passenger", passenger);
				startActivity(intes);
			} else {
				// The summary takes the seat, price, total and premium from the texts shown at the
				// moment of the tap.
				informationInfo.setTicket(TrainTransformationTool.seatCode(stpSnm));
				informationInfo.setSeattype(tVseatType.getText().toString());
				informationInfo.setTicketprico(tVseatPrice.getText().toString());
				informationInfo.setTotalOrder(tv_amount.getText().toString());
				informationInfo.setPurchasingcost("10");
				informationInfo.setInsuranceprico(tv_detailedName.getText().toString());
				// The list is cleared first, so it holds the one informationInfo entry for this tap.
				passgerinfo.clear();
				passgerinfo.add(informationInfo);
				placeOrderRequres();
			}
			break;
		case R.id.btnSelect:
			// Builds the seat popup when popupWindow is null; the popup resets popupWindow to null
			// when a touch on it dismisses it.
			getPopupWindow();
			viewBg.setVisibility(View.VISIBLE);
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			popupWindow.setFocusable(true);
			break;
		case R.id.tv_stop_information:
			// The notice page uses type 2, while the insurance details page opened above uses type
			// 1.
			Intent ain = new Intent(this, TrainBookingdetailsAct.class);
			ain.putExtra("type", 2);
			startActivity(ain);
			break;
		default:
			break;
		}

	}

	/**
	 * The station codes and dates come from trainDatas, while the train name and departure and
	 * arrival times come from the texts shown in the header.
	 */
	private void placeOrderRequres() {
		TrainOrderRequest trainOrderRequest = new TrainOrderRequest();
		trainOrderRequest.setCheci(tv_trainName.getText().toString());
		trainOrderRequest.setFromStationCode(trainDatas.getFsc());
		trainOrderRequest.setToStationCode(trainDatas.getTsc());
		trainOrderRequest.setTrainDate(trainDatas.getTsd());
		trainOrderRequest.setTrainTime(tv_actTime.getText().toString());
		// The arrival date is derived from the train's start date and its arrival-day value
		// through VeDate.getNextDay.
		String toMonth = VeDate.getNextDay(trainDatas.getTsd(), trainDatas.getArd());
		trainOrderRequest.setArrDate(toMonth);
		trainOrderRequest.setArrTime(tv_toTiem.getText().toString());
		trainOrderRequest.setContacts(etinputVcontacts.getText().toString());
		trainOrderRequest.setContactsTel(etinputVphone.getText().toString().replace(" ", ""));
		// The insurance goes with the order only when its box is ticked, as the total counts it.
		trainOrderRequest.setInsuranceCode(istrue.isChecked() ? insuranceCode : null);
		trainOrderRequest.setPlatform("3120139007");
		trainOrderRequest.setPassengers(passengers);

		new ProgressDialog(this).startNetWork(new RequestForJson().trainOrder(trainOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			public String onSuccess(String json) {
				LogUtils.e(json);
				TrainOrderResponse response = PraseUtils.parseJson(json, TrainOrderResponse.class);
				// Status "-1" marks a failure and its rtp text is shown; any other status goes on
				// to the pay-check screen with the returned order id.
				if ("-1".equals(response.getSts())) {
					ToastUtils.Toast_default(response.getRtp());
				} else {
					Intent plcintent = new Intent(TrainWriteOrderActivity.this, TrainPayCheckActivity.class);
					plcintent.putExtra("seatType", (Serializable) seatTypesList);
					plcintent.putExtra("itmeDateList", trainDatas);
					plcintent.putExtra("informationInfo", (Serializable) passgerinfo);
					plcintent.putExtra("orderid", response.getOid());
					startActivity(plcintent);
				}
				return null;
			}

			// A failed request is only logged, and the user stays on this screen.
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				LogUtils.e(msg);

			}
		});

	}

	// 保险信息
	public void RequestInsurance(String ticketPrice) {
		// The offer is matched to the ticket price passed in; initWidget passes the price from the
		// Intent, and choosing another seat does not request a new offer.
		MatchTrainBxRequest bxRequest = new MatchTrainBxRequest();
		bxRequest.setTicketPrice(ticketPrice);
		new ProgressDialog(this).startNetWork(new RequestForJson().matchTrainBx(bxRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			public String onSuccess(String json) {
				LogUtils.e(json);
				response = PraseUtils.parseJson(json, MatchTrainBxResponse.class);
				// An empty iif means no offer: the insurance and service rows are hidden,
				// insuranceId stays null so Total leaves out the premium, and serviceFee keeps its
				// value of 0.
				if (StringUtils.isEmpty(response.getIif())) {
					rl_Insurance.setVisibility(View.GONE);
					rl_service.setVisibility(View.GONE);
				} else {
					insuranceId = response.getIif();
					inpr = response.getIpr();
					tv_InsuranceName.setText(response.getInm());
					tv_detailedName.setText("￥" + FormatUtils.formatPrice(response.getIpr()));
					insuranceCode = response.getItp();
					String fuwufei = response.getSvpr();
					String qiangbangbaoxian = response.getInu();
					// When inu is "1.0" the checkbox is hidden, but its checked state is kept and
					// Total still reads it.
					if ("1.0".equals(qiangbangbaoxian)) {
						istrue.setVisibility(View.GONE);
					} else {
						istrue.setVisibility(View.VISIBLE);
					}
					// A null or non-numeric svpr throws here, before Total runs.
					serviceFee = Float.parseFloat(fuwufei);
					Total();
				}
				return null;
			}

			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				LogUtils.e(msg);

			}
		});
	}

	/**
	 * 创建PopuptWindow
	 */
	private void getPopupWindow() {
		// The method toggles: an existing popup is dismissed and the background hidden, otherwise
		// a new popup is built.
		if (null != popupWindow) {
			popupWindow.dismiss();
			viewBg.setVisibility(View.GONE);
			return;
		} else {
			initPopuptWindow();
		}
	}

	/**
	 * 创建POPUPWINDOW
	 */
	private void initPopuptWindow() {
		TrainAssembleListData assembleListData = new TrainAssembleListData();
		View popupWindow_view = getLayoutInflater().inflate(R.layout.itme_popwind, null, false);
		// The last constructor argument makes the popup focusable, and touches outside it dismiss
		// it.
		popupWindow = new PopupWindow(popupWindow_view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Any touch on the popup's root view dismisses it and clears popupWindow, so the next tap
		// on btnSelect builds a fresh one; returning false leaves the event unconsumed.
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					viewBg.setVisibility(View.GONE);
					popupWindow = null;
				}
				return false;
			}
		});

		ListView listviewpop = (ListView) popupWindow_view.findViewById(R.id.lvpop);
		listviewpop.setFocusable(true);
		// The click position is used as an index into seatTypesList, so the rows SeatBackList
		// returns must follow that list's order.
		final TrainPopAdapter rapopadapter = new TrainPopAdapter(this, assembleListData.SeatBackList(seatTypesList), select_int);
		listviewpop.setAdapter(rapopadapter);
		listviewpop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The chosen seat and its price are the ones travellers get, those added already
				// and those added later.
				stpSnm = seatTypesList.get(arg2).getSnm();
				price = seatTypesList.get(arg2).getSpr();
				tVseatPrice.setText(FormatUtils.formatPrice(price));
				tVseatType.setText(stpSnm);
				seatClassCode = seatTypesList.get(arg2).getScd();
				seatPassengers();
				Total();
				rapopadapter.updataList(arg2);
				popupWindow.dismiss();
				viewBg.setVisibility(View.GONE);
			}

		});
		popupWindow_view.setFocusable(true);
	}

	/**
	 * Reads the seat price back from tVseatPrice, so that text must stay a plain number. For
	 * example, a seat price of 100, a premium of 20, a service fee of 5 and 2 travellers with the
	 * box ticked give (100 + 20 + 5) × 2 = 250; without the box or without an offer they give (100
	 * + 5) × 2 = 210. With no travellers the total is 0.
	 */
	private void Total() {// 订单总价
		float fpj = Float.parseFloat(tVseatPrice.getText().toString());
		tVNumberOfpassengers.setText("(成人" + passenger.size() + ")");
		tvPeopleNum.setText("x" + passenger.size() + "人x1份");
		tvServiceNum.setText((passenger.size() * serviceFee) + "*" + passenger.size() + "人");
		float total;
		if (!StringUtils.isEmpty(insuranceId) && istrue.isChecked()) {
			String bx = inpr;
			float fbx = Float.parseFloat(bx);
			total = (fpj + fbx + serviceFee) * passenger.size();
		} else {
			total = (0 + fpj + serviceFee) * passenger.size();
		}
		tv_amount.setText("￥" + FormatUtils.formatPrice(total));

	}

	/** Gives every traveller the chosen seat and its price, and rebuilds the passengers the order sends. */
	private void seatPassengers() {
		// Clearing first keeps passengers one-to-one with passenger, in the same order, which the
		// delete handler relies on.
		passengers.clear();
		for (FrequentPassenger item : passenger) {
			item.setSortPrice(price);
			item.setSeatCode(TrainTransformationTool.seatCode(stpSnm));
			passengers.add(item.changeTo());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A result with null data, such as a cancelled pick, changes nothing.
		if (data != null) {
			switch (requestCode) {
			case 101:
				// 获取选择的联系人列表
				passenger = (ArrayList<FrequentPassenger>) data.getSerializableExtra("choosedPassagerList");
				seatPassengers();
				refreshPassengerList();
				Total();
				break;
			case 102:
				ArrayList<FrequentPassenger> passengerChoose = (ArrayList<FrequentPassenger>) data.getSerializableExtra("choosedPassagerList");
				// Only the first returned entry is used: its name, ID type, ID number and ticket
				// type are copied onto the edited row in place, and the seat and price already on
				// that row are kept.
				if (passengerChoose != null && !passengerChoose.isEmpty()) {
					FrequentPassenger editChoose = passengerChoose.get(0);
					// editCurrent was set from the row tag when the row was tapped; the rows are
					// rebuilt after each delete, so tags match list positions.
					FrequentPassenger edit = passenger.get(editCurrent);
					edit.setCnm(editChoose.getCnm());
					edit.setItp(editChoose.getItp());
					edit.setIno(editChoose.getIno());
					edit.setPty(editChoose.getPty());
					// The order sends passengers, so it is rebuilt from the rows as edited.
					passengers.clear();
					for (FrequentPassenger item : passenger) {
						passengers.add(item.changeTo());
					}
				}
				refreshPassengerList();
				Total();
				break;
			// 选取通讯录联系人
			case 103:
				Uri result = data.getData();
				// The contact id is the last path segment of the picked URI, and the returned
				// array is used with the name at index 0 and the phone number at index 1.
				String contactId = result.getLastPathSegment();
				String contactName[] = FlightGetSysContact.getPhoneContacts(contactId, this);
				etinputVcontacts.setText(contactName[0]);
				etinputVphone.setText(contactName[1]);
				break;
			default:
				break;
			}
			for (int i = 0; i < passenger.size(); i++) {
				passenger.get(i).getTicketType();
			}

		}

	}

	private void refreshPassengerList() {
		// All rows are removed and one row is built per traveller, each tagged with its list
		// index, which the row tap copies into editCurrent.
		passenger_car.removeAllViews();
		for (int i = 0; i < passenger.size(); i++) {
			final FrequentPassenger frequentPassenger = passenger.get(i);
			final RelativeLayout relview = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frg_train_contacts, null);
			relview.setTag(i);
			TextView tvNPassengerName = (TextView) relview.findViewById(R.id.tvNPassengerName);
			TextView tvTicketType = (TextView) relview.findViewById(R.id.tvTicketType);
			TextView tvIdcardname = (TextView) relview.findViewById(R.id.tvIdcardname);
			TextView tvIdcard = (TextView) relview.findViewById(R.id.tvIdcard);
			// delete_passager is overwritten for each row, but the listener below is set before
			// the next iteration, so each icon deletes its own row.
			delete_passager = (ImageView) relview.findViewWithTag(i).findViewById(R.id.delete_passager);
			passenger_car.addView(relview);
			tvNPassengerName.setText(frequentPassenger.getCnm());
			String pty = TrainTransformationTool.TicketType(frequentPassenger.getPty());
			tvTicketType.setText(pty);
			String itp = TrainTransformationTool.DocumentType(frequentPassenger.getItp());
			tvIdcardname.setText(itp);
			tvIdcard.setText(frequentPassenger.getIno());
			Total();
			relview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					editCurrent = (Integer) relview.getTag();
					Intent inte = new Intent(TrainWriteOrderActivity.this, TrainEditpateActivity.class);
					inte.putExtra("oldpassenger", frequentPassenger);
					inte.putExtra("loginResponse", loginResponse);
					inte.putExtra("tvNPassengerName", frequentPassenger.getCnm());
					// The edit screen preselects its spinners by the labels the row shows.
					inte.putExtra("tvTicketType", pty);
					inte.putExtra("tvIdcardname", itp);
					inte.putExtra("tvIdcard", frequentPassenger.getIno());
					startActivityForResult(inte, 102);
				}
			});

			delete_passager.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// passengers holds the converted rows in the same order as passenger.
					passengers.remove(passenger.indexOf(frequentPassenger));
					passenger.remove(frequentPassenger);
					// The rows are rebuilt, so the remaining rows' index tags match their positions.
					refreshPassengerList();
					Total();
				}
			});

		}

	}

	/*** 获取常旅客填写默认信息 ***/
	private void getVipInfo() {
		// loginResponse is stored even when no member is logged in, and the traveller editor
		// receives it on a row tap.
		MemberInfo memberInfo = MemberInfo.getInstance();
		loginResponse = memberInfo.getInfo();
		// Only a logged-in member is added as the first traveller, and the contact name and phone
		// fields are filled with the member's details.
		if (memberInfo.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
			FrequentPassenger frequentPassenger = new FrequentPassenger();
			frequentPassenger.setCnm(loginResponse.getNam());
			// The member travels on an adult ticket.
			frequentPassenger.setPty("1");
			frequentPassenger.setItp(loginResponse.getItp());
			frequentPassenger.setPhe(loginResponse.getPhe());
			frequentPassenger.setIno(loginResponse.getIno());
			passenger.add(frequentPassenger);
			etinputVcontacts.setText(loginResponse.getNam());
			etinputVphone.setText(loginResponse.getPhe());
			// At this point passenger holds only the member, because initWidget calls this before
			// any chooser result arrives, so clearing inside the loop leaves one converted entry.
			// The ticket type is set to the seat code, and the member id becomes the passenger id.
			for (FrequentPassenger item : passenger) {
				item.setSortPrice(price);
				item.setSeatCode(TrainTransformationTool.seatCode(stpSnm));
				item.setItp(loginResponse.getItp());
				item.setTicketType(TrainTransformationTool.seatCode(stpSnm));
				item.setPassengerId(loginResponse.getMid());
				passengers.clear();
				passengers.add(item.changeTo());
			}
		}

	}

}
