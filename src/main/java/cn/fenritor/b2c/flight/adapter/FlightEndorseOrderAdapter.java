/*
 * Fills rows of the flight_orderlist_endorseitem layout from a list of
 * FlightEndorseOrderListResCosInfo entries passed to the constructor. getCount treats a null list
 * as empty. getView gets the row from CommonViewHolder.getCVH before reading the entry at the
 * position, then copies each entry field into its TextView. The timestamps from getOdt, getNdt and
 * getApt are formatted whole, not split, through CacheFlightData.flightUtils.formatDateShwo with
 * CacheFlightData.formattime and the flags false, true, true. Rows carry no click listener, so
 * this adapter only displays data.
 */
package cn.fenritor.b2c.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.flight.response.FlightEndorseOrderListResCosInfo;

import java.util.List;

public class FlightEndorseOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference from the constructor and there is no setter, so a new data set needs a new
	 * adapter or changes made to this same list object.
	 */
	private List<FlightEndorseOrderListResCosInfo> endorsecoslist;

	public FlightEndorseOrderAdapter(Context context, List<FlightEndorseOrderListResCosInfo> endorsecoslist) {
		this.context = context;
		this.endorsecoslist = endorsecoslist;
	}

	@Override
	public int getCount() {
		return endorsecoslist == null ? 0 : endorsecoslist.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so list-view callbacks
		// get no usable item or id from the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getCVH receives convertView, so a row scrolled off screen is refilled here; each field
		// set below overwrites the text the recycled row still holds.
		CommonViewHolder cvh = CommonViewHolder
				.getCVH(convertView, context, R.layout.flight_orderlist_endorseitem);
		FlightEndorseOrderListResCosInfo flightEndorseOrderListResCosInfo = endorsecoslist.get(position);
		TextView city_value = cvh.getView(R.id.flight_orderlist_endorseitem_city_value, TextView.class);
		TextView endorse_cjr = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_cjr, TextView.class);
		TextView o_depart_time = cvh.getView(R.id.flight_orderlist_endorseitem_o_depart_time, TextView.class);
		TextView o_flihgt_no = cvh.getView(R.id.flight_orderlist_endorseitem_o_flihgt_no, TextView.class);
		TextView o_flight_cabin = cvh.getView(R.id.flight_orderlist_endorseitem_o_flight_cabin, TextView.class);
		TextView n_depart_time = cvh.getView(R.id.flight_orderlist_endorseitem_n_depart_time, TextView.class);
		TextView n_flight_no = cvh.getView(R.id.flight_orderlist_endorseitem_n_flight_no, TextView.class);
		TextView n_flight_cabin = cvh.getView(R.id.flight_orderlist_endorseitem_n_flight_cabin, TextView.class);
		TextView submit_date = cvh.getView(R.id.flight_orderlist_endorseitem_submit_date, TextView.class);
		TextView endorse_state = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_state, TextView.class);

		LinearLayout returnpriceLayout = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_endrose_price_layout, LinearLayout.class);
		TextView refundfee = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_endorse_price, TextView.class);
		TextView rearlyfee = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_endorse_qxyy, TextView.class);
		TextView returnstate = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_endorse_state_down, TextView.class);
		
		city_value.setText(flightEndorseOrderListResCosInfo.getAir());
		endorse_cjr.setText(flightEndorseOrderListResCosInfo.getPnm());
		// formatDateShwo here gets five arguments, unlike the seven-argument calls with
		// formattimeone in the other list adapters.
		o_depart_time.setText(CacheFlightData.flightUtils.formatDateShwo(flightEndorseOrderListResCosInfo.getOdt(),
				CacheFlightData.formattime, false, true, true));
		o_flihgt_no.setText(flightEndorseOrderListResCosInfo.getOfn());
		o_flight_cabin.setText(flightEndorseOrderListResCosInfo.getOsl());
		n_depart_time.setText(CacheFlightData.flightUtils.formatDateShwo(flightEndorseOrderListResCosInfo.getNdt(),
				CacheFlightData.formattime, false, true, true));
		n_flight_no.setText(flightEndorseOrderListResCosInfo.getNfn());
		n_flight_cabin.setText(flightEndorseOrderListResCosInfo.getNsl());
		submit_date.setText(CacheFlightData.flightUtils.formatDateShwo(
				flightEndorseOrderListResCosInfo.getApt(), CacheFlightData.formattime, false, true, true));
		endorse_state.setText(flightEndorseOrderListResCosInfo.getCfg());
		return cvh.convertView;
	}

}
