/*
 * Fills the order detail's guest section from a HotelOrderInfoResponse. onCreateView looks up the
 * views, and refreshView, which must run after it, writes room count, guest, check-in date, latest
 * arrival time and contact details; the email row is shown only when an email exists.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.entity.LinkInfo;
import cn.fenritor.b2c.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

/**
 * 订单详情住客信息
 */
public class HotelOrderDetailPassagerFragment extends Fragment {
	
	private TextView checkin;//入店 
	private TextView arrivetime;//到店 
	private TextView guest;//住客 
	private TextView contact;//联系人 
	private TextView phone;//联系人手机号 
	private TextView roomnum;//房间数 
	private TextView email;//邮箱
	private RelativeLayout email_layout;//邮箱

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_detail_passage_fragment,container,false);
		roomnum = (TextView) view.findViewById(R.id.hotel_order_detail_passager_fragment_roomnum);
		guest = (TextView) view.findViewById(R.id.hotel_order_detail_passager_fragment_guest);
		checkin = (TextView) view.findViewById(R.id.hotel_order_detail_passager_fragment_checkin);
		arrivetime = (TextView) view.findViewById(R.id.hotel_order_detail_passager_fragment_arrivetime);
		contact = (TextView) view.findViewById(R.id.hotel_order_detail_passager_fragment_contact);
		phone = (TextView) view.findViewById(R.id.hotel_order_detail_passager_fragment_phone);
		email_layout = (RelativeLayout) view.findViewById(R.id.hotel_order_detail_passager_fragment_email_layout);
		email = (TextView) view.findViewById(R.id.hotel_order_detail_passager_fragment_email);
		return view;
	}
	/**
	 * 填充信息
	 * @param response
	 */
	@SuppressLint("SimpleDateFormat")
	public void refreshView(HotelOrderInfoResponse response){
		// A room count of 2 is shown as "2间".
		SetViewUtils.setView(roomnum, response.getRnu()+"间");
		SetViewUtils.setView(guest, response.getNli());
		String start = response.getEat();
		if(StringUtils.isNotBlank(start)){
			// Expects exactly one space between date and time, as in "<date> 18:00"; with no space
			// or extra parts, neither check-in nor arrival time is written and earlier text stays.
			String[] str = start.split(" ");
			if(2==str.length){
				SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(str[0],true,true));
				// Parsing and then formatting normalizes the time, so "9:5" becomes "09:05" and is
				// shown as "09:05之前".
				SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
				try {
					String s = format1.format(format1.parse(str[1]));
					SetViewUtils.setView(arrivetime, s+"之前");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		
		LinkInfo lkf = response.getLkf();
		// Visibility is decided before the null check below, so missing link info hides the email
		// row while contact and phone keep their previous text.
		SetViewUtils.setVisible(email_layout, (null!=lkf && StringUtils.isNotBlank(lkf.getEma()))?true:false);
		if(null != lkf){
			SetViewUtils.setView(contact, lkf.getLkm());
			SetViewUtils.setView(phone, lkf.getMob());
			// The email view is written only for a non-blank address; a blank one is already
			// hidden by the line above.
			if(StringUtils.isNotBlank(lkf.getEma())){
				SetViewUtils.setView(email, lkf.getEma());
			}
		}
	}
}
