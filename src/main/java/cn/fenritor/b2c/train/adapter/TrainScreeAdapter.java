/*
 * Builds a six-group filter menu from a list of train results. The constructor scans the
 * TrainDatas once to derive option lists for train type, seat type, departure and arrival time
 * slots, and departure and arrival stations, and stores them in child in the same order as
 * category. getGroupView shows each group's current choices as a comma-joined summary.
 * getChildView marks each option with a check image through displayTrue. The six selection lists
 * come from the caller through the constructor and setters, and they are read again each time a
 * row view is built.
 */
package cn.fenritor.b2c.train.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.train.entity.SeatTypes;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.train.entity.Trainlistmodle;

import java.util.ArrayList;
import java.util.List;

public class TrainScreeAdapter extends BaseExpandableListAdapter{
	private Context context;
	private List<TrainDatas> dList;
	/**
	 * Selections for group 0 (train type); selectedLists1 to selectedLists5 hold those of groups 1
	 * to 5, in category order.
	 */
	private List<String> selectedLists;
	
    private Trainlistmodle trainlistmodle = new Trainlistmodle();
    private TrainDatas trainDatas;
    private SeatTypes stypes;
	/**
	 * Filled in the constructor and read only through contains, so repeated entries do not change
	 * the labels built from it.
	 */
	private List<String> TrainTypeList = new ArrayList<String>();   //存放TrainType的list
	
	/**
	 * Train type labels actually offered: 不限, then G/C, D, Z, T, K and 其他 in that fixed order; G
	 * and C share one label.
	 */
	private List<String> traintypelist2 = new ArrayList<String>();
	
	private List<String> seatNameList = new ArrayList<String>();   //存放seatName的list
	/**
	 * Seat options offered: 不限, then those known seat names found in the data, in a fixed order;
	 * seat names outside that set are not offered.
	 */
	private List<String> seatNameList2 = new ArrayList<String>();
	private List<String> fotimelist = new ArrayList<String>();
	private List<String> totimelist = new ArrayList<String>();
	/**
	 * Distinct departure station names after 不限, in first-seen order; totationlist does the same
	 * for arrival stations.
	 */
	private List<String> fotationlist = new ArrayList<String>();
	private List<String> fotationlist2 = new ArrayList<String>();
	private List<String> totationlist = new ArrayList<String>();
	private List<String> totationlist2 = new ArrayList<String>();
	private boolean initialized;
	private int selectId;
	/**
	 * Name view of the group row built most recently; each getGroupView call overwrites it.
	 */
	TextView tVitmeName;
	private List<String> selectedLists1 = new ArrayList<String>();
	private List<String> selectedLists2 = new ArrayList<String>();
	private List<String> selectedLists3 = new ArrayList<String>();
	private List<String> selectedLists4 = new ArrayList<String>();
	
	private List<String> selectedLists5 = new ArrayList<String>();
	private List<String> timeList = new ArrayList<String>();
	private String TrainType;
	private String seatName;
	private List<SeatTypes> sList;
	private String price;
	private String foTation;
	private String toTation;
	
	public void setSelectId(int selectId){
        this.selectId = selectId;
    }
	/**
	 * Setters keep the caller's list by reference, so a clear() in displayTrue also empties the
	 * list the caller holds.
	 */
	public void setSelectedLists(List<String> selectedLists) {
		this.selectedLists = selectedLists;
	}
	public void setSelectedLists1(List<String> selectedLists1){
		this.selectedLists1 = selectedLists1;
	}
	public void setSelectedLists2(List<String> selectedLists2){
		this.selectedLists2 = selectedLists2;
	}
	public void setSelectedLists3(List<String> selectedLists3){
		this.selectedLists3 = selectedLists3;
	}
	
	public void setSelectedLists4(List<String> selectedLists4){
		this.selectedLists4 = selectedLists4;
	}
	public void setSelectedLists5(List<String> selectedLists5){
		this.selectedLists5 = selectedLists5;
	}
	
	public void setTimeList(List<String> timeList){
		this.timeList = timeList;
	}
	
