/*
 * Shows hotels for the search held in CacheHotelData's shared HotelListRequest, loading 20 at a
 * time and appending more when the user pulls from the bottom. refreshHotelData writes offset and
 * count into that request, sends it, reports the total to HotelListActivity, and either replaces
 * or appends adapter data depending on isAdd. The field start is the offset of the latest page and
 * total is the server's hotel count; a pull advances start and asks the activity to load that
 * page. Error buttons in ContentLayout carry codes that choose between clearing filters, leaving,
 * and retrying.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.adapter.HotelListDataAdapter;
import cn.fenritor.b2c.hotel.entity.Ht;
import cn.fenritor.b2c.hotel.request.HotelListRequest;
import cn.fenritor.b2c.hotel.response.HotelListResponse;
import cn.fenritor.b2c.hotel.ui.HotelListActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.ContentLayout;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;

public class HotelListDataFragment extends Fragment{
	private HotelListDataAdapter adapter;
	private PullToRefreshListView listView;
	private ContentLayout contentLayout;
	/**
	 * The shared cached request, so sort and filter choices made by other screens are sent with
	 * every page load here.
	 */
	private HotelListRequest request=CacheHotelData.getInstance().getHotelListRequest();

	/**
	 * start is the offset of the last requested page; total is the hotel count from the latest
	 * successful response.
	 */
	private int total,start;
	private final int count=20;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_list_data_fragment, container, false);
		 contentLayout = (ContentLayout) view.findViewById(R.id.hotel_list_data_fragment_content_layout);
		 listView = new PullToRefreshListView(getActivity());
		contentLayout.init(listView);
		ImageView backtotop = (ImageView) view.findViewById(R.id.hotel_list_data_fragment_backtotop);
		// Only pulling past the end triggers a refresh, so pulling means loading the next page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new HotelListDataAdapter(getActivity());
		request.setStart(0);
		request.setCount(count);
		
		listView.setAdapter(adapter);
		// The first load uses start 0 and replaces the adapter contents.
		refreshHotelData(false,start);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example with total 45: pulls move start to 20 and then 40, both below 45, so
				// each loads a page. A third pull makes start 60, which is not below 45, so the
				// toast is shown instead.
				start+=count;
				if(total>start){
					((HotelListActivity)getActivity()).refreshView(true, start);
				}else{
					ToastUtils.Toast_default("数据已加载完成");
					// No request is made in this branch, so the pull indicator is closed here
					// after one second.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}	
		});
		
		backtotop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ListView)listView.getRefreshableView()).setSelection(0); 
			}
		});
		/**
		 * 数据交互
		 * 0 重新加载数据  快速筛选
		 * 1  返回
		 * 2 重新加载数据
		 */
		contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view id carries the action code passed as the second argument to
				// showErrorMessage in refreshHotelData.
				switch (v.getId()) {
				case 0: //重新加载数据
					// Resets to the first page and clears the request's filters and the cached
					// filter choices before reloading.
					start=0;
					request.clean_screening();
					if(CacheHotelData.getInstance().getBaseDataResponse()!=null){
						CacheHotelData.getInstance().getBaseDataResponse2().cacelAllChoose();
					}
					refreshHotelData(false,start);
					break;
				case 1: //返回
					getActivity().finish();
					break;
				case 2: //重新加载
					// Retry reloads the current offset and replaces the list rather than
					// appending.
					refreshHotelData(false,start);
					break;
				}
			}
		});
		
		return view;
	}
	/**
	 * 加载酒店数据
	 */
	public void refreshHotelData(final boolean isAdd,int start) {
		
		// The parameter start shadows the field; it only sets the request offset, and the field is
		// changed by the callers.
		request.setStart(start);
		request.setCount(count);
		// Any earlier error view is hidden before each new request.
		contentLayout.hideErrorView();
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson().getHotelList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
					listView.onRefreshComplete();
					HotelListResponse response = PraseUtils.parseJson(json, HotelListResponse.class);
					if(response.isSuccess()){
						total=response.getTct(); 
						((HotelListActivity)getActivity()).refreshTopView(total);
						// With no matches, a request without conditions offers code 0 (clear and
						// reload). Otherwise it offers code 1, which closes the screen.
						if(total==0){
							if(request.isNoConditions()){
								contentLayout.showErrorMessage("未找到满足条件的酒店", 0, "查看所有酒店");
							}else{
								contentLayout.showErrorMessage("未找到满足条件的酒店", 1, "返  回");
							}
						}
						adapter.refresh(response.getHotels(), isAdd);
					}else{
						// Shows the server's error text with code 2, which retries the same
						// offset.
						contentLayout.showErrorMessage(response.getErt(), 2, "重   试");//2重新加载
					}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A failed request stops the refresh indicator, steps a next-page offset back and
				// shows no error view.
				listView.onRefreshComplete();
				if(isAdd){
					// For example, a failed load at 40 moves start back to 20, so the next pull
					// asks for 40 again.
					HotelListDataFragment.this.start-=count;
				}
			}
		});
	}
	
	/**
	 * Returns the adapter's current list, which holds every page appended since the last replacing
	 * load.
	 */
	public ArrayList<Ht> getData() {
		return adapter.getListData();
	}
	
}
