/*
 * Shows the same three-group flight filter (time slot, cabin, airline) in an ExpandableListView.
 * initData builds the option arrays from the intent's "awys" list and has FlightCommonLogic fill
 * parentlist. initView then serves each entry's prebuilt header and option views through an inline
 * adapter. Only one group stays open at a time, and the first group opens at start. The adapter,
 * parentlist and option arrays are static, so every instance shares them and the most recently
 * created view replaces them. Filter state lives in screenEngine, which restoreDefault resets.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.FlightShaixuanRadioInfo;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.logic.FlightTicketListScreenEngine;

import java.util.ArrayList;
import java.util.List;

public class FlightTicketListingScreenFragment extends Fragment {
	private ExpandableListView shaixuan_expandlistview;
	private FlightTicketListScreenEngine screenEngine;
	/**
	 * Being static, this holds the adapter from the latest initView call of any instance;
	 * getAdapter returns it.
	 */
	static BaseExpandableListAdapter expandableListAdapter;
	private static ArrayList<FlightShaixuanRadioInfo> parentlist;

	String[] childoneitem = { "不限", "00:00-12:00", "12:00-14:00", "14:00-18:00",
			"18:00-24:00" };
	String[] childtwoitem = { "不限", "经济舱", "公务舱/头等舱/经济舱全价" };
	String[] childthreeitem;
	private static List<String[]> childstringitem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout's root must be an ExpandableListView, or this cast throws ClassCastException.
		shaixuan_expandlistview = (ExpandableListView) inflater.inflate(R.layout.flightticketlistingscreen_fragment, container, false);
		return shaixuan_expandlistview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// initData must run before initView, because the adapter reads parentlist and
		// childstringitem.
		initData();
		initView();
	}

	private void initView() {
		shaixuan_expandlistview.setGroupIndicator(null);// 隐藏分组指示箭头
		// Each group shows its prebuilt group view from parentlist, with its checkbox view as its
		// one child.
		expandableListAdapter = new BaseExpandableListAdapter() {
			@Override
			public int getGroupCount() {
				return parentlist.size();
			}
			@Override
			public int getChildrenCount(int groupPosition) {
				// Each group has exactly one child: the prebuilt view holding all of that group's
				// options.
				return 1;
			}
			@Override
			public Object getGroup(int groupPosition) {
				return parentlist.get(groupPosition);
			}
			@Override
			public Object getChild(int groupPosition, int childPosition) {
				// Returns the group's option array, while getChildView shows the prebuilt view for
				// that group.
				return childstringitem.get(groupPosition);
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
			public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
				// The same prebuilt view is returned each time and convertView is ignored, so each
				// group keeps one view instance along with its state.
				View groupview = parentlist.get(groupPosition).getGroupview();
				TextView title = (TextView) groupview.findViewById(R.id.expand_parent_tvone);
				if (groupPosition == 1) {
					title.setText("舱位选择:");
				} else if (groupPosition == 2) {
					title.setText("航空公司:");
				}
				return groupview;
			}
			@Override
			public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
				return parentlist.get(groupPosition).getChildview();
			}
			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}
		};
		shaixuan_expandlistview.setAdapter(expandableListAdapter);
		shaixuan_expandlistview.setOnGroupExpandListener(ongroupexpandListener);
		// Expanding group 0 runs the listener, which has no other open group to close yet.
		shaixuan_expandlistview.expandGroup(0);// 默认展开第一个分组
	}

	public static BaseExpandableListAdapter getAdapter() {
		return expandableListAdapter;
	}

	// 展开时只让展开一组 分组展开监听
	ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			// Reads the count through the list's current adapter, so the loop closes every group
			// except the one just opened.
			int count = shaixuan_expandlistview.getExpandableListAdapter().getGroupCount();
			for (int i = 0; i < count; i++) {
				if (groupPosition != i) {
					shaixuan_expandlistview.collapseGroup(i);
				}
			}
		}
	};

	private void initData() {
		// The entries are copied as they are, empty ones included; the intent must carry "awys",
		// or size() throws on null.
		ArrayList<String> stringArrayListExtra = getActivity().getIntent().getStringArrayListExtra("awys");
		
		// One extra slot holds the unrestricted entry at index 0; two airlines give length 3.
		childthreeitem = new String[stringArrayListExtra.size()+1];
		childthreeitem[0] = "不限";
		for(int i=0;i<stringArrayListExtra.size();i++){
			childthreeitem[i+1] = stringArrayListExtra.get(i);
		}
		
		screenEngine = new FlightTicketListScreenEngine();
		parentlist = new ArrayList<FlightShaixuanRadioInfo>();
		// This assigns the static field that getChild reads, in the order time, cabin, airline,
		// which matches the titles in getGroupView.
		childstringitem = new ArrayList<String[]>();
		childstringitem.add(childoneitem);
		childstringitem.add(childtwoitem);
		childstringitem.add(childthreeitem);
		FlightCommonLogic.initFlightTicketScreenData(getActivity(),screenEngine,parentlist,childstringitem);
	}

	/**
	 * 用于还原默认的
	 */
		public void restoreDefault() {
			// The guard covers calls made before onViewCreated has created the engine.
			if( screenEngine!=null){
				screenEngine.restoreDefaultScreen();
			}
		}
	
	public FlightTicketListScreenEngine getscreenEngine(){
		return screenEngine;
	}
	
	public ArrayList<FlightShaixuanRadioInfo> getParentListViewData() {
		return parentlist;
	}
	

}
