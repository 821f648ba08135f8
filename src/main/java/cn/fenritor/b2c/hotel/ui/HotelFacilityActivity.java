/*
 * Shows room facilities in a pull-to-refresh list backed by HotelFacilityAdapter; the top-right "确
 * 定" button returns RESULT_OK to the caller and closes the screen.
 */
package cn.fenritor.b2c.hotel.ui;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.adapter.HotelFacilityAdapter;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * @see(房间设施)
 */
@ContentView(R.layout.hotel_facility_layout)
public class HotelFacilityActivity extends BaseActivity {

	@ViewInject(R.id.hotel_facility_topview)private TopView topview;
	@ViewInject(R.id.hotel_facility_listview)private PullToRefreshListView listview;
	HotelFacilityAdapter adapter;
	@Override public void initWidget() {
		adapter = new HotelFacilityAdapter(this);
		listview.setAdapter(adapter);
		
		topview.setRightButtontext("确 定");
		topview.setDobutton(new TopView.Dobutton() {
			@Override public void execute() {
				// No result Intent is attached, so the caller receives only the result code.
				setResult(RESULT_OK);
				finish();
			}});
	}

}
