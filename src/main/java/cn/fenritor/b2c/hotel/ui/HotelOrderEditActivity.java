/*
 * Collects guest and contact details for a chosen hotel room and submits the order. initWidget
 * reads the chosen hotel, plan and stay dates from the CacheHotelData singleton, passes them to
 * four fragments, and wires the bottom bar's submit and price callbacks. On submit it checks the
 * passenger fragment, then the contact fragment. When the plan's pmt is "0", it first asks the
 * server whether a guarantee is needed; otherwise it creates the order at once. A created order
 * opens the detail screen and resets the cached booking.
 */
package cn.fenritor.b2c.hotel.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.entity.ArriveTime;
import cn.fenritor.b2c.hotel.entity.HotelRoom;
import cn.fenritor.b2c.hotel.entity.Ht;
import cn.fenritor.b2c.hotel.entity.PsgInfo;
import cn.fenritor.b2c.hotel.entity.Room;
import cn.fenritor.b2c.hotel.entity.RoomRatePlan;
import cn.fenritor.b2c.hotel.fragment.HotelOrderEditBottomFragment;
import cn.fenritor.b2c.hotel.fragment.HotelOrderEditHotelInfoFragment;
import cn.fenritor.b2c.hotel.fragment.HotelOrderEditPassageFragment;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.hotel.request.OrderCreateRequest;
import cn.fenritor.b2c.hotel.request.ValideVouchRequest;
import cn.fenritor.b2c.hotel.response.OrderCreateResponse;
import cn.fenritor.b2c.hotel.response.ValideVouchResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.index.fragment.ContactFragment;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;

import java.util.ArrayList;

@ContentView(R.layout.hotel_order_edit_layout)
public class HotelOrderEditActivity extends BaseActivity{
	
	HotelOrderEditBottomFragment bottomFragment;
	HotelOrderEditPassageFragment passageFragment;
	ContactFragment contactFragment;
	/**
	 * Chosen hotel, read once in initWidget; the submit handler reads its plan's pmt to pick which
	 * path to take.
	 */
	Ht ht;
	@Override
	public void initWidget() {
		CacheHotelData cacheData=CacheHotelData.getInstance();
		HotelOrderEditHotelInfoFragment infoFragment=new HotelOrderEditHotelInfoFragment();
		passageFragment=new HotelOrderEditPassageFragment();
		contactFragment=new ContactFragment();
		bottomFragment=new HotelOrderEditBottomFragment();
		ht=cacheData.getChoolseHotel();
		if(ht!=null){
			// The price list reaches the bottom bar only when a plan is chosen; without a plan,
			// the bottom fragment gets no arguments at all.
			if(ht.getChoosePlan()!=null){
				Bundle bundle=new Bundle();
				bundle.putSerializable("PLS", ht.getChoosePlan().getPls());
				bottomFragment.setArguments(bundle);
			}
			Bundle edit_bundle=new Bundle();
			edit_bundle.putSerializable("HT",ht);
			edit_bundle.putString("DEP_DATE",cacheData.getCheckInDay());
			edit_bundle.putString("ARR_DATE",cacheData.getCheckOutDay());
			// Night count comes from VeDate.getTwoDay, with check-out passed first and check-in
			// second, and is handed over as a string.
			edit_bundle.putString("NIGHT_COUNT",VeDate.getTwoDay(cacheData.getCheckOutDay(), cacheData.getCheckInDay()));
			infoFragment.setArguments(edit_bundle);
		}
		// All four fragments are attached in a single transaction. The callbacks set below reach
		// them through the fields.
		getSupportFragmentManager().beginTransaction()
								   .add(R.id.hotel_order_edit_info_laoyt,infoFragment)
								   .add(R.id.hotel_order_edit_data_laoyt, passageFragment)
								   .add(R.id.hotel_order_edit_contact_laoyt,contactFragment)
								   .add(R.id.hotel_order_edit_bottom_laoyt,bottomFragment)
								   .commit();
		bottomFragment.setDoClick(new HotelOrderEditBottomFragment.DoClick() {
			@Override
			public void showPrice() {}
			@Override
			public void doSubmit() {
				if(checkInput()){
					String isv="";
					if(ht!=null&&ht.getChoosePlan()!=null){
						isv=ht.getChoosePlan().getPmt();
					}
					// Only a pmt of exactly "0" triggers the guarantee check. A missing hotel or
					// plan leaves isv empty, so the order is created directly.
					if("0".equals(isv)){
						valideVouch(getValideVouchRequest());
					}else{
						orderCreate(getOrderCreateRequest());
					}
				}
			}
		});
		infoFragment.setCallback(new HotelOrderEditBottomFragment.PriceInfoCallBack() {
			@Override
			public void show() {
				// Room count is read from the passenger fragment at click time, so the popup
				// reflects the current selection.
				bottomFragment.shwoPricePopw(getRoomCunt());
			}
		});
	}