	/**
	 * Group titles. getGroupCount returns this array's length (6), and each index must match the
	 * position of its option list in child.
	 */
	private String[] category = { "车次类型:", "坐席类型:", "发车时段:", "到达时段:", "出发站点:",
			"到达站点:"};
	
	

	/**
	 * One option list per group, appended in category order by the constructor; getChildView tells
	 * groups apart by comparing these list references with ==.
	 */
	private List<List<String>> child = new ArrayList<List<String>>();
	public TrainScreeAdapter(Context context, List<TrainDatas> dList,List<String> selectedLists){
			this.context = context;
			this.dList = dList;
			this.selectedLists = selectedLists;
			initialized = true;
			// Collects raw type codes. Whenever a code not yet in TrainTypeList is met, 不限 is
			// appended, followed by the code itself, or by 其他 for codes other than G, C, D, Z, T
			// and K.
			for (int i = 0; i < dList.size(); i++) {
				trainDatas = dList.get(i);
				TrainType = dList.get(i).getTtp();
				//车次类型
				if(!TrainTypeList.contains(trainDatas.getTtp())){
					TrainTypeList.add("不限");
					if("G".equals(trainDatas.getTtp())){
						TrainTypeList.add("G");
					}else if("C".equals(trainDatas.getTtp())){
						TrainTypeList.add("C");
					}else if("D".equals(trainDatas.getTtp())){
						TrainTypeList.add("D");
					}else if("Z".equals(trainDatas.getTtp())){
						TrainTypeList.add("Z");
					}else if("T".equals(trainDatas.getTtp())){
						TrainTypeList.add("T");
					}else if("K".equals(trainDatas.getTtp())){
						TrainTypeList.add("K");
					}else{
						TrainTypeList.add("其他");
					}
				}
				
				
				
				
			}
			// Everything below runs only when at least one train was read, so with an empty dList
			// child stays empty.
			if(1 <= TrainTypeList.size()){
				
				
				if(TrainTypeList.contains("不限")){
					traintypelist2.add("不限");
				}
				// C gets the shared label only when G is absent, so the label appears at most
				// once; e.g. types C and D give [不限, G/C-高铁/城际, D-动车].
				if(TrainTypeList.contains("G")){
					traintypelist2.add("G/C-高铁/城际");
				}
				if(TrainTypeList.contains("C") && !TrainTypeList.contains("G")){
					traintypelist2.add("G/C-高铁/城际");
				}
				if(TrainTypeList.contains("D")){
					traintypelist2.add("D-动车");
				}
				if(TrainTypeList.contains("Z")){
					traintypelist2.add("Z-直达");
				}
				if(TrainTypeList.contains("T")){
					traintypelist2.add("T-特快");
				}
				if(TrainTypeList.contains("K")){
					traintypelist2.add("K-快速");
				}
				if(TrainTypeList.contains("其他")){
					traintypelist2.add("其他");
				}
				child.add(traintypelist2);
				
				// Gathers each distinct seat name (Snm) across every train's seat list; getStps()
				// must be non-null for every train.
				for (int i = 0; i < dList.size(); i++) {
					trainDatas = dList.get(i);
					for(int j=0;j<trainDatas.getStps().size();j++){
						stypes = trainDatas.getStps().get(j);
						//座席名称
						if(!seatNameList.contains(stypes.getSnm())){
							seatNameList.add(stypes.getSnm());
						}
					}
					
				}
				// 不限 always comes first, and the seat names follow the fixed order below, whatever
				// their order in the data.
				seatNameList2.add("不限");
				if(seatNameList.contains("无座")){
					seatNameList2.add("无座");
				}
				if(seatNameList.contains("硬座")){
					seatNameList2.add("硬座");
				}
				if(seatNameList.contains("硬卧")){
					seatNameList2.add("硬卧");
				}
				if(seatNameList.contains("软卧")){
					seatNameList2.add("软卧");
				}
				if(seatNameList.contains("高级软卧")){
					seatNameList2.add("高级软卧");
				}
				if(seatNameList.contains("二等座")){
					seatNameList2.add("二等座");
				}
				if(seatNameList.contains("一等座")){
					seatNameList2.add("一等座");
				}
				if(seatNameList.contains("特等座")){
					seatNameList2.add("特等座");
				}
				if(seatNameList.contains("商务座")){
					seatNameList2.add("商务座");
				}
				child.add(seatNameList2);
				//fotimelist
				trainlistmodle = new Trainlistmodle();
				// The time slots are fixed rather than taken from the data; departure starts at
				// 06:00, while arrival also offers 00:00-06:00.
				fotimelist.add("不限");
				fotimelist.add("06:00-12:00");
				fotimelist.add("12:00-18:00");
				fotimelist.add("18:00-24:00");
				child.add(fotimelist);
				
				
				//totimelist
				trainlistmodle = new Trainlistmodle();
				totimelist.add("不限");
				totimelist.add("00:00-06:00");
				totimelist.add("06:00-12:00");
				totimelist.add("12:00-18:00");
				totimelist.add("18:00-24:00");
				child.add(totimelist);
				
				trainlistmodle = new Trainlistmodle();
				fotationlist.clear();
				fotationlist.add("不限");
				// A station served by several trains is listed once, at the position where it
				// first appears in dList.
				for (int i = 0; i < dList.size(); i++) {
					trainDatas = dList.get(i);
					//出发站点
					if(!fotationlist.contains(trainDatas.getFsn())){
						fotationlist.add(trainDatas.getFsn());
					}
				}
				child.add(fotationlist);
				
				totationlist.clear();
				totationlist.add("不限");
				for (int i = 0; i < dList.size(); i++) {
					trainDatas = dList.get(i);
					//到达站点
					if(!totationlist.contains(trainDatas.getTsn())){
						totationlist.add(trainDatas.getTsn());
					}
				}
				// Group 5; child now holds six lists, one for each category entry.
				child.add(totationlist);
			}
	}
	
	
	
