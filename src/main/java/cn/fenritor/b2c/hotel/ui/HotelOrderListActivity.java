/*
 * Shows the hotel order list and lets the user filter it. The right-hand button opens the
 * screening screen with the list fragment's current request. A request returned from that screen
 * refreshes the list.
 */
package cn.fenritor.b2c.hotel.ui;

import android.content.Intent;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.fragment.HotelOrderListDataFragment;
import cn.fenritor.b2c.hotel.request.HoteOrderListRequest;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_order_list_layout)
public class HotelOrderListActivity extends BaseActivity{
	
	@ViewInject(R.id.hotel_order_list_topview)private TopView topview;
	private HotelOrderListDataFragment dataFragment;
	/**
	 * Request code for the screening screen, matched again in onActivityResult.
	 */
	private final int JUMP_SCREEN=100;
	@Override
	public void initWidget() {
		dataFragment=new HotelOrderListDataFragment();
		topview.setRightButtontext("筛选");
		getSupportFragmentManager().beginTransaction().add(R.id.hotel_order_list_contact_layout, dataFragment).commit();
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent=new Intent(HotelOrderListActivity.this,HotelOrderListSreeningActivity.class);
				intent.putExtra("HoteOrderListRequest", dataFragment.getRequest()) ;
				startActivityForResult(intent, JUMP_SCREEN);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code and non-null data gate the refresh; the result code is not read. A
		// missing request extra leaves the list unchanged.
		if(data!=null&&JUMP_SCREEN==requestCode){
			HoteOrderListRequest request=(HoteOrderListRequest) data.getSerializableExtra("HoteOrderListRequest");
			if(request!=null){
				dataFragment.screenForRefresh(request);
			}
		}
	}

}
