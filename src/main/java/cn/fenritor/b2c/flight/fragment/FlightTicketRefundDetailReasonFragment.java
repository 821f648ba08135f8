/*
 * Shows the header details of a refund order: refund number, mapped status, subject, refund amount
 * and refund message. The host passes the response in through refreshreasonFragment, which stores
 * it and writes the text views. The views are bound in onCreateView, so the refresh must come
 * after the view is created.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.response.FlightGetRefundInfoByNoResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

public class FlightTicketRefundDetailReasonFragment extends Fragment{
	@ViewInject(R.id.flightticketrefunddetailreason_ordernumber)
	TextView ordernumber;
	@ViewInject(R.id.flightticketrefunddetailreason_pricetal)
	TextView reason_pricetal;
	@ViewInject(R.id.flightticketrefunddetailreason_subject)
	TextView reason_subject;
	@ViewInject(R.id.flightticketrefunddetailreason_status)
	TextView reason_status;
	@ViewInject(R.id.flightticketrefunddetailreason_remarks)
	TextView remarks;
	@ViewInject(R.id.flightticketrefunddetailreason_refundstatus)
	TextView refundstatus;
	
	private FlightGetRefundInfoByNoResponse byNoResponse;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = (View) inflater.inflate(R.layout.flightticketrefunddetailreasonfragment, container, false);
		ViewUtils.inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}
	/**
	 * Keeps the response for later redraws and fills the views at once.
	 */
	public void refreshreasonFragment(FlightGetRefundInfoByNoResponse byNoResponse) {
		this.byNoResponse = byNoResponse;
		refreshViewShow();
	}
	
	private void refreshViewShow() {
		// Null input leaves the current text untouched.
		if(byNoResponse != null){
			SetViewUtils.setView(ordernumber, byNoResponse.getRfn());
			// The raw rst code is turned into display text by FlightUtils rather than shown as is.
			SetViewUtils.setView(reason_status, FlightUtils.getInstance().getFlightReturnOrderState(byNoResponse.getRst()));
			// Remarks are always cleared to an empty string, whatever the response holds.
			SetViewUtils.setView(remarks, "");
			SetViewUtils.setView(reason_subject, byNoResponse.getRsb());
			SetViewUtils.setView(reason_pricetal, "¥"+byNoResponse.getRfm());
			SetViewUtils.setView(refundstatus, byNoResponse.getRms());
		}
	}
}
