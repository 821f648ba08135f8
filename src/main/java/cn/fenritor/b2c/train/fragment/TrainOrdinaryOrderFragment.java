/*
 * Shows a paged, pull-up-to-load list of a member's or guest's train orders and opens the
 * pay/check screen for a tapped order. onCreateView reads the type and guest contact from the host
 * activity's intent, wires the list listeners and requests the first page. For type 0 it also
 * starts a background thread whose three one-second ticks reach the handler, which re-fetches the
 * first order's detail, steps a progress bar to 100% and then shows a tip from that detail. Paging
 * state lives in start, count and total: the pull listener advances start and the failure callback
 * moves it back, while tods gathers every page for click lookups. setOrderScreenList applies new
 * filter criteria and restarts from the first page.
 */
package cn.fenritor.b2c.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.train.adapter.TrainOrdinaryOrderAdapter;
import cn.fenritor.b2c.train.entity.TrainOrder;
import cn.fenritor.b2c.train.entity.TrainOrderScreen;
import cn.fenritor.b2c.train.request.SearchTrainOrder;
import cn.fenritor.b2c.train.request.SearchTrainOrderDetailRequrst;
import cn.fenritor.b2c.train.response.searchTrainOrderDetailResponse;
import cn.fenritor.b2c.train.response.searchTrainOrderResponse;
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

import org.apache.commons.lang.StringUtils;

/**
 * 火车票订单列表
 * 
 */
public class TrainOrdinaryOrderFragment extends Fragment  {

	private TrainOrdinaryOrderAdapter adapter;
	/**
	 * Order count parsed from the server's tct field on each successful page; the pull listener
	 * stops requesting once start reaches it.
	 */
	private int total;
	PullToRefreshListView pullListview;
	List<TrainOrder> tods;
	/**
	 * Offset of the last requested page; each pull adds count, and a failed later page moves it
	 * back by count, so 0 to 20 and back to 0 lets the next pull retry 20.
	 */
	private int start = 0;
	private int count = 20;
	private SearchTrainOrder requrst;
	private RelativeLayout llrefresh;
	private TextView tvtip,tvprogress_refresh;
	private LoginResponse loginResponse;
	private MemberInfo memberInfo;
	private ProgressBar progressBarRefresh;
	// 类别--联系人姓名--联系人电话
	private int type;
	private String phonenumber;
	private String contant_et;
	searchTrainOrderResponse orderResponse;
	/**
	 * Latest order detail stored by the detail callback; the handler reads it only on the final
	 * tick.
	 */
	private searchTrainOrderDetailResponse response;
	
