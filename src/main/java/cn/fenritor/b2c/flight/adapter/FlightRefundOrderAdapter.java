/*
 * Fills a refund order list in which each FlightRefundOrderListResOdsInfo becomes one
 * flight_orderlist_refunditem row. The row's seven TextViews take its getArn, getFln, getRep,
 * getPnm and getRfg values and two formatted dates. The constructor fixes the list, and the
 * adapter has no method to replace it or to signal a change. Both dates go through
 * CacheFlightData.flightUtils.formatDateShwo with the shared CacheFlightData.formattime pattern,
 * so changing that shared pattern also changes this list.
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
import cn.fenritor.b2c.flight.response.FlightRefundOrderListResOdsInfo;

import java.util.List;

/**
 * @ClassName  退票订单列表Adapter
 * 
 */
public class FlightRefundOrderAdapter extends BaseAdapter
{

	private Context							context;
	/**
	 * Stored as given; getCount shows a null list as empty.
	 */
	private List<FlightRefundOrderListResOdsInfo>	refundodslist;

	public FlightRefundOrderAdapter(Context context,  List<FlightRefundOrderListResOdsInfo> refundodslist)
	{
		super();
		this.context = context;
		this.refundodslist = refundodslist;
	}

	@Override
	public int getCount()
	{
		return refundodslist == null ? 0 : refundodslist.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Positions passed here are below getCount, so the list is non-null whenever this runs.
		FlightRefundOrderListResOdsInfo flightRefundOrderListResOdsInfo = refundodslist.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_orderlist_refunditem);
		TextView start_City = cvh.getView(R.id.flight_orderlist_refunditem_start_City, TextView.class);
		TextView flight_No = cvh.getView(R.id.flight_orderlist_refunditem_flight_No, TextView.class);
		TextView refunditem_je = cvh.getView(R.id.flight_orderlist_refunditem_je,TextView.class);
		TextView refunditem_name = cvh.getView(R.id.flight_orderlist_refunditem_name,TextView.class);
		TextView refunditem_status=cvh.getView(R.id.flight_orderlist_refunditem_status,TextView.class);
		TextView refunditem_date_flight=cvh.getView(R.id.flight_orderlist_refunditem_date_flight,TextView.class);
		TextView refunditem_date_apply=cvh.getView(R.id.flight_orderlist_refunditem_date_apply,TextView.class);
		start_City.setText(flightRefundOrderListResOdsInfo.getArn());
		flight_No.setText(flightRefundOrderListResOdsInfo.getFln());
		refunditem_je.setText(flightRefundOrderListResOdsInfo.getRep());
		refunditem_name.setText(flightRefundOrderListResOdsInfo.getPnm());
		refunditem_status.setText(flightRefundOrderListResOdsInfo.getRfg());
		String dpt = flightRefundOrderListResOdsInfo.getDpt();
		// The flight date (getDpt) and the apply date (getApt) use the same call and flag values,
		// so both render in one format.
		refunditem_date_flight.setText(CacheFlightData.flightUtils.formatDateShwo(dpt, CacheFlightData.formattime, false,true,true));
		refunditem_date_apply.setText(CacheFlightData.flightUtils.formatDateShwo(flightRefundOrderListResOdsInfo.getApt(), CacheFlightData.formattime, false,true,true));
		return cvh.convertView;
	}

}
