/*
 * Shows the hotel name on the order detail screen; it extends the platform android.app.Fragment,
 * not the support Fragment the neighbouring fragments use, so it must be added through the
 * platform fragment manager.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 订单详情酒店基本信息
 */
public class HotelOrderDetailHotelInfoFragment extends Fragment {

	/**
	 * onCreateView binds this field from the inflated layout.
	 */
	@ViewInject(R.id.hotel_order_hotel_info_fragment_hotelname)private  TextView hotelname;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_detail_hotel_info_fragment,container,false);
		// The field is assigned by this explicit lookup, and refreshView depends on it.
		hotelname = (TextView) view.findViewById(R.id.hotel_order_hotel_info_fragment_hotelname);
		return view;
	}
	/**
	 * 填充信息
	 * @param response
	 */
	public void refreshView(HotelOrderInfoResponse response){
		// response must be non-null, since getHnm is called on it directly.
		SetViewUtils.setView(hotelname, response.getHnm());
	}
}
