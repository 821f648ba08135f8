/*
 * Shows one hotel's details. initWidget reads the hotel id and name from the launching intent,
 * puts the id into the shared request, sets the title and wires the phone button. refreshData then
 * fetches the hotel info, and refreshView copies it into the text views. The top-right button and
 * a tap on the phone text both dial whatever the phone view holds, so before data arrives they
 * dial its layout text.
 */
package cn.fenritor.b2c.hotel.ui;

import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.hotel.request.HotelInfoRequest;
import cn.fenritor.b2c.hotel.response.HotelInfoResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.HotleUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;
import cn.fenritor.b2c.xutils.view.annotation.event.OnClick;

/**
 * @see(详细信息)
 */
@ContentView(R.layout.hotel_detail_info_layout)
public class HotelDetailInfoAcitivity extends BaseActivity {

	@ViewInject(R.id.hotel_detail_info_topview)private TopView topview;
	@ViewInject(R.id.hotel_detail_info_star)private TextView hotel_detail_info_star;
	@ViewInject(R.id.hotel_detail_info_phone)private TextView hotel_detail_info_phone;
	@ViewInject(R.id.hotel_detail_info_loc)private TextView hotel_detail_info_loc;
	@ViewInject(R.id.hotel_detail_info_introduce)private TextView hotel_detail_info_introduce;
	@ViewInject(R.id.hotel_detail_info_leisure)private TextView hotel_detail_info_leisure;
	@ViewInject(R.id.hotel_detail_info_meeting)private TextView hotel_detail_info_meeting;
	@ViewInject(R.id.hotel_detail_info_traffic)private TextView hotel_detail_info_traffic;
	/**
	 * Built once per activity; initWidget fills in its hotel id before refreshData serializes it.
	 */
	private HotelInfoRequest request=new HotelInfoRequest();
	@Override public void initWidget() {
		// The "HID" extra becomes the request's hotel id and "HNAME" becomes the title; a missing
		// extra gives null.
		String hotelId=getIntent().getStringExtra("HID");
		topview.setTitle(getIntent().getStringExtra("HNAME"));
		request.setHotelId(hotelId);
		topview.setRightButtonBg(R.drawable.ic_title_phone);
		topview.setDobutton(new TopView.Dobutton() {
			@Override public void execute() {
				// 拨打电话
				HotelLogic.callPhone(HotelDetailInfoAcitivity.this, hotel_detail_info_phone.getText().toString());
			}});
		// Must run after setHotelId, because toXML is taken at this call.
		refreshData(request);

	}
	
	private void refreshView(HotelInfoResponse response){
		SetViewUtils.setView(hotel_detail_info_star,HotleUtils.getHotelStar(response.getSar()));
		SetViewUtils.setView(hotel_detail_info_phone,response.getTel());
		// The four location parts are joined with no separator, in the order getCiy, getDst,
		// getBsz, getAdd.
		SetViewUtils.setView(hotel_detail_info_loc,response.getCiy()+response.getDst()+response.getBsz()+response.getAdd());
		SetViewUtils.setView(hotel_detail_info_introduce, response.getHtd());
		SetViewUtils.setView(hotel_detail_info_leisure, response.getLfa());
		SetViewUtils.setView(hotel_detail_info_meeting, response.getCfa());
		SetViewUtils.setView(hotel_detail_info_traffic, response.getSut());
	}
	
	private void refreshData(HotelInfoRequest request){
		ProgressDialog dialog=new ProgressDialog(this);
		dialog.startNetWork(new RequestForJson().getHotelInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
			@Override public String onSuccess(String data) {
				HotelInfoResponse bean = PraseUtils.parseJson(data, HotelInfoResponse.class);
				// Views are filled only when the parsed response reports success; otherwise they
				// keep their previous text.
				if(bean.isSuccess()){
					refreshView(bean);
				}
				return null;
			}
			@Override public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}});
	}
	/**
	 * Dials the same number as the top-right button, read from the view at the moment of the tap.
	 */
	@OnClick(R.id.hotel_detail_info_phone)
	public void  callPhone(View v){
		HotelLogic.callPhone(this, hotel_detail_info_phone.getText().toString());
	}
}
