/*
 * Lets the user search hotels by keyword. Stored POI history is shown while the query is blank or
 * one character long, and matching POIs are fetched from the server for longer text. Every edit
 * runs afterTextChanged, which calls either getPoiData or showData(1). getPoiData animates the
 * left icon, sends the cached destination city id with the trimmed text, and on a non-empty result
 * fills the result adapter and calls showData(2). Tapping the include row stores the typed text as
 * the hotel name in CacheHotelData and finishes the host activity with result 100.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.hotel.adapter.HotelPoiAdapter;
import cn.fenritor.b2c.hotel.entity.POI;
import cn.fenritor.b2c.hotel.request.HotelPoiListRequest;
import cn.fenritor.b2c.hotel.response.HotelPoiListResponse;
import cn.fenritor.b2c.hotel.ui.HotelKeyWordActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelKeyWorderFragment extends Fragment {
	private ClearEditText editview;
	private LinearLayout voicelayout;
	/**
	 * listview with adapter holds server matches, and history_listview with historyAdapter holds
	 * stored history; showData keeps only one of them visible.
	 */
	private PullToRefreshListView listview,history_listview;
	private HotelPoiListRequest poiListRequest;
	private HotelPoiAdapter adapter,historyAdapter;
	private TextView include;
	private	LinearLayout include_layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_keyword_fragment, container, false);
		voicelayout = (LinearLayout) view.findViewById(R.id.hotel_keyword_fragment_search_voicelayout);
		editview = (ClearEditText) view.findViewById(R.id.hotel_keyword_search_layout_editview);
		include_layout= (LinearLayout) view.findViewById(R.id.hotel_keyword_fragment_include_layout);
		include = (TextView) view.findViewById(R.id.hotel_keyword_fragment_include);
		listview = (PullToRefreshListView) view.findViewById(R.id.hotel_keyword_fragment_listview);
		history_listview = (PullToRefreshListView) view.findViewById(R.id.hotel_keyword_fragment_history_listview);
		adapter = new HotelPoiAdapter(getActivity());
		listview.setAdapter(adapter);
		historyAdapter=new HotelPoiAdapter(getActivity());
		history_listview.setAdapter(historyAdapter);
		editview.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Blank text, or a single character, shows history, and only two or more
				// characters send a request. Length is counted before trimming, so " a" has length
				// 2 and requests "a".
				if(StringUtils.isNotBlank(s.toString())){
					if(s.length()>1){
						getPoiData(s.toString().trim());
					}else{
						showData(1);
					}
				}else{
					showData(1);
				}
				
			}
		});
		include_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CacheHotelData.getInstance().setHotelName(editview.getText().toString().trim());
				getActivity().setResult(100);
				getActivity().finish();
				
			}
		});
		// Starts in history mode, so stored POIs appear before anything is typed.
		showData(1);
		return view;
	}
	
	/**
	 * Kept in a field so the network callbacks stop the same animation instance that getPoiData
	 * started.
	 */
	AnimationDrawable animationDrawable;
	/**
	 * 获取POI信息
	 * @param poiname
	 */
	private void getPoiData(final String poiname) {
		setDrawable(2);
		// Index 0 is the left compound drawable, which setDrawable(2) has just set to the loading
		// resource; the cast relies on that resource being an animation.
		animationDrawable = (AnimationDrawable) editview.getCompoundDrawables()[0];
		animationDrawable.start();
		poiListRequest = new HotelPoiListRequest();
		poiListRequest.setCityId(CacheHotelData.getInstance().getDesCityId());
		// The query is read from the edit text again here; poiname is only used for the include
		// row's label.
		poiListRequest.setValue(editview.getText().toString().trim());
		new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson().poiList(poiListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				animationDrawable.stop();
				setDrawable(1);
				HotelPoiListResponse response = PraseUtils.parseJson(json, HotelPoiListResponse.class);
				// A failed response or an empty list falls back to the history view.
				if(response.isSuccess()){
					include.setText("查找包含“"+poiname+"”的酒店");
					ArrayList<POI> list = response.getPos();
					if(list!=null&&!list.isEmpty()){
						adapter.refresh(list);
						showData(2);
					}else{
						showData(1);
					}
				}else{
					showData(1);
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				// On failure only the plain search icon is restored, and whichever list is visible
				// stays as it was.
				animationDrawable.stop();
				setDrawable(1);
			}
		});
	}
	
	/**
	 * 设置图标
	 * @param type
	 */
	private void setDrawable(int type){
		Drawable drawable=null;
		// Type 2 picks the loading animation, and any other value picks the plain search icon.
		// setCompoundDrawables draws using each drawable's bounds, so the bounds must be set
		// first.
		if(2==type){
			drawable = getResources().getDrawable(R.drawable.search_loading_anim);
			drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
		}else{
			drawable = getResources().getDrawable(R.drawable.search);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		editview.setCompoundDrawables (drawable, null, null, null);
	}
	
	/**
	 * 1 显示历史记录，2 显示搜索结果
	 * @param type
	 */
	private void showData(int type){
		// Type 1 shows only history, and type 2 shows results plus the include row; any other
		// value hides all three.
		SetViewUtils.setVisible(history_listview, 1==type);
		SetViewUtils.setVisible(listview, 2==type);
		SetViewUtils.setVisible(include_layout, 2==type);
		ArrayList<POI> list=null;
		// History is reloaded from the local database each time it is shown. The host activity's
		// clear-history control is enabled only in history mode and only when that list is
		// non-empty.
		if(1==type){
			list = VeDbUtils.searchPOIBy(null);
			historyAdapter.refresh(list);
		}
		((HotelKeyWordActivity)getActivity()).setCleanHistoryShow(1==type&&null!=list&&!list.isEmpty());
	}
	
	/**
	 * Deletes the stored POI records, then reshows history so the list and the clear-history
	 * control reflect the emptied store.
	 */
	public void cleanHistory(){
		VeDbUtils.cleanHistory(POI.class);
		showData(1);
	}
	
}
