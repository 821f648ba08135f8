/*
 * Shows facility choices, each with a check icon, and toggles those choices in place in the
 * facility list of a cached hotel response. The constructor picks that response and takes its
 * list; setList can swap the shown list without changing response. Row 0 works as a clear-all
 * entry while other rows toggle one by one. Each tap redraws through notifyDataSetChanged.
 */
package cn.fenritor.b2c.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.entity.Facilitie;
import cn.fenritor.b2c.hotel.response.HotelBaseDataResponse;

import java.util.ArrayList;

/**
 * 设施特色
 * 
 */
public class HotelFacilityAdapter extends BaseAdapter {

	/**
	 * Taken from the shared hotel cache when the adapter is created, so selection changes made
	 * here are written straight into that cached response: with the screen's intent extra "type"
	 * 2 (the list screen) the second one, which the list's request reads, else the search form's.
	 */
	HotelBaseDataResponse response;
	private Context context;
	private ArrayList<Facilitie> facilities;

	public void setList(ArrayList<Facilitie> list) {
		facilities = list;
		// The list must be non-null, since its size is logged right away.
		Log.d("", "==facilities.size()==" + facilities.size());
	}

	public HotelFacilityAdapter(Context context) {
		this.context = context;
		// The context is cast to Activity, so it must be one; with no "type" extra the default 1
		// selects the first cached response.
		response = 2 == ((Activity) context).getIntent().getIntExtra("type", 1) ? CacheHotelData.getInstance()
				.getBaseDataResponse2() : CacheHotelData.getInstance().getBaseDataResponse();
		facilities = response.getFas();
	}

	@Override
	public int getCount() {
		// Zero rows when the response carried no facility list.
		return facilities == null ? 0 : facilities.size();
	}

	@Override
	public Object getItem(int postion) {
		return facilities.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(final int position, View conview, ViewGroup parent) {
		ViewHolder holder = null;
		Facilitie facility = (Facilitie) getItem(position);
		if (conview == null) {
			holder = new ViewHolder();

			conview = LayoutInflater.from(context).inflate(
					R.layout.hotel_facility_list_item, null);
			holder.title = (TextView) conview
					.findViewById(R.id.hotel_facility_item_title);
			holder.icon = (ImageView) conview
					.findViewById(R.id.hotel_facility_item_icon);
			conview.setTag(holder);
		} else {
			holder = (ViewHolder) conview.getTag();

		}
		holder.title.setText(facility.getNam());
		if (facility.isChecked()) {
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setVisibility(View.INVISIBLE);
		}

		// A new listener is set on every bind, so it captures this row's position rather than the
		// one a recycled view first showed.
		conview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, with row 0 checked, tapping row 3 unchecks row 0 and flips row 3 to
				// checked; tapping row 0 instead hands clearing to response.cleanFasChecked.
				if (0 == position) {

					response.cleanFasChecked();// 去除全部选择
				} else {
					// 点击其它时，去除不限
					if (facilities.get(0).isChecked()) {
						facilities.get(0).setChecked(false);
					}
					// 选中的处理
					facilities.get(position).setChecked(
							!facilities.get(position).isChecked());
					response.isCancelAll(4);
				}
				notifyDataSetChanged();
			}

		});

		return conview;
	}

	private static final class ViewHolder {
		public TextView title;
		public ImageView icon;
	}

}
