/*
 * Feeds an ExpandableListView of cities grouped under header strings: each group position picks a
 * key from groupItems, and the list stored under that key in childItems supplies that group's
 * rows. Child rows show the city name and an optional parent-city name, plus a check mark when the
 * name equals currentCity's name. Tapping a row records it through saveHistory with the configured
 * type, then hands the city back to the calling Activity with result code 100 and finishes it.
 * setType and setCurrentCity should be called before rows are bound, because the check mark and
 * the click handler read those fields at bind time.
 */
package cn.fenritor.b2c.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.CityContent;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CityListAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {

	private LayoutInflater mInflater;
	private String[] groupItems;
	/**
	 * Keyed by the same strings as groupItems; every group string needs a non-null list here, or
	 * getChild and getChildrenCount throw.
	 */
	private Map<String, List<CityContent>> childItems;
	/**
	 * Passed unchanged to CityContent.saveHistory on click; stays 0 if setType is never called.
	 */
	private int type;
	/**
	 * When null, getChildView leaves the check mark's visibility unchanged.
	 */
	private CityContent currentCity;

	public CityListAdapter(Context context, String[] groupItems, Map<String, List<CityContent>> childItems) {
		this.groupItems = groupItems;
		this.mInflater = LayoutInflater.from(context);
		this.childItems = childItems;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCurrentCity(CityContent currentCity) {
		this.currentCity = currentCity;
	}

	@Override
	public View getChildView(int groupPosition,
			int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		final CityContent model = (CityContent) getChild(groupPosition,
				childPosition);
		ViewHolderForChild holder = null;
		// Only new rows are inflated and have their views looked up; recycled rows reuse the
		// holder stored in the view's tag.
		if (convertView == null) {
			holder = new ViewHolderForChild();
			convertView = mInflater.inflate(R.layout.city_list_item, null);
			holder.cityName = (TextView) convertView.findViewById(R.id.cityName);
			holder.img_check = (ImageView) convertView.findViewById(R.id.flight_city_list_check_img);
            holder.superCityName = (TextView) convertView.findViewById(R.id.superCityName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderForChild) convertView.getTag();
		}
		holder.cityName.setText(model.getCityName());
		if (null != currentCity) {
			// The match is by name string, so two different cities that share a name would both
			// show the check.
			if (currentCity.getCityName().equals(model.getCityName())) {
				holder.img_check.setVisibility(View.VISIBLE);
			} else {
				holder.img_check.setVisibility(View.INVISIBLE);
			}
		}
        // Blank parent names are cleared explicitly so that a recycled row does not keep the
        // previous city's parent name.
        if(StringUtils.isNotBlank(model.getSuperCityName()))
        holder.superCityName.setText(model.getSuperCityName());
        else
        holder.superCityName.setText("");
		// A new listener is attached on every bind and captures this row's model, so a recycled
		// view always acts on the city it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				model.saveHistory(type);
				Intent i = new Intent();
				// The extra key "cityContent" and result code 100 are what the calling Activity
				// reads in its result handler.
				i.putExtra("cityContent", model);
				((Activity) v.getContext()).setResult(100, i);
				((Activity) v.getContext()).finish();
			}
		});
		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderForGroup groupHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.city_list_group, null);
			groupHolder = new ViewHolderForGroup();
			groupHolder.title = (TextView) convertView
					.findViewById(R.id.city_group_title);
			groupHolder.img_open = (ImageView) convertView.findViewById(R.id.city_group_img_open);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (ViewHolderForGroup) convertView.getTag();
		}
		groupHolder.title.setText(groupItems[groupPosition]);
		// The arrow icon is reset on every bind so that recycled group views match the current
		// expansion state.
		if (isExpanded) {
			groupHolder.img_open.setImageResource(R.drawable.icon_sort_down);
		} else {
			groupHolder.img_open.setImageResource(R.drawable.icon_sort_up);
		}
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupItems[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groupItems.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public CityContent getChild(int groupPosition, int childPosition) {
		// The group's key is looked up first and then used to index its list; for example, with
		// groupItems {"A","B"}, position (1, 0) reads childItems.get("B").get(0).
		return childItems.get(groupItems[groupPosition]).get(childPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childItems.get(groupItems[groupPosition]).size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions inside a group, so the same id repeats across groups.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public class ViewHolderForGroup {

		TextView title;
		ImageView img_open;
	}

	public class ViewHolderForChild {
		TextView cityName;
		ImageView img_check;
        TextView superCityName;
	}
}
