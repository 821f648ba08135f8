/*
 * Backs a list of points of interest where each row shows a POI's Pnm and Dnm, and tapping a row
 * hands that POI back to the screen that opened the list. The tap stores the POI in the shared
 * CacheHotelData instance, saves it through VeDbUtils, then sets result code 100 with an intent
 * and finishes the hosting screen, so the context passed in must be an Activity.
 */
package cn.fenritor.b2c.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.hotel.entity.POI;
import cn.fenritor.b2c.hotel.ui.HotelSearchActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelPoiAdapter extends BaseAdapter {

	private Context context;

	private List<POI> poiList;

	public HotelPoiAdapter(Context context) {
		super();
		this.context = context;
		this.poiList = new ArrayList<POI>();
	}

	/**
	 * Keeps the caller's list itself rather than a copy, then redraws; getCount calls size on it,
	 * so pass an empty list instead of null.
	 */
	public void refresh(List<POI> poiList) {
		this.poiList = poiList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return poiList.size();
	}

	@Override
	public POI getItem(int position) {
		return poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever refresh reorders or replaces the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HolderView holder;
		// Only a fresh row is inflated and has its two text views looked up; recycled rows reuse
		// the holder stored in their tag.
		if(convertView == null){

			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_poi_list_item, null);
			holder.hotel_poi_list_item_title = (TextView)convertView.findViewById(R.id.hotel_poi_list_item_title);
			holder.hotel_poi_list_item_address= (TextView)convertView.findViewById(R.id.hotel_poi_list_item_address);
			convertView.setTag(holder);
		}else{
			holder = (HolderView)convertView.getTag();
		}

		final POI poi = getItem(position);
		if(poi != null){
			SetViewUtils.setView(holder.hotel_poi_list_item_title, poi.getPnm());
			SetViewUtils.setView(holder.hotel_poi_list_item_address, poi.getDnm());
			// The listener is attached again on every bind so a recycled row hands back the POI it
			// now shows, not the one it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent().setClass(context, HotelSearchActivity.class);
					CacheHotelData.getInstance().setPoi(poi);
					VeDbUtils.saveOrUpdatePOI(poi);
					((Activity)context).setResult(100, intent);
					((Activity)context).finish();
				}
			});
		}

		return convertView;
	}

	private class HolderView{
		TextView hotel_poi_list_item_title,hotel_poi_list_item_address;
	}

}
