/*
 * Displays FlightEndorseOrderListResCosInfo entries, the same data type FlightEndorseOrderAdapter
 * uses, in rows of the flight_orderlist_endorseitem layout. The list arrives through setInfos
 * rather than the constructor, so getCount returns 0 until that call. getView fills the text
 * fields through SetViewUtils.setView and formats the three timestamps with the seven-argument
 * formatDateShwo and CacheFlightData.formattimeone. Tapping a row puts the entry's getCno value
 * under the extra key endorseordernumber, sets PlaneOrderListActivity.isrefreshdata to true and
 * starts FlightTicketEndorseOrderDetailActivity.
 */
package cn.fenritor.b2c.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.flight.response.FlightEndorseOrderListResCosInfo;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseOrderDetailActivity;
import cn.fenritor.b2c.flight.ui.PlaneOrderListActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

/**
 * 改签订单
 */
public class FlightOrderMealListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This field is null until setInfos runs. getCount checks for that, but getView relies on the
	 * list view asking only for positions below getCount.
	 */
	private List<FlightEndorseOrderListResCosInfo> cos;

	public FlightOrderMealListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return cos == null ? 0 : cos.size();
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
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_orderlist_endorseitem);
		// Declared final so the click listener created below can capture the entry for this
		// position.
		final FlightEndorseOrderListResCosInfo flightEndorseOrderListResCosInfo = cos.get(position);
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
		
		SetViewUtils.setView(city_value,flightEndorseOrderListResCosInfo.getAir());
		SetViewUtils.setView(endorse_cjr, flightEndorseOrderListResCosInfo.getPnm());
		o_depart_time.setText(CacheFlightData.flightUtils.formatDateShwo(flightEndorseOrderListResCosInfo.getOdt(),
				CacheFlightData.formattimeone, false, false, true, true, false));
		SetViewUtils.setView(o_flihgt_no, flightEndorseOrderListResCosInfo.getOfn());
		SetViewUtils.setView(o_flight_cabin, flightEndorseOrderListResCosInfo.getOsl());
		n_depart_time.setText(CacheFlightData.flightUtils.formatDateShwo(flightEndorseOrderListResCosInfo.getNdt(),
				CacheFlightData.formattimeone, false, false, true, true, false));
		SetViewUtils.setView(n_flight_no, flightEndorseOrderListResCosInfo.getNfn());
		SetViewUtils.setView(n_flight_cabin, flightEndorseOrderListResCosInfo.getNsl());
		submit_date.setText(CacheFlightData.flightUtils.formatDateShwo(flightEndorseOrderListResCosInfo.getApt(),
				CacheFlightData.formattimeone, false, false, true, true, false));
		SetViewUtils.setView(endorse_state, flightEndorseOrderListResCosInfo.getCfg());
		
		// A new listener is set on every getView and replaces the one a recycled row had, so a tap
		// always opens the entry now bound to that row.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The Intent is started from the adapter's context with no task flags, so that
				// context is expected to be an Activity.
				Intent intent = new Intent(context, FlightTicketEndorseOrderDetailActivity.class);
				intent.putExtra("endorseordernumber", flightEndorseOrderListResCosInfo.getCno());
				// The flag is set before the detail screen starts, and nothing in this adapter
				// resets it.
				PlaneOrderListActivity.isrefreshdata = true;
				context.startActivity(intent);
			}
		});
		return cvh.convertView;
	}
	
	/**
	 * This method stores the list without calling notifyDataSetChanged. A list view already
	 * attached to this adapter redraws only after the caller notifies it.
	 */
	public void setInfos(List<FlightEndorseOrderListResCosInfo> cos) {
		this.cos = cos;
	}

}
