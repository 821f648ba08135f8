/*
 * Expandable list of hotels grouped under string keys that are shown as group headers: groupItems
 * fixes the group order and childItems maps each key to its hotels. The adapter keeps the very
 * collections passed to its constructor, and refreshView clears and fills those same objects, so
 * the caller's lists change too. Every key in groupItems needs an entry in childItems, because
 * child counts and lookups call methods on the mapped list directly. Child rows reuse the hotel
 * list row layout with price and distance hidden, and they are not selectable.
 */
package cn.fenritor.b2c.hotel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.entity.Hotel;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.HotleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 长住类的适配器
 * 
 */
public class HotelPermanentAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
	private ArrayList<String> groupItems;

	private HashMap<String, ArrayList<Hotel>> childItems;
	private Activity context;

	/**
	 * A null argument leaves everything unchanged with no redraw. With isAdd true, keys are
	 * appended and the maps merged: groups [A, B] plus ([B, C], {B: [h3], C: [h4]}) gives [A, B,
	 * B, C], and both B headers now show only h3. Passing the adapter's own collections with isAdd
	 * false empties them, since they are cleared before being copied.
	 */
	public void refreshView(ArrayList<String> groupItems,
			Map<String, ArrayList<Hotel>> childItems, boolean isAdd) {
		if (groupItems == null || childItems == null) {
			return;
		}
		if (!isAdd) {
			this.groupItems.clear();
			this.childItems.clear();
		}
		this.groupItems.addAll(groupItems);
		this.childItems
				.putAll((Map<? extends String, ? extends ArrayList<Hotel>>) childItems);
		notifyDataSetChanged();
	}

	public HotelPermanentAdapter(ArrayList<String> groupItems,
			HashMap<String, ArrayList<Hotel>> childItems, Activity context) {
		this.groupItems = groupItems;
		this.childItems = childItems;
		this.context = context;

	}

	@Override
	public int getGroupCount() {
		return groupItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws NullPointerException when the group's key has no list in childItems.
		return childItems.get(groupItems.get(groupPosition)).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return groupItems.get(groupPosition);
	}

	@Override
	public Hotel getChild(int groupPosition, int childPosition) {
		return childItems.get(groupItems.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderForGroup holder = null;
		if (convertView == null) {
			holder = new ViewHolderForGroup();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hotel_permanent_group_item, null);
			holder.img_open = (ImageView) convertView
					.findViewById(R.id.hotel_permanent_group_item_icon);
			holder.city = (TextView) convertView
					.findViewById(R.id.hotel_permanent_group_item_city);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderForGroup) convertView.getTag();
		}
		SetViewUtils.setView(holder.city, getGroup(groupPosition));
		// Expanded groups get icon_shrink_down and collapsed ones get icon_shrink_up; this is set
		// on each bind because headers are recycled.
		holder.img_open
				.setBackgroundResource(isExpanded ? R.drawable.icon_shrink_down
						: R.drawable.icon_shrink_up);
		return convertView;
		
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderForChild holder = null;
		if (convertView == null) {
			holder = new ViewHolderForChild();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hotel_list_item, null);
			holder.hotel_list_item_img = (ImageView) convertView
					.findViewById(R.id.hotel_list_item_img);
			holder.hotel_list_item_name = (TextView) convertView
					.findViewById(R.id.hotel_list_item_name);
			holder.hotel_list_item_price_layout = (LinearLayout) convertView
					.findViewById(R.id.hotel_list_item_price_layout);
			holder.hotel_list_item_star = (TextView) convertView
					.findViewById(R.id.hotel_list_item_star);
			holder.hotel_list_item_ratingbar = (RatingBar) convertView
					.findViewById(R.id.hotel_list_item_ratingbar);
			holder.hotel_list_item_address_destacnes = (TextView) convertView
					.findViewById(R.id.hotel_list_item_address_destacnes);
			holder.hotel_list_item_address_info = (TextView) convertView
					.findViewById(R.id.hotel_list_item_address_info);
			// Hidden only at inflation; nothing here shows them again, so recycled child views
			// stay hidden.
			SetViewUtils.setVisible(holder.hotel_list_item_price_layout, false);
			SetViewUtils.setVisible(holder.hotel_list_item_address_destacnes,
					false);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderForChild) convertView.getTag();
		}
		Hotel item = childItems.get(groupItems.get(groupPosition)).get(
				childPosition);
		if (item != null) {
			SetViewUtils.setView(holder.hotel_list_item_name, item.getHnm());
			SetViewUtils.setView(holder.hotel_list_item_star,
					HotleUtils.getHotelStar(item.getSta()));
			holder.hotel_list_item_ratingbar.setRating(HotleUtils
					.getHotelStarF(item.getSta()));
			// getDst and getAdd are joined with no separator.
			SetViewUtils.setView(holder.hotel_list_item_address_info,
					item.getDst() + item.getAdd());
		}
		return convertView;
	}

	/**
	 * With false, each hotel row reports as disabled, so the list does not deliver clicks on
	 * hotels.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// 是否子项可选择
		return false;
	}

	/**
	 * 子项（酒店）视图的控件
	 * 
	 */
	private static class ViewHolderForChild {
		ImageView hotel_list_item_img;
		TextView hotel_list_item_name;
		LinearLayout hotel_list_item_price_layout;
		TextView hotel_list_item_star;
		RatingBar hotel_list_item_ratingbar;
		TextView hotel_list_item_address_destacnes;
		TextView hotel_list_item_address_info;
	}

	/**
	 * 分组（城市）视图的控件
	 * 
	 */
	private static class ViewHolderForGroup {
		ImageView img_open;
		TextView city;
	}

}
