/*
 * Lists guarantee options and shows a check icon only on the row whose key equals the key of the
 * ischeck item given to the constructor. The marked item is fixed when the adapter is built.
 */
package cn.fenritor.b2c.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.entity.Item;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/***
 * 担保类型适配器
 * 
 */
public class HotelGuaranteeAdapter extends BaseAdapter {

	private ArrayList<Item> listData;
	private Context context;
	private Item ischeck;

	public HotelGuaranteeAdapter(ArrayList<Item> listData, Context context,
			Item ischeck) {
		this.listData = listData;
		this.context = context;
		this.ischeck = ischeck;
	}

	@Override
	public int getCount() {
		// listData must be non-null, because it is used here without a check.
		return listData.size();
	}

	@Override
	public Item getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View conview, ViewGroup parent) {
		ViewHolder holder = null;
		if (conview == null) {
			holder = new ViewHolder();
			conview = LayoutInflater.from(context).inflate(
					R.layout.hotel_guarantee_list_item, null);
			holder.keywordk_itemname = (TextView) conview
					.findViewById(R.id.keywordk_itemname);
			holder.keywordk_itemcheck = (ImageView) conview
					.findViewById(R.id.keywordk_itemcheck);
			conview.setTag(holder);
		} else {
			holder = (ViewHolder) conview.getTag();
		}
		Item keyword = listData.get(position);
		if (keyword != null) {
			holder.keywordk_itemname.setText(keyword.getValue());
			// A null ischeck or a blank key hides every icon; for a non-null item the icon is set
			// on each branch, so a recycled row does not keep another row's check.
			if (ischeck != null && StringUtils.isNotBlank(ischeck.getKey())) {
				// equals is called on ischeck's key, so a row whose key is null simply does not
				// match.
				if (ischeck.getKey().equals(keyword.getKey())) {
					holder.keywordk_itemcheck
							.setVisibility(View.VISIBLE);
				} else {
					holder.keywordk_itemcheck.setVisibility(View.INVISIBLE);
				}
			}else{
				holder.keywordk_itemcheck.setVisibility(View.INVISIBLE);
			}
		}
		return conview;
	}

	public final class ViewHolder {

		public TextView keywordk_itemname;
		public ImageView keywordk_itemcheck;
	}
}
