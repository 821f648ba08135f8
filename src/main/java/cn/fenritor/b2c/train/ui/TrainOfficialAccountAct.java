/*
 * Lets the user enter a 12306 account and password for each passenger and then places a train
 * order. `initWidget` reads the train, seat, passenger and login data from the launching Intent.
 * It builds one input row per passenger and records each row's zero-based index as the tag of its
 * two fields. It then sends a lookup, and the reply prefills the rows whose one-based number
 * matches. On submit, `placeOrderRequres` collects the typed credentials via `getuserInfo` and
 * sends the order; a reply status other than "-1" opens `TrainPayCheckActivity` with the returned
 * order id.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.train.entity.PassengerInformationInfo;
import cn.fenritor.b2c.train.entity.Passengers;
import cn.fenritor.b2c.train.entity.PassengersVerification;
import cn.fenritor.b2c.train.entity.SeatTypes;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.train.entity.TrainUserinfo;
import cn.fenritor.b2c.train.request.GetTrainAccountRequerst;
import cn.fenritor.b2c.train.request.TrainOrderRequest;
import cn.fenritor.b2c.train.response.GetTrainAccountResponse;
import cn.fenritor.b2c.train.response.TrainOrderResponse;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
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

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 已拥有的12306账号
 * 
 * 
 */
