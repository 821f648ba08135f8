/*
 * Shows the details of one hotel room: name, area, bed, broadband, floor, description, images,
 * price and, when present, guarantee and cancellation rules. initWidget reads the room and the two
 * rule texts from the launching intent, adds an image fragment, then calls setDialogShowValue to
 * fill the views. The price and the visibility of the booking button come from the rate plan held
 * in CacheHotelData for the chosen hotel. A logged-out user is sent to the login screen first, and
 * the order form opens only when that screen returns RESULT 1 or 2.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.hotel.entity.RoomInfo;
import cn.fenritor.b2c.hotel.entity.RoomRatePlan;
import cn.fenritor.b2c.hotel.ui.HotelOrderEditActivity;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.fragment.IndexAdvFragment;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.hotel_room_info_dialog)
public class HotelRoomDetailDialog extends BaseActivity{

	RoomInfo roomInfo;
	//图片
	IndexAdvFragment imageFragment;
	String grd,crd;
	private final int JUMP_LOGIN=100;
	
	/**
	 * Sets the same fields that initWidget reads from the intent, so values set here are replaced
	 * once initWidget runs.
	 */
	public void setShowData(RoomInfo roomInfo,String grd,String crd){
		this.roomInfo=roomInfo;
		this.grd=grd;
		this.crd=crd;
	}

	public  void setDialogShowValue(){
		TextView submit=(TextView) findViewById(R.id.hotel_room_info_room_submit);
		RoomRatePlan roomRatePlan=CacheHotelData.getInstance().getChoolseHotel().getChoosePlan();
		if(roomRatePlan!=null){
			// The booking button is hidden when the plan's fst equals "2" and shown for any other
			// value, null included.
			SetViewUtils.setVisible(submit, !"2".equals(roomRatePlan.getFst()));
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_room_price), "¥"+FormatUtils.formatPrice(roomRatePlan.getFpr()));
		}
		if (roomInfo != null) {
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_name), roomInfo.getRnm());
			if (StringUtils.isNotBlank(roomInfo.getAre())) {
				SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_area), roomInfo.getAre() + "㎡");
			}
			// Bed text joins the type and size: "King" and "1.8m" give "King(1.8m)", a blank type
			// gives "(1.8m)", and both blank give an empty string.
			StringBuilder sb_bead = new StringBuilder();
			if (StringUtils.isNotBlank(roomInfo.getBdt())) {
				sb_bead.append(roomInfo.getBdt());
			}
			if (StringUtils.isNotBlank(roomInfo.getBds())) {
				sb_bead.append("(" + roomInfo.getBds() + ")");
			}
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_bed), sb_bead.toString());
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_broadband), roomInfo.getBdb());
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_floor), roomInfo.getFlr());
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_description),roomInfo.getRmd());
			// grd and crd are HTML text; each section is shown only when its text is non-blank,
			// and is then rendered through Html.fromHtml.
			SetViewUtils.setVisible(findViewById(R.id.hotel_room_info_collateral_layout),
					StringUtils.isNotBlank(grd));
			SetViewUtils.setVisible(findViewById(R.id.hotel_room_info_cancel_layout),
					StringUtils.isNotBlank(crd));
			if (StringUtils.isNotBlank(grd)) {
				((TextView) findViewById(R.id.hotel_room_info_collateral)).setText(Html.fromHtml(grd));
			}
			if (StringUtils.isNotBlank(crd)) {
				((TextView) findViewById(R.id.hotel_room_info_cancel)).setText(Html.fromHtml(crd));
			}
			// The listener is attached only when roomInfo is present, so without a room the button
			// does nothing.
			submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(MemberInfo.LoginStatus.NO_LOGIN == MemberInfo.getInstance().Login_status){
						//填写订单前检验是否已登录
						Intent intent=new Intent(HotelRoomDetailDialog.this, LoginActivity.class);
						startActivityForResult(intent,JUMP_LOGIN);
					}else{
						Intent intent=new Intent(HotelRoomDetailDialog.this, HotelOrderEditActivity.class);
						startActivity(intent);
					}
				}
			});
		}
	}
	
	@Override
	public void initWidget() {
		roomInfo=(RoomInfo) getIntent().getSerializableExtra("RoomInfo");
		grd=getIntent().getStringExtra("grd");
		crd=getIntent().getStringExtra("crd");
		imageFragment = new IndexAdvFragment();
		IndexAdvFragment.model = 3;
		// Image URLs go to the fragment under "URLS" only when the room has them; otherwise the
		// fragment gets no arguments.
		if (roomInfo != null && roomInfo.getRmu()!=null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("URLS",roomInfo.getRmu());
			imageFragment.setArguments(bundle);
		}
		getFragmentManager().beginTransaction().add(R.id.hotel_room_info_image_layout, imageFragment).commit();
		setDialogShowValue();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			switch (requestCode) {
			case JUMP_LOGIN:
				// A missing extra reads as 0, so only RESULT 1 or 2 continues to the order form;
				// any other value, or a null intent, leaves the user on this screen.
				int result=data.getIntExtra("RESULT", 0);
				if(1==result||2==result){
					Intent intent=new Intent(this, HotelOrderEditActivity.class);
					startActivity(intent);
					}
				break;
			default:
				break;
			}
		}
	}
}
