/*
 * Shows the rooms of the hotel chosen in CacheHotelData for a check-in and check-out pair, and
 * lets the user change those dates or open the hotel's detail and map screens. The hotel id and
 * dates are read from the cache into a RoomListRequest. refreshData sends that request as XML
 * through a ProgressDialog, and the rooms it returns fill an expandable list adapter. Each date
 * change runs through onActivityResult, then refreshDateShow, which corrects the pair and writes
 * the stay back to the cache, and then a new fetch. The request, the chosen hotel and the calendar
 * settings are fields shared by all these steps.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.b2c.hotel.entity.Ht;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.hotel.request.RoomListRequest;
import cn.fenritor.b2c.hotel.response.RoomListResponse;
import cn.fenritor.b2c.hotel.ui.HotelDetailInfoAcitivity;
import cn.fenritor.b2c.hotel.ui.HotelMapActivity;
import cn.fenritor.b2c.hotel.ui.HotelRoomListActivity;
import cn.fenritor.b2c.index.CalendarActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.ScrollViewForListView;
import cn.fenritor.b2c.view.calendar.CalendarAtt;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelRoomListDataFragment extends Fragment implements View.OnClickListener{
	private TextView checkin,checkout;
	private ScrollViewForListView listview;
	/**
	 * Holds the hotel id and both dates; every fetch sends its state as it stands at the call, so
	 * it must be updated before refreshData runs.
	 */
	private RoomListRequest request =new RoomListRequest();
	private HotelRoomListAdatper adapter;
	/**
	 * Hotel chosen in the cache; it stays null when none is chosen, and each use below checks for
	 * that.
	 */
	private Ht ht;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The request is filled from the cache first, so this first fetch sends the cached dates
		// as they are, before refreshDateShow has checked them.
		initeReuqestData();
		refreshData();
		View view=inflater.inflate(R.layout.hotel_room_list_data_fragment, container,false);
		TextView name =(TextView) view.findViewById(R.id.hotel_room_list_data_fragment_data_name);
		TextView address=(TextView) view.findViewById(R.id.hotel_room_list_data_fragment_data_introduce_address);
		checkin =(TextView) view.findViewById(R.id.hotel_room_list_data_fragment_info_checkin);
		RelativeLayout checkin_layout =(RelativeLayout) view.findViewById(R.id.hotel_room_list_data_fragment_info_checkin_layout);
		checkout =(TextView) view.findViewById(R.id.hotel_room_list_data_fragment_info_checkout);
		RelativeLayout checkout_layout =(RelativeLayout) view.findViewById(R.id.hotel_room_list_data_fragment_info_checkout_layout);
		RelativeLayout info_layout =(RelativeLayout) view.findViewById(R.id.hotel_room_list_data_fragment_info_layout);
		RelativeLayout address_layuot =(RelativeLayout) view.findViewById(R.id.hotel_room_list_data_fragment_data_address_layuot);
		 listview=(ScrollViewForListView) view.findViewById(R.id.hotel_room_list_data_fragment_listView);
		listview.setGroupIndicator(null);
		// The adapter gets the hotel id that initeReuqestData put into the request.
		adapter=new HotelRoomListAdatper(getActivity(), request.getHotelId());
		listview.setAdapter(adapter);
		// Without a chosen hotel, the name and address views keep what the layout gives them.
		if(ht!=null){
			SetViewUtils.setView(name, ht.getHnm());
			SetViewUtils.setView(address, ht.getAdd());
		}
		// Dates are shown and corrected before the next fetch, so a pair that HotelLogic rejects
		// is already replaced by check-in plus one day when the request goes out.
		refreshDateShow();
		refreshData();
		checkin_layout.setOnClickListener(this);
		checkout_layout.setOnClickListener(this);
		info_layout.setOnClickListener(this);
		address_layuot.setOnClickListener(this);
		// Keep only one room group expanded at a time
		listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
		    @Override
		    public void onGroupExpand(int groupPosition) {
				int count =adapter.getGroupCount();
		        for (int i = 0; i < count; i++) {
		        	if(groupPosition!=i){
		        		listview.collapseGroup(i);
		        	}
		        }
		    }
		});
		return view;
	}
	private void initeReuqestData(){
		CacheHotelData chacheData =CacheHotelData.getInstance();
		ht =chacheData.getChoolseHotel();
		request.setCheckInDate(chacheData.getCheckInDay());
		request.setCheckOutDate(chacheData.getCheckOutDay());
		if(ht!=null){
			request.setHotelId(ht.getHid());
		}
	}
	private void refreshData(){
		// Each fetch makes its own ProgressDialog, which sends the request's XML as built at this
		// call.
		ProgressDialog progressDialog =new ProgressDialog(getActivity());
		progressDialog.startNetWork(new RequestForJson().getRoomList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				// The rooms shown were priced for the dates before, so they go.
				adapter.refreshAdapter(null);
			}
			@Override
			public String onSuccess(String json) {
				RoomListResponse response = PraseUtils.parseJson(json, RoomListResponse.class);
				// A failed response's message is returned below, so the dialog shows it and
				// onFailure runs.
				if(response.isSuccess()){
					// Replaces the whole room list with the rooms of this response.
					adapter.refreshAdapter(response.getRms());
					// When the response carries an image address, a one-item list of it is handed
					// to the host activity for display.
					if(StringUtils.isNotBlank(response.getHim())){
						final ArrayList<String> urls=new ArrayList<String>();
						urls.add(response.getHim());
						new Handler().postAtTime(new Runnable() {
							
							@Override
							public void run() {
								// The post runs later, so by then the fragment may be detached or
								// its activity closing; the cast needs the host to be a
								// HotelRoomListActivity.
								if(getActivity()!=null && !getActivity().isFinishing()){
									((HotelRoomListActivity)getActivity()).setImageShow(urls);
								}
							}
						}, 500);
					}
				}else{
					return response.getErt();
				}
				return null;
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.hotel_room_list_data_fragment_info_layout:
			Intent intent_info =new Intent(getActivity(),HotelDetailInfoAcitivity.class);
			// Without a hotel, the detail screen still opens, with an empty id and name.
			intent_info.putExtra("HID", ((ht!=null)?ht.getHid():""));
			intent_info.putExtra("HNAME", ((ht!=null)?ht.getHnm():""));
			startActivity(intent_info);
			break;
		case R.id.hotel_room_list_data_fragment_data_address_layuot:
			if(ht==null){
				break;
			}
			Intent intent_map=new Intent(getActivity(),HotelMapActivity.class);
			// Mode 2, the hotel's coordinates and its name are passed to the map screen as extras.
			intent_map.putExtra("type", 2);
			// ht was checked for null above.
			intent_map.putExtra("BLA", ht.getLat());
			intent_map.putExtra("BLO", ht.getLon());
			intent_map.putExtra("HotelName", ht.getHnm());
			startActivity(intent_map);
			break;
		case R.id.hotel_room_list_data_fragment_info_checkin_layout:
			att.setDate(request.getCheckInDate());
			att.setTitel_value("选择入住日期 ");
			// Latest date the user can pick: today moved forward 120 days through
			// VeDate.getNextDay.
			att.maxdate=VeDate.getNextDay(VeDate.getStringDateShort(), "120");
			Intent intent =new Intent(getActivity(),CalendarActivity.class);
			Bundle bundle =new Bundle();
			bundle.putSerializable("ATT", att);
			intent.putExtras(bundle);
			// The request code tells onActivityResult which of the two dates the picked value
			// replaces.
			startActivityForResult(intent,JUMP_CHECK_IN);
			break;
		case R.id.hotel_room_list_data_fragment_info_checkout_layout:
			att.setDate(request.getCheckInDate());
			att.setTitel_value("选择离店日期 ");
			att.maxdate=VeDate.getNextDay(VeDate.getStringDateShort(), "120");
			Intent intent_out =new Intent(getActivity(),CalendarActivity.class);
			Bundle bundle_out =new Bundle();
			bundle_out.putSerializable("ATT", att);
			intent_out.putExtras(bundle_out);
			startActivityForResult(intent_out,JUMP_CHECK_OUT);
			break;
		}
	}
	/**
	 * Request codes for the two calendar screens; they only need to differ from each other.
	 */
	private final int JUMP_CHECK_IN=100,JUMP_CHECK_OUT=200;
	/**
	 * One CalendarAtt is reused by both pickers, and each click overwrites its date, title and
	 * latest date before sending it.
	 */
	private CalendarAtt att=new CalendarAtt();
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no result intent, for example when the calendar is left without a choice, the dates
		// and the list stay as they are.
		if (data == null) {
			return;
		}
		if (JUMP_CHECK_IN == requestCode) {
			String chooseDate = data.getStringExtra("CHOOSE_DATE");
			// A blank date is ignored, so the request keeps its old check-in.
			if (StringUtils.isNotBlank(chooseDate)) {
				request.setCheckInDate(chooseDate);
				// refreshDateShow first settles the stay (one night where the pair is no range),
				// then the rooms and prices of that stay are fetched.
				refreshDateShow();
				refreshData();
			}
		}else if (JUMP_CHECK_OUT == requestCode) {
			String chooseDate = data.getStringExtra("CHOOSE_DATE");
			if (StringUtils.isNotBlank(chooseDate)) {
				// A new check-out may make the pair invalid; refreshDateShow then replaces it with
				// check-in plus one day before the fetch.
				request.setCheckOutDate(chooseDate);
				refreshDateShow();
				refreshData();
			}
		}
	}
	/**
	 * Shows both dates and, as a side effect, may rewrite the check-out date in the request. The
	 * dates shown are the stay that the booking reads from the hotel cache.
	 */
	public void refreshDateShow(){
		SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(request.getCheckInDate(), false, true));
		// Fall back to a one-night stay when the chosen dates are not a valid range
		if(!HotelLogic.isRoomListRefreshData(request.getCheckInDate(), request.getCheckOutDate())) {
			// For example, check-in on day N with a rejected check-out gives check-out on day N+1,
			// and that corrected date is both shown and sent.
			request.setCheckOutDate(VeDate.getNextDay(request.getCheckInDate(), "1"));
		}
		SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(request.getCheckOutDate(), false, true));
		CacheHotelData cache = CacheHotelData.getInstance();
		// Only check-in is stored as a date; the cache keeps the end of the stay as a night count.
		cache.setCheckInDay(request.getCheckInDate());
		// changeNightCount gets the difference between the new stay length and the cached count;
		// for example, a 3-night stay against a cached 1 passes 2.
		cache.changeNightCount((int) VeDate.getDays(request.getCheckOutDate(), request.getCheckInDate()) - cache.getNightCount());
	}
}
