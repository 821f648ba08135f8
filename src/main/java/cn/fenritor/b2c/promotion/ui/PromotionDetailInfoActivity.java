/*
 * Shows the content items of one promotion plan and pages them by pulling from the end. The "code"
 * extra becomes the plan id of a request created once and then reused, so each pull's change to
 * start persists between calls. The first successful response is stored and shows the title and
 * list. Later successes append their plys to it, or disable pulling when a page comes back empty.
 * A failure before any data shows the notice; a failure on a later page undoes that pull's start
 * change.
 */
package cn.fenritor.b2c.promotion.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.promotion.adapter.PromotionDetailInfoAdapter;
import cn.fenritor.b2c.promotion.entity.SearchPromotionsContentInfo;
import cn.fenritor.b2c.promotion.request.SearchPromotionsContentRequest;
import cn.fenritor.b2c.promotion.response.SearchPromotionsContentResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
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

import java.util.List;

@ContentView(R.layout.promotiondetailinfoactivity)
public class PromotionDetailInfoActivity extends BaseActivity{

	@ViewInject(R.id.promotiondetailinfoactivity_topview)
	TopView topview;
	@ViewInject(R.id.promotiondetailinfoactivity_pulltorefreshlv)
	PullToRefreshListView pulltorefreshlv;
	@ViewInject(R.id.promotiondetailinfoactivity_title)
	TextView title;

	@ViewInject(R.id.errorlayout_notice_area)
	RelativeLayout notice_area;
	@ViewInject(R.id.errorlayout_notice_message)
	TextView notice_message;
	@ViewInject(R.id.errorlayout_notice_button)
	TextView notice_button;
	
	
	private String code;
	private SearchPromotionsContentRequest contentrequest;
	/**
	 * Holds the first successful response; every later page's items are appended to its plys list.
	 */
	private SearchPromotionsContentResponse contentresponse;
	private PromotionDetailInfoAdapter detailinfoadapter;
	
	private boolean isfirst=true;
	
	@Override
	public void initWidget() {
		initView();
		// The adapter is attached after initView, and the list is only filled from responses
		// later.
		detailinfoadapter = new PromotionDetailInfoAdapter(this);
		pulltorefreshlv.setAdapter(detailinfoadapter);
	}
	@Override
	protected void onResume() {
		if(isfirst){
			searchPromotionsContentRequest();
			isfirst=false;
		}
		super.onResume();
	}
	
	private void searchPromotionsContentRequest() {
		// Creating the request lazily means setPlanId runs only once, using the code that initView
		// read from the intent.
		if(contentrequest==null){
			contentrequest = new SearchPromotionsContentRequest();
			contentrequest.setPlanId(code);
		}
		new ProgressDialog(this, true).startNetWork(new RequestForJson().searchPromotionsContent(contentrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				
				// Called before parsing so the refresh indicator stops whatever the outcome.
				pulltorefreshlv.onRefreshComplete();
				
				SearchPromotionsContentResponse contentresponseone = PraseUtils.parseJson(json, SearchPromotionsContentResponse.class);
				// A failed response, even on a later page, hides the list and shows the notice.
				if(contentresponseone.isFail()){
					contralFailViewShow(contentresponseone.getRtp(), 0);
				}else{
					
					if(contentresponse==null){
						contentresponse=contentresponseone;
						refreshTitle();
						contralSuccessViewShow();
						// Once the first page is shown, pulling from the end is enabled to load
						// more.
						pulltorefreshlv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					}else{
						List<SearchPromotionsContentInfo> plys = contentresponseone.getPlys();
						// A null or empty page means the end: pulling is disabled and a toast is
						// shown.
						if(plys!=null&&plys.size()>0){
							contentresponse.getPlys().addAll(plys);
							pulltorefreshlv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						}else{
							pulltorefreshlv.setMode(PullToRefreshBase.Mode.DISABLED);
							ToastUtils.Toast_default("数据已经加载完毕！");
						}
						
					}
					// The adapter receives the accumulated list on every success.
					detailinfoadapter.updateData(contentresponse.getPlys());
					
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog myDialog) {
				pulltorefreshlv.onRefreshComplete();
				if(contentresponse==null){
					contralFailViewShow(msg, 0);
				}else{
					// Undoes the pull's offset change. Example: at start 20 with count 10, a pull
					// sets 30; a failure resets it to 20, so the next pull asks for 30 again.
					contentrequest.setStart(contentrequest.getStart()-contentrequest.getCount());
				}
			}
		});
	}
	protected void refreshTitle() {
		String plt = contentresponse.getPlt();
		
		// An empty plt hides the title; otherwise the title shows plt.
		if(TextUtils.isEmpty(plt)){
			title.setVisibility(View.GONE);
		}else{
			SetViewUtils.setView(title, contentresponse.getPlt());
		}
	}
	
	
	private void initView() {
		code = getIntent().getStringExtra("code");
		topview.setTitle("促销信息");
		
		pulltorefreshlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The offset is moved forward before the request is sent, which is why a failed
				// page must subtract count again.
				contentrequest.setStart(contentrequest.getStart()+contentrequest.getCount());
				searchPromotionsContentRequest();
			}
		});
	}
	protected void contralSuccessViewShow() {
		pulltorefreshlv.setVisibility(View.VISIBLE);
		notice_area.setVisibility(View.GONE);
		title.setVisibility(View.VISIBLE);

	}
	/**
	 * Hides the list and title, shows the notice with the message, and hides the notice button; i
	 * is not used.
	 */
	public void contralFailViewShow(String rtp, int i) {

		pulltorefreshlv.setVisibility(View.GONE);
		notice_area.setVisibility(View.VISIBLE);
		title.setVisibility(View.GONE);

		SetViewUtils.setView(notice_message, rtp);
		notice_button.setVisibility(View.GONE);

	}
}
