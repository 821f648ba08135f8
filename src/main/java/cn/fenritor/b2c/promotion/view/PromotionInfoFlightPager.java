/*
 * Shows flight promotions in the list view it inherits from its base pager. The constructor
 * attaches an adapter and then starts a single request for flight promotions, sent with a progress
 * dialog. The success callback parses the JSON reply into a SearchFlightPromotionsResponse. A
 * failed response, or one with a null or empty airline list, switches the base pager to its fail
 * view. Otherwise the pager shows its success view and passes the airlines to the adapter.
 */
package cn.fenritor.b2c.promotion.view;

import android.content.Context;

import cn.fenritor.b2c.promotion.adapter.PromotionInfoFlightPagerAdapter;
import cn.fenritor.b2c.promotion.entity.PromotionListInfoBasePager;
import cn.fenritor.b2c.promotion.entity.PromotionProductsTitleInfo;
import cn.fenritor.b2c.promotion.entity.SearchFlightPromotionAirWaysInfo;
import cn.fenritor.b2c.promotion.request.SearchFlightPromotionsRequest;
import cn.fenritor.b2c.promotion.response.SearchFlightPromotionsResponse;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.List;

/**
 * 机票
 */
public class PromotionInfoFlightPager extends PromotionListInfoBasePager {

	
	private PromotionInfoFlightPagerAdapter flightpageradapter;

	public PromotionInfoFlightPager(Context context,
			PromotionProductsTitleInfo titleInfo) {
		super(context, titleInfo);

		// The adapter is created and attached before requestData runs, because the success
		// callback writes the airline list into it.
		flightpageradapter = new PromotionInfoFlightPagerAdapter(context);
		baselistview.setAdapter(flightpageradapter);
		
		requestData();
	}

	private void requestData() {
		SearchFlightPromotionsRequest flightpromotionsrequest = new SearchFlightPromotionsRequest();
		
		new ProgressDialog(basecontext, true).startNetWork(new RequestForJson().searchFlightPromotions(flightpromotionsrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String t) {
				SearchFlightPromotionsResponse response = PraseUtils.parseJson(t, SearchFlightPromotionsResponse.class);
				// On a failed response, the server message from getRtp is both shown as a toast
				// and passed to the base pager's fail view, with 0 as the second argument.
				if(response.isFail()){
					ToastUtils.Toast_default(response.getRtp());
					contralFailViewShow(response.getRtp(), 0);
					
				}else{
					List<SearchFlightPromotionAirWaysInfo> airs = response.getAirs();
					// A null list and an empty list are handled alike: the fail view shows the
					// fixed "暂无数据" text instead of an empty list.
					if (airs != null && airs.size()>0) {
						contralSuccessViewShow();
						flightpageradapter.updataflightData(response.getAirs());
					}else{
						contralFailViewShow("暂无数据",0);
					}
					
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
		
	}

	

}
