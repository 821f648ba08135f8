/*
 * Runs the insurance part of the flight order form: the insurance products shown in a spinner, a
 * plus/minus count of policies, and a link to the product detail screen. The host must call
 * setInterFace before the view is created and refreshInsuranceData after it, because the views are
 * injected in onCreateView. refreshInsuranceData fills the spinner from the query response. Each
 * change of product or count redraws the price, passenger and policy labels and then reports the
 * selected product and count back through FlightOrderWriteInterface. The host sets the count
 * limits and the passenger number from outside.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.flightinterface.FlightOrderWriteInterface;
import cn.fenritor.b2c.flight.logic.FlightTicketInsuranceDetail;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceInfo;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceResponse;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单保险
 * @类名：FlightOrderWriteInsuranceinfoFragment
 */
public class FlightOrderWriteInsuranceinfoFragment extends Fragment {

	/**
	 * Request code for the detail screen; onActivityResult reads the chosen index back only for
	 * this code.
	 */
	protected static final int INSURANCEDETAILCODE = 300;

	@ViewInject (R.id.flight_ticketorderwrite_passengerinsuranceprice) TextView insuranceprice;
	@ViewInject (R.id.flight_ticketorderwrite_passengerinsurancepersoncounts) TextView passengercounts;
	@ViewInject (R.id.flight_ticketorderwrite_passengerinsurancounts) TextView passengerinsurancounts;
	@ViewInject (R.id.flight_ticketorderwrite_passengerinsurancejianimgbut) ImageView jianimg_button;
	@ViewInject (R.id.flight_ticketorderwrite_passengerinsurancejiaimgbut) ImageView jiaimg_button;
	@ViewInject (R.id.flight_ticketorderwrite_passengerinsurancetvexplain) ImageView insurancetvexplain;
	@ViewInject (R.id.flight_order_edit_insurance_instructions) Spinner instructionsSpinner;

	/**
	 * Null until initData runs; refreshInsuranceViewshow then shows a price of "0".
	 */
	private FlightQueryInsuranceInfo insuranceSelected;//当前选择的保险
	//选择的乘机人数
	private int choosedpassengerCounts;

	/**
	 * The plus and minus buttons stay within these bounds, which only
	 * refreshInsuranceMinandMaxCount sets.
	 */
	private int maxInsuranceCount;//最大保险份数
	private int minInsuranceCount;//最小保险份数
	private int currentInsuranceCount;//当前保险份数

	private String[] spinnerItem;
	/**
	 * Shared between the spinner, the detail screen extra and its result, so all three point at
	 * the same entry of ines.
	 */
	private int insuranceSelectedindex = 0;
	private FlightOrderWriteInterface orderWriteInterface;
	private List<FlightQueryInsuranceInfo> ines;
	private FlightQueryInsuranceResponse insuranceresponse;

