/*
 * Fills each row of a followed-flight list from FlightDatas entries: the two-character
 * flight-number prefix picks the airline icon and name, departure and arrival codes become airport
 * names through a CacheFlightCityCompose, and the status code selects both the status text and
 * whether the departure and arrival labels read as estimated or actual. Four time fields and the
 * flight date fill the rest. Rows are recycled through a ViewHold kept in each view's tag.
 */
package cn.fenritor.b2c.flightdynamic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.flightdynamic.entity.FlightDatas;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

public class FlightFollowAdapter extends BaseAdapter {
	private Context context;
	private List<FlightDatas> fdts;
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();

	public FlightFollowAdapter(Context context, List<FlightDatas> fdts) {
		this.context = context;
		this.fdts = fdts;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so nothing is drawn until a list is supplied.
		return fdts == null ? 0 : fdts.size();
	}

	@Override
	public Object getItem(int position) {
		return fdts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		// Child views are found once, when the row is inflated, and reused afterwards through the
		// tag.
		if (convertView == null) {
			convertView = LinearLayout.inflate(context,
					R.layout.itme_flight_follow, null);
			hold = new ViewHold();
			hold.itme_folow_icon = (ImageView) convertView
					.findViewById(R.id.itme_folow_icon);
			hold.itme_folow_airlinename = (TextView) convertView
					.findViewById(R.id.itme_folow_airlinename);
			hold.itme_folow_plane_encoding = (TextView) convertView
					.findViewById(R.id.itme_folow_plane_encoding);
			hold.itme_folow_data = (TextView) convertView
					.findViewById(R.id.itme_folow_data);
			hold.itme_folow_to_airport = (TextView) convertView
					.findViewById(R.id.itme_folow_to_airport);
			hold.itme_folow_fo_airport = (TextView) convertView
					.findViewById(R.id.itme_folow_fo_airport);
			hold.itme_folow_estimate_fil = (TextView) convertView
					.findViewById(R.id.itme_folow_estimate_fil);
			hold.itme_folow_estimate_arrive = (TextView) convertView
					.findViewById(R.id.itme_folow_estimate_arrive);
			hold.itme_folow_flight_status = (TextView) convertView
					.findViewById(R.id.itme_folow_flight_status);

			hold.itme_folow_to_time = (TextView) convertView
					.findViewById(R.id.itme_folow_to_time);
			hold.itme_folow_fo_time = (TextView) convertView
					.findViewById(R.id.itme_folow_fo_time);
			hold.itme_take_off_fli = (TextView) convertView
					.findViewById(R.id.itme_take_off_fli);
			hold.itme_itme = (TextView) convertView.findViewById(R.id.itme_itme);
			hold.itme_take_off_reles = (TextView) convertView
					.findViewById(R.id.itme_take_off_reles);
			hold.itme_take_time = (TextView) convertView
					.findViewById(R.id.itme_take_time);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}

		// getFno must have at least two characters for the prefix, e.g. AB123 gives AB and icon
		// code air_line_ab; lower-casing uses the default locale, which the annotation tells lint
		// to accept. The context must be an Activity for the cast below.
		String sc = fdts.get(position).getFno();
		String si = sc.substring(0, 2);
		String code = "air_line_" + si.toLowerCase();
		SetViewUtils.set_img_icon((Activity) context, hold.itme_folow_icon,
				code);
		hold.itme_folow_airlinename.setText(cityCompose.getAirComp(si));
		hold.itme_folow_plane_encoding.setText(sc);
		hold.itme_folow_to_airport.setText(cityCompose.getAirport(fdts.get(
				position).getDcd()));
		hold.itme_folow_fo_airport.setText(cityCompose.getAirport(fdts.get(
				position).getAcd()));
		// getFst must parse as an int or this throws NumberFormatException.
		int fst = Integer.parseInt(fdts.get(position).getFst());
		// Codes 0 and 1 label both times as estimates, 2 switches departure to actual, 3 switches
		// both to actual, and 4 replaces both labels with dashes; the planned labels are the same
		// in every case. A code outside 0 to 4 matches no case and leaves all five labels
		// unchanged on this view.
		switch (fst) {
		case 0:// 未起飞
			hold.itme_folow_flight_status.setText("未起飞");
			hold.itme_folow_estimate_fil.setText("预计起飞");
			hold.itme_folow_estimate_arrive.setText("预计到达");
			hold.itme_take_off_reles.setText("计划到达");
			hold.itme_take_off_fli.setText("计划起飞");
			break;
		case 1:// 待起飞
			hold.itme_folow_flight_status.setText("待起飞");
			hold.itme_folow_estimate_fil.setText("预计起飞");
			hold.itme_folow_estimate_arrive.setText("预计到达");
			hold.itme_take_off_fli.setText("计划起飞");
			hold.itme_take_off_reles.setText("计划到达");

			break;
		case 2:// 飞行中
			hold.itme_folow_flight_status.setText("飞行中");
			hold.itme_folow_estimate_fil.setText("实际起飞");
			hold.itme_folow_estimate_arrive.setText("预计到达");
			hold.itme_take_off_reles.setText("计划到达");
			hold.itme_take_off_fli.setText("计划起飞");
			break;
		case 3:// 已降落
			hold.itme_folow_flight_status.setText("已降落");
			hold.itme_folow_estimate_fil.setText("实际起飞");
			hold.itme_folow_estimate_arrive.setText("实际到达");
			hold.itme_take_off_reles.setText("计划到达");
			hold.itme_take_off_fli.setText("计划起飞");
			break;
		case 4:// 取消
			hold.itme_folow_flight_status.setText("取消");
			hold.itme_folow_estimate_fil.setText("-- --");
			hold.itme_folow_estimate_arrive.setText("-- --");
			hold.itme_take_off_reles.setText("计划到达");
			hold.itme_take_off_fli.setText("计划起飞");
			break;
		}
		// Each of the four times shows --:-- when its string is empty and the value as given
		// otherwise; getCts and getCte fill the first pair, getPts and getPte the second.
		hold.itme_folow_to_time
				.setText("".equals(fdts.get(position).getCts()) ? "--:--" : fdts.get(
						position).getCts());
		hold.itme_folow_fo_time.setText("".equals(fdts.get(position).getCte()) ? "--:--" : fdts.get(
				position).getCte());
        hold.itme_itme.setText("".equals(fdts.get(position).getPts()) ? "--:--" : fdts.get(
				position).getPts());
		hold.itme_take_time.setText("".equals(fdts.get(position).getPte()) ? "--:--" : fdts.get(
				position).getPte());
		// The flight date is set as is, with no placeholder for an empty value.
		hold.itme_folow_data.setText(fdts.get(position).getFdt());
		return convertView;
	}

	/**
	 * Caches the row's child views between reuses of the same row view.
	 */
	class ViewHold {
		TextView itme_folow_data;
		ImageView itme_folow_icon;
		TextView itme_folow_airlinename;
		TextView itme_folow_plane_encoding;
		TextView itme_folow_to_airport;
		TextView itme_folow_fo_airport;
		TextView itme_folow_estimate_fil;
		TextView itme_folow_estimate_arrive;
		TextView itme_folow_flight_status;

		TextView itme_take_off_fli;
		TextView itme_itme;
		TextView itme_folow_to_time;
		TextView itme_folow_fo_time;
		TextView itme_take_off_reles;
		TextView itme_take_time;
	}

}
