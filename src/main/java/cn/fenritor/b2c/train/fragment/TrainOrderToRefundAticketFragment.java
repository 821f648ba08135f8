/*
 * Shows paged refund orders in a pull-to-refresh list and opens TrainPayCheckActivity for a tapped
 * row. TrainOrderToRefundAticketRequrst sends the Start offset and page size Count, plus the first
 * screening entry's order type and name when a screening list is set. On success, tods and the
 * adapter are replaced for a first page or extended for later pages, and total is taken from the
 * response. A pull from the end advances Start by Count and fetches only while Start is below
 * total; a failure steps Start back. setReturnorderScreenList restarts at offset 0 with the new
 * screening.
 */
package cn.fenritor.b2c.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.train.adapter.TrainOrderRefundAticketAdapter;
import cn.fenritor.b2c.train.entity.ReturnTrainOrders;
import cn.fenritor.b2c.train.entity.TrainOrderScreen;
import cn.fenritor.b2c.train.request.SearchTrainReturnTicketRequrst;
import cn.fenritor.b2c.train.response.SearchTrainReturnTicketResponse;
import cn.fenritor.b2c.train.ui.TrainPayCheckActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainOrderToRefundAticketFragment extends Fragment {

	PullToRefreshListView pullListview;
	private TrainOrderRefundAticketAdapter adapter;
	private List<String> screend = new ArrayList<String>();
	SearchTrainReturnTicketResponse orderResponse;
	//退票订单的筛选条件列表
	private ArrayList<TrainOrderScreen> returnorderScreenList;
	
	
	/**
	 * Every ReturnTrainOrders row loaded so far, in list order; item clicks index into it.
	 */
	List<ReturnTrainOrders> tods;
	/**
	 * Start is the offset of the next page; a new filter starts again from the first.
	 */
	private int Start = 0;
	/**
	 * Server-reported total from tct; a pull only fetches while Start is below it.
	 */
	private int total;
	/**
	 * Page size and the step for Start, giving offsets 0, 20, 40 and so on.
	 */
	private int Count = 20;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_ordinary_order, container, false);
		pullListview = (PullToRefreshListView) view .findViewById(R.id.tarin_ordinal_list_listview);
		TextView emptyView = (TextView) view .findViewById(R.id.tv_listview_empty);
		pullListview.setEmptyView(emptyView);
		adapter = new TrainOrderRefundAticketAdapter(getActivity());
		pullListview.setAdapter(adapter);
		resfUI();
		TrainOrderToRefundAticketRequrst();
		return view;
	}

	private void TrainOrderToRefundAticketRequrst() {
		SearchTrainReturnTicketRequrst requrst = new SearchTrainReturnTicketRequrst();
		requrst.setStart(String.valueOf(Start));
		requrst.setCount(String.valueOf(Count));
		//如果有筛选条件，就传入请求
		if (returnorderScreenList != null&&!returnorderScreenList.isEmpty()) {
			// Only the first entry's order type and name are sent; any further entries in the list
			// are not read.
			requrst.setOrderStatus(returnorderScreenList.get(0).getOrderType());
			requrst.setLinker(returnorderScreenList.get(0).getName());
			ToastUtils.Toast_default(returnorderScreenList.get(0).getOrderType());
		}
		new ProgressDialog(getActivity(), false).startNetWork(
				new RequestForJson().searchTrainReturnTicket(requrst.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						LogUtils.e(json);
						orderResponse = PraseUtils.parseJson(json,
								SearchTrainReturnTicketResponse.class);
						// The indicator is cleared for both a success and an error response from
						// the server.
						pullListview.onRefreshComplete();
						if (orderResponse.isSuccess()) {
							List<ReturnTrainOrders> page = orderResponse.getRtos();
							// Start 0 marks a first page, from onCreateView or a new screening, so
							// earlier rows are dropped; later pages append, keeping tods aligned
							// with the adapter rows.
							if (Start == 0 || tods == null) {
								tods = new ArrayList<ReturnTrainOrders>();
							}
							if (page != null) {
								tods.addAll(page);
							}
							total = Integer.parseInt(orderResponse.getTct());
							// A further page is appended; the first page replaces the rows.
							adapter.updateAdapter(page, Start > 0);
						} else {
						ToastUtils.Toast_default(orderResponse.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						pullListview.onRefreshComplete();
						// Rolls back the advance made by the pull so the same offset is retried
						// next time; a failed fetch at 20 puts Start back to 0, while a failure at
						// 0 had no advance and leaves it there.
						if (Start > 0) {
							Start = Start - Count;
						}
						ToastUtils.Toast_default(msg);
					}
				});
	}

	private void resfUI() {
		pullListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullListview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Start = Start + Count;
						// With total 30, the first pull fetches offset 20; the next makes Start
						// 40, which is not below 30, so only the toast is shown.
						if (Start < total) {
							TrainOrderToRefundAticketRequrst();
						} else {
							ToastUtils.Toast_default("数据已加载完成");
							// This branch sends no request, so the posted runnable is what clears
							// the pull indicator.
							new Handler().postAtTime(new Runnable() {

								@Override
								public void run() {
									pullListview.onRefreshComplete();
								}
							}, 500);
						}
					}
				});
		pullListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(getActivity(),
						TrainPayCheckActivity.class);
				intent.putExtra("type", 2);
				// Position minus one indexes tods, so position 1 reads tods.get(0); that row's rid
				// goes out as refundId together with type 2.
				intent.putExtra("refundId", tods.get(arg2 - 1).getRid());
				
				startActivity(intent);
			}
		});
	}

	public void setScreend(List<String> screend) {
		this.screend = screend;
	}

	public ArrayList<TrainOrderScreen> getReturnorderScreenList() {
		return returnorderScreenList;
	}

	public void setReturnorderScreenList(
			ArrayList<TrainOrderScreen> returnorderScreenList) {
		this.returnorderScreenList = returnorderScreenList;
		// Assigning a new screening list fires a request straight away for the first page.
		Start = 0;
		TrainOrderToRefundAticketRequrst();	
	}

	public List<ReturnTrainOrders> getTods() {
		return tods;
	}

	public void setTods(List<ReturnTrainOrders> tods) {
		this.tods = tods;
	}
}
