/*
 * Hosts the flight filter fragment and returns the chosen filter labels to the caller. The confirm
 * text in the title bar stores the fragment engine's checkbox lists in CacheFlightData and sends
 * back one label per filter group, and the restore-defaults text resets the fragment.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.FlightShaixuanRadioInfo;
import cn.fenritor.b2c.flight.fragment.FlightTicketListScreenFragment;
import cn.fenritor.b2c.flight.logic.FlightTicketListScreenEngine;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flight_ticklistingscreen_layout)
public class FlightTicketListingScreenActivity extends BaseActivity {

	/**
	 * 机票列表界面 筛选界面
	 */
	@ViewInject(R.id.flight_ticketlistingscreen_topview)
	TopView topview;
	@ViewInject(R.id.flight_ticketlistingscreen_restoredefaults)
	TextView restoredefaults;
	@ViewInject(R.id.flight_ticketlistingscreen_screenlineral)
	LinearLayout screenlineral;

	private FragmentManager fragmentManager;
	FlightTicketListScreenFragment listingScreenFragment = new FlightTicketListScreenFragment();

	@Override
	public void initWidget() {
		initView();
		fragmentManager = getFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager
				.beginTransaction();
		// The fragment is placed only if it is not already added, after any leftover child views
		// in its container are cleared.
		if (!listingScreenFragment.isAdded()) {
			if (screenlineral.getChildCount() > 0) {
				screenlineral.removeAllViews();
			}
			beginTransaction.replace(
					R.id.flight_ticketlistingscreen_screenlineral,
					listingScreenFragment);
		}
		beginTransaction.commit();
	}

	private void initView() {
		topview.setTitle("航班筛选");
		topview.setRighttext("确定");
		topview.getRightText().setOnClickListener(viewonclicklisttener);
		restoredefaults.setOnClickListener(viewonclicklisttener);
	}

	View.OnClickListener viewonclicklisttener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.linear_right:
				ArrayList<FlightShaixuanRadioInfo> flis = listingScreenFragment
						.getParentListViewData();
				// With no groups the tap does nothing and the screen stays open.
				if (flis != null && flis.size() > 0) {
					FlightTicketListScreenEngine getscreenEngine = listingScreenFragment
							.getscreenEngine();
					List<List<CheckBox>> getcheckIndexList = getscreenEngine
							.getcheckIndexList();
					// Stored in the shared cache rather than in the intent. FlightTicketListing
					// clears this cached selection after each new search.
					CacheFlightData.setCheckIndexList(getcheckIndexList);
					Intent intent = new Intent();
					List<String> screenlist = new ArrayList<String>();
					for (int i = 0; i < flis.size(); i++) {
						// Each group view must be a ViewGroup whose first child is a
						// RelativeLayout with the label TextView at index 1, or these casts fail.
						// Labels are collected in group order.
						View groupview = flis.get(i).getGroupview();
						ViewGroup groupViewlineral = (ViewGroup) groupview;
						RelativeLayout rel = (RelativeLayout) groupViewlineral
								.getChildAt(0);
						TextView groupTv = (TextView) rel.getChildAt(1);
						String string = groupTv.getText().toString().trim();
						screenlist.add(string);
					}
					// The labels go back under the key "screenresault" with result code 300, and
					// the caller has to use the same key and code.
					intent.putStringArrayListExtra("screenresault",
							(ArrayList<String>) screenlist);
					setResult(300, intent);
					finish();
				}
				break;
			// 点击按钮,恢复到默认值
			case R.id.flight_ticketlistingscreen_restoredefaults:
				listingScreenFragment.restoreDefault();
				break;
			default:
				break;
			}
		}
	};

}
