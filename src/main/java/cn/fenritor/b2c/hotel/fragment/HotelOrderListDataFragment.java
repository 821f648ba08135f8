/*
 * Shows the user's hotel orders as a list that loads further pages of twenty when pulled up. One
 * request object carries both the paging start/count and the filters, and refreshView posts it and
 * hands the orders to the adapter. When the host intent's type is 2, the request is narrowed to
 * the PHONE extra. Host screens read getRequest and apply new filters through screenForRefresh,
 * while the error view's buttons retry the load or clear the filters.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.adapter.HotelOrderListAdapter;
import cn.fenritor.b2c.hotel.entity.HotelOrder;
import cn.fenritor.b2c.hotel.request.HoteOrderListRequest;
import cn.fenritor.b2c.hotel.response.HoteOrderListResponse;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.ContentLayout;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;

public class HotelOrderListDataFragment extends Fragment{
	private PullToRefreshListView listview;
	private HotelOrderListAdapter adapter;
	/**
	 * Reused for every load, so filters persist until they are cleared or replaced.
	 */
	private HoteOrderListRequest request = new HoteOrderListRequest();
	private ContentLayout layout;
	/**
	 * Order total (tct) from the last successful response; it bounds paging.
	 */
	private int total;
	private int start;// 拉取起始位置
	private final int count = 20;// 拉取数据量

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int type = getActivity().getIntent().getIntExtra("type", 1);
		if (2 == type) {
			request.setLinkTel(getActivity().getIntent().getStringExtra("PHONE"));
		}
		listview = new PullToRefreshListView(getActivity(),
				PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new HotelOrderListAdapter(getActivity());
		layout = (ContentLayout) inflater.inflate(
				R.layout.hotel_order_list_data_fragment, container, false);
		layout.init(listview);
		listview.setAdapter(adapter);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Fetches the next page while start is below the reported total; otherwise it
				// shows a toast and ends the pull indicator half a second later.
				if (start < total) {
					start += count;
					refreshView(true);
				} else {
					ToastUtils.Toast_default("数据已加载完了");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							listview.onRefreshComplete();
						}
					}, 500);
				}
			}
		});
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ids match the second argument given to showErrorMessage below: 0 on retry
				// messages, 1 on the filtered-empty message, which also clears the filters.
				switch (v.getId()) {
				case 0:
					refreshView(false);
					break;
				case 1:
					request.clean_seccing();
					refreshView(false);
					break;
				default:
					break;
				}
			}
		});
		refreshView(false);
		return layout;
	}
	
	/**
	 * isFush goes to adapter.refresh, and on failure it decides between rolling back start with a
	 * toast and showing the error view.
	 */
	private void refreshView(final boolean isFush){
		request.setStart(start);
		request.setCount(count);
		layout.hideErrorView();
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson().getHoteOrderList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				listview.onRefreshComplete();
				HoteOrderListResponse response = PraseUtils.parseJson(result, HoteOrderListResponse.class);
				if(response.isSuccess()){
					total = response.getTct();
					ArrayList<HotelOrder> listData = response.getOrs();
					if (listData != null) {
						adapter.refresh(listData,isFush);
						// The "no orders" message is shown only when the refreshed list is empty, so
						// an empty later page keeps the orders already listed.
						if (adapter.getCount() == 0) {
							if (request.existScreen()) {
								layout.showErrorMessage(
										"未找到满足条件的订单，您可以修改筛选条件重新筛选",
										1,
										"显示全部");
							} else {
								layout.showErrorMessage("未找到订单记录");
							}
						}
					}else{
						// A null orders list empties the adapter and offers a retry with the
						// server's message.
						adapter.refresh(new ArrayList<HotelOrder>(),false);
						layout.showErrorMessage(response.getEmg(), 0, "重  试");
					}
				}else{
					layout.showErrorMessage(response.getEmg(), 0, "重  试");
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listview.onRefreshComplete();
				if (isFush) {
					// Undoes the increment from onRefresh so the next pull asks for the same page
					// again.
					start -= count;
					ToastUtils.Toast_default(msg);
				} else {
					layout.showErrorMessage(msg, 0, "重  试");
				}
			}
		});
	}
	public HoteOrderListRequest getRequest() {
		return request;
	}


	public void screenForRefresh(HoteOrderListRequest orderRequest) {
		// Copies start and six filter fields; count and the link phone number on this request stay
		// as they were.
		start = orderRequest.getStart();
		request.setCityId(orderRequest.getCityId());
		request.setHotelName(orderRequest.getHotelName());
		request.setStartDate(orderRequest.getStartDate());
		request.setEndDate(orderRequest.getEndDate());
		request.setGuest(orderRequest.getGuest());
		request.setOrderStatus(orderRequest.getOrderStatus());
		refreshView(false);
	}		
}
