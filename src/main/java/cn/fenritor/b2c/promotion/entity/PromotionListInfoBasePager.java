/*
 * Builds a page from the promotiolistinfobasepagerview layout, which holds a list and an error
 * notice area, and switches which one is visible. The constructor inflates the layout once and
 * caches the child views. The two contral methods then only change visibility and text on those
 * cached views, so they work only after construction.
 */
package cn.fenritor.b2c.promotion.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.util.common.SetViewUtils;

public class PromotionListInfoBasePager {
	View baseview;
	public Context basecontext;
	public  ListView baselistview;
	 RelativeLayout notice_area;
	 TextView notice_title;
	 TextView notice_message;
	 TextView notice_button;
	 public PromotionListInfoBasePager(Context context,PromotionProductsTitleInfo promotionproductsinfo) {
			// Inflated with a null parent, so the root's layout params are not applied until the
			// caller adds getBaseView() to a container.
			baseview = LayoutInflater.from(context).inflate(R.layout.promotiolistinfobasepagerview, null);
		 basecontext = context;
		notice_area = (RelativeLayout) baseview.findViewById(R.id.errorlayout_notice_area);
		notice_title = (TextView) baseview.findViewById(R.id.errorlayout_notice_title);
		notice_message = (TextView) baseview.findViewById(R.id.errorlayout_notice_message);
		notice_button = (TextView) baseview.findViewById(R.id.errorlayout_notice_button);
		baselistview = (ListView) baseview.findViewById(R.id.promotionlistinfobasepagerview_lv);
		}
	 public View getBaseView(){
			 return  baseview;
		 }
	 /**
	  * Shows the list and hides the notice area; message text left by an earlier failure stays in
	  * the view but is not seen.
	  */
	 public void contralSuccessViewShow(){
		 baselistview.setVisibility(View.VISIBLE); 
		 notice_area.setVisibility(View.GONE);
	 }
	 /**
	  * Hides the list and shows rtp as the notice message, with the title visible and the button
	  * hidden.
	  */
	 public  void contralFailViewShow(String rtp,int type){
		 baselistview.setVisibility(View.GONE);
				notice_area.setVisibility(View.VISIBLE);
				SetViewUtils.setView(notice_message, rtp);
					notice_title.setVisibility(View.VISIBLE);
					notice_button.setVisibility(View.GONE);
	 }
		 
}
