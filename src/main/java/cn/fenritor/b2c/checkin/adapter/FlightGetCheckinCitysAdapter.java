/*
 * Lists check-in cities and returns the tapped one to the calling screen. The list is null until
 * updateDatas supplies it, so getCount reports 0 at first; updateDatas swaps the reference and
 * calls notifyDataSetChanged. Tapping a row puts its FlightCheckinCitysDataInfo under
 * "CitysDataInfo" in an Intent, sets result code 300 and finishes the Activity.
 */
package cn.fenritor.b2c.checkin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.entity.FlightCheckinCitysDataInfo;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

public class FlightGetCheckinCitysAdapter extends BaseAdapter{
	private Context context;
	private List<FlightCheckinCitysDataInfo> ctys;

	public FlightGetCheckinCitysAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ctys == null ? 0 : ctys.size();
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
		final FlightCheckinCitysDataInfo flightCheckinCitysDataInfo = ctys.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightgetcheckincitys_item);
		TextView cityname = viewHolder.getView(R.id.flightgetcheckincitys_item_cityname, TextView.class);
		SetViewUtils.setView(cityname, flightCheckinCitysDataInfo.getCnm());
		// The listener is set again on every bind so that a reused row returns the item now at its
		// position, not an earlier one; the context must be an Activity for the casts.
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("CitysDataInfo", flightCheckinCitysDataInfo);
				((Activity)context).setResult(300, intent);
				((Activity)context).finish();
			}
		});
		return viewHolder.convertView;
	}
	public void updateDatas(List<FlightCheckinCitysDataInfo> ctys){
		this.ctys = ctys;
		notifyDataSetChanged();
	}
	
}