	View.OnClickListener onclicklistener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			// Rejects a step past the maximum without changing state; for example, with max 3 and
			// current 3, 4 > 3 shows the toast and the count stays 3.
			case R.id.flight_ticketorderwrite_passengerinsurancejiaimgbut://保险份数加
			{
				int insurancecount = currentInsuranceCount + 1;
				if(insurancecount > maxInsuranceCount){
					ToastUtils.Toast_default("您能选择的最大保险份数为"+maxInsuranceCount+"份!");
					return;
				}
				currentInsuranceCount = insurancecount;
				refreshInsuranceViewshow();
				refreshOrderWriterInterface();
			}
				break;
			case R.id.flight_ticketorderwrite_passengerinsurancejianimgbut://保险份数减
			{
				// Mirrors the plus case against the minimum; for example, with min 1 and current
				// 1, 0 < 1 shows the toast and the count stays 1.
				int insuranceCount = currentInsuranceCount - 1;
				if(insuranceCount < minInsuranceCount){
					ToastUtils.Toast_default("您能选择的最小保险份数为"+minInsuranceCount+"份!");
					return;
				}
				currentInsuranceCount = insuranceCount;
				refreshInsuranceViewshow();
				refreshOrderWriterInterface();
			}
				break;
			case R.id.flight_ticketorderwrite_passengerinsurancetvexplain://跳转到保险详情
			{
				// The detail screen needs the whole response plus the current index, so it can
				// only open once refreshInsuranceData has supplied data.
				if(insuranceresponse != null){
					Intent intent = new Intent(getActivity(), FlightTicketInsuranceDetail.class);
					intent.putExtra("insuranceresponse", insuranceresponse);
					intent.putExtra("insuranceSelectedindex", insuranceSelectedindex);
					startActivityForResult(intent, INSURANCEDETAILCODE);
				}else{
					ToastUtils.Toast_default("保险详情数据加载失败!");
				}
			}
				break;
			default:
				break;
			}
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderwriteinsuranceinfofragment, container, false);
		ViewUtils.inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Reports to the host as soon as the view exists, which dereferences orderWriteInterface;
		// setInterFace must come first. At this point the product may still be null and the count
		// 0.
		refreshOrderWriterInterface();
	}
	public void refreshInsuranceData(FlightQueryInsuranceResponse insuranceresponse){
		
		this.insuranceresponse = insuranceresponse;
		// Order matters: initData builds spinnerItem and ines, which initSpinnser reads for its
		// adapter and listener.
		initView();
		initData();
		initSpinnser();
	}
	private void initView() {
		jiaimg_button.setOnClickListener(onclicklistener);
		jianimg_button.setOnClickListener(onclicklistener);
		insurancetvexplain.setOnClickListener(onclicklistener);
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data != null){
			switch (requestCode) {
			case INSURANCEDETAILCODE:
				// Moving the spinner to the returned index lets the spinner's selection listener
				// update insuranceSelected and notify the host.
				insuranceSelectedindex = data.getIntExtra("insuranceSelectedindex", 0);
				instructionsSpinner.setSelection(insuranceSelectedindex, true);
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Expects at least one entry; the first becomes the selected product and each entry's name
	 * becomes one spinner label in the same order.
	 */
	private void initData() {
		ines = insuranceresponse.getInes();
		spinnerItem = new String[ines.size()];
		for (int i = 0; i < ines.size(); i++) {
			String inn = ines.get(i).getInn();
			spinnerItem[i] = inn;
		}
		insuranceSelected = ines.get(0);
	}

	protected void refreshOrderWriterInterface() {
		orderWriteInterface.refreahInsurancePriceAndCounts(insuranceSelected, currentInsuranceCount);
	}

	private void initSpinnser() {
		ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getActivity(),R.layout.sprinner_tv, spinnerItem); 
		myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		instructionsSpinner.setAdapter(myAdapter);
		// Restores the last index instead of 0, so a reload keeps the earlier choice when that
		// index still exists.
		instructionsSpinner.setSelection(insuranceSelectedindex, true);
		instructionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes ines directly because spinnerItem was built from ines in the
				// same order.
				insuranceSelected = ines.get(position);
				insuranceSelectedindex = position;
				refreshInsuranceViewshow();
				refreshOrderWriterInterface();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
	}

	protected void refreshInsuranceViewshow() {

		SetViewUtils.setView(insuranceprice, FormatUtils.formatPrice((insuranceSelected == null ? "0" : insuranceSelected.getStp())));
		SetViewUtils.setView(passengercounts, "x"+choosedpassengerCounts+"人");
		SetViewUtils.setView(passengerinsurancounts, "x"+currentInsuranceCount+"份");
	
	}

	/**
	 * Stores the bounds and current count as given, without clamping the count into them, then
	 * redraws and notifies the host.
	 */
	public void refreshInsuranceMinandMaxCount(int getminInsuranceCount,int getmaxInsuranceCount,int getcurrentInsuranceCount) {
		minInsuranceCount = getminInsuranceCount;
		maxInsuranceCount = getmaxInsuranceCount;
		currentInsuranceCount = getcurrentInsuranceCount;
		refreshInsuranceViewshow();
		refreshOrderWriterInterface();
	}

	/**
	 * Only the passenger label depends on this, so it redraws without notifying the host.
	 */
	public void refreshChooseedPassengers(ArrayList<FrequentPassenger> passengers) {
		choosedpassengerCounts = passengers.size();
		refreshInsuranceViewshow();
	}
	
	public void setInterFace(FlightOrderWriteInterface orderWriteInterface) {
		this.orderWriteInterface = orderWriteInterface;
	}
}
