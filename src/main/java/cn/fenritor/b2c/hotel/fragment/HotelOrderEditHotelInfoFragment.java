/*
 * Shows the hotel and room summary at the top of the booking screen. onCreateView reads the hotel,
 * the departure and arrival dates and the night count from its arguments, builds a room
 * description from the chosen room and rate plan, and passes all of them to refreshValue. Tapping
 * the phone row dials the number currently shown, and tapping the room price asks the
 * PriceInfoCallBack to show the price breakdown.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.entity.HotelRoom;
import cn.fenritor.b2c.hotel.entity.Ht;
import cn.fenritor.b2c.hotel.entity.RoomRatePlan;
import cn.fenritor.b2c.hotel.fragment.HotelOrderEditBottomFragment.PriceInfoCallBack;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.util.operation.HotleUtils;

/**
 * 预订下单顶部酒店信息展示部分
 */
public class HotelOrderEditHotelInfoFragment extends Fragment {
	private TextView name;// 酒店名称
	private TextView checkin;// 入住
	private TextView checkout;// 离店
	private TextView roominfo;// 房间信息
	private TextView phone;// 酒店电话
	private TextView address;// 酒店地址
	private TextView nightcount;// 居住晚上
	/**
	 * Set through setCallback; until then, price taps do nothing.
	 */
	private PriceInfoCallBack callback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_edit_hotelinfo_fragment, container, false);
		name=(TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name);
		nightcount=(TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_nightcount);
		checkin=(TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_checkin);
		checkout=(TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_checkout);
		roominfo=(TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_roominfo);
		phone=(TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_phone);
		address=(TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_address);
		if(null != getArguments()){
			Ht ht = (Ht) getArguments().getSerializable("HT");
			String dep = getArguments().getString("DEP_DATE");
			String arr = getArguments().getString("ARR_DATE");
			String count = getArguments().getString("NIGHT_COUNT");
			// Room name, plan info and pay type text are joined with no separator, and a missing
			// room or plan just drops its part.
			StringBuilder sb_room_info = new StringBuilder();
			if(null != ht){
				HotelRoom hr = ht.getChooseRoom();
				RoomRatePlan rp = ht.getChoosePlan();
				if(null != hr){
					sb_room_info.append(hr.getRnm());
				}
				if(null != rp){
					sb_room_info.append(rp.getIfm());
					sb_room_info.append(HotleUtils.getHotelPayType(rp.getPmt()));
				}
				// Without a hotel in the arguments, refreshValue is never called and every field
				// keeps its layout text.
				refreshValue(ht ,dep ,arr ,count, sb_room_info.toString());
			}
		}
		view.findViewById(R.id.hotel_order_edit_hotelinfo_phone_layout).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the view's text at tap time, so it dials whatever refreshValue last wrote.
				HotelLogic.callPhone(getActivity(), phone.getText().toString());
			}
		});
		view.findViewById(R.id.hotel_order_edit_hotelinfo_roomprice).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(null != callback)callback.show();
			}
		});
		return view;
	}
	/**
	 * 刷新信息
	 * @param ht
	 * @param dep
	 * @param arr
	 * @param nightCount
	 * @param roomInfo
	 */
	public void refreshValue(Ht ht ,String dep,String arr,String nightCount,String roomInfo){
		// A null hotel leaves every view unchanged, the dates included.
		if(null != ht){
			SetViewUtils.setView(name, ht.getHnm());
			SetViewUtils.setView(phone, ht.getTel());
			// dep fills check-in and arr fills check-out, and both dates use
			// FormatUtils.formatDateShwo with both flags false.
			SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(dep,false,false));
			SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(arr,false,false));
			// A night count of "3" is shown as "3晚", and a null count would show "null晚".
			SetViewUtils.setView(nightcount, nightCount+"晚");
			SetViewUtils.setView(roominfo, roomInfo);
			SetViewUtils.setView(address, ht.getAdd());		
		}
	}
	public void setCallback(PriceInfoCallBack callback) {
		this.callback = callback;
	}
	
}
