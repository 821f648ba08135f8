/*
 * Builds a filter panel for the flight list with three groups: time slot, cabin class and airline.
 * The airline options come from the "awys" string list in the host activity's intent. initData
 * turns the option arrays into the entries of parentlist through FlinitFlightTicketScreenData,
 * wiring them to screenEngine. initView then adds each entry's header to showlineral, with its
 * options under it, and makes the headers work as an accordion. The filter state lives in
 * screenEngine, which the host reads through getscreenEngine and resets with restoreDefault.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightTicketScreenAdapter;
import cn.fenritor.b2c.flight.entity.FlightShaixuanRadioInfo;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.logic.FlightTicketListScreenEngine;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class FlightTicketListScreenFragment extends Fragment {
	private FlightTicketListScreenEngine screenEngine;
	private ArrayList<FlightShaixuanRadioInfo> parentlist;
	@ViewInject(R.id.flightscreen_showlineral)
	LinearLayout showlineral;
	/**
	 * linerlist and imagelist are filled in step, so index j in one matches the same group in the
	 * other; the click handler relies on this.
	 */
	private List<LinearLayout> linerlist = new ArrayList<LinearLayout>();
	private List<ImageView> imagelist = new ArrayList<ImageView>();
	private static ListView shaixuan_listview;
	/**
	 * Set to the index of the header that was tapped, before the other groups are closed.
	 */
	private int currentPosition;// 当前点击的位置标记

	/**
	 * Index 0 of every option array is the unrestricted choice.
	 */
	String[] childoneitem = { "不限", "00:00-12:00", "12:00-14:00", "14:00-18:00",
			"18:00-24:00" };
	String[] childtwoitem = { "不限", "经济舱", "公务舱/头等舱/经济舱全价" };
	String[] childthreeitem;
	private List<String[]> childstringitem;
	private static FlightTicketScreenAdapter listviewadapter ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightticketlistingscreen_fragment_listview, container, false);
		ViewUtils.inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// initData must run first, because initView walks the parentlist it fills.
		initData();
		initView();
	}
	
	public static FlightTicketScreenAdapter getAdapter(){
		return listviewadapter;
	}

	private void initView() {
		for (int i = 0; i < parentlist.size(); i++) {
			final int position = i;// 记录点击的位置
			final FlightShaixuanRadioInfo flightShaixuanRadioInfo = parentlist.get(position);
			// The expand flag is read only once, here; after that, each group's state is held in
			// its container's visibility.
			final boolean isexpand = flightShaixuanRadioInfo.isIsexpand();
			View groupview = flightShaixuanRadioInfo.getGroupview();
			final TextView textView = (TextView) groupview.findViewById(R.id.expand_parent_tvone);
			final RelativeLayout realtive = (RelativeLayout) groupview.findViewById(R.id.expand_parent_group);
			final LinearLayout linearLayout = (LinearLayout) groupview.findViewById(R.id.checkboxs_lineral);
			final ImageView imageView = (ImageView) groupview.findViewById(R.id.expand_parent_img);
			imageView.setBackgroundResource((isexpand ? R.drawable.triangle_down : R.drawable.triangle_right));// 默认箭头图片进行展开
			imagelist.add(imageView);
			// Group 0 keeps the title from its layout; groups 1 and 2 are relabelled as cabin and
			// airline.
			if (position == 0) {
			} else if (position == 1) {
				textView.setText("舱位选择:");
			} else if (position == 2) {
				textView.setText("航空公司:");
			}
			// The child is added only while the container is empty, so a group view that already
			// holds its options doesn't get them a second time.
			if(linearLayout.getChildCount()<=0){
				linearLayout.addView(flightShaixuanRadioInfo.getChildview());// 添加子控件
			}
			if (isexpand) {
				linearLayout.setVisibility(View.VISIBLE);// 是否展开
			} else {
				linearLayout.setVisibility(View.GONE);// 是否收缩
			}
			linerlist.add(linearLayout);
			realtive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For example, with group 0 open, tapping group 2 hides group 0 and turns its
					// arrow right, then shows group 2 with its arrow down; tapping group 2 again
					// hides it, which leaves no group open.
					currentPosition = position;
					for (int j = 0; j < linerlist.size(); j++) {
						LinearLayout lineral = linerlist.get(j);
						ImageView imageView2 = imagelist.get(j);
						if (j != currentPosition) {
							// isShown also checks ancestors, so only containers that are actually
							// visible get closed.
							if (lineral.isShown()) { 
								lineral.setVisibility(View.GONE);
								imageView2.setBackgroundResource(R.drawable.triangle_right);
							}
						}
					}
					if (linearLayout.isShown()) {
						linearLayout.setVisibility(View.GONE);
						imageView.setBackgroundResource(R.drawable.triangle_right);
					} else {
						linearLayout.setVisibility(View.VISIBLE);
						imageView.setBackgroundResource(R.drawable.triangle_down);
					}
				}
			});
			showlineral.addView(groupview);
		}
	}

	private void initData() {
		ArrayList<String> stringArrayListExtra = getActivity().getIntent().getStringArrayListExtra("awys");
		// Walking backwards lets entries be removed without skipping any; the intent must carry
		// "awys", or size() throws on null.
		for(int i=stringArrayListExtra.size()-1;i>=0;i--){
			String screenitem = stringArrayListExtra.get(i);
			if(TextUtils.isEmpty(screenitem)){
				stringArrayListExtra.remove(screenitem);
			}
		}
		
		// The array is one longer than the list, to hold the unrestricted entry: three airlines
		// give length 4, with the airlines at indexes 1 to 3.
		childthreeitem = new String[stringArrayListExtra.size()+1];
		childthreeitem[0] = "不限";
		for(int i=0;i<stringArrayListExtra.size();i++){
			childthreeitem[i+1] = stringArrayListExtra.get(i);
		}
		screenEngine = new FlightTicketListScreenEngine();
		parentlist = new ArrayList<FlightShaixuanRadioInfo>();
		ArrayList<String[]> childstringitem = new ArrayList<String[]>();
		childstringitem.add(childoneitem);
		childstringitem.add(childtwoitem);
		// The order of the arrays fixes the group positions: 0 is time, 1 is cabin and 2 is
		// airline, which matches the titles set in initView.
		childstringitem.add(childthreeitem);
		FlightCommonLogic.initFlightTicketScreenData(getActivity(),screenEngine,parentlist,childstringitem);
		// Set after parentlist is filled and before initView reads the flag, so the first group
		// opens at start.
		parentlist.get(0).setIsexpand(true);
	}

	public ArrayList<FlightShaixuanRadioInfo> getParentListViewData() {
		return parentlist;
	}
	
	public FlightTicketListScreenEngine getscreenEngine(){
		return screenEngine;
	}

/**
 * 用于还原默认的
 */
	public void restoreDefault() {
		// The null check covers calls made before onViewCreated has created the engine.
		if( screenEngine!=null){
			screenEngine.restoreDefaultScreen();
		}
	}
}
