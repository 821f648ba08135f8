/*
 * Lists flights found by airline for check-in, one row per FlightCheckInFlightFromAirwaysInfo. The
 * count stays zero until updateData copies the response's flight list and keeps the response
 * itself, then refreshes. Each row shows the airline name looked up from the getAwy code, the
 * flight number, the passenger, departure and arrival airports resolved from city codes through
 * the CacheFlightData cache, the departure time and formatted date, and a check-in status text
 * mapped from getIck by FlightUtils.
 */
package cn.fenritor.b2c.checkin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.checkin.entity.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.b2c.checkin.response.FlightGetFlightFromAirwaysResponse;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;

import java.util.List;

public class FlightGetFlightFromAirwaysAdapter extends BaseAdapter{
	private Context context;
	private List<FlightCheckInFlightFromAirwaysInfo> flist;
	private FlightGetFlightFromAirwaysResponse airwaysresponse;
	
	public FlightGetFlightFromAirwaysAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return flist== null ? 0:flist.size();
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
		FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo = flist.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightgetflightfromairwaysadapter_item);
		TextView hkgsname = viewHolder.getView(R.id.flightgetflightfromairwaysadapter_item_hkgsname, TextView.class);
		TextView hbnumber = viewHolder.getView(R.id.flightgetflightfromairwaysadapter_item_hbnumber, TextView.class);
		TextView name = viewHolder.getView(R.id.flightgetflightfromairwaysadapter_item_name, TextView.class);
		TextView startairport = viewHolder.getView(R.id.flightgetflightfromairwaysadapter_item_startairport, TextView.class);
		TextView arriveairport = viewHolder.getView(R.id.flightgetflightfromairwaysadapter_item_arriveairport, TextView.class);
		TextView starttime = viewHolder.getView(R.id.flightgetflightfromairwaysadapter_item_starttime, TextView.class);
		TextView startdate = viewHolder.getView(R.id.flightgetflightfromairwaysadapter_item_startdate, TextView.class);
		TextView checkinexplain = viewHolder.getView(R.id.flightgetflightfromairwaysadapter_item_checkinexplain, TextView.class);
		String awy = flightCheckInFlightFromAirwaysInfo.getAwy();
		String fno = flightCheckInFlightFromAirwaysInfo.getFno();
		// Unlike the airline picker, this row shows only the cached airline name, without the code
		// in front.
		String twosimplename = CacheFlightData.cacheflightCompose.getAirComp(awy);
		SetViewUtils.setView(hkgsname, twosimplename);
		SetViewUtils.setView(hbnumber, fno);
		SetViewUtils.setView(name, flightCheckInFlightFromAirwaysInfo.getPsg());
		String fct = flightCheckInFlightFromAirwaysInfo.getFct();
		String tct = flightCheckInFlightFromAirwaysInfo.getTct();
		SetViewUtils.setView(startairport, CacheFlightData.cacheflightCompose.getAirport(fct));
		SetViewUtils.setView(arriveairport, CacheFlightData.cacheflightCompose.getAirport(tct));
		// getFdt is split on a single space: the part before it is formatted as a date using
		// CacheFlightData.formattime and the part after it is shown as the time, so a value "D T"
		// fills startdate from D and starttime from T. With no space only one part exists, and
		// both views keep whatever text a reused row already had.
		String[] split = flightCheckInFlightFromAirwaysInfo.getFdt().split(" ");
		if(split!=null&&split.length>1){
			SetViewUtils.setView(starttime, split[1]);
			SetViewUtils.setView(startdate, CacheFlightData.flightUtils.formatDateShwo(split[0], CacheFlightData.formattime, false, true, false));
		}
		String ick = flightCheckInFlightFromAirwaysInfo.getIck();
		SetViewUtils.setView(checkinexplain, FlightUtils.getInstance().getCheckInFlightCodeName(ick));
		return viewHolder.convertView;
	}
	/**
	 * airwaysresponse must be non-null, since getFlist is called on it first; a null list from it
	 * just yields an empty display.
	 */
	public void updateData(FlightGetFlightFromAirwaysResponse airwaysresponse){
		flist = airwaysresponse.getFlist();
		this.airwaysresponse = airwaysresponse;
		notifyDataSetChanged();
	}
}
