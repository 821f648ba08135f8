/*
 * Lists refund orders from FlightRefundOrderListResOdsInfo entries in rows of the
 * flight_orderlist_refunditem layout. The list is supplied through setInfos, and getCount returns
 * 0 while it is null. getView fills text from the entry and shows the getRep amount after a ¥
 * sign. It turns the getRfg value into status text with
 * FlightUtils.getInstance().getFlightReturnOrderState and formats the getDpt and getApt timestamps
 * with CacheFlightData.formattimeone. Tapping a row sets PlaneOrderListActivity.isrefreshdata to
 * true, then starts FlightTicketRefundOrderDetailActivity with the entry's getRno value under
 * refundordernumber.
 */
package cn.fenritor.b2c.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.flight.response.FlightRefundOrderListResOdsInfo;
import cn.fenritor.b2c.flight.ui.FlightTicketRefundOrderDetailActivity;
import cn.fenritor.b2c.flight.ui.PlaneOrderListActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;

import java.util.List;

/**
 * 退票订单
 */
public class FlightOrderReFundListAdapter extends BaseAdapter {
	private Context context;
	private List<FlightRefundOrderListResOdsInfo> ods;

	public FlightOrderReFundListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ods == null ? 0 : ods.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the click listener can read getRno when the row is tapped, not when the row is
		// built.
		final FlightRefundOrderListResOdsInfo flightRefundOrderListResOdsInfo = ods.get(position);
		CommonViewHolder cvh = CommonViewHolder
				.getCVH(convertView, context, R.layout.flight_orderlist_refunditem);
		TextView start_City = cvh.getView(R.id.flight_orderlist_refunditem_start_City, TextView.class);
		TextView flight_No = cvh.getView(R.id.flight_orderlist_refunditem_flight_No, TextView.class);
		TextView refunditem_je = cvh.getView(R.id.flight_orderlist_refunditem_je, TextView.class);
		TextView refunditem_name = cvh.getView(R.id.flight_orderlist_refunditem_name, TextView.class);
		TextView refunditem_status = cvh.getView(R.id.flight_orderlist_refunditem_status, TextView.class);
		TextView refunditem_date_flight = cvh.getView(R.id.flight_orderlist_refunditem_date_flight, TextView.class);
		TextView refunditem_date_apply = cvh.getView(R.id.flight_orderlist_refunditem_date_apply, TextView.class);

		start_City.setText(flightRefundOrderListResOdsInfo.getArn());
		flight_No.setText(flightRefundOrderListResOdsInfo.getFln());
		SetViewUtils.setView(refunditem_je, "¥"
				+ flightRefundOrderListResOdsInfo.getRep() + "");
		refunditem_name.setText(flightRefundOrderListResOdsInfo.getPnm());
		// The status text comes from FlightUtils rather than straight from the entry, so what a
		// given getRfg value shows depends on getFlightReturnOrderState.
		refunditem_status.setText(FlightUtils.getInstance()
				.getFlightReturnOrderState(
						flightRefundOrderListResOdsInfo.getRfg()));
		String dpt = flightRefundOrderListResOdsInfo.getDpt();
		refunditem_date_flight.setText(CacheFlightData.flightUtils
				.formatDateShwo(dpt, CacheFlightData.formattimeone, false,
						false, true, true, false));
		refunditem_date_apply.setText(CacheFlightData.flightUtils
				.formatDateShwo(flightRefundOrderListResOdsInfo.getApt(),
						CacheFlightData.formattimeone, false, false, true, true, false));
		// A new listener is set on every getView, so a recycled row opens the refund order it now
		// shows.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FlightTicketRefundOrderDetailActivity.class);
				String rno = flightRefundOrderListResOdsInfo.getRno();
				intent.putExtra("refundordernumber", rno);
				PlaneOrderListActivity.isrefreshdata = true;
				context.startActivity(intent);
			}
		});
		return cvh.convertView;
	}
	
	/**
	 * Stores the caller's list as it is; the list view redraws only after the adapter is notified.
	 */
	public void setInfos(List<FlightRefundOrderListResOdsInfo> ods) {
		this.ods = ods;
	}

}
