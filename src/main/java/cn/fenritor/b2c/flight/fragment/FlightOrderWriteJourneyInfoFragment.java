/*
 * Handles the itinerary (journey document) delivery option on the flight order form. A checkbox
 * and an address row toggle delivery. Turning it on opens FlightTicketItineraryActivity, and a
 * returned AddressInfo turns it on and fills in the recipient. ischeck is the state that counts:
 * it drives which view is visible, the labels, and whether getJourneyInfo returns an address.
 * Every redraw pushes the result to the host through FlightOrderWriteInterface, so setInterface
 * must be called before the view is created.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.flight.flightinterface.FlightOrderWriteInterface;
import cn.fenritor.b2c.flight.ui.FlightTicketItineraryActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 创建订单行程单
 * @类名：FlightOrderWriteJourneyInfoFragment
 */
public class FlightOrderWriteJourneyInfoFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Request code for the itinerary address screen; both the checkbox path and the row path use
	 * it.
	 */
	private static final int FLIGHTXINGCHENGTABLEINFO = 300;
	@ViewInject (R.id.flight_ticketorderwrite_passengerxingchengcheckbox) CheckBox xingchengcheckbox;
	@ViewInject (R.id.flight_ticketorderwrite_passengerxingchengischuntv) TextView passengerxingchengischuntv;
	@ViewInject (R.id.flight_ticketorderwrite_passengerxingchengreal	) RelativeLayout passengerxingchengreal;
	@ViewInject (R.id.flight_ticketorderwrite_passengerxingchengdanprice) TextView xingchengdanprice;
	@ViewInject (R.id.flight_ticketorderwrite_passengerxingchengeditreal) RelativeLayout passengerxingchengeditreal;
	@ViewInject (R.id.flight_ticketorderwrite_passengerxingchengrecipientsname) TextView name;
	@ViewInject (R.id.flight_ticketorderwrite_passengerxingchengrecipientsaddress) TextView address;
	/**
	 * The state that counts for delivery; the checkbox is set from it rather than read.
	 */
	private boolean ischeck;
	/**
	 * Starts as an empty AddressInfo so the label code can read the name and address before any
	 * result arrives.
	 */
	private AddressInfo itineraryinfo = new AddressInfo();
	private FlightOrderWriteInterface orderWriteInterface;
	CompoundButton.OnCheckedChangeListener checkchangelistener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			ischeck = isChecked;
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View passengerinfview = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderwritejourneyinfofragment, container, false);
		ViewUtils.inject(this, passengerinfview);
		return passengerinfview;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Handled as a click, not a checked-change, so checking it can be sent to the address
		// screen first.
		xingchengcheckbox.setOnClickListener(this);
		passengerxingchengreal.setOnClickListener(this);
		passengerxingchengreal.setVisibility(ischeck ?  View.VISIBLE : View.GONE);
		passengerxingchengischuntv.setVisibility(ischeck ?  View.GONE : View.VISIBLE);
		refreshJourneyInfoViewShow();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result with any request code turns delivery off, so leaving the address screen
		// without data unticks the box even if the user tapped it.
		if(data != null){
			switch (requestCode) {
			case FLIGHTXINGCHENGTABLEINFO:
				itineraryinfo = (AddressInfo) data.getSerializableExtra("flightticketitinerarywrite");
				ischeck = true;
				// Forces the box on to match the returned address, whatever state the tap left it
				// in.
				xingchengcheckbox.setChecked(true);
				refreshJourneyInfoViewShow();
				break;
			default:
				break;
			}
		}else{
			ischeck = false;
			xingchengcheckbox.setChecked(false);
			refreshJourneyInfoViewShow();
		}
	}
	private void refreshJourneyInfoViewShow() {
		passengerxingchengischuntv.setVisibility(ischeck ?  View.GONE : View.VISIBLE);
		passengerxingchengreal.setVisibility(ischeck ?  View.VISIBLE : View.GONE);
		// The fee comes from the shared CacheFlightData value, not from the returned address.
		SetViewUtils.setView(xingchengdanprice,"配送费:¥"+FormatUtils.formatPrice(CacheFlightData.flightShippingFee));
		SetViewUtils.setView(name,"收件人:"+(itineraryinfo.getName() == null ? "" : itineraryinfo.getName()));
		SetViewUtils.setView(address,"地 址:"+(itineraryinfo.getAddressInfo() == null ? "" : itineraryinfo.getAddressInfo()));
		// Sends null when delivery is off, so the host can drop the fee from the total.
		orderWriteInterface.refreshJourneyPrice(getJourneyInfo());
		
	}
	/**
	 * Returns null unless delivery is on; otherwise it stamps the current shipping fee on the
	 * stored address and returns that same object.
	 */
	public AddressInfo getJourneyInfo(){
		AddressInfo addressInfo = null;
		if(ischeck){
			itineraryinfo.setJourneyPrice(CacheFlightData.flightShippingFee);
			addressInfo =  itineraryinfo ;
		}
		return addressInfo;
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		int id = v.getId();
		switch (id) {
			case R.id.flight_ticketorderwrite_passengerxingchengcheckbox:
				
				// A checked box unticks at once; an unchecked one opens the address screen, and
				// only a returned address ticks it.
				if(ischeck){
					ischeck = false;
					xingchengcheckbox.setChecked(false);
					refreshJourneyInfoViewShow();
				}else{
					intent = new Intent(getActivity(),FlightTicketItineraryActivity.class);
					startActivityForResult(intent, FLIGHTXINGCHENGTABLEINFO);
				}
				break;
			case R.id.flight_ticketorderwrite_passengerxingchengreal:
				// Editing the address is allowed only while delivery is on; this path passes flag
				// 1, while the checkbox path passes no extras.
				if(ischeck){
					intent = new Intent(getActivity(),FlightTicketItineraryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("flag", 1);
					intent.putExtras(bundle);
					startActivityForResult(intent, FLIGHTXINGCHENGTABLEINFO);
				}
				
	
				break;
				
				default : 
					break;
		}
	}
	public void setInterface(FlightOrderWriteInterface orderWriteInterface) {
		this.orderWriteInterface = orderWriteInterface;
	}
}
