/*
 * Shows the price breakdown of one refund order and lets the user cancel it. The host passes the
 * refund response in through refreshPriceFragment, which stores it and fills the price views. The
 * cancel button sends a cancel request that carries that stored response's order id. On a
 * non-failed reply, it asks the hosting refund detail activity to load the refund info again. The
 * stored response is shared state, so refreshPriceFragment must run before the button is pressed.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.flight.request.FlightCancelReturnTicketOrderRequest;
import cn.fenritor.b2c.flight.response.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.b2c.flight.response.FlightGetRefundInfoByNoResponse;
import cn.fenritor.b2c.flight.ui.FlightTicketRefundOrderDetailActivity;
import cn.fenritor.b2c.util.common.Arith;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.List;

public class FlightTicketRefundDetailPriceFragment extends Fragment{
	@ViewInject(R.id.flight_ticket_orderdetail_price1)
	TextView refundserviceprice;
	@ViewInject(R.id.flight_ticket_orderdetail_price2)
	TextView refundinsuranceprice;
	@ViewInject(R.id.flight_ticket_orderdetail_price3)
	TextView refundticketprice;
	@ViewInject(R.id.flight_ticket_orderdetail_price4)
	TextView refundbuildprice;
	@ViewInject(R.id.flight_ticket_orderdetail_price5)
	TextView refundtalprice;
	@ViewInject(R.id.flight_refund_orderdetail_canclebutton)
	SubmitButton canclebutton;
	
	private FlightGetRefundInfoByNoResponse byNoResponse;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.flightticketrefunddetailpricefragment, container, false);
		// Binds the @ViewInject fields to views in the inflated layout; until this runs they are
		// null, so refresh calls need the view to exist first.
		ViewUtils.inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		setListener();
	}
	private void setListener() {
		canclebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				docancleRequest();
			}
		});
	}
	/**
	 * 订单取消
	 */
	protected void docancleRequest() {
		// The stored response's rfn becomes the order id, so byNoResponse must already be set by
		// refreshPriceFragment when the button is clicked.
		FlightCancelReturnTicketOrderRequest orderrequest = new FlightCancelReturnTicketOrderRequest();
		orderrequest.setOrderId(byNoResponse.getRfn());
		new ProgressDialog(getActivity())
				.startNetWork(new RequestForJson().cancelReturnTicketOrder(orderrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String t) {
						BaseResponse parseJson = PraseUtils.parseJson(t, BaseResponse.class);
						// Any non-failed result asks the host to reload refund info; the cast
						// requires this fragment to sit in FlightTicketRefundOrderDetailActivity.
						if (!parseJson.isFail()) {
							((FlightTicketRefundOrderDetailActivity)getActivity()).doGetRefundInfoByNoRequest();
						}else {
							ToastUtils.Toast_default("退票申请失败!");
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
				});
	}
	
	   public void refreshPriceFragment(FlightGetRefundInfoByNoResponse byNoResponse) {
			this.byNoResponse = byNoResponse;
			refreshPriceDataViewShow();
		}
		
		private void refreshPriceDataViewShow() {
			// A null response leaves every view as it was.
			if(byNoResponse != null){
				SetViewUtils.setView(refundserviceprice, "¥"+byNoResponse.getRsf());
				List<FlightGetRefundDetailPassengerInfoResponse> tks = byNoResponse.getTks();
				// Insurance is read from the first passenger only and multiplied by the passenger
				// count, so tks must hold at least one entry.
				String ina = tks.get(0).getIna();
				SetViewUtils.setView(refundinsuranceprice, "¥"+ina+"x"+tks.size());
				SetViewUtils.setView(refundticketprice, "¥"+byNoResponse.getRsp());
				SetViewUtils.setView(refundbuildprice, "¥"+byNoResponse.getRta());
				
				// Each amount string must parse as a number, or Double.valueOf throws. Example:
				// rsf 10, ina 20 with two passengers, rsp 500 and rta 50 give 10 + 40 + 500 + 50 =
				// 600 in the total view, while the insurance view reads "¥20x2".
				double rsf = Double.valueOf(byNoResponse.getRsf());
				double inatal = Arith.mul(Double.valueOf(ina), tks.size());
				double rsp = Double.valueOf(byNoResponse.getRsp());
				double rta = Double.valueOf(byNoResponse.getRta());
				double talprice = Arith.add(rsf, Arith.add(inatal, Arith.add(rsp, rta)));
				SetViewUtils.setView(refundtalprice, "¥"+FormatUtils.formatPrice(talprice));
				// The button is shown only when ccn is exactly "0"; any other value, including
				// null, passes false.
				SetViewUtils.setVisible(canclebutton,"0".equals(byNoResponse.getCcn()));
				
			}
		}
}