	private List<String> seannd = new ArrayList<String>();
	/**
	 * Only the first element feeds the query's status, train code and contact.
	 */
	ArrayList<TrainOrderScreen> orderScreenList  = new ArrayList<TrainOrderScreen>();
	public List<TrainOrder> getTods() {
		
		return tods;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_ordinary_order, container,
				false);
		// Guest name and phone are used whenever the user is not logged in as a member, whatever
		// the type.
		type = getActivity().getIntent().getIntExtra("type", 0);
		phonenumber = getActivity().getIntent().getStringExtra("phonenumber");
		contant_et = getActivity().getIntent().getStringExtra("contant_et");
		memberInfo = MemberInfo.getInstance();
		loginResponse = memberInfo.getInfo();
		pullListview = (PullToRefreshListView) view
				.findViewById(R.id.tarin_ordinal_list_listview);
		TextView emptyView = (TextView) view
				.findViewById(R.id.tv_listview_empty);
		pullListview.setEmptyView(emptyView);
		llrefresh = (RelativeLayout) view.findViewById(R.id.llRefresh);
		tvtip = (TextView) view.findViewById(R.id.tvTipRefresh);
		tvprogress_refresh = (TextView) view.findViewById(R.id.tvprogress_refresh);
		progressBarRefresh = (ProgressBar) view
				.findViewById(R.id.progressbar_refresh);
		resfUI();
		TarinOrdinarRequrst(start, true);
		if(type==0)
		refreshLogic();
		adapter = new TrainOrdinaryOrderAdapter(getActivity());
		pullListview.setAdapter(adapter);
		return view;
	}
	/**
	 * Ticks left; it starts at 3 and is never reset, so the values 2, 1 and 0 are each handled
	 * once per fragment instance.
	 */
	private int recLen = 3;
	// 每次计时消息刷新订单详情并推进进度条，三次后隐藏进度区域
	final Handler handler = new Handler() {  

	    @Override  
	    public void handleMessage(Message msg) {  
	        // Each tick with what 1: 3 to 2 fetches detail and shows 29%, 2 to 1 fetches and shows
	        // 69%, 1 to 0 fetches, shows 100% and hides the progress area.
	        switch (msg.what) {  
	        case 1:    
	        	recLen--;
	        	if(2 == recLen){
	        		searchTrainOrderDetailResponseRequrst();
	        		progressBarRefresh.setProgress(29);
	        		tvprogress_refresh.setText("29%");
	        		adapter.notifyDataSetChanged();
	            	   	
	        	}else if(1 == recLen){
	        	searchTrainOrderDetailResponseRequrst();
	        		progressBarRefresh.setProgress(69);
	        		tvprogress_refresh.setText("69%");
	        		adapter.notifyDataSetChanged();
	            
	        	}else if(recLen == 0){
	        		searchTrainOrderDetailResponseRequrst();
	        		progressBarRefresh.setProgress(100);
	        		tvprogress_refresh.setText("100%");
	        		llrefresh.setVisibility(View.GONE);
	        		adapter.notifyDataSetChanged();
	                  // response holds whatever a detail callback last stored, which may come from
	                  // an earlier tick; while it is still null the tip is left as it is.
	                  if(null == response){
	                	  return;
	                  }else
	                if(response.getOst().equals("已预订")){
        				tvtip.setVisibility(View.VISIBLE);
        				
        			}else if(!StringUtils.isEmpty(response.getFrn())){
        				tvtip.setText(response.getFrn());
        				tvtip.setVisibility(View.VISIBLE);
        				
        			}else{
        				tvtip.setVisibility(View.GONE);
        			}
	        	}
	        	break;
	        }  
	        super.handleMessage(msg);  
	    }  
	};  
	private Thread refreshThread;
	private void refreshLogic(){
		
		// Started only from onCreateView for type 0; the thread posts the ticks that drive the
		// handler above.
		refreshThread = new Thread(new MyThread());
		refreshThread.start();
	}

	// The ticks build a dialog on the activity, so they end with the screen.
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshThread != null) {
			// The interrupt wakes the sleep in MyThread with an exception, which ends its loop,
			// and removing queued messages drops ticks already posted.
			refreshThread.interrupt();
		}
		handler.removeMessages(1);
	}
	// 订单查询
	private void TarinOrdinarRequrst(int start, final boolean isAdd) {
		// A fresh request is built on each call, so the filter criteria and contact rules below
		// are applied again every time.
		requrst = new SearchTrainOrder();
		requrst.setStart(String.valueOf(start));
		requrst.setCount(String.valueOf(count));
		
		// 搜索获取的车次\订单状态\联系人
		if(null != orderScreenList && !orderScreenList.isEmpty()){
			requrst.setOrderStatus(orderScreenList.get(0).getOrderType());
			requrst.setTrainCode(orderScreenList.get(0).getOldTrain());
			requrst.setContacts(orderScreenList.get(0).getName());
		};
		// For type 0 the contact name set from the screen above is overwritten by the login name;
		// a guest's search (type 1 from the guest search) always sends the name and phone passed in.
		if(type==0 || memberInfo.getLogin_status()!=MemberInfo.LoginStatus.MEMBER_LOGIN){
			//登陆过得人员
			if(memberInfo.getLogin_status()==MemberInfo.LoginStatus.MEMBER_LOGIN){
				requrst.setContactsTel(loginResponse.getPhe());
				requrst.setContacts(loginResponse.getNam());
			}else{//非登陆用户
				requrst.setContacts(contant_et);
				requrst.setContactsTel(phonenumber);	
			}
		}	
		new ProgressDialog(getActivity()).startNetWork(
				new RequestForJson().searchTrainOrder(requrst.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						LogUtils.e(json);
						pullListview.onRefreshComplete();
						orderResponse = PraseUtils.parseJson(json,
								searchTrainOrderResponse.class);
						if (orderResponse.isSuccess()) {
							List<TrainOrder> page = orderResponse.getTods();
							// tods keeps every loaded row so item clicks match the list positions.
							if (start == 0 || tods == null) {
								tods = new ArrayList<TrainOrder>();
							}
							if (page != null) {
								tods.addAll(page);
							}
							// tct must be numeric, or parseInt throws inside the callback.
							total = Integer.parseInt(orderResponse.getTct());
							// isAdd passes through unchanged: true for the first load and for
							// pulls, false when the filter criteria change.
							adapter.refreshAdater(page, isAdd);
						} else {
							// A server-side failure takes the same path as a network failure,
							// including moving start back.
							onFailure(null, "查询异常，请稍后再试", null);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						pullListview.onRefreshComplete();
						ToastUtils.Toast_default(msg);
						// Moves the field back to the offset before this page, e.g. a failed
						// start-40 request leaves start at 20.
						if (start > 0) {
							TrainOrdinaryOrderFragment.this.start = start - count;
						}
					}
				});
		LogUtils.d(tods + "hdncnienal;");
		
	}

	private void resfUI() {
		
		// Only pulling from the end loads more rows; there is no pull-down refresh.
		pullListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// With a total of 45, pulls request start 20 and then 40; the third pull makes
				// start 60, which is not below 45, so no request is sent.
				start += count;
				if (start < total) {
					requrst.setStart("" + start);
					TarinOrdinarRequrst(start, true);
				} else {
					ToastUtils.Toast_default("数据已加载完成");
					// postAtTime takes an absolute uptime, and 500 ms of uptime has already
					// passed, so the refresh finishes on the next pass of the looper rather than
					// after a delay.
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intet = new Intent(getActivity(),
						TrainPayCheckActivity.class);
				// The pay/check screen receives type 1 and the tapped order's id.
				intet.putExtra("type", 1);
				// The clicked position is shifted down by one before indexing tods, and tods holds
				// every fetched page of orders.
				intet.putExtra("Oid", tods.get(position - 1).getOid());
				startActivity(intet);
			}
		});

	}
	
	public void searchTrainOrderDetailResponseRequrst(){
		SearchTrainOrderDetailRequrst detailRequrst = new SearchTrainOrderDetailRequrst();
		// Only the first order's id is sent; with no orders loaded, the request goes out without
		// an order id set.
		if(tods!=null && !tods.isEmpty())
		detailRequrst.setOrderId(tods.get(0).getOid());
		 new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson().searchTrainOrderDetail(detailRequrst.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				LogUtils.e(json);
						// Stored for the handler's final tick, which reads ost and frn from it.
						response = PraseUtils.parseJson(json, searchTrainOrderDetailResponse.class);
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				LogUtils.e(msg);
				
			}
		});
	}
	

	public class MyThread implements Runnable {

		@Override
		public void run() {
			int i = 0;
			// Sends three messages about one second apart; an interrupt during sleep throws and
			// ends the loop early.
			while (i < 3) {
				try {
					Thread.sleep(1000); // sleep 1000ms
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
					i++;
				} catch (Exception e) {
					break;
				}
			}
		}
	}

	public ArrayList<TrainOrderScreen> getOrderScreenList() {
		return orderScreenList;
	}

	public void setOrderScreenList(ArrayList<TrainOrderScreen> orderScreenList) {
		this.orderScreenList = orderScreenList;
		// Replacing the screen criteria re-queries from the first page, and the result replaces
		// the rows.
		start = 0;
		TarinOrdinarRequrst(start, false);
	}
	public void setTods(List<TrainOrder> tods) {
		// Replaces the rows that item clicks and the detail request read; the adapter's rows are
		// not touched here.
		this.tods = tods;
	}
	
}
