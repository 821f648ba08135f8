/*
 * Shows airlines available for check-in, one row per FlightCheckinAirwaysDataInfo: a logo, a name
 * line and a check mark. The row's code from getAwy drives both the logo resource name and the
 * name text, with the airline name taken from getAwn or, when that is empty, from the
 * CacheFlightData airline cache. The context must be an Activity, since it is cast to one for icon
 * loading.
 */
package cn.fenritor.b2c.checkin.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.checkin.entity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

public class FlightGetCheckinAirwaysAdapter extends BaseAdapter {
	private Context context;
	private List<FlightCheckinAirwaysDataInfo> airs;

	public FlightGetCheckinAirwaysAdapter(Context context,
			List<FlightCheckinAirwaysDataInfo> airs) {
		this.context = context;
		this.airs = airs;
	}

	@Override
	public int getCount() {
		return airs == null ? 0 : airs.size();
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
		FlightCheckinAirwaysDataInfo flightCheckinAirwaysDataInfo = airs
				.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.flightcheckinsearchairwaysdata_item);
		ImageView item_hkgsimg = viewHolder.getView(
				R.id.flightcheckinsearchairwaysdata_item_hkgsimg,
				ImageView.class);
		TextView hkgsname = viewHolder.getView(
				R.id.flightcheckinsearchairwaysdata_item_hkgsname,
				TextView.class);
		ImageView checkedimg = viewHolder.getView(
				R.id.flightcheckinsearchairwaysdata_item_checkedimg,
				ImageView.class);
		String twozima = flightCheckinAirwaysDataInfo.getAwy();
		// The icon name is the code in lower case after "air_line_", so code "CA" becomes
		// "air_line_ca"; getAwy must not be null here.
		String xiaoxie = twozima.toLowerCase();
		String flighticonname = "air_line_"+xiaoxie;
		SetViewUtils.set_img_icon((Activity) context, item_hkgsimg,
				flighticonname);
		String awn = flightCheckinAirwaysDataInfo.getAwn();
		// The displayed name is the code directly followed by the airline name with no separator;
		// an empty or null getAwn falls back to the cached lookup by code.
		if(TextUtils.isEmpty(awn)){
			String twosimplename = CacheFlightData.cacheflightCompose
					.getAirComp(twozima);
			SetViewUtils.setView(hkgsname, twozima+twosimplename);
		}else{
			SetViewUtils.setView(hkgsname, twozima+awn);	
		}
		boolean ischecked = flightCheckinAirwaysDataInfo.isIschecked();
		SetViewUtils.setVisible(checkedimg, ischecked);
		return viewHolder.convertView;
	}
}
