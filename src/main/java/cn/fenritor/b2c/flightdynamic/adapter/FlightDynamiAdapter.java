/*
 * Fills each row of a flight list from a FlightData list: the first two characters of the flight
 * number pick the airline icon and name, departure and arrival codes become airport names through
 * a CacheFlightCityCompose, and the status code, four times and delay text fill the rest. Row
 * views are built once and recycled through a ViewHold kept as each view's tag. updateList swaps
 * the list and triggers a redraw.
 */
package cn.fenritor.b2c.flightdynamic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.flightdynamic.entity.FlightData;
import cn.fenritor.b2c.flightdynamic.logic.FlightDynamicUtil;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

public class FlightDynamiAdapter extends BaseAdapter {
	private Context context;
	private List<FlightData> ftds;
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();

	public FlightDynamiAdapter(Context context, List<FlightData> ftds) {
		this.context = context;
		this.ftds = ftds;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows until updateList supplies
		// data.
		return ftds == null ? 0 : ftds.size();
	}

	@Override
	public Object getItem(int position) {
		return ftds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow the row slot rather than the flight and
		// change meaning when the list is replaced.
		return position;
	}
	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		// Only a newly inflated row looks up its child views; a recycled row gets the same holder
		// back from its tag and skips every findViewById.
		if (convertView == null) {
			hold = new ViewHold();
			convertView = View.inflate(context, R.layout.itme_flight_dynami,
					null);
			hold.itme_flight_dynami_icon = (ImageView) convertView
					.findViewById(R.id.itme_flight_dynami_icon);
			hold.itme_flight_dynami_Flight_number = (TextView) convertView
					.findViewById(R.id.itme_flight_dynami_Flight_number);
			hold.itme_flight_dynami_name = (TextView) convertView
					.findViewById(R.id.itme_flight_dynami_name);
            /*DCD：出发机场,
			ACD：到达机场,*/
			hold.tv_flight_dynam_to_airport = (TextView) convertView
					.findViewById(R.id.tv_flight_dynam_to_airport);
			hold.tv_flight_dynam_fo_airport = (TextView) convertView
					.findViewById(R.id.tv_flight_dynam_fo_airport);
			hold.itme_plan_fil = (TextView) convertView
					.findViewById(R.id.itme_plan_fil);
			hold.itme_actual_fil = (TextView) convertView
					.findViewById(R.id.itme_actual_fil);
			hold.itme_to_take_off_fil = (TextView) convertView
					.findViewById(R.id.itme_to_take_off_fil);
			hold.itme_plan_arrive = (TextView) convertView
					.findViewById(R.id.itme_plan_arrive);
			hold.itme_actual_arrive = (TextView) convertView
					.findViewById(R.id.itme_actual_arrive);
			hold.itme_plan_time = (TextView) convertView
					.findViewById(R.id.itme_plan_time);
			hold.itme_actual__time = (TextView) convertView
					.findViewById(R.id.itme_actual__time);
			hold.itme_arrive_fil_time = (TextView) convertView
					.findViewById(R.id.itme_arrive_fil_time);
			hold.itme_actual_fil_time = (TextView) convertView
					.findViewById(R.id.itme_actual_fil_time);
			hold.itme_delay_off_fil = (TextView) convertView
					.findViewById(R.id.itme_delay_off_fil);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		// getFno must be at least two characters long for the prefix, and getFst must parse as an
		// int or this throws NumberFormatException.
		String si = ftds.get(position).getFno().substring(0, 2);
		int fst = Integer.parseInt(ftds.get(position).getFst());
		// The icon name uses the lower-cased prefix, e.g. flight number AB123 gives prefix AB and
		// code air_line_ab; the context must be an Activity for the cast below.
		String code = "air_line_" + si.toLowerCase();
		SetViewUtils.set_img_icon((Activity) context,
				hold.itme_flight_dynami_icon, code);
		hold.itme_flight_dynami_Flight_number.setText(ftds.get(position)
				.getFno());
		hold.itme_flight_dynami_name.setText(cityCompose.getAirComp(si));
		hold.tv_flight_dynam_to_airport.setText(cityCompose.getAirport(ftds
				.get(position).getDcd()));
		hold.tv_flight_dynam_fo_airport.setText(cityCompose.getAirport(ftds
				.get(position).getAcd()));
		hold.itme_to_take_off_fil.setText(FlightDynamicUtil.FlightStatus(fst));
		// An empty time string shows the --:-- placeholder instead of a blank; any other value is
		// shown as given.
		hold.itme_plan_time
				.setText("".equals(ftds.get(position).getPts()) ? "--:--" : ftds
						.get(position).getPts());
		hold.itme_actual__time.setText("".equals(ftds.get(position).getRts()) ? "--:--" : ftds.get(position).getRts());
		hold.itme_arrive_fil_time.setText("".equals(ftds.get(position).getPte()) ? "--:--" : ftds
				.get(position).getPte());
		hold.itme_actual_fil_time.setText("".equals(ftds.get(position).getRte()) ? "--:--" : ftds
				.get(position).getRte());
		// The delay text comes from getDst, and the TextView itself is also handed to
		// FlightDynamicUtil.delay.
		hold.itme_delay_off_fil.setText(FlightDynamicUtil.delay(ftds.get(position).getDst(),hold.itme_delay_off_fil));
		return convertView;
	}
	/**
	 * Replaces the backing list and notifies that the data changed, so the list redraws from the new
	 * data rather than keeping old rows.
	 */
	public void updateList(List<FlightData> sceend){
		// Passing null is allowed and empties the list, since getCount treats null as zero.
		this.ftds = sceend;
		FlightDynamiAdapter.this.notifyDataSetChanged();
	}
	
	/**
	 * Keeps a row's child views so they are looked up only when that row is first inflated.
	 */
	class ViewHold {
		TextView itme_delay_off_fil;
		TextView itme_actual_fil_time;
		TextView itme_arrive_fil_time;
		TextView itme_actual__time;
		TextView itme_plan_time;
		ImageView itme_flight_dynami_icon;
		TextView itme_flight_dynami_Flight_number;
		TextView itme_flight_dynami_name;
		TextView tv_flight_dynam_to_airport;
		TextView tv_flight_dynam_fo_airport;
		TextView itme_plan_fil;
		TextView itme_actual_fil;
		TextView itme_to_take_off_fil;
		TextView itme_plan_arrive;
		TextView itme_actual_arrive;
	}

}
