/*
 * Shows promotion products grouped into tabs. On the first onResume a products search is sent with
 * a freshly built request. On success, the comma-separated pts codes each become a title entry
 * holding the code and a display name from FormatUtils. These entries feed the ViewPager adapter
 * and the tab strip, which initView binds to the pager. A failed response or empty data shows the
 * error notice area instead.
 */
package cn.fenritor.b2c.promotion.ui;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.promotion.adapter.PromotionListInfoViewPagerAdapter;
import cn.fenritor.b2c.promotion.entity.PromotionProductsTitleInfo;
import cn.fenritor.b2c.promotion.request.SearchPromotionProductsRequest;
import cn.fenritor.b2c.promotion.response.SearchPromotionProductsResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.PagerSlidingTabStrip;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

//查询所有的促销信息
@ContentView(R.layout.flightpromotionlistinfoactivity_layout)
public class FlightPromotionListInfoActivity extends BaseActivity{

	@ViewInject(R.id.flightpromotionlistinfoactivity_layout_topview)
	TopView topview;
	@ViewInject(R.id.flightpromotionlistinfoactivity_layout_tabstrip)
	PagerSlidingTabStrip tabstrip;
	@ViewInject(R.id.flightpromotionlistinfoactivity_layout_viewpager)
	ViewPager viewpager;
	

	@ViewInject(R.id.errorlayout_notice_area)
	RelativeLayout notice_area;
	@ViewInject(R.id.errorlayout_notice_message)
	TextView notice_message;
	@ViewInject(R.id.errorlayout_notice_title)
	TextView notice_title;
	@ViewInject(R.id.errorlayout_notice_button)
	TextView notice_button;
	
	private PromotionListInfoViewPagerAdapter viewPageradapter;
	private SearchPromotionProductsResponse productresponse;
	/**
	 * Limits the search to one request for this activity's lifetime.
	 */
	private boolean isfirst=true;
	@Override
	public void initWidget() {
		initView();
	}
	@Override
	protected void onResume() {
		if(isfirst){
			searchPromotionProductsRequest();
			isfirst=false;
		}
		super.onResume();
	}
	
	private void searchPromotionProductsRequest() {
		
		
		// A new request with no fields set is built for each search.
		SearchPromotionProductsRequest productsrequest = new SearchPromotionProductsRequest();
		
		new ProgressDialog(this, true).startNetWork(
				new RequestForJson().searchPromotionProducts(productsrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String json) {						
						productresponse = PraseUtils.parseJson(json
								, SearchPromotionProductsResponse.class);
						if(productresponse.isFail()){
							// The response's getRtp text becomes the notice message; the int
							// argument is not used by contralFailViewShow.
							contralFailViewShow(productresponse.getRtp(), 0);
						}else{
							refreshViewShow();
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog myDialog) {
						
					}
				});
		
		

	}
	protected void refreshViewShow() {
		
		String pts = productresponse.getPts();
		// When pts is null or empty, nothing changes on screen: neither the tabs nor the notice
		// are updated.
		if(!TextUtils.isEmpty(pts)){
			// "\\," is an escaped comma. "A,B" yields two codes, "A,B," still yields two because
			// String.split drops trailing empty strings, and "A,,B" yields an empty middle code.
			String [] split = pts.split("\\,");
			
			List<PromotionProductsTitleInfo>titleinfolist = new ArrayList<PromotionProductsTitleInfo>();
			for (int i = 0; i < split.length; i++) {
				PromotionProductsTitleInfo titleinfo = new PromotionProductsTitleInfo();
				String code = split[i];
				String promotionProductsName = FormatUtils.getPromotionProductsName(code);
				titleinfo.setCode(code);
				titleinfo.setTitle(promotionProductsName);
				titleinfolist.add(titleinfo);
			}
						
			
			
			// With a single code the tab strip is hidden and only the page shows; nothing here
			// makes it visible again later.
			if(titleinfolist.size()<2){
				tabstrip.setVisibility(View.GONE);
			}
			viewPageradapter.updateDatas(titleinfolist);
			viewPageradapter.notifyDataSetChanged();
			// The strip is notified after the adapter so its tabs are rebuilt from the new page
			// count and titles.
			tabstrip.notifyDataSetChanged();
			
			// A non-empty pts can still give zero entries: "," split on commas gives an empty
			// array, which leads to the no-data notice.
			if(titleinfolist.size()>0){
				contralSuccessViewShow();
			}else{
				contralFailViewShow("暂无数据", 0);
			}
			
		}
		
		
	}
	private void initView() {
		topview.setTitle("促销信息");
		viewPageradapter = new PromotionListInfoViewPagerAdapter(this);
		viewpager.setAdapter(viewPageradapter);
		tabstrip.setViewPager(viewpager);
		// The page change listener is registered on the strip rather than the pager, and all of
		// its callbacks are empty.
		tabstrip.setOnPageChangeListener(pagerchangelistener);
	}
	ViewPager.OnPageChangeListener pagerchangelistener= new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			
			
			
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			
			
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
			
			
		}
	};

	/**
	 * Shows the notice area with the message and its title, and hides the notice button; the
	 * ViewPager and strip are left as they are, and i is not used.
	 */
	public void contralFailViewShow(String rtp, int i) {
		
		notice_area.setVisibility(View.VISIBLE);
		SetViewUtils.setView(notice_message, rtp);
		notice_title.setVisibility(View.VISIBLE);
		notice_button.setVisibility(View.GONE);

	}
	/**
	 * Only hides the notice; the tabs' visibility is set elsewhere.
	 */
	public void contralSuccessViewShow() {
		notice_area.setVisibility(View.GONE);
	}
}
