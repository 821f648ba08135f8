/*
 * Drives an expandable list where each group is a HotelRoom and its children are that room's rate
 * plans from getRps. Group rows show the room image, name and Mpr price, with an arrow that
 * follows the expanded state. Child rows show a plan's meal text, pay type, Tpr price and status,
 * and carry two click paths. The booking button stores the room and plan in CacheHotelData's
 * chosen hotel, then opens login or order editing. Tapping the row instead requests room info for
 * hotelId and the room's Rmi, then opens HotelRoomDetailDialog.
 */
package cn.fenritor.b2c.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.hotel.entity.HotelRoom;
import cn.fenritor.b2c.hotel.entity.RoomRatePlan;
import cn.fenritor.b2c.hotel.fragment.HotelRoomDetailDialog;
import cn.fenritor.b2c.hotel.request.RoomInfoRequest;
import cn.fenritor.b2c.hotel.response.RoomInfoResponse;
import cn.fenritor.b2c.hotel.ui.HotelOrderEditActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.util.operation.HotleUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelRoomListAdatper extends BaseExpandableListAdapter implements ExpandableListAdapter {

	private ArrayList<HotelRoom> dataList = new ArrayList<HotelRoom>();
	private Activity context;
	private String hotelId;
	/**
	 * The Activity is needed for startActivityForResult and startActivity in the click handlers;
	 * hotelId is only used for the room-info request built when a plan row is tapped.
	 */
	public HotelRoomListAdatper(Activity context,String hoteId){
		this.context = context; 
		this.hotelId = hoteId;
	}
	/**
	 * Copies the rooms into the adapter's own list, so later changes to the caller's list do not
	 * show until the next refresh.
	 */
	public void refreshAdapter(ArrayList<HotelRoom> roomList){
		// A null or empty list empties the rows, so no room of another stay stays on screen.
		if(roomList == null || roomList.isEmpty()){
			dataList.clear();
		}else{
			dataList.clear();
			dataList.addAll(roomList);
		}
		notifyDataSetChanged();
	}
	@Override
	public int getGroupCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// Counts the room's rate plans; once any rooms are loaded, the group position must be in
		// range and getRps must not be null.
		return dataList == null || dataList.isEmpty() ? 0 : dataList.get(groupPosition).getRps().size();
	}

	@Override
	public HotelRoom getGroup(int groupPosition) {
		// Returns null for a position at or past the end instead of throwing: with 3 rooms,
		// getGroup(3) is null and getGroupView draws nothing new.
		return getGroupCount() > groupPosition ? dataList.get(groupPosition) : null;
	}

	@Override
	public RoomRatePlan getChild(int groupPosition, int childPosition) {

		// The bounds check covers only the child index, because getChildrenCount indexes dataList
		// directly and so still needs a valid group position.
		return getChildrenCount(groupPosition) > childPosition ? dataList.get(groupPosition).getRps().get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are raw positions that shift when refreshAdapter replaces the rooms, so they are not
		// reported as stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		HolderGroupView holder;
		if(convertView == null){
			holder = new HolderGroupView();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_room_list_group_item, null);
			holder.hotel_room_list_group_item_img = (ImageView)convertView.findViewById(R.id.hotel_room_list_group_item_img);
			holder.hotel_room_list_group_item_name = (TextView)convertView.findViewById(R.id.hotel_room_list_group_item_name);
			holder.hotel_room_list_group_item_ins = (TextView)convertView.findViewById(R.id.hotel_room_list_group_item_ins);
			holder.hotel_room_list_group_item_price = (TextView)convertView.findViewById(R.id.hotel_room_list_group_item_price);
			holder.hotel_room_list_group_item_arrwo = (ImageView)convertView.findViewById(R.id.hotel_room_list_group_item_arrwo);
			convertView.setTag(holder);
		}else{
			holder = (HolderGroupView)convertView.getTag();
		}

		HotelRoom item = getGroup(groupPosition);
		if(item != null){

			// The image loader runs only when Iur is non-blank.
			if(StringUtils.isNotBlank(item.getIur()))
				VeApplication.bitmapUtil.display(holder.hotel_room_list_group_item_img,item.getIur());
			SetViewUtils.setView(holder.hotel_room_list_group_item_name, item.getRnm());
			SetViewUtils.setVisible(holder.hotel_room_list_group_item_ins, false);
			SetViewUtils.setView(holder.hotel_room_list_group_item_price, "¥"+FormatUtils.formatPrice(item.getMpr()));
			// The arrow uses the down icon while the group is expanded and the up icon while it is
			// collapsed.
			holder.hotel_room_list_group_item_arrwo.setBackgroundResource(isExpanded ?  R.drawable.icon_drow_down : R.drawable.icon_drow_up);
		}
		return convertView;
	}

	private static class HolderGroupView{
		ImageView hotel_room_list_group_item_img;
		TextView hotel_room_list_group_item_name,hotel_room_list_group_item_ins,hotel_room_list_group_item_price;
		ImageView hotel_room_list_group_item_arrwo;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		HolderChileView holder;
		if(convertView == null){

			holder = new HolderChileView();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_room_list_chile_item, null);
			holder.hotel_room_list_chile_item_title = (TextView)convertView.findViewById(R.id.hotel_room_list_chile_item_title);
			holder.hotel_room_list_chile_item_meal = (TextView)convertView.findViewById(R.id.hotel_room_list_chile_item_meal);
			holder.hotel_room_list_group_item_type = (TextView)convertView.findViewById(R.id.hotel_room_list_group_item_type);
			holder.hotel_room_list_chile_item_price = (TextView)convertView.findViewById(R.id.hotel_room_list_chile_item_price);
			holder.hotel_room_list_group_item_number = (TextView)convertView.findViewById(R.id.hotel_room_list_group_item_number);
			holder.hotel_room_list_group_item_submit = (TextView)convertView.findViewById(R.id.hotel_room_list_group_item_submit);
			convertView.setTag(holder);
		}else{
			holder = (HolderChileView)convertView.getTag();
		}

		final HotelRoom room = getGroup(groupPosition);
		final RoomRatePlan item = getChild(groupPosition,childPosition);
		if(item != null){
			if(room != null)
				SetViewUtils.setView(holder.hotel_room_list_chile_item_title, room.getRnm());
			SetViewUtils.setView(holder.hotel_room_list_chile_item_meal, item.getRpn());
			SetViewUtils.setView(holder.hotel_room_list_group_item_type, HotleUtils.getHotelPayType(item.getPmt()));
			SetViewUtils.setView(holder.hotel_room_list_chile_item_price, "¥"+FormatUtils.formatPrice(item.getTpr()));
			// The number and submit views both show the status text that HotleUtils derives from
			// the same Fst value.
			SetViewUtils.setView(holder.hotel_room_list_group_item_number, HotleUtils.getRoomStatus(item.getFst()));
			SetViewUtils.setView(holder.hotel_room_list_group_item_submit, HotleUtils.getRoomStatus(item.getFst()));
			// Plans whose Fst is "2" get the unbookable background and no booking listener, not even
			// the one a recycled row held.
			if(!"2".equals(item.getFst())){
				holder.hotel_room_list_group_item_submit.setBackgroundResource(R.drawable.icon_book_bg); 
				holder.hotel_room_list_group_item_submit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Room and plan go into the shared cache before either screen opens, so
						// they are in place whether the user logs in first or goes straight to
						// ordering; the room is looked up again by position when the button is
						// clicked.
						CacheHotelData.getInstance().getChoolseHotel().setChooseRoom(getGroup(groupPosition));
						CacheHotelData.getInstance().getChoolseHotel().setChoosePlan(item);
						if(MemberInfo.LoginStatus.NO_LOGIN == MemberInfo.getInstance().Login_status){
							Intent intent = new Intent(context,LoginActivity.class);
							// Request code 100 lets the hosting Activity recognise the login
							// result in its own result handler.
							context.startActivityForResult(intent , 100);
						}else{
							Intent intent = new Intent(context,HotelOrderEditActivity.class);
							context.startActivity(intent);
						}
					}
				});
			}else{
				holder.hotel_room_list_group_item_submit.setBackgroundResource(R.drawable.icon_un_book_bg);
				holder.hotel_room_list_group_item_submit.setOnClickListener(null);
			}

			// Reattached on every bind so the tap uses the room and plan this recycled row now
			// shows; it sets the same cached choices as the booking button before fetching
			// details.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RoomInfoRequest request  = new RoomInfoRequest();
					request.setHotelId(hotelId);
					request.setRoomId(room.getRmi());
					CacheHotelData.getInstance().getChoolseHotel().setChooseRoom(room);
					CacheHotelData.getInstance().getChoolseHotel().setChoosePlan(item);
					// The plan's Grd and Crd are passed along so the detail screen receives them
					// with the fetched room info.
					getRoomInfo(request,item.getGrd(),item.getCrd());
				}
			});

		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report as not selectable; plan rows respond only through the click listeners
		// set in getChildView.
		return false;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return super.getChildType(groupPosition, childPosition);
	}

	private static class HolderChileView{
		TextView hotel_room_list_chile_item_title,hotel_room_list_chile_item_meal,hotel_room_list_group_item_type;
		TextView hotel_room_list_chile_item_price;
		TextView hotel_room_list_group_item_number;
		TextView hotel_room_list_group_item_submit;
	}

	/**
	 * Sends the request as XML through RequestForJson while ProgressDialog runs the call. On
	 * success the JSON becomes a RoomInfoResponse, and the detail screen opens only when the
	 * response reports success and Ris has at least one entry. Only the first entry is passed,
	 * together with grd and crd. A failed call does nothing, and onSuccess returns null.
	 */
	private void getRoomInfo(RoomInfoRequest request,final String grd,final String crd){
		new ProgressDialog(context).startNetWork(new RequestForJson().getRoomInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				RoomInfoResponse response = PraseUtils.parseJson(result, RoomInfoResponse.class);
				if(response.isSuccess()){
					if(response.getRis() != null && !response.getRis().isEmpty()){
						Intent intent = new Intent(context,HotelRoomDetailDialog.class);
						intent.putExtra("RoomInfo", (Serializable)response.getRis().get(0));
						intent.putExtra("grd", grd);
						intent.putExtra("crd", crd);
						context.startActivity(intent);
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog loading) {	}
		}); 
	}
}
