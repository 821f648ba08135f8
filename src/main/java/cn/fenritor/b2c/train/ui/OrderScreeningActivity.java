/*
 * Lets the user filter one of three train order lists (ordinary, refund or change) and returns the
 * filtered list to the caller. The "type" extra read in initWidget picks the spinner items, title
 * and visible rows. The same type also steers the spinner listener and the submit handler. The
 * listener stores the chosen order type in a field kept per type. On submit, the text fields and
 * that field go to a response helper that filters the list received through the intent. The
 * filtered list and a one-element summary of the criteria are returned with result code 100.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.train.entity.ChangeTrainOrders;
import cn.fenritor.b2c.train.entity.ReturnTrainOrders;
import cn.fenritor.b2c.train.entity.TrainOrder;
import cn.fenritor.b2c.train.entity.TrainOrderScreen;
import cn.fenritor.b2c.train.response.SearchTrainOrderGqResponse;
import cn.fenritor.b2c.train.response.SearchTrainReturnTicketResponse;
import cn.fenritor.b2c.train.response.searchTrainOrderResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 订单筛选
 *
 */

@ContentView(R.layout.act_order_screening)
public class OrderScreeningActivity extends BaseActivity implements
		View.OnClickListener {
	private String scheci;
	private String newScheci;
	@ViewInject(R.id.tvCheci)
	TextView tvCheci;
	@ViewInject(R.id.llcheci)
	LinearLayout llcheci;
	@ViewInject(R.id.llyounwecheci)
	LinearLayout llyounwecheci;
	@ViewInject(R.id.tporder_screening)
	TopView tporder_screening;
	@ViewInject(R.id.tVnewcheci)
	TextView newchechi;
	@ViewInject(R.id.eTcheci)
	EditText etCheci;
	@ViewInject(R.id.eTpassenger_car)
	EditText eTpassenger_car;
	@ViewInject(R.id.eTnewcheci)
	EditText eTnEditText;
	@ViewInject(R.id.sn_ticket_type)
	Spinner sn_ticket_type;
	@ViewInject(R.id.rlorderType)
	RelativeLayout rlorderType;
	@ViewInject(R.id.sub)
	Button button;
	private Intent in;
	private String orderType;
	private String returnOrderType;
	private String gqOrderType;
	private String etPassengerCar;
	private int type;
	/**
	 * Labels gathered for the current screening: the spinner listener adds each chosen type other
	 * than "全部" once, and for type 0 the submit also appends the three text values.
	 */
	private List<String> screend = new ArrayList<String>();
	SearchTrainReturnTicketResponse returnTicketResponse = new SearchTrainReturnTicketResponse();
	searchTrainOrderResponse orderResponse = new searchTrainOrderResponse();
	SearchTrainOrderGqResponse gqResponse = new SearchTrainOrderGqResponse();
	private List<TrainOrder> tods;
	private List<ReturnTrainOrders> returnTods;
	List<ChangeTrainOrders> changeTrainOrders;
	/**
	 * Criteria summary sent back; it is cleared before each submit and then holds the single
	 * reused trainOrderScreen, so it carries exactly one element.
	 */
	ArrayList<TrainOrderScreen> orderScreenList = new ArrayList<TrainOrderScreen>();
	TrainOrderScreen trainOrderScreen = new TrainOrderScreen();

	@Override
	public void initWidget() {
		// Defaults to 0, so a caller that omits "type" gets the ordinary-order screen.
		type = getIntent().getIntExtra("type", 0);
		// Only the list that matches type is passed to a filter on submit; the other two extras
		// may be absent and stay null.
		tods = (List<TrainOrder>) getIntent().getSerializableExtra("Tods");
		returnTods = (List<ReturnTrainOrders>) getIntent().getSerializableExtra(
				"returnTods");
		changeTrainOrders = (List<ChangeTrainOrders>) getIntent()
				.getSerializableExtra("changerOrdertods");
		tporder_screening.setTitle("订单筛选");
		switch (type) {
		// 普通订单
		case 0:
			screend.clear();
			tporder_screening.setTitle("普通订单筛选");
			// Ordinary orders hide the new-train row, refund orders also hide the train-number
			// row, and change orders keep both rows, relabelling the first as the original train.
			llyounwecheci.setVisibility(View.GONE);
			sn_ticket_type.setAdapter(SetViewUtils
					.get_spinner_adatper(OrderScreeningActivity.this,
							SetViewUtils.trainCommonOrderValueItems));
			break;
		// 退票订单
		case 1:
			screend.clear();
			tporder_screening.setTitle("退票订单筛选");
			llyounwecheci.setVisibility(View.GONE);
			llcheci.setVisibility(View.GONE);
			sn_ticket_type.setAdapter(SetViewUtils.get_spinner_adatper(
					OrderScreeningActivity.this,
					SetViewUtils.trainRefundOrderValueItems));

			etPassengerCar = eTpassenger_car.getText().toString().trim();
			scheci = etCheci.getText().toString().trim();
			newScheci = eTnEditText.getText().toString().trim();
			break;
		// 改签订单
		case 2:
			screend.clear();
			tporder_screening.setTitle("改签订单筛选");
			tvCheci.setText("原车次");

			sn_ticket_type.setAdapter(SetViewUtils.get_spinner_adatper(
					OrderScreeningActivity.this,
					SetViewUtils.trainChangeOrdersValueItems));
			etPassengerCar = eTpassenger_car.getText().toString().trim();
			scheci = etCheci.getText().toString().trim();
			newScheci = eTnEditText.getText().toString().trim();
			break;
		}

		// Each branch indexes the same array that was given to the adapter for that type, so the
		// two must stay in the same order.
		sn_ticket_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				switch (type) {
				case 0:
					orderType = SetViewUtils.trainCommonOrderValueItems[position];
					if (!"全部".equals(orderType)) {
						// The contains check stops a reselected type from being added twice; type
						// 0 inserts at the front, while types 1 and 2 append.
						if (!screend.contains(orderType)) {
							screend.add(0, orderType);
						}
					}
					break;
				case 1:
					returnOrderType = SetViewUtils.trainRefundOrderValueItems[position];
					if (!"全部".equals(returnOrderType)) {
						if (!screend.contains(returnOrderType)) {
							screend.add(returnOrderType);
						}
					}
					break;
				case 2:
					gqOrderType = SetViewUtils.trainChangeOrdersValueItems[position];
					if (!"全部".equals(gqOrderType)) {
						if (!screend.contains(gqOrderType)) {
							screend.add(gqOrderType);
						}
					}
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		button.setOnClickListener(this);
	}

	private void SelectedSpinnerValue(String[] in) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sub:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The pressed button's window token closes the keyboard even when no field has focus.
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if (type == 0) {
				etPassengerCar = eTpassenger_car.getText().toString().trim();
				scheci = etCheci.getText().toString().trim();
				newScheci = eTnEditText.getText().toString().trim();
				// For type 0 the labels end with the passenger, train and new-train text in that
				// order, after any spinner labels.
				screend.add(etPassengerCar);
				screend.add(scheci);
				screend.add(newScheci);

				in = getIntent();
				in.putExtra("type", 0);

				orderScreenList.clear();
				trainOrderScreen.setName(etPassengerCar);
				trainOrderScreen.setOldTrain(scheci);
				trainOrderScreen.setOrderType(orderType);
				orderScreenList.add(trainOrderScreen);
				// OrdinScreen filters tods by passenger name, train number and order type; its
				// result goes back under "screend" and the criteria under "insreend".
				in.putExtra("screend", (Serializable) orderResponse.OrdinScreen(
						tods, etPassengerCar, scheci, orderType));
				in.putExtra("insreend", orderScreenList);

				setResult(100, in);
				finish();

			} else if (1 == type) {
				orderScreenList.clear();
				etPassengerCar = eTpassenger_car.getText().toString().trim();
				SelectedSpinnerValue(SetViewUtils.trainCommonOrderValueItems);
				// The refund filter takes its criteria as a list: index 0 is the passenger text
				// and index 1 is the refund order type.
				List<String> returnOrder = new ArrayList<String>();
				returnOrder.add(etPassengerCar);
				returnOrder.add(returnOrderType);
				trainOrderScreen.setName(etPassengerCar);
				trainOrderScreen.setOrderType(returnOrderType);
				orderScreenList.add(trainOrderScreen);
				in = getIntent();
				in.putExtra("type", 1);
				in.putExtra("seedreturnTods",
						(Serializable) returnTicketResponse
								.teturnTrainOrdersinfo(returnTods, returnOrder));
				in.putExtra("returntods", orderScreenList);
				setResult(100, in);
				finish();
			} else if (2 == type) {
				etPassengerCar = eTpassenger_car.getText().toString().trim();
				scheci = etCheci.getText().toString().trim();
				newScheci = eTnEditText.getText().toString().trim();
				SelectedSpinnerValue(SetViewUtils.trainCommonOrderValueItems);
				orderScreenList.clear();
				trainOrderScreen.setName(etPassengerCar);
				trainOrderScreen.setOldTrain(scheci);
				trainOrderScreen.setNewTrain(newScheci);
				trainOrderScreen.setOrderType(gqOrderType);
				orderScreenList.add(trainOrderScreen);
				in = getIntent();
				in.putExtra("type", 2);
				// Change-order results use the keys "gqOrditods" and "gqcrennd"; because all three
				// branches return code 100, the caller tells the result shapes apart by the "type"
				// extra.
				in.putExtra("gqOrditods",
						(Serializable) gqResponse.changerorders(
								changeTrainOrders, etPassengerCar, scheci,
								newScheci, gqOrderType));
				in.putExtra("gqcrennd", orderScreenList);
				setResult(100, in);
				finish();
			}
			break;

		default:
			break;
		}

	}
}
