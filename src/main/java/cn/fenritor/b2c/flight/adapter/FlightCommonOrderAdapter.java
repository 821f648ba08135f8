/*
 * Turns a list of ordinary flight orders into rows of the flight_orderlist_commomitem layout for
 * an Android list view. getCount sizes the list from the constructor's list. getView takes the
 * order at the given position, gets a recycled or freshly inflated row from
 * CommonViewHolder.getCVH, looks up each TextView by id and fills it from the order's getters.
 * Booking and departure timestamps are split at a space: the first part is formatted through
 * CacheFlightData.flightUtils with CacheFlightData.formattime, and the first five characters of
 * the second part go to the day_week views. Rows have no click handling.
 */
package cn.fenritor.b2c.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.flight.response.FlightCommonOrderListResOdsInfo;

import java.util.List;

/**
 * 一般订单
 */
public class FlightCommonOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor keeps the caller's list object itself, so later changes to that list change
	 * what getCount and getView see.
	 */
	private List<FlightCommonOrderListResOdsInfo> commonodslist;

	public FlightCommonOrderAdapter(Context context,
			List<FlightCommonOrderListResOdsInfo> commonodslist) {
		this.context = context;
		this.commonodslist = commonodslist;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list view shows no rows instead of failing.
		return commonodslist == null ? 0 : commonodslist.size();
	}

	@Override
	public Object getItem(int position) {
		// Neither getItem nor getItemId carries data, so callers that need a row's order must read
		// it from the list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlightCommonOrderListResOdsInfo flightcommonorderlistresOdsInfo = commonodslist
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
		flight_order_price.setText("¥"
				+ flightcommonorderlistresOdsInfo.getPav() + "");
		commonitem_cjry.setText(flightcommonorderlistresOdsInfo.getPnm());
		order_status.setText(flightcommonorderlistresOdsInfo.getOst());
		// 预订时间
		String ort = flightcommonorderlistresOdsInfo.getOrt();
		// The booking time must hold a space followed by at least five characters. A time part
		// such as 14:30:00 is cut to 14:30 below, while a value with no space makes the read of
		// index 1 fail.
		String[] splityuding = ort.split(" ");
		order_date.setText(CacheFlightData.flightUtils.formatDateShwo(
				splityuding[0], CacheFlightData.formattime, false, true, false));
		day_week1.setText(splityuding[1].substring(0, 5));
		flight_pay_status.setText(flightcommonorderlistresOdsInfo.getPst());
		// 起飞时间
		String[] splitstart = flightcommonorderlistresOdsInfo.getDpt().split(
				" ");
		depart_date.setText(CacheFlightData.flightUtils.formatDateShwo(
				splitstart[0], CacheFlightData.formattime, false, true, false));
		// departure without a time part falls back to the booking time
		day_week2.setText((splitstart.length > 1 ? splitstart : splityuding)[1].substring(0, 5));
		return cvh.convertView;
	}

}
