/*
 * Shows an order's guarantee section: onCreateView inflates the layout and keeps its four text
 * views, and refreshView later writes to them, so refreshView must come after the view is created
 * or it hands unset fields to SetViewUtils.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.util.common.SetViewUtils;

/**
 * 担保信息
 */
public class HotelOrderDetailGuaranteeFragment extends Fragment {

	private TextView card;
	private TextView cardno;
	private TextView card_owner;
	private TextView phone;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_detail_guarantee_fragment,container,false);
		card = (TextView) view.findViewById(R.id.hotel_order_detail_guarantee_card);
		cardno = (TextView) view.findViewById(R.id.hotel_order_detail_guarantee_cardno);
		card_owner = (TextView) view.findViewById(R.id.hotel_order_detail_guarantee_card_owner);
		phone = (TextView) view.findViewById(R.id.hotel_order_detail_guarantee_phone);
		return view;
	}
	/**
	 * 刷新页面数据
	 */
	public void refreshView(){
		// Each of the four views receives an empty string and no order data is read, so a call
		// clears whatever was shown.
		SetViewUtils.setView(card, "");
		SetViewUtils.setView(cardno, "");
		SetViewUtils.setView(card_owner, "");
		SetViewUtils.setView(phone, "");
	}
}