	public int getRoomCunt(){
		return passageFragment.getRoomCunt();
	}
	public void refreshTotalPrice(){
		bottomFragment.refreshPrice();
	}
	/**
	 * Builds the create-order request from the cache and the fragments' current input. Hotel, room
	 * and plan ids are set only when each one is present. Each chosen passenger gets a room of
	 * their own, numbered from 1: two passengers give rooms "1" and "2", each with one guest. With
	 * no passenger chosen, check-in info stays unset.
	 */
	public OrderCreateRequest getOrderCreateRequest(){
		CacheHotelData cache=CacheHotelData.getInstance();
		OrderCreateRequest request=new OrderCreateRequest();
		Ht ht=cache.getChoolseHotel();
		 if(ht!=null){
			 request.setHotelId(ht.getHid());
			 HotelRoom hoteroom=ht.getChooseRoom();
			 if(hoteroom!=null){
				 request.setRoomId(hoteroom.getRmi());
			 }
			 RoomRatePlan plan= ht.getChoosePlan();
			 if(plan!=null){
				 request.setRatePlanId(plan.getRpi());
				 request.setFaceId(plan.getFpf());
			 }
		 }
		 request.setLinkInfo(contactFragment.getLinkInfo());
		 request.setRoomNum(String.valueOf(getRoomCunt()));
		 request.setCheckInDate(cache.getCheckInDay());
		 request.setCheckOutDate(cache.getCheckOutDay());
		 ArriveTime time= passageFragment.getChecked();
		 if(time!=null){
			 request.setEarliestArrTime(time.getElt());
			 request.setLatestArrTime(time.getLte());
		 }
		 ArrayList<FrequentPassenger> choolseds= passageFragment.getChoosePassager();
		 if(!choolseds.isEmpty()){
			 ArrayList<Room> checkInInfo=new ArrayList<Room>();
			 for (int i = 0,len=choolseds.size(); i <len; i++) {
				 Room room=new Room();
				 room.setRoomNum(String.valueOf(i+1));
				 ArrayList<PsgInfo> psgInfos=new ArrayList<PsgInfo>();
				 psgInfos.add(choolseds.get(i).changeToHotel());
				 room.setPsgInfos(psgInfos);
				 checkInInfo.add(room);
			}
			request.setCheckInInfo(checkInInfo);
		 }
		 return request;
	}
	/**
	 * Does the same lookups as getOrderCreateRequest, but the plan's fpf goes in as the rate plan
	 * source. No contact or guest data is added.
	 */
	public ValideVouchRequest getValideVouchRequest(){
		ValideVouchRequest request=new ValideVouchRequest();
		CacheHotelData cache=CacheHotelData.getInstance();
		Ht ht=cache.getChoolseHotel();
		 if(ht!=null){
			 request.setHotelId(ht.getHid());
			 HotelRoom hoteroom=ht.getChooseRoom();
			 if(hoteroom!=null){
				 request.setRoomId(hoteroom.getRmi());
			 }
			 RoomRatePlan plan= ht.getChoosePlan();
			 if(plan!=null){
				 request.setRatePlanId(plan.getRpi());
				 request.setRatePlanFrom(plan.getFpf());
			 }
		 }
		 request.setRoomNum(String.valueOf(getRoomCunt()));
		 request.setCheckInDate(cache.getCheckInDay());
		 request.setCheckOutDate(cache.getCheckOutDay());
		 ArriveTime time= passageFragment.getChecked();
		 if(time!=null){
			 request.setEarliestArrTime(time.getElt());
			 request.setLatestArrTime(time.getLte());
		 }
		return request;
	}
	public boolean checkInput(){
		// The && short-circuits, so contact input is checked only after the passenger check
		// passes.
		return passageFragment.checkInput()&&contactFragment.check_input(true);
	}
	
	/**
	 * Posts the guarantee check. A successful reply with isv "0" creates the order. Any other isv
	 * opens HotelGuaranteeActivity with the reply and a freshly built order request. An
	 * unsuccessful reply still creates the order, and a network failure does nothing.
	 */
	private void valideVouch(ValideVouchRequest request){
		new ProgressDialog(this).startNetWork(new RequestForJson().valideVouch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			} 
			@Override
			public String onSuccess(String json) {
				ValideVouchResponse response=(ValideVouchResponse) PraseUtils.parseJson(json, ValideVouchResponse.class);
				if(response.isSuccess()){
					if("0".equals(response.getIsv())){
						orderCreate(getOrderCreateRequest());
					}else{
						Intent intent=new Intent(HotelOrderEditActivity.this, HotelGuaranteeActivity.class);
						intent.putExtra("ValideVouchResponse", response);
						intent.putExtra("OrderCreateRequest", getOrderCreateRequest());
						startActivity(intent);
					}
				}else{
					orderCreate(getOrderCreateRequest());
				}
				return null;
			}
		});
	}
	
	private void orderCreate(OrderCreateRequest request){
		HotelLogic.orderCreate(this, getOrderCreateRequest(), new HotelLogic.RequestCallBack() {
			@Override
			public void execut(String result) {
				OrderCreateResponse response=(OrderCreateResponse) PraseUtils.parseJson(result, OrderCreateResponse.class);
				// Only a successful reply opens the detail screen, passing the order number and
				// type 1; otherwise the screen stays as it is.
				if(response.isSuccess()){
					Intent intent=new Intent(HotelOrderEditActivity.this, HotelOrderDetailActivity.class);
					intent.putExtra("ORDER_ID", response.getOrn());
					intent.putExtra("type", 1);
					startActivity(intent);
					//把下单相关的数据清空
					CacheHotelData.getInstance().cleanData();
					VeApplication.clean_acitivitys(HotelOrderDetailActivity.class);
				}
			}
		});
	}
}
