/*
 * Edits the filter for the hotel order list. It takes a HoteOrderListRequest from the hosting
 * activity's intent, or starts an empty one, and shows its values in the form. The user can change
 * city, check-in and check-out dates, hotel name, guest and order status. The city choice goes
 * through CityListActivity and returns in onActivityResult, which writes the city code into the
 * shared request. On submit the form values are copied into that same request, which goes back to
 * the caller as the activity result before the activity finishes.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelCityCompose;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.entity.HotelCity;
import cn.fenritor.b2c.hotel.request.HoteOrderListRequest;
import cn.fenritor.b2c.index.CityListActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.edit.ClearEditText;

import org.apache.commons.lang.StringUtils;

public class HotelOrderListSreeningFragment  extends Fragment implements View.OnClickListener{

	private TextView start,end,city;
	private ClearEditText hotel,guess;
	private Spinner status;
	private ImageView city_close;
	HoteOrderListRequest request;
	/**
	 * Request code for the city picker; onActivityResult acts only on results carrying this code.
	 */
	private final int JUMP_CITY=100;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle bundle) {
		// The request is read before any view is built because initShwo fills the form from it; a
		// missing extra yields a fresh request, so later setters never meet null.
		request=(HoteOrderListRequest) getActivity().getIntent().getSerializableExtra("HoteOrderListRequest");
		if(request==null){
			request=new HoteOrderListRequest();
		}
		View view=inflater.inflate(R.layout.hotel_order_list_screen_fragment,container , false);
		SubmitButton  submint=(SubmitButton) view.findViewById(R.id.hotel_order_list_screening_submint);
		city=(TextView) view.findViewById(R.id.hotel_order_list_screen_fragment_city);
		city_close=(ImageView) view.findViewById(R.id.hotel_order_list_screen_fragment_city_close);
		hotel=(ClearEditText) view.findViewById(R.id.hotel_order_list_screen_fragment_hotel);
		guess=(ClearEditText) view.findViewById(R.id.hotel_order_list_screen_fragment_guess);
		start=(TextView) view.findViewById(R.id.hotel_order_list_screen_fragment_start);
		end=(TextView) view.findViewById(R.id.hotel_order_list_screen_fragment_end);
		status =(Spinner) view.findViewById(R.id.hotel_order_list_screen_spinner_order_status);
		// The adapter must be in place before initShwo calls setSelection, or the saved status
		// could not be selected.
		status.setAdapter(SetViewUtils.getHotelSpinnerAdatper(getActivity(), SetViewUtils.hotleOrderStaueValueItems));
		
		city.setOnClickListener(this);
		city_close.setOnClickListener(this);
		start.setOnClickListener(this);
		end.setOnClickListener(this);
		submint.setOnClickListener(this);
		initShwo();
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_order_list_screen_fragment_city_close://清除城市
			request.setCityId("");
			SetViewUtils.setView(city, "");
			// The id was just set to empty, so this passes false: the arrow icon returns and the
			// button stops taking taps until a city is chosen again.
			doCleanShwo(city_close, StringUtils.isNotBlank(request.getCityId()));
			break;
		case R.id.hotel_order_list_screen_fragment_city:
			Intent intent=new Intent(getActivity(),CityListActivity.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, JUMP_CITY);
			break;
		case R.id.hotel_order_list_screen_fragment_start://入住
			SetViewUtils.set_yxq_dialog(getActivity(), start, -2);
			break;
		case R.id.hotel_order_list_screen_fragment_end://离店
			SetViewUtils.set_yxq_dialog(getActivity(), end, -2);
			break;
		case R.id.hotel_order_list_screening_submint://提交
			Intent intent_res=new Intent();
			request.setStartDate(start.getText().toString());
			request.setEndDate(end.getText().toString());
			request.setGuest(guess.getText().toString());
			request.setHotelName(hotel.getText().toString());
			// The spinner position indexes hotleOrderStaueCodeItems, so the item shown at position
			// i sends the code stored at index i.
			request.setOrderStatus(SetViewUtils.hotleOrderStaueCodeItems[status.getSelectedItemPosition()]);
			// When existScreen reports a filter, the paging offset is reset to 0, so the filtered
			// list is requested from its first record.
			if(request.existScreen()){
				request.setStart(0);
			}
			intent_res.putExtra("HoteOrderListRequest", request);
			// The caller reads back result code 100 and this extra key; the request also carries
			// any city chosen earlier.
			getActivity().setResult(100,intent_res);
			getActivity().finish();
			break;

		default:
			break;
		}
	}

	private void initShwo(){
		SetViewUtils.setView(hotel, request.getHotelName());
		SetViewUtils.setView(guess, request.getGuest());
		SetViewUtils.setView(start, request.getStartDate());
		SetViewUtils.setView(end, request.getEndDate());
		int point=0;
		// Finds the spinner index for the stored status code; with no break the last match wins,
		// and a null or unknown code leaves index 0.
		for(int i=0;i<SetViewUtils.hotleOrderStaueCodeItems.length;i++){
			if(SetViewUtils.hotleOrderStaueCodeItems[i].equals(request.getOrderStatus())){
				point=i;
			}
		}
		// A city is shown only if its code resolves in the hotel city cache; a blank id or an
		// unknown code leaves the city text and its button as laid out.
		if(StringUtils.isNotBlank(request.getCityId())){
			CacheHotelCityCompose compose=new CacheHotelCityCompose();
			HotelCity hcity=compose.getHotelCityByCode(request.getCityId());
			if(hcity!=null){
				doCleanShwo(city_close,StringUtils.isNotBlank(hcity.getCityCode()));
				SetViewUtils.setView(city,hcity.getName());
			}
		}
		status.setSelection(point);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked: any returned intent with a cityContent extra updates the
		// city, and a picker that returns no data changes nothing.
		if(data!=null){
			switch(requestCode){
			case JUMP_CITY:
				CityContent cityContent = (CityContent) data
						.getSerializableExtra("cityContent");
				if(cityContent != null){
					request.setCityId(cityContent.getCityCode());
					SetViewUtils.setView(city, cityContent.getCityName());
					doCleanShwo(city_close,StringUtils.isNotBlank(cityContent.getCityCode()));
				}
				break;
			}
			
		}
	}
	/**
	 * With a value present, the button shows the close icon and can be tapped to clear the city.
	 * Otherwise it shows the arrow and ignores taps, leaving the city text as the way to pick one.
	 */
	private void doCleanShwo(ImageView arrow,boolean isShwoClean){
		arrow.setClickable(isShwoClean);
		if(isShwoClean){
			arrow.setImageResource(R.drawable.icon_close_search);
		}else{
			arrow.setImageResource(R.drawable.arrow_more);
		}
	}
}
