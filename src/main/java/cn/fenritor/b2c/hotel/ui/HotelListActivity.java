/*
 * Hotel list screen that stacks a filter fragment above a data fragment. refreshTopView shows the
 * hotel count under the title. jumpToMap opens the map screen with at most the first 50 listed
 * hotels. When a result comes back under request code JUMP_SCREEN, the cached screen request is
 * reformatted and the list reloads.
 */
package cn.fenritor.b2c.hotel.ui;

import android.content.Intent;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.entity.Ht;
import cn.fenritor.b2c.hotel.fragment.HotelListDataFragment;
import cn.fenritor.b2c.hotel.fragment.HotelListFilterFragment;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.hotel_list_layout)
public class HotelListActivity extends BaseActivity {

	/**
	 * Request code matched in onActivityResult; it is public and not used by any start call in
	 * this class.
	 */
	public final int JUMP_SCREEN = 0;
	private final int JUMP_MAP = 100;
	private HotelListDataFragment hotelListFragent;
	private HotelListFilterFragment toolFragment;
	@ViewInject(R.id.hotel_list_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_list_hint)
	private TextView hotel_list_hint;

	@Override
	public void initWidget() {
		topview.setTitle("酒店列表");
		hotelListFragent = new HotelListDataFragment();
		toolFragment = new HotelListFilterFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.hotel_list_tool_layout, toolFragment)
				.add(R.id.hotel_list_data_layout, hotelListFragent).commit();
	}

	public void refreshTopView(int count) {
		// The hint shows only above 100 hotels: 101 shows it, 100 hides it.
		SetViewUtils.setVisible(hotel_list_hint, count>100);
		topview.setTitleBelowText("共" + count + "家");
	}

	public void refreshView(boolean isAdd, int position) {
		hotelListFragent.refreshHotelData(isAdd, position);
	}

	public void jumpToMap() {
		Intent intent = new Intent(this, HotelMapActivity.class);
		// Copied into a new list so trimming below does not shrink the fragment's own list.
		ArrayList<Ht> hts = new ArrayList<Ht>(
				hotelListFragent.getData());
		if (!hts.isEmpty()) {
			int len = hts.size();
			// 只保留前50家
			if (len > 50) {
				// Removes from the end backwards so lower indices stay valid; with 53 hotels it
				// removes 52, 51, 50, leaving 50.
				for (int i = len - 1; i >= 50; i--) {
					hts.remove(i);
				}
			}
			// With an empty list no "Hts" extra is added, but the map screen still opens.
			intent.putExtra("Hts", hts);
		}
		startActivityForResult(intent, JUMP_MAP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for JUMP_MAP are ignored here.
		if(requestCode==JUMP_SCREEN){	
			CacheHotelData.getInstance().formatScreenRequest(3);
			refreshView(false, 0);
		}
	}
}
