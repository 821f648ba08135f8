/*
 * Screening screen whose only work here is attaching a HotelOrderListSreeningFragment to its
 * content container.
 */
package cn.fenritor.b2c.hotel.ui;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.fragment.HotelOrderListSreeningFragment;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;

@ContentView(R.layout.hotel_order_list_screen_layout)
public class HotelOrderListSreeningActivity extends BaseActivity{
	@Override
	public void initWidget() {
		HotelOrderListSreeningFragment screenFragment=new HotelOrderListSreeningFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.hotel_order_list_screen_contact_layout, screenFragment).commit();
	}
}
