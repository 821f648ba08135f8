/*
 * Shows paged change orders in a pull-to-refresh list and opens TrainPayCheckActivity for a tapped
 * row. TarinOrdinarRequrst sends the current Start offset and the page size Count, plus the first
 * filter entry's fields when a filter is set. Its success callback rebuilds or extends tods and
 * the adapter and stores the server total. Pulling from the end moves Start forward by Count and
 * requests again only while Start stays below total, and a failed request moves Start back.
 * setGqOrder resets Start to 0 and fetches page one with the new filter.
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
import cn.fenritor.b2c.train.adapter.SearchTrainOrderGqAdapter;
import cn.fenritor.b2c.train.entity.ChangeTrainOrders;
import cn.fenritor.b2c.train.entity.TrainOrderScreen;
import cn.fenritor.b2c.train.request.SearchTrainOrderGqRequest;
import cn.fenritor.b2c.train.response.SearchTrainOrderGqResponse;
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

public class TrainOrderGqFragment extends Fragment {

	PullToRefreshListView pullListview;
	private SearchTrainOrderGqAdapter adapter;
	private List<String> screend = new ArrayList<String>();
	SearchTrainOrderGqResponse orderResponse;
	List<ChangeTrainOrders> tods;

	ArrayList<TrainOrderScreen> gqOrder;
	/**
	 * Start is the page offset sent to the server, e.g. 0, 20, 40; a new filter starts again at 0.
	 */
	private int Start = 0;
	/**
	 * Total matching orders as read from the tct field of the last successful response; pulling
	 * stops once Start reaches it.
	 */
	private int total;
	/**
	 * Page size sent as count, and also the step by which Start moves forward on a pull and back
	 * on a failure.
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
		adapter = new SearchTrainOrderGqAdapter(getActivity());
		pullListview.setAdapter(adapter);
		// resfUI runs before the first request, so the list is already in PULL_FROM_END mode with
		// both listeners attached.
		resfUI();
		TarinOrdinarRequrst();
		return view;
	}

	private void TarinOrdinarRequrst() {
		SearchTrainOrderGqRequest requrst = new SearchTrainOrderGqRequest();
		requrst.setStart(String.valueOf(Start));
		requrst.setCount(String.valueOf(Count));
		// Only the first TrainOrderScreen is read; a null or empty filter list sends a request
		// with just start and count.
		if (gqOrder != null && !gqOrder.isEmpty()) {
			requrst.setContacts(gqOrder.get(0).getName());
			requrst.setOldTrainCode(gqOrder.get(0).getOldTrain());
			requrst.setNewTrainCode(gqOrder.get(0).getNewTrain());
			requrst.setOrderStatus(gqOrder.get(0).getOrderType());
			ToastUtils.Toast_default(gqOrder.get(0).getOrderType());
		}
		new ProgressDialog(getActivity(), false).startNetWork(
				new RequestForJson().searchTrainOrderGq(requrst.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						LogUtils.e(json);
						// The refresh indicator is cleared before parsing, so it stops whether the
						// server reports success or not.
						pullListview.onRefreshComplete();
						orderResponse = PraseUtils.parseJson(json,
								SearchTrainOrderGqResponse.class);
						if (orderResponse.isSuccess()) {
							List<ChangeTrainOrders> page = orderResponse.getCtos();
							// tods keeps every loaded row so item clicks match the list positions.
							if (Start == 0 || tods == null) {
								// With Count 20, a first page of 20 rows leaves tods with 20
								// entries; a pull to Start 20 appends the next 20, so list
								// positions 1 to 40 line up with tods.
								tods = new ArrayList<ChangeTrainOrders>();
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
						ToastUtils.Toast_default(msg);
						// Undoes the Start + Count from the pull so the next pull asks for the
						// same offset again; for example, a failed fetch at 40 puts Start back to
						// 20, and a failed first page at 0 leaves it alone.
						if (Start >= Count) {
							Start = Start - Count;
						}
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
						// With total 45, pulls fetch offsets 20 and 40; the next pull makes Start
						// 60, which is not below 45, so no request is sent.
						if (Start < total) {
							TarinOrdinarRequrst();
						} else {
							ToastUtils.Toast_default("数据已加载完成");
							// No request is sent on this branch, so this posted runnable is what
							// ends the pull indicator.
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
				Intent intet = new Intent(getActivity(),
						TrainPayCheckActivity.class);
				intet.putExtra("type", 3);
				// The list position is one past the tods index, so the first order row at position
				// 1 reads tods.get(0); type 3 and that order's eid go to TrainPayCheckActivity.
				intet.putExtra("Oid", tods.get(arg2 - 1).getEid());
				startActivity(intet);
			}
		});
	}

	public void setScreend(List<String> screend) {
		this.screend = screend;

	}

	public List<ChangeTrainOrders> getTods() {
		return tods;
	}

	public void setTods(List<ChangeTrainOrders> tods) {
		this.tods = tods;
	}

	

	public ArrayList<TrainOrderScreen> getGqOrder() {
		return gqOrder;
	}

	/**
	 * Setting the filter triggers a new request immediately, for the first page.
	 */
	public void setGqOrder(ArrayList<TrainOrderScreen> gqOrder) {
		this.gqOrder = gqOrder;
		// With Start at 0, the success handler replaces tods and the adapter rows instead of
		// appending them to the old filter's results.
		Start = 0;
		TarinOrdinarRequrst();
	}
}
