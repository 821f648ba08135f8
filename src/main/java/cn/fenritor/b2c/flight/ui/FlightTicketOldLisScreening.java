/*
 * Builds a three-group filter screen for a flight list: departure time, cabin class and airline,
 * each a header row over one child row of checkboxes. innitData builds every header and checkbox
 * view up front and hands each group's checkboxes, header text and container to a
 * FlightTicketListScreenEngine. innitView then attaches an adapter that only returns those
 * prebuilt views. Confirm returns the three header texts to the caller, and restoring defaults is
 * left to the engine.
 */
package cn.fenritor.b2c.flight.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.FlightShaixuanRadioInfo;
import cn.fenritor.b2c.flight.logic.FlightTicketListScreenEngine;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flight_ticklistingshaixuan_layout)
@SuppressWarnings("all")
public class FlightTicketOldLisScreening extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.flight_ticklistingshaixuan_viewheaderback)
	ImageView  viewheaderback;
	@ViewInject(R.id.flight_ticklistingshaixuan_restoredefaults)
	Button restoredefaults;
	@ViewInject(R.id.flight_ticklistingshaixuan_expandlistview)
	ExpandableListView shaixuan_expandlistview;
	@ViewInject(R.id.flight_ticklistingshaixuan_queding)
	TextView queding;
	/**
	 * One entry per group, each holding that group's prebuilt header view; its size is the
	 * adapter's group count.
	 */
	private List<FlightShaixuanRadioInfo> parentlist;
	/**
	 * Child rows in group order: index 0 time, 1 cabin, 2 airline, matching parentlist.
	 */
	private List<View> childviewlist = new ArrayList<View>();
	/**
	 * Option labels per group. The first label in each array means no restriction and is the one
	 * checked when the screen opens.
	 */
	String[]childoneitem={"不限","00:00-12:00","12:00-14:00","14:00-18:00","18:00-24:00"};
	String[]childtwoitem={"不限","经济舱","公务舱/头等舱","test1舱","test2舱"};
	String[]childthreeitem={"不限","东方","南航","test1航","test2航"};
	private FlightTicketListScreenEngine screenEngine;
	@Override
	public void initWidget() {
		innitData();
		innitView();
	}
	private void innitData() {
		screenEngine = new FlightTicketListScreenEngine();
		parentlist = new ArrayList<FlightShaixuanRadioInfo>();
		// Each pass inflates a header and then builds the child for index i. The three if blocks
		// differ only in layout, label array and engine method.
		for (int i = 0; i < 3; i++) {
			View groupviewone = LayoutInflater.from(FlightTicketOldLisScreening.this).inflate(R.layout.flight_shaixuan_groupitem, null);
			FlightShaixuanRadioInfo shaixuanRadioInfo=new FlightShaixuanRadioInfo();
			shaixuanRadioInfo.setGroupview(groupviewone);
			ViewGroup ll1 = (ViewGroup) groupviewone;
			// The engine receives the TextView at child index 1 of the header, and confirm reads
			// the same view back, so the header layout must keep that child at that index.
			TextView text2 =  (TextView) ll1.getChildAt(1);
			if(i==0){
				LinearLayout view = (LinearLayout) LayoutInflater.from(FlightTicketOldLisScreening.this).inflate(R.layout.flight_shaixuan_childoneitem, null).findViewById(R.id.flight_shaixuan_childoneitem_checkboxgroup);
				List<CheckBox>cbs=new ArrayList<CheckBox>();
				for (int j = 0; j < childoneitem.length; j++) {
					// createCheckBoxView returns the inflated item root, so the item layout's root
					// must be a CheckBox for this cast to hold.
					final CheckBox createRadioButtonView = (CheckBox) createCheckBoxView();
					createRadioButtonView.setText(childoneitem[j]);
					view.addView(createRadioButtonView);
					cbs.add(createRadioButtonView);
					createRadioButtonView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
					});
				}
				screenEngine.innitTimeData(childoneitem,cbs,text2,view);
				// The container was inflated with no parent, so getRootView returns the inflated
				// layout's root, which becomes the child row.
				childviewlist.add(view.getRootView());
				((CheckBox) view.getChildAt(0)).setChecked(true);
			}
			if(i==1){
				LinearLayout view = (LinearLayout) LayoutInflater.from(FlightTicketOldLisScreening.this).inflate(R.layout.flight_shaixuan_childtwoitem, null).findViewById(R.id.flight_shaixuan_childtwoitem_checkboxgroup);
				List<CheckBox>shippingcbs=new ArrayList<CheckBox>();
				for (int j = 0; j < childtwoitem.length; j++) {
					final CheckBox createRadioButtonView = (CheckBox) createCheckBoxView();
					createRadioButtonView.setText(childtwoitem[j]);
					view.addView(createRadioButtonView);
					shippingcbs.add(createRadioButtonView);
					createRadioButtonView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
					});
				}
				screenEngine.innitShippingData(shippingcbs,text2,view,childtwoitem);
				childviewlist.add(view.getRootView());
				((CheckBox) view.getChildAt(0)).setChecked(true);
				
			}
			if(i==2){
				LinearLayout view = (LinearLayout) LayoutInflater.from(FlightTicketOldLisScreening.this).inflate(R.layout.flight_shaixuan_childthreeitem, null).findViewById(R.id.flight_shaixuan_childthreeitem_checkboxgroup);
				List<CheckBox> HKgscbs=new ArrayList<CheckBox>();
				for (int j = 0; j < childthreeitem.length; j++) {
					final CheckBox createRadioButtonView = (CheckBox) createCheckBoxView();
					createRadioButtonView.setText(childthreeitem[j]);
					view.addView(createRadioButtonView);
					HKgscbs.add(createRadioButtonView);
					createRadioButtonView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
					});
				}
				screenEngine.innitHkgsData(HKgscbs,text2,view,childthreeitem);
				childviewlist.add(view.getRootView());
				((CheckBox) view.getChildAt(0)).setChecked(true);
			}
			parentlist.add(shaixuanRadioInfo);
		}
	}
	public void createRadioButon(){
	}
	public View createCheckBoxView(){
		// -1 is MATCH_PARENT, so each option fills the row width at a fixed height of 150 pixels.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1,150);
		View inflate = LayoutInflater.from(FlightTicketOldLisScreening.this).inflate(R.layout.flight_shaixuan_radionbut_item, null);
		inflate.setLayoutParams(lp);
		return inflate;
	}

	ExpandableListView.OnGroupClickListener onGroupClickListener=new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent,View v, final int groupPosition, long id) {
			// Returning true below consumes the row click, so the list never toggles the group
			// itself. Instead the click attaches a listener to the header's label, and later taps
			// on that label expand the group through expandGroup, which in turn triggers the
			// collapse listener below.
			FlightShaixuanRadioInfo flightShaixuanRadioInfo = parentlist.get(groupPosition);
			View groupview = flightShaixuanRadioInfo.getGroupview();
			TextView text2= (TextView) groupview.findViewById(R.id.expand_parent_tvone);
				text2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shaixuan_expandlistview.expandGroup(groupPosition);
					}
				});
			return true;
		}
	};
	ExpandableListView.OnGroupExpandListener  ongroupexpandListener=new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			// The count comes from the adapter rather than a fixed number; expanding group 2, for
			// example, collapses groups 0 and 1.
			int count = shaixuan_expandlistview.getExpandableListAdapter().getGroupCount();
			for (int i = 0; i < count; i++) {
				if(groupPosition!=i){
					shaixuan_expandlistview.collapseGroup(i);
				}
			}
		}
	};
	int[] ids = new int[] { R.id.flight_shaixuan_childoneitem_checkboxgroup,R.id.flight_shaixuan_childtwoitem_checkboxgroup,R.id.flight_shaixuan_childthreeitem_checkboxgroup};
	BaseExpandableListAdapter expandableListAdapter = new BaseExpandableListAdapter() {
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		@Override
		public boolean hasStableIds() {
			return true;
		}
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
			// The prebuilt header is returned and convertView is ignored, so each group always
			// shows the same view object, with whatever text the engine has set on it.
			View groupview = parentlist.get(groupPosition).getGroupview();
			TextView text2 =  (TextView) groupview.findViewById(R.id.expand_parent_tvone);
			// Group 0 keeps the label from its layout; groups 1 and 2 get the cabin and airline
			// labels.
			if(groupPosition==1){
				text2.setText("舱位选择:");
			}else if(groupPosition==2){
				text2.setText("航空公司:");
			}
			return groupview;
		}
		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}
		@Override
		public int getGroupCount() {
			return parentlist.size();
		}
		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}
		@Override
		public int getChildrenCount(int groupPosition) {
			// Each group has one child row: its prebuilt checkbox group view.
			return 1;
		}
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Returns the prebuilt checkbox row for the group, so the same checkbox objects and
			// their states are shown on every expand.
			return childviewlist.get(groupPosition);
		}
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}
	};

	private void innitView() {
		shaixuan_expandlistview.setGroupIndicator(null);
		shaixuan_expandlistview.setAdapter(expandableListAdapter);
		shaixuan_expandlistview.setOnGroupExpandListener(ongroupexpandListener);
		shaixuan_expandlistview.setOnGroupClickListener(onGroupClickListener);
		viewheaderback.setOnClickListener(this);
		queding.setOnClickListener(this);
		restoredefaults.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.flight_ticklistingshaixuan_viewheaderback:
			finish();
			break;
		case R.id.flight_ticklistingshaixuan_queding:
			Intent intent=new Intent();
			List<String> list=new ArrayList<String>();
			// Reads the same child-index-1 TextView set up in innitData, giving three trimmed
			// strings in group order, with index 0 holding the time filter.
			for (int i = 0; i < parentlist.size(); i++) {
				FlightShaixuanRadioInfo flightShaixuanRadioInfo = parentlist.get(i);
				View groupview = flightShaixuanRadioInfo.getGroupview();
				ViewGroup ll1 = (ViewGroup) groupview;
				TextView text2 =  (TextView) ll1.getChildAt(1);
				String string = text2.getText().toString().trim();
				list.add(string);
			}
			intent.putStringArrayListExtra("screenresault", (ArrayList<String>) list);
			// The calling screen receives result code 300 with the "screenresault" extra; the back
			// button instead finishes with no result set.
			setResult(300, intent);
			finish();
			ToastUtils.Toast_default("确定按钮");
			break;
		case R.id.flight_ticklistingshaixuan_restoredefaults:
			// The engine holds the checkboxes and header texts passed in innitData, so resetting
			// them is left to it.
			screenEngine.restoreDefaultScreen();
			break;
		default:
			break;
		}
	}
}
