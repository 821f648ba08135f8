/*
 * Backs the hotel search result list: refresh replaces or appends entries, and getView binds each
 * entry's image, name, price, star text and rating, address, and optionally a distance. The
 * distance shows only while the hotel list request held in CacheHotelData has a non-blank range. A
 * tap stores the tapped entry as CacheHotelData's chosen hotel and then starts
 * HotelRoomListActivity. The entry is handed over through the cache, not through the intent.
 */
package cn.fenritor.b2c.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.entity.Ht;
import cn.fenritor.b2c.hotel.ui.HotelRoomListActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.util.operation.HotleUtils;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/***
 * 酒店查询 列表适配器
 * 
 */
@SuppressWarnings("deprecation")
public class HotelListDataAdapter extends BaseAdapter {

	/**
	 * Created empty here so getCount works before the first refresh; the adapter keeps this same
	 * list object for its whole life.
	 */
	private ArrayList<Ht> listData = new ArrayList<Ht>();
	private Activity context;

	public HotelListDataAdapter(Activity context) {
		this.context = context;
	}

	/**
	 * Returns the live list, not a copy, so callers that change it change the rows shown after the
	 * next redraw.
	 */
	public ArrayList<Ht> getListData() {
		return listData;
	}

	/**
	 * isAdd false replaces the rows and true appends them; for example 20 rows plus refresh(10
	 * new, true) gives 30, while refresh(10 new, false) gives 10. A null or empty hts with isAdd
	 * false empties the list.
	 */
	public void refresh(ArrayList<Ht> hts, boolean isAdd) {
		if (!isAdd) {
			listData.clear();
		}
		if (hts != null && !hts.isEmpty()) {
			listData.addAll(hts);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Ht getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hotel_list_item, null);
			holder.hotel_list_item_img = (ImageView) convertView
					.findViewById(R.id.hotel_list_item_img);
			holder.hotel_list_item_name = (TextView) convertView
					.findViewById(R.id.hotel_list_item_name);
			holder.hotel_list_item_price = (TextView) convertView
					.findViewById(R.id.hotel_list_item_price);
			holder.hotel_list_item_star = (TextView) convertView
					.findViewById(R.id.hotel_list_item_star);
			holder.hotel_list_item_ratingbar = (RatingBar) convertView
					.findViewById(R.id.hotel_list_item_ratingbar);
			holder.hotel_list_item_address_destacnes = (TextView) convertView
					.findViewById(R.id.hotel_list_item_address_destacnes);
			holder.hotel_list_item_address_info = (TextView) convertView
					.findViewById(R.id.hotel_list_item_address_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Ht item = getItem(position);
		if (item != null) {
			// The image is loaded by the shared bitmap utility from getIur.
			VeApplication.bitmapUtil
					.display(holder.hotel_list_item_img, item.getIur());
			SetViewUtils.setView(holder.hotel_list_item_name, item.getHnm());
			SetViewUtils.setView(holder.hotel_list_item_price,
					"¥" + FormatUtils.formatPrice(item.getMpr()));
			SetViewUtils.setView(holder.hotel_list_item_star,
					HotleUtils.getHotelStar(item.getSta()));
			holder.hotel_list_item_ratingbar.setRating(HotleUtils
					.getHotelStarF(item.getSta()));
			SetViewUtils.setView(holder.hotel_list_item_address_info,
					item.getAdd());
			// Read again on every bind, so a range change in the cached request shows on the next
			// redraw.
			String range = CacheHotelData.getInstance()
					.getHotelListRequest().getRange();
			// Visibility is set both ways because views are recycled between rows.
			if (StringUtils.isNotBlank(range)) {
				String dsc = HotleUtils.getDestances(item.getDst());
				SetViewUtils.setView(holder.hotel_list_item_address_destacnes,
						dsc);
				SetViewUtils.setVisible(
						holder.hotel_list_item_address_destacnes, true);
			} else {
				SetViewUtils.setVisible(
						holder.hotel_list_item_address_destacnes, false);
			}
			// Rebound on every bind, so the captured item is the one this view currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,HotelRoomListActivity.class);
					// The cache is set before the activity starts.
					CacheHotelData.getInstance().setChoolseHotel(item);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	private static class ViewHolder {
		ImageView hotel_list_item_img;
		TextView hotel_list_item_name;
		TextView hotel_list_item_price;
		TextView hotel_list_item_star;
		RatingBar hotel_list_item_ratingbar;
		TextView hotel_list_item_address_destacnes;
		TextView hotel_list_item_address_info;

	}
}
