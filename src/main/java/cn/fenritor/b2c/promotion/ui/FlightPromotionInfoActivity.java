/*
 * Shows promotion news in a pull-to-refresh list, loading the first page on the first resume and
 * each later page when the user pulls from the list's end. One request object carries the paging
 * offset across loads. Each parsed page is merged into normalResponse, whose list is handed to the
 * adapter. The request and adapter built in initView must exist before the first load in onResume.
 */
package cn.fenritor.b2c.promotion.ui;

import android.widget.ListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.promotion.adapter.FlightPromotionInfoListAdapter;
import cn.fenritor.b2c.promotion.request.FlightPromotionSearchNewsRequest;
import cn.fenritor.b2c.promotion.response.FlightPromotionSearchNewsResponse;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

//优惠信息
@ContentView(R.layout.flightpromotioninfoactivity_layout)
public class FlightPromotionInfoActivity extends BaseActivity{

	@ViewInject(R.id.flightpromotioninfoactivity_topview)
	TopView topview;
	
	@ViewInject(R.id.flightpromotioninfoactivity_lv)
	PullToRefreshListView refreshview;
	
	/**
	 * Reused for every page; only its start offset changes, moved forward by count before each
	 * later load.
	 */
	private FlightPromotionSearchNewsRequest searchnewsRequest;
	/**
	 * Stays null until the first successful parse; later pages are appended to this first
	 * response's news list.
	 */
	private FlightPromotionSearchNewsResponse normalResponse;
	private FlightPromotionInfoListAdapter infoListAdapter;
	
	//初始化(第一次请求)
	private boolean isfirst=true;
	
	@Override
	public void initWidget() {
		initView();
	}
	
	@Override
	protected void onResume() {
		// Only the first resume loads, so returning to the activity keeps the pages already shown
		// instead of reloading them.
		if(isfirst){
			dosSearchNewsRequest();
			isfirst=false;
		}
		super.onResume();
	}
	
	
	

	private void dosSearchNewsRequest() {
		new ProgressDialog(this, true).startNetWork(
				new RequestForJson().searchNews(searchnewsRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String json) {	
						
						FlightPromotionSearchNewsResponse searchNewsResponse = PraseUtils.parseJson(json
								, FlightPromotionSearchNewsResponse.class);
						// A failed response only shows its error text; the list, adapter and pull
						// mode stay as they were.
						if(searchNewsResponse.isFail()){
							ToastUtils.Toast_default(searchNewsResponse.getErt());
							return null;
						}
						

						
						// A page without a news list adds nothing; a first page without one is replaced.
						if(normalResponse !=null && normalResponse.getNlts() != null){
							
							if (searchNewsResponse.getNlts() != null) {
								normalResponse.getNlts().addAll(searchNewsResponse.getNlts());
							}
							
						}else{
							normalResponse=searchNewsResponse;
						}
						
						
						// When there are no more pages, pulling is turned off so no further loads
						// can start; otherwise only pulling from the bottom is offered.
						if(!normalResponse.hasMore()){
							refreshview.setMode(PullToRefreshBase.Mode.DISABLED);
							ToastUtils.Toast_default("数据已经加载完毕！");
						}else{
							refreshview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						}
						
						infoListAdapter.setInfos(normalResponse.getNlts());
						infoListAdapter.notifyDataSetChanged();
						
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog myDialog) {
						
					}
				});
	}

	private void initView() {
		
		topview.setTitle("促销信息");
		searchnewsRequest=new FlightPromotionSearchNewsRequest();
		infoListAdapter=new FlightPromotionInfoListAdapter(this);
		refreshview.getRefreshableView().setAdapter(infoListAdapter);
		
		refreshview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// Before the first page arrives, or once there are no more, a pull does nothing;
				// with start 0 and count 10, the next request asks from start 10.
				if(normalResponse!=null && normalResponse.hasMore()){
					searchnewsRequest.setStart(searchnewsRequest.getStart()+searchnewsRequest.getCount());
					dosSearchNewsRequest();
				}
			}
		});
		
	}
}
