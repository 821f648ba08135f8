/*
 * Lists booking orders from FlightCommonOrderListResOdsInfo entries in rows of the
 * flight_orderlist_commomitem layout, the same layout FlightCommonOrderAdapter fills. Entries
 * arrive through setInfos, so getCount stays 0 until then. getView copies the entry's getters into
 * the row's TextViews. It formats the booking and departure timestamps whole, using the
 * seven-argument formatDateShwo and CacheFlightData.formattimeone. A tap builds a minimal
 * FlightBookTicketResponse from the entry and opens FlightVerifyPayActivity with it.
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
import cn.fenritor.b2c.flight.response.FlightBookTicketResponse;
import cn.fenritor.b2c.flight.response.FlightBookTicketResponseInfo;
import cn.fenritor.b2c.flight.response.FlightCommonOrderListResOdsInfo;
import cn.fenritor.b2c.flight.ui.FlightVerifyPayActivity;
import cn.fenritor.b2c.flight.ui.PlaneOrderListActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订订单
 */
public class FlightOrderNormalListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This field is set only through setInfos and held by reference; it is null before that call.
	 */
	private List<FlightCommonOrderListResOdsInfo> ods;

	public FlightOrderNormalListAdapter(Context context) {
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
		// Final so the click listener below can read this entry's getOrn and getPnr values when
		// the row is tapped.
		final FlightCommonOrderListResOdsInfo flightcommonorderlistresOdsInfo = ods
				.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.flight_orderlist_commomitem);
		TextView commonitem_route = cvh.getView(
				R.id.flight_orderlist_commonitem_route, TextView.class);
		TextView commonitem_airLine = cvh.getView(
				R.id.flight_orderlist_commonitem_airLine, TextView.class);
		TextView flight_order_price = cvh.getView(
				R.id.flight_orderlist_commonitem_flight_order_price,
				TextView.class);
		TextView commonitem_cjry = cvh.getView(
				R.id.flight_orderlist_commonitem_cjry, TextView.class);
		TextView order_status = cvh.getView(
				R.id.flight_orderlist_commonitem_flight_order_status,
				TextView.class);

		TextView order_date = cvh.getView(
				R.id.flight_orderlist_commonitem_order_date, TextView.class);
		TextView day_week1 = cvh.getView(
				R.id.flight_orderlist_commonitem_day_week1, TextView.class);
		TextView flight_pay_status = cvh.getView(
				R.id.flight_orderlist_commonitem_flight_pay_status,
				TextView.class);
		TextView depart_date = cvh.getView(
				R.id.flight_orderlist_commonitem_depart_date, TextView.class);
		TextView day_week2 = cvh.getView(
				R.id.flight_orderlist_commonitem_day_week2, TextView.class);

		commonitem_route.setText(flightcommonorderlistresOdsInfo.getArn());
		commonitem_airLine.setText(flightcommonorderlistresOdsInfo.getFln());
		
		// The ¥ sign and the getPav value are joined into one string before SetViewUtils.setView
		// receives it.
		SetViewUtils.setView(flight_order_price, "¥"+ flightcommonorderlistresOdsInfo.getPav());
		
		commonitem_cjry.setText(flightcommonorderlistresOdsInfo.getPnm());
		order_status.setText(flightcommonorderlistresOdsInfo.getOst());
		// 预订时间
		String ort = flightcommonorderlistresOdsInfo.getOrt();
		ort.split(" ");
		// The whole ort string, date and time together, goes to the formatter; unlike
		// FlightCommonOrderAdapter, no time part is split out for a separate view.
		order_date.setText(CacheFlightData.flightUtils.formatDateShwo(ort,
				CacheFlightData.formattimeone, false, false, true, true, false));
		
		SetViewUtils.setView(flight_pay_status, flightcommonorderlistresOdsInfo.getPst());
		// 起飞时间
		String dpt = flightcommonorderlistresOdsInfo.getDpt();
		dpt.split(" ");
		depart_date.setText(CacheFlightData.flightUtils.formatDateShwo(dpt,
				CacheFlightData.formattimeone, false, false, true, true, false));
		// The listener is replaced on each getView, so a recycled row opens the entry it currently
		// shows.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FlightVerifyPayActivity.class);
				// 封装预订数据
				FlightBookTicketResponse response = new FlightBookTicketResponse();
				List<FlightBookTicketResponseInfo> btks = new ArrayList<FlightBookTicketResponseInfo>();
				FlightBookTicketResponseInfo btk = new FlightBookTicketResponseInfo();
				btk.setOrn(flightcommonorderlistresOdsInfo.getOrn());
				btk.setPnn(flightcommonorderlistresOdsInfo.getPnr());
				btks.add(btk);
				response.setBtks(btks);
				
				// Intent.putExtra accepts an object only as Serializable or Parcelable, so
				// FlightBookTicketResponse travels in the Intent in one of those forms.
				intent.putExtra("BookTicketResponse", response);
				PlaneOrderListActivity.isrefreshdata = true;
				context.startActivity(intent);
			}
		});
		return cvh.convertView;
	}
	
	/**
	 * Replacing the list here does not refresh the view; the caller has to notify the adapter.
	 */
	public void setInfos(List<FlightCommonOrderListResOdsInfo> ods) {
		this.ods = ods;
	}

}
