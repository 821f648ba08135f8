/*
 * Builds the hotel list tool bar with four tabs, sort, filter, facilities and map, and handles
 * taps on them. The sort tab opens a drop-down PopupWindow of five orders. Picking one recolors
 * the hint labels and puts the chosen label on the first tab. It also writes an order code into
 * the shared HotelListRequest in CacheHotelData and asks HotelListActivity to reload from offset
 * 0. The filter and facility tabs start their screens for a result with extra type 2, the map tab
 * calls the activity's jumpToMap, and the popup is built once in onCreateView before any tap can
 * show it.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.ui.HotelFacilityActivity;
import cn.fenritor.b2c.hotel.ui.HotelListActivity;
import cn.fenritor.b2c.hotel.ui.HotelScreenActivity;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.ToolButton;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotelListFilterFragment extends Fragment {
	private ToolButton boolButton;
	private PopupWindow sort_popupWindow;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated layout's root is the ToolButton itself, and it is also returned as the
		// fragment's view.
		boolButton = (ToolButton) inflater.inflate(R.layout.hotel_list_filter_fragment, container, false);
		boolButton.addTextTab("排序");
		boolButton.addTextTab("筛选");
		boolButton.addTextTab("设施");
		boolButton.addTextTab("地图");
		boolButton.setBackgroundColor(getResources().getColor(R.color.hotel_list_toolbutton_bg));
		// The popup must exist before the click listener below can show it.
		initPopWindow();
		boolButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getCurrentPosition is the index of the tapped tab in the order added above: 0
				// sort, 1 filter, 2 facilities, 3 map.
				if(boolButton.getCurrentPosition()==0){
					int[] location = new int[2];
					// The tapped view's left edge on screen is passed on to position the popup
					// horizontally.
					v.getLocationOnScreen(location);
					int x=location[0];
					int y=location[1];
					showPop(v,x,y);
				}else if(1==boolButton.getCurrentPosition()){
					Intent intent = new Intent(getActivity(),HotelScreenActivity.class);
					intent.putExtra("type", 2);
					// Started through the activity rather than the fragment, so the result with
					// request code 0 is delivered to the activity.
					getActivity().startActivityForResult(intent, 0);
					
				}else if(2==boolButton.getCurrentPosition()){
					Intent intent = new Intent(getActivity(),HotelFacilityActivity.class);
					intent.putExtra("type", 2);
					getActivity().startActivityForResult(intent, 0);
				}else if(3==boolButton.getCurrentPosition()){
					((HotelListActivity)getActivity()).jumpToMap();
				}
			}
		});
		return boolButton;
	}
	/**
	 * 初始化 排序 popwindow
	 */
	private  void initPopWindow() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.hotel_list_sort_popwindow, null);
		init_popWindow_view(popView);
		// Width comes from a dimension resource, and height wraps the five option rows.
		sort_popupWindow = new PopupWindow(popView, (int) getResources().getDimension(R.dimen.hotel_list_sort_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background, here fully transparent, lets outside touches and the back key
		// dismiss the popup.
		sort_popupWindow.setBackgroundDrawable(new ColorDrawable(0)); 
		sort_popupWindow.setAnimationStyle(R.style.hotel_list_popMenuAnimation);
	}
	/**
	 * 初始化 排序 popwindow 组建
	 */
	private void init_popWindow_view(View pop) {
		// Collects the hint labels so a selection can reset all of them to black before
		// highlighting the chosen one.
		final List<TextView> hintList=new ArrayList<TextView>();
		//无限条件
		final RelativeLayout hotel_list_sort_popwind_unlimited_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_layout);
		final TextView hotel_list_sort_popwind_unlimited_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint);
		// When the request carries both latitude and longitude, the first option's hint reads as
		// distance; otherwise it keeps the layout's own text.
		if(StringUtils.isNotBlank(CacheHotelData.getInstance().getHotelListRequest().getLatitude())&&StringUtils.isNotBlank(CacheHotelData.getInstance().getHotelListRequest().getLongitude())){
			SetViewUtils.setView(hotel_list_sort_popwind_unlimited_hint, getString(R.string.hotel_destance));
		}
		hintList.add(hotel_list_sort_popwind_unlimited_hint);
		//价格由低到高
		final RelativeLayout hotel_list_sort_popwind_price_up_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_layout);
		final TextView hotel_list_sort_popwind_price_up_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_price_up_hint);
		hintList.add(hotel_list_sort_popwind_price_up_hint);
		//价格由高到低
		final RelativeLayout hotel_list_sort_popwind_price_down_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_layout);
		final TextView hotel_list_sort_popwind_price_down_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_price_down_hint);
		hintList.add(hotel_list_sort_popwind_price_down_hint);
		//星级由低到高
		final RelativeLayout hotel_list_sort_popwind_star_up_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_layout);
		final TextView hotel_list_sort_popwind_star_up_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_star_up_hint);
		hintList.add(hotel_list_sort_popwind_star_up_hint);
		//星级由高到低
		final RelativeLayout hotel_list_sort_popwind_star_down_layout = (RelativeLayout) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_layout);
		hintList.add(hotel_list_sort_popwind_star_up_hint);
		final TextView hotel_list_sort_popwind_star_down_hint = (TextView) pop.findViewById(R.id.hotel_list_sort_popwind_star_down_hint);
		hintList.add(hotel_list_sort_popwind_star_down_hint);
		//初始化监听
		View.OnClickListener ocl_pop = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each row's id selects its order code: unlimited 4, price up 0, price down 2,
				// star up 3, star down 1. The code goes straight into the request's order field.
				switch (arg0.getId()) 
		        {
		            case R.id.hotel_list_sort_popwind_unlimited_layout:
		            	// The same latitude and longitude check as at build time decides whether
		            	// the first tab reads as distance or recommended.
		            	if(StringUtils.isNotBlank(CacheHotelData.getInstance().getHotelListRequest().getLatitude())&&StringUtils.isNotBlank(CacheHotelData.getInstance().getHotelListRequest().getLongitude())){
		            		init_popWindow_view_selecd(hotel_list_sort_popwind_unlimited_hint,getString(R.string.hotel_destance),hintList);
		            	}else{
		            		init_popWindow_view_selecd(hotel_list_sort_popwind_unlimited_hint,getString(R.string.hotel_recommend),hintList);
		            	}
		            	hotelSorting("4");
		                break;
		            case R.id.hotel_list_sort_popwind_price_up_layout:
		            	init_popWindow_view_selecd(hotel_list_sort_popwind_price_up_hint,getString(R.string.hotel_price_up),hintList);
		            	hotelSorting("0");
		                break;
		            case R.id.hotel_list_sort_popwind_price_down_layout:
		            	init_popWindow_view_selecd(hotel_list_sort_popwind_price_down_hint,getString(R.string.hotel_price_down),hintList);
		            	hotelSorting("2");
		                break;
		            case R.id.hotel_list_sort_popwind_star_up_layout:
		            	init_popWindow_view_selecd(hotel_list_sort_popwind_star_up_hint,getString(R.string.hotel_star_up),hintList);
		            	hotelSorting("3");
		                break;
		            case R.id.hotel_list_sort_popwind_star_down_layout:
		            	init_popWindow_view_selecd(hotel_list_sort_popwind_star_down_hint,getString(R.string.hotel_star_down),hintList);
		            	hotelSorting("1");
		                break;
		        }
			}
		};
		hotel_list_sort_popwind_unlimited_layout.setOnClickListener(ocl_pop);
		hotel_list_sort_popwind_price_up_layout.setOnClickListener(ocl_pop);
		hotel_list_sort_popwind_price_down_layout.setOnClickListener(ocl_pop);
		hotel_list_sort_popwind_star_up_layout.setOnClickListener(ocl_pop);
		hotel_list_sort_popwind_star_down_layout.setOnClickListener(ocl_pop);
	}
	/**
	 * 酒店查询排序
	 * @param type
	 */
	private void hotelSorting(String type){
		// Writes to the shared request that HotelListDataFragment sends. Reloading from offset 0
		// with isAdd false replaces the list with the first page in the new order.
		CacheHotelData.getInstance().getHotelListRequest().setOrderBy(type);
		((HotelListActivity)getActivity()).refreshView(false, 0);
	}
	/**
	 * 重新初始化排序 选中项
	 * @param view
	 * @param titelview
	 * @param hintList
	 */
	private void init_popWindow_view_selecd(TextView view ,String titelview , List<TextView> hintList){
		// Resets every collected hint to black, then marks only the chosen one in the highlight
		// color.
		for(TextView hint:hintList){
			hint.setTextColor(Color.BLACK);
		}
		view.setTextColor(getResources().getColor(R.color.hotel_list_sort_choose_color));
		// The ToolButton's first child is cast to a TextView and taken as the sort tab, so the tab
		// shows the chosen order's label.
		TextView title = (TextView) boolButton.getChildAt(0);
		title.setText(titelview);
		// Closing the popup here means each choice dismisses it before the reload starts.
		sort_popupWindow.dismiss();
	}
	/**
	 * 显示排序 popwindow
	 * @param parent
	 * @param x
	 * @param y
	 */
	private void showPop(View parent,int x , int y) {
		// A tab is a quarter of the screen wide, so this centers the popup under the first tab.
		// For example, a 1080 px screen and a 200 px popup give (270 - 200) / 2 = 35, plus x.
		sort_popupWindow.showAsDropDown(parent,(ScreenUtils.getScreenWidth(getActivity())/4- getResources().getDimensionPixelSize(R.dimen.hotel_list_sort_width))/2+x,0) ;
		// Focus and outside touch are set after showing, and update() applies them to the window
		// already on screen.
		sort_popupWindow.setFocusable(true);
		sort_popupWindow.setOutsideTouchable(true);
		sort_popupWindow.update(); 
		sort_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}
}