@ContentView(R.layout.act_train_official_accoun)
public class TrainOfficialAccountAct extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.train_officiAccount_topView)
	TopView train_officiAccount_topView;

	@ViewInject(R.id.LLNumberassengers)
	LinearLayout LLNumberassengers;

	@ViewInject(R.id.btn)
	Button subbtn;

	private List<SeatTypes> seatTypesList;
	private TrainDatas trainDatas;// 详细数据
	private List<PassengerInformationInfo> passgerinfo;
	private ArrayList<FrequentPassenger> passenger;
	/**
	 * Row count: the size of the passenger extra, or 0 when it is absent; `getuserInfo` loops over
	 * this count and indexes both field lists with it.
	 */
	private int userSiez;// 乘机人数量
	private LinearLayout view;
	private LoginResponse loginResponse;
	private EditText etAccount;
	private EditText eTpassword;
	/**
	 * Account fields in row order, parallel to `eTpasswords`; index k holds row k, whose tag is
	 * also k.
	 */
	private List<EditText> etAccounts = new ArrayList<EditText>();
	private List<EditText> eTpasswords = new ArrayList<EditText>();
	private List<Passengers> passengers;

	/**
	 * Payload of the account lookup, with one entry per passenger whose No is the one-based row
	 * number.
	 */
	private List<PassengersVerification> passengersVerificationslist = new ArrayList<PassengersVerification>();
	PassengersVerification passengersVerification = new PassengersVerification();

	/**
	 * Replaced by the parsed reply in the lookup's `onSuccess`; until then `SetValue` sees this
	 * empty instance.
	 */
	private GetTrainAccountResponse getTrainAccountResponse = new GetTrainAccountResponse();
	Passengers passengers2 = new Passengers();
	private TrainUserinfo trainUserinfo = new TrainUserinfo();
	private List<TrainUserinfo> userinfo = new ArrayList<TrainUserinfo>();

	@Override
	public void initWidget() {

		train_officiAccount_topView.setTitle("12306帐号");
		// Unchecked casts of Intent extras; a missing extra leaves the field null.
		seatTypesList = (List<SeatTypes>) getIntent().getSerializableExtra(
				"seatType");
		trainDatas = (TrainDatas) getIntent().getSerializableExtra("trainDatas");
		passgerinfo = (List<PassengerInformationInfo>) getIntent()
				.getSerializableExtra("informationInfo");

		passenger = (ArrayList<FrequentPassenger>) getIntent()
				.getSerializableExtra("passenger");
		loginResponse = (LoginResponse) getIntent().getSerializableExtra(
				"loginResponse");
		passgerinfo = (List<PassengerInformationInfo>) getIntent()
				.getSerializableExtra("informationInfo");

		passengers = (List<Passengers>) getIntent().getSerializableExtra(
				"passengers");

		subbtn.setOnClickListener(this);
		// With no passenger extra, no rows are built and the lookup is still sent with an empty
		// list.
		userSiez = passenger == null ? 0 : passenger.size();
		for (int i = 0; i < userSiez; i++) {
			view = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.itme_officia_ccount, null);
			TextView texNum = (TextView) view
					.findViewById(R.id.number_of_passengers);
			TextView texname = (TextView) view.findViewById(R.id.tvName);
			etAccount = (EditText) view.findViewById(R.id.etAccount);
			// The zero-based row index stored here is how `SetValue` and `getuserInfo` tie a field
			// back to its passenger.
			etAccount.setTag(i);
			eTpassword = (EditText) view.findViewById(R.id.eTpassword);
			eTpassword.setTag(i);
			etAccounts.add(etAccount);
			eTpasswords.add(eTpassword);
			// Displayed numbers are one-based, e.g. i=0 shows "1".
			texNum.setText((i + 1) + "");
			texname.setText(passenger.get(i).getCnm());
			// 每位乘客一条独立的核验记录
			passengersVerification = new PassengersVerification();
			// Same one-based numbering as the display, so a reply record with No "1" belongs to
			// row 0.
			passengersVerification.setNo((i + 1) + "");
			passengersVerification.setPassengerName(passenger.get(i).getCnm());
			passengersVerification.setPassportId(passenger.get(i).getIno());
			passengersVerification.setPassportType(passenger.get(i).getItp());
			passengersVerificationslist.add(passengersVerification);

			LLNumberassengers.addView(view);
		}

		// Sent only after every row exists, so the reply has fields to fill.
		getTrainAccount();
	}

	/**
	 * 获取已有的12306账户信息接口
	 */
	private void getTrainAccount() {
		GetTrainAccountRequerst request = new GetTrainAccountRequerst();
		request.setPassengersVerification(passengersVerificationslist);

		new ProgressDialog(this).startNetWork(new RequestForJson()
				.getTrainAccount(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						LogUtils.d(json);
						// `SetValue` runs only on success; on failure the fields stay as the user
						// left them.
						getTrainAccountResponse = PraseUtils.parseJson(json,
								GetTrainAccountResponse.class);
						SetValue();
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						LogUtils.d(msg);
					}

				});

	}

	/**
	 * Fills the account and password fields from the lookup reply. It matches a reply record's
	 * one-based number against the fields' zero-based row tags.
	 */
	private void SetValue() {
		if (getTrainAccountResponse.getPgs() != null) {
			int i = ((getTrainAccountResponse.getPgs() == null) ? 0
					: getTrainAccountResponse.getPgs().size());
			// Each reply record is compared with every row, so the work grows with records times
			// rows. If two records share a number, the later one overwrites the earlier.
			for (int j = 0; j < i; j++) {
				String com = getTrainAccountResponse.getPgs().get(j).getNo();
				for (int k = 0; k < etAccounts.size(); k++) {
					EditText etAccount = etAccounts.get(k);
					EditText eTpassword = eTpasswords.get(k);
					// Example: No "2" matches the row tagged 1 (1+1). A record with a null or
					// empty No fills nothing.
					if (!StringUtils.isEmpty(com)
							&& com.equals((Integer) etAccount.getTag() + 1 + "")) {
						// Both fields of a row carry the same tag, so this holds whenever the
						// account check does.
						if (com.equals((Integer) eTpassword.getTag() + 1 + "")) {
							etAccount.setText(getTrainAccountResponse.getPgs()
									.get(j).getUnm());
							eTpassword.setText(getTrainAccountResponse.getPgs()
									.get(j).getPwd());
						}
					}
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			placeOrderRequres();

			break;

		default:
			break;
		}
	}

	/**
	 * 占位并下单接口
	 */
	private void placeOrderRequres() {
		// Needs the trainDatas and loginResponse extras; if either was absent, these getter calls
		// throw a NullPointerException.
		TrainOrderRequest trainOrderRequest = new TrainOrderRequest();
		trainOrderRequest.setCheci(trainDatas.getTrc());// 车次
		trainOrderRequest.setFromStationCode(trainDatas.getFsc());// 起点城市
		trainOrderRequest.setToStationCode(trainDatas.getTsc());// 终点城市
		trainOrderRequest.setTrainDate(trainDatas.getTsd());// 出发日期
		trainOrderRequest.setTrainTime(trainDatas.getStt());// 出发时间
		// Arrival date is computed by `VeDate.getNextDay` from the departure date and `getArd()`.
		String toMonth = VeDate.getNextDay(trainDatas.getTsd(),
				trainDatas.getArd());
		trainOrderRequest.setArrDate(toMonth);// 到达日期
		trainOrderRequest.setArrTime(trainDatas.getArt());// 到达时间
		trainOrderRequest.setContacts(loginResponse.getNam());
		trainOrderRequest.setContactsTel(loginResponse.getPhe());// 联系电话
		trainOrderRequest.setInsuranceCode(trainDatas.getTtp());// 车票类型
		// Fixed channel value sent with every order.
		trainOrderRequest.setPlatform("3120139007");// 渠道号码
		trainOrderRequest.setPassengers(passengers);
		// Must run before `setTrainUserinfo` so the list reflects the text currently in the
		// fields.
		getuserInfo();

		trainOrderRequest.setTrainUserinfo(userinfo);

		new ProgressDialog(this).startNetWork(new RequestForJson()
				.trainOrder(trainOrderRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						LogUtils.e(json);
						TrainOrderResponse response = PraseUtils.parseJson(
								json, TrainOrderResponse.class);
						// Only the exact status "-1" counts as failure and shows `getRtp()` as a
						// toast; any other value, including null, opens the pay-check screen.
						if (!"-1".equals(response.getSts())) {
							Intent plcintent = new Intent(
									TrainOfficialAccountAct.this,
									TrainPayCheckActivity.class);
							// Forwards the seat and info extras under their incoming keys, but
							// passes the train data under "itmeDateList".
							plcintent.putExtra("seatType",
									(Serializable) seatTypesList);
							plcintent.putExtra("itmeDateList", trainDatas);
							plcintent.putExtra("informationInfo",
									(Serializable) passgerinfo);
							plcintent.putExtra("orderid", response.getOid());
							startActivity(plcintent);
						} else {

							ToastUtils.Toast_default(response.getRtp());

						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {

						// Failure is only logged; the user stays on this screen and can tap again.
						LogUtils.e(msg);

					}
				});
	}

	/**
	 * 获取（12306）用户名和密码
	 */
	private void getuserInfo() {
		// Cleared first so repeated taps don't append a second set of credentials.
		userinfo.clear();

		for (int i = 0; i < userSiez; i++) {

			EditText eTpassword = eTpasswords.get(i);
			EditText etAccount = etAccounts.get(i);
			trainUserinfo = new TrainUserinfo();
			// Tags were set to the row index in `initWidget`, so both checks pass and entry i
			// carries row i's text, trimmed.
			int intetpwd = (Integer) eTpassword.getTag();
			int intAct = (Integer) etAccount.getTag();
			if (i == intetpwd) {
				trainUserinfo.setPassword(eTpassword.getText().toString()
						.trim());
			}
			if (i == intAct) {
				trainUserinfo.setUserName(etAccount.getText().toString()
						.trim());
			}
			// One TrainUserinfo instance is added per rider row.
			userinfo.add(trainUserinfo);

		}
	}

}
