/*
 * Drives a three-group expandable filter list (planned time, airline, flight status) whose
 * children are the choices in each group. Groups 0 and 2 use fixed arrays, while group 1 takes its
 * choices from the toRepeatValue array passed in. Each group header shows its label plus the
 * chosen value, read from one of three caller-owned maps keyed by child position; only references
 * are kept, so whatever the caller puts in them appears the next time a header is drawn.
 */
package cn.fenritor.b2c.flightdynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;

import java.util.HashMap;

public class FlightDynamicScreenAdapter extends BaseExpandableListAdapter{
	private Context context;
	private HashMap<Integer, String> hashmap0;
	private HashMap<Integer, String> hashmap1;
	private HashMap<Integer, String> hashmap2;
	private String[] toRepeatValue;
	private String[] group = {"计划时间","航空公司","航班状态"};
	/**
	 * Field initializers run before the constructor body, so the toRepeatValue slot here is taken
	 * before the constructor assigns it; that is why group 1 reads toRepeatValue directly
	 * everywhere.
	 */
	private String [][] child = {{"不限","上午(00:00-12:00)","中午(12:00-14:00)","下午(14:00-18:00)","晚上(18:00-24:00)"},
			toRepeatValue,{"不限","未起飞","飞行中","已降落"}};
	/**
	 * Overwritten on every getGroupView call, so it only refers to the most recently drawn header.
	 */
	TextView groupText;
	public FlightDynamicScreenAdapter(Context context,HashMap<Integer, String> hashmap0,HashMap<Integer, String> hashmap1,HashMap<Integer, String> hashmap2,String[] toRepeatValue){
		this.context = context;
		this.hashmap0 = hashmap0;
		this.hashmap1 = hashmap1;
		this.hashmap2 = hashmap2;
		this.toRepeatValue = toRepeatValue;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
	@Override
	public int getGroupCount() {
		return group.length;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		return groupPosition==1 ? toRepeatValue.length : child[groupPosition].length;
	}
	@Override
	public Object getGroup(int groupPosition) {
		return group[groupPosition];
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupPosition==1 ? toRepeatValue.length : child[groupPosition][childPosition];
	}
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	@SuppressWarnings("static-access")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_screen, parent, false);
		TextView typetext = (TextView) view.findViewById(R.id.tV_itme_type);
		groupText = (TextView) view.findViewById(R.id.tV_itme_dynamic_name);
		typetext.setText(group[groupPosition]);
		// Key 0 is written first and the first non-null value at keys 1 to 4 then replaces it,
		// lowest key winning; e.g. {0: 不限, 2: 中午(12:00-14:00)} shows the noon range.
		if(groupPosition==0 && hashmap0.size()!= 0){ //计划时间
			for(int i=0; i<hashmap0.size(); i++){
				if(hashmap0.get(0) != null){
					groupText.setText(hashmap0.get(0));
				}
				if(hashmap0.get(1) != null){
					groupText.setText(hashmap0.get(1));
				}else if(hashmap0.get(2) != null){
					groupText.setText(hashmap0.get(2));
				}else if(hashmap0.get(3) != null){
					groupText.setText(hashmap0.get(3));
				}else if(hashmap0.get(4) != null){
					groupText.setText(hashmap0.get(4));
				}
			}
		}else if(1==(groupPosition) && hashmap1.size() != 0){ //航空公司
			for(int i=0; i<hashmap1.size(); i++){
				if(hashmap1.get(0) != null){
					groupText.setText(hashmap1.get(0));
				}
				// Airline choices can have any number of keys, so the lowest key of 1 or above
				// with a non-null value is searched for, e.g. keys {0, 3, 7} show the value at 3
				// over key 0's text.
				Integer lowest = null;
				for(Integer k : hashmap1.keySet()){
					if(k != null && k >= 1 && hashmap1.get(k) != null && (lowest == null || k < lowest)){
						lowest = k;
					}
				}
				if(lowest != null){
					groupText.setText(hashmap1.get(lowest));
				}
			}
		}else if(2==groupPosition && hashmap2.size() != 0){ //航班状态
			// Same rule as group 0: key 0 first, then the first non-null of keys 1 to 4 replaces
			// it.
			for(int i=0; i<hashmap2.size(); i++){
				if(hashmap2.get(0)!=null){
					groupText.setText(hashmap2.get(0));
				}
				if(hashmap2.get(1) != null){
					groupText.setText(hashmap2.get(1));
				}else if(hashmap2.get(2) != null){
					groupText.setText(hashmap2.get(2));
				}else if(hashmap2.get(3) != null){
					groupText.setText(hashmap2.get(3));
				}else if(hashmap2.get(4) != null){
					groupText.setText(hashmap2.get(4));
				}
			}
		}
		return view;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_screen_child, null);
		TextView tvClidName_dynamic = (TextView) view.findViewById(R.id.tvClidName_dynamic);
		// Group 1 text comes straight from toRepeatValue; other groups go through getChild, which
		// returns the fixed array entry.
		if(1==groupPosition){
			tvClidName_dynamic.setText(toRepeatValue[childPosition]);
		}else{
			tvClidName_dynamic.setText((getChild(groupPosition, childPosition).toString()));
		}
		return view;
	}

}
