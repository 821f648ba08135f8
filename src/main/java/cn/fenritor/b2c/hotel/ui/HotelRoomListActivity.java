/*
 * Room list screen that shows an image header above the room data fragment. It opens the order
 * edit screen when a result for request code JUMP_LOGIN carries a RESULT of 1 or 2.
 */
package cn.fenritor.b2c.hotel.ui;

import android.content.Intent;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.fragment.HotelRoomListDataFragment;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.fragment.IndexAdvFragment;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.hotel_room_list_layout)
public class HotelRoomListActivity extends BaseActivity {
	
	public final int JUMP_LOGIN=100;
	
	@ViewInject(R.id.hotel_room_list_topview)
	private TopView topview;
	HotelRoomListDataFragment dataFragment;
	IndexAdvFragment imageFragment;
	
	
	@Override
	public void initWidget() {
		imageFragment =new IndexAdvFragment();
		// model is static, so this value is shared by every IndexAdvFragment instance.
		IndexAdvFragment.model=2;
		dataFragment=new HotelRoomListDataFragment();
		// Uses the framework fragment manager, while the other screens here use the support
		// manager.
		getFragmentManager().beginTransaction().add(R.id.hotel_room_list_image_layout, imageFragment).add(R.id.hotel_room_list_data_layout, dataFragment).commit();
		topview.setTitle("房间列表");
	}
	
	public void setImageShow(ArrayList<String> imgs){
		// Images are dropped when the header fragment is not attached; nothing is kept to apply
		// later.
		if(imageFragment.isAdded()){
			imageFragment.initImgView(imgs);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			switch (requestCode) {
			case JUMP_LOGIN:
				int result=data.getIntExtra("RESULT", 0);
				// A missing RESULT reads as 0 and opens nothing.
				if(1==result||2==result){
					Intent intent=new Intent(this, HotelOrderEditActivity.class);
					startActivity(intent);
				}
				break;
			}
		}
	}

}