	public void onGroupExpanded(int groupPosition) {
		
	}

	
	public void onGroupCollapsed(int groupPosition) {
		
	}

	
	/**
	 * Every group and every child report the same combined id, 0.
	 */
	public long getCombinedChildId(long groupId, long childId) {
		return 0;
	}

	
	public long getCombinedGroupId(long groupId) {
		return 0;
	}

	
	/**
	 * Reports non-empty even when child holds no lists.
	 */
	public boolean isEmpty() {
		return false;
	}

	
	/**
	 * Observers passed here are not stored, so the base class's notifyDataSetChanged has no
	 * registered observer to call.
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		
	}

	
	public void unregisterDataSetObserver(DataSetObserver observer) {
		
	}

	
	public int getGroupCount() {
		return category.length;
	}

	
	public int getChildrenCount(int groupPosition) {
		// Indexes child by group, so the constructor must already have built all six lists.
		return child.get(groupPosition).size();
	}

	
	public Object getGroup(int groupPosition) {
		return category[groupPosition];
	}

	
	public Object getChild(int groupPosition, int childPosition) {
		return child.get(groupPosition).get(childPosition);
	}

	
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	
	public boolean hasStableIds() {
		return true;
	}

	
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, final ViewGroup parent) {
		
		// A fresh row is inflated on every call and convertView is ignored, so the tag and texts
		// below are set anew each time.
		View v = LayoutInflater.from(context).inflate(R.layout.item_screen, parent,false);
		
		
		TextView tVitmeType = (TextView) v.findViewById(R.id.tV_itme_type);
		 tVitmeName = (TextView) v.findViewById(R.id.tV_itme_name);
		
		 // Tags the name view with its group, e.g. groupObj2 for departure time slots, so it can
		 // be found by tag.
		 tVitmeName.setTag("groupObj" + groupPosition);
		
			// Default summary for an empty selection list; the loops below replace it when
			// anything is selected.
			tVitmeName.setText("不限");
			if (groupPosition == 0) {
				String in = "";
				// Sets the text again after each item, with the trailing comma cut off, so the
				// last pass leaves every selection joined; e.g. [G/C-高铁/城际, D-动车] ends as
				// G/C-高铁/城际,D-动车.
				for (int i = 0; i < selectedLists.size(); i++) {
					String c = selectedLists.get(i);
					in = in +c +",";
					tVitmeName.setText(in.substring(0, in.length()-1));
				}
			} else if (1 == groupPosition) {
				String in = "";
				for (int i = 0; i < selectedLists1.size(); i++) {
					String c = selectedLists1.get(i);
					in = in +c +",";
					tVitmeName.setText(in.substring(0, in.length()-1));
				}
			} else if (2 == groupPosition) {
					String in = "";
					for (int i = 0; i < selectedLists2.size(); i++) {
						String c = selectedLists2.get(i);
						in = in +c +",";
						tVitmeName.setText(in.substring(0, in.length()-1));
					}
			} else if (3 == groupPosition) {
					String in = "";
					for (int i = 0; i < selectedLists3.size(); i++) {
						String c = selectedLists3.get(i);
						in = in +c +",";
						tVitmeName.setText(in.substring(0, in.length()-1));
					}
			} else if (4 == groupPosition) {
				String in = "";
				for (int i = 0; i < selectedLists4.size(); i++) {
					String c = selectedLists4.get(i);
					in = in +c +",";
					tVitmeName.setText(in.substring(0, in.length()-1));
				}
			} else if (4 == groupPosition) {
				String in = "";
				for (int i = 0; i < selectedLists4.size(); i++) {
					String c = selectedLists4.get(i);
					in = in +c +",";
					tVitmeName.setText(in.substring(0, in.length()-1));
				}
			} else if (5 == groupPosition) {
					String in = "";
					for (int i = 0; i < selectedLists5.size(); i++) {
						String c = selectedLists5.get(i);
						in = in +c +",";
						tVitmeName.setText(in.substring(0, in.length()-1));
					}
			}
			
		tVitmeType.setText(category[groupPosition]);
		return v;
	}
	class ViewHolder{
		TextView tVitmeType;
		TextView tVitmeName;
	}
	public View getChildView(final int groupPosition, final int childPosition,
			final boolean isLastChild, View convertView, final ViewGroup parent) {
		
			// Each child row is inflated fresh. The check image keeps the visibility the layout
			// gives it whenever displayTrue takes its clearing branch.
			View view = View.inflate(context, R.layout.item_screen_child, null);
			TextView clidName = (TextView) view
				.findViewById(R.id.tvClidName_dynamic);
			ImageView  imChecTrue = (ImageView)view.findViewById(R.id.imChecTrue);
			// The group is identified by which option list child holds at this position, and each
			// list is paired with its own selection list: traintypelist2 with selectedLists,
			// seatNameList2 with selectedLists1, and so on through totationlist with
			// selectedLists5.
			if (child.get(groupPosition) == traintypelist2) {
			String strToTation = child.get(groupPosition).get(
					childPosition);
			displayTrue(groupPosition, selectedLists,strToTation,imChecTrue );
			clidName.setText(strToTation);
			} else if (child.get(groupPosition) == seatNameList2) {
				String strToTation = child.get(groupPosition).get(
						childPosition);
				displayTrue(groupPosition, selectedLists1,strToTation,imChecTrue );
				clidName.setText(strToTation);
			} else if (child.get(groupPosition) == fotimelist) {
				String strFoTime = child.get(groupPosition).get(
						childPosition);
				displayTrue(groupPosition, selectedLists2,strFoTime,imChecTrue );
				clidName.setText(strFoTime);

			}else if (child.get(groupPosition) == totimelist) {
				String strToTime = child.get(groupPosition).get(
						childPosition);
				displayTrue(groupPosition, selectedLists3,strToTime,imChecTrue );
				clidName.setText(strToTime);

			} else if (child.get(groupPosition) == fotationlist) {
				String strToTation = child.get(groupPosition).get(
						childPosition);
				displayTrue(groupPosition, selectedLists4,strToTation,imChecTrue );

				clidName.setText(strToTation);
			}else if (child.get(groupPosition) == totationlist) {
				String strFoTation = child.get(groupPosition).get(
						childPosition);
				displayTrue(groupPosition, selectedLists5,strFoTation,imChecTrue );


				clidName.setText(strFoTation);
			}
		return view;

	}

	
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	
	public boolean areAllItemsEnabled() {
		return false;
	}

	
	/**
	 * Sets the check image for option t of group groupId. An unselected option is unchecked,
	 * except 不限, which is checked only while the group has no selections. A selected option is
	 * checked, unless the selection count equals the option count minus one (every option besides
	 * 不限). In that case the passed list is cleared and the image is left unchanged. When called
	 * from getChildView, the passed list is the same object as the field each case reads.
	 */
	public void displayTrue(int groupId, List<String> selectedLists,String t, ImageView imag) {
		switch (groupId) {
		case 0:
			if (!selectedLists.contains(t)) {
				if("不限".equals(t)){
					if (selectedLists.size()>0) {
						imag.setVisibility(View.GONE);
					}else {
						imag.setVisibility(View.VISIBLE);
					}
				}else{
					imag.setVisibility(View.GONE);
				}
			} else {
				// E.g. with options [不限, G/C-高铁/城际, D-动车] (size 3), picking both types gives size
				// 2 = 3 - 1, so the list is emptied and getGroupView then shows 不限.
				if (traintypelist2.size()-1 == selectedLists.size()) {
					selectedLists.clear();
				}else {
					imag.setVisibility(View.VISIBLE);
				}
			}
	
			break;
		case 1:
			if (!selectedLists1.contains(t)) {
				if("不限".equals(t)){
					if (selectedLists1.size()>0) {
						imag.setVisibility(View.GONE);
					}else {
						imag.setVisibility(View.VISIBLE);
					}
				}else{
					imag.setVisibility(View.GONE);
				}
			} else {
				if (seatNameList2.size()-1 == selectedLists.size()) {
					selectedLists.clear();
				}else {
					imag.setVisibility(View.VISIBLE);
				}
			}
	

			break;
		case 2:
			if (!selectedLists2.contains(t)) {
				if("不限".equals(t)){
					if (selectedLists2.size()>0) {
						imag.setVisibility(View.GONE);
					}else {
						imag.setVisibility(View.VISIBLE);
					}
				}else{
					imag.setVisibility(View.GONE);
				}
			} else {
				// The time groups compare against the fixed slots: 3 real departure slots and 4
				// arrival slots, so picking all of them clears the list.
				if (fotimelist.size()-1 == selectedLists2.size()) {
					selectedLists.clear();
				}else {
					imag.setVisibility(View.VISIBLE);
				}
			}
	

			break;
		case 3:
			if (!selectedLists3.contains(t)) {
				if("不限".equals(t)){
					if (selectedLists3.size()>0) {
						imag.setVisibility(View.GONE);
					}else {
						imag.setVisibility(View.VISIBLE);
					}
				}else{
					imag.setVisibility(View.GONE);
				}
			} else {
				if (totimelist.size()-1 == selectedLists3.size()) {
					selectedLists.clear();
				}else {
					imag.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 4:
			if (!selectedLists4.contains(t)) {
				if("不限".equals(t)){
					if (selectedLists4.size()>0) {
						imag.setVisibility(View.GONE);
					}else {
						imag.setVisibility(View.VISIBLE);
					}
				}else{
					imag.setVisibility(View.GONE);
				}
			} else {
				// For stations the threshold follows the data; e.g. 不限 plus 2 stations clears the
				// list once both stations are picked.
				if (fotationlist.size()-1 == selectedLists.size()) {
					selectedLists.clear();
				}else {
					imag.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 5:
			
			if (!selectedLists5.contains(t)) {
				if("不限".equals(t)){
					if (selectedLists5.size()>0) {
						imag.setVisibility(View.GONE);
					}else {
						imag.setVisibility(View.VISIBLE);
					}
				}else{
					imag.setVisibility(View.GONE);
				}
			} else {
				if (totationlist.size()-1 == selectedLists.size()) {
					selectedLists.clear();
				}else {
					imag.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}

	
}
