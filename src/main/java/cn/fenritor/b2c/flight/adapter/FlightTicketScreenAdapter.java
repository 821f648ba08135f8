/*
 * Shows the flight filter groups, for example cabin and airline, as expandable headers. Each
 * FlightShaixuanRadioInfo owns its own group view and child view. getView returns that group view
 * instead of convertView, sets its arrow and title, attaches the child view once, and shows or
 * hides it from the item's isexpand flag. Tapping a header collapses every other group and toggles
 * the tapped one, so at most one stays open. The flags live on the items in parentlist, which is
 * shared with whoever built the list.
 */
package cn.fenritor.b2c.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.FlightShaixuanRadioInfo;
import cn.fenritor.b2c.flight.logic.FlightTicketListScreenEngine;

import java.util.ArrayList;
import java.util.List;

public class FlightTicketScreenAdapter extends BaseAdapter{
	private Context context;
	private List<String[]> childstringitem;
	private ArrayList<FlightShaixuanRadioInfo> parentlist;
	/**
	 * Index of the last tapped group. Only the click handler writes and reads it.
	 */
	private int currentPosition;
	private FlightTicketListScreenEngine screenEngine;
	
	public FlightTicketScreenAdapter(Context context,FlightTicketListScreenEngine screenEngine,List<String[]> childstringitem,ArrayList<FlightShaixuanRadioInfo> parentlist){
		this.context = context;
		this.screenEngine = screenEngine;
		this.childstringitem = childstringitem;
		this.parentlist = parentlist;
	}
	
	
	@Override
	public int getCount() {
		return parentlist==null?0:parentlist.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FlightShaixuanRadioInfo flightShaixuanRadioInfo = parentlist.get(position);
		// This is a snapshot taken at bind time. The click handler still toggles correctly because
		// every click calls notifyDataSetChanged, which rebinds the view with the new value.
		final boolean isexpand = flightShaixuanRadioInfo.isIsexpand();
		// The view belongs to the item, so a position always returns the same instance whatever
		// convertView is.
		View groupview = flightShaixuanRadioInfo.getGroupview();
		TextView textView = (TextView) groupview.findViewById(R.id.expand_parent_tvone);
		RelativeLayout realtive = (RelativeLayout) groupview.findViewById(R.id.expand_parent_group);
		LinearLayout linearLayout = (LinearLayout) groupview.findViewById(R.id.checkboxs_lineral);
		ImageView imageView = (ImageView) groupview.findViewById(R.id.expand_parent_img);
		if (isexpand) {
			imageView.setBackgroundResource(R.drawable.triangle_down);
		}else {
			imageView.setBackgroundResource(R.drawable.triangle_right);
		}
		//分组标题(舱位、航空公司)
		if (position == 1) {
			textView.setText("舱位选择:");
		}else if (position == 2) {
			textView.setText("航空公司:");
		}
		// The child view is attached only on the first bind. A View can have only one parent, and
		// adding it again would throw IllegalStateException.
		if (linearLayout.getChildCount()<=0) {
			//添加复选框内容
			linearLayout.addView(flightShaixuanRadioInfo.getChildview());
		}
		if (isexpand) {
			linearLayout.setVisibility(View.VISIBLE);
		}else {
			linearLayout.setVisibility(View.GONE);
		}
		//执行展开列表，同时只能展开一个列表
		realtive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPosition = position;
				// Example: with groups 0–2 and group 2 open, tapping group 1 closes group 2 here,
				// and the code below then opens group 1.
				for (int i = 0; i < parentlist.size(); i++) {
					FlightShaixuanRadioInfo flightShaixuanRadioInfo = parentlist.get(i);
					if (i!=currentPosition && flightShaixuanRadioInfo.isIsexpand()) {
						flightShaixuanRadioInfo.setIsexpand(false);
					}
				}
				// Tapping the group that is already open closes it, which leaves no group open.
				if (isexpand) {
					flightShaixuanRadioInfo.setIsexpand(false);
				}else {
					flightShaixuanRadioInfo.setIsexpand(true);
				}
				notifyDataSetChanged();
			}
		});
		return groupview;
	}
}
