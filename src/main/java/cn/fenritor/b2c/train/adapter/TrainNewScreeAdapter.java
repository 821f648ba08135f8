/*
 * Feeds an expandable filter list in which each group holds option children and child 0 is the
 * group-wide option. Group rows show the group's display name and type, and child rows show an
 * option's label plus a check mark when it is chosen. Tapping a child changes the choose flags on
 * the group objects in the list passed in, then calls notifyDataSetChanged so every row is redrawn
 * from those flags. Both row methods inflate a fresh view on every call instead of reusing
 * convertView.
 */
package cn.fenritor.b2c.train.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.train.entity.SCreenGroupItem;
import cn.fenritor.b2c.train.entity.ScreenChildBase;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.ArrayList;

public class TrainNewScreeAdapter extends BaseExpandableListAdapter {
	private ArrayList<SCreenGroupItem> list;
	private Context context;

	public TrainNewScreeAdapter(ArrayList<SCreenGroupItem> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public ScreenChildBase getChild(final int groupPosition, int childPosition) {
		// Each element of getChildata() is cast to ScreenChildBase, so an element of any other
		// type throws ClassCastException here.
		return (ScreenChildBase) list.get(groupPosition).getChildata().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is the child's position, so it is unique only within one group.
		return childPosition;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new row is inflated each time, so no state from a recycled view can carry over into
		// this one.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.item_new_screen_child, null);
		TextView tv = (TextView) convertView
				.findViewById(R.id.tvClidName_newdynamic);
		ImageView ivIsSelect = (ImageView) convertView
				.findViewById(R.id.imChecTrue);
		// Held as final so the click listener below can change this same child object.
		final ScreenChildBase chile = getChild(groupPosition, childPosition);
		tv.setText(chile.getShowValue());
		SetViewUtils.setVisible(ivIsSelect, chile.isChoose());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 只能选择全部
				if (childPosition == 0) {
					((ScreenChildBase) getGroup(groupPosition).getChildata().get(0))
							.setChoose(true);
					// Tapping child 0 marks it chosen and then calls cleanChoose on the group.
					// Example: with children [0, A, B] and A chosen, tapping 0 sets 0 to true
					// before cleanChoose runs.
					getGroup(groupPosition).cleanChoose();
				} else {
					// 当前按钮更新
					if (chile.isChoose()) {
						// Unchecking only clears this option. Child 0 is not set again, even if no
						// option is left chosen.
						chile.setChoose(false);
					} else {
						// Choosing a specific option always clears child 0 first, so the
						// group-wide option and a specific one are not both marked by this step.
						chile.setChoose(true);
						((ScreenChildBase) getGroup(groupPosition).getChildata().get(0))
								.setChoose(false);
						// If the group's isChooseAll reports true after this choice, the result is
						// the same as tapping child 0. Example: with [0, A, B], A chosen and B
						// tapped, B becomes true and 0 false; if isChooseAll is then true, 0 is
						// set back to true and cleanChoose runs.
						if (getGroup(groupPosition).isChooseAll()) {
							((ScreenChildBase) getGroup(groupPosition).getChildata().get(0))
									.setChoose(true);
							getGroup(groupPosition).cleanChoose();
						}
					}
				}
				// Flags of other children in the group may have changed, so the whole list is
				// redrawn, not just this row.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws NullPointerException if the group's child list is null.
		return list.get(groupPosition).getChildata().size();
	}

	@Override
	public SCreenGroupItem getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Inflated with the parent for its layout params, but not attached, since the list view
		// attaches the row itself.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.item_screen, parent, false);
		TextView tV_itme_name = (TextView) convertView
				.findViewById(R.id.tV_itme_name);
		TextView tV_itme_type = (TextView) convertView
				.findViewById(R.id.tV_itme_type);
		SCreenGroupItem group = getGroup(groupPosition);
		group.getChildata();
		tV_itme_name.setText(group.getShowgroup());
		tV_itme_type.setText(group.getGroupType());
		return convertView;
	}

	/**
	 * ID 是否一样
	 */
	@Override
	public boolean hasStableIds() {
		// Ids are plain positions from getGroupId and getChildId.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
