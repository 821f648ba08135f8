/*
 * Backs the hotel order list: refresh fills an adapter-owned list, and getView shows each order's
 * hotel name, contact, total, status, room and night counts and stay dates. A tap opens
 * HotelOrderDetailActivity with the order's getOrn value under "ORDER_ID". Only the order number
 * travels to the detail screen.
 */
package cn.fenritor.b2c.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.entity.HotelOrder;
import cn.fenritor.b2c.hotel.ui.HotelOrderDetailActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.HotleUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/***
 * 酒店订单列表适配器
 * 
 */
public class HotelOrderListAdapter extends BaseAdapter {

	private Context context;
	private List<HotelOrder> list;

	public HotelOrderListAdapter(Context context) {
		this.context = context;
		// Owned by the adapter; refresh copies incoming orders into it rather than keeping the
		// caller's list.
		list = new ArrayList<HotelOrder>();
	}
	/**
	 * isFush false replaces the orders and true appends them; with 15 orders, refresh(5 more,
	 * true) shows 20 and refresh(5 more, false) shows 5. Null or empty data with isFush false
	 * clears the list.
	 */
	public void refresh(List<HotelOrder> datas, boolean isFush) {
		if (!isFush) {
			list.clear();
		}
		if (datas != null && !datas.isEmpty()) {
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HotelOrder getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.hotel_order_list_item, null);
			viewHolder.hotel_order_list_item_name = (TextView) view.findViewById(R.id.hotel_order_list_item_name);
			viewHolder.hotel_order_list_item_contact = (TextView) view.findViewById(R.id.hotel_order_list_item_contact);
			viewHolder.hotel_order_list_item_price = (TextView) view.findViewById(R.id.hotel_order_list_item_price);
			viewHolder.hotel_order_list_item_room_status = (TextView) view.findViewById(R.id.hotel_order_list_item_room_status);
			viewHolder.hotel_order_list_item_night = (TextView) view.findViewById(R.id.hotel_order_list_item_night);
			viewHolder.hotel_order_list_item_date = (TextView) view.findViewById(R.id.hotel_order_list_item_date);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final HotelOrder ord = getItem(position);
		if (ord != null) {
			//酒店名
			SetViewUtils.setView(viewHolder.hotel_order_list_item_name,ord.getHnm());
			//联系人
			SetViewUtils.setView(viewHolder.hotel_order_list_item_contact,ord.getGue());
			//总价
			if(StringUtils.isNotBlank(ord.getPym())){
				// For example, a getPym of "580" shows as "¥580".
				SetViewUtils.setView(viewHolder.hotel_order_list_item_price,"¥"+ord.getPym());
			} else {
				// Cleared explicitly so a recycled row does not keep an earlier order's price.
				viewHolder.hotel_order_list_item_price.setText("");
			}
			//订单状态
			SetViewUtils.setView(viewHolder.hotel_order_list_item_room_status,ord.getOsn());
			//几间/几晚
			SetViewUtils.setView(viewHolder.hotel_order_list_item_night,ord.getRmn() +"间/"+ord.getJys()+"夜");
			//时间
			SetViewUtils.setView(viewHolder.hotel_order_list_item_date,HotleUtils.setCheckDate(ord.getCid(),ord.getCod()));
			// Set on every bind, so the captured ord is the order this view shows now.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,HotelOrderDetailActivity.class);
					intent.putExtra("ORDER_ID", ord.getOrn());
					context.startActivity(intent);
				}
			});
		}
		return view;
	}

	private class ViewHolder {
		private TextView hotel_order_list_item_name;
		private TextView hotel_order_list_item_contact;
		private TextView hotel_order_list_item_price;
		private TextView hotel_order_list_item_room_status;
		private TextView hotel_order_list_item_night;
		private TextView hotel_order_list_item_date;
	}
}
