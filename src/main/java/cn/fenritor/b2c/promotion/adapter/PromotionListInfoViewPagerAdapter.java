/*
 * Serves ViewPager pages, one per promotion product title, each built by PromotionBasePagerFactory
 * and cached by title object. instantiateItem returns the page view itself as the key object,
 * which isViewFromObject compares by identity. destroyItem only detaches the view while the cached
 * pager stays in the map for the next visit.
 */
package cn.fenritor.b2c.promotion.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.b2c.promotion.entity.PromotionBasePagerFactory;
import cn.fenritor.b2c.promotion.entity.PromotionListInfoBasePager;
import cn.fenritor.b2c.promotion.entity.PromotionProductsTitleInfo;

import java.util.HashMap;
import java.util.List;

public class PromotionListInfoViewPagerAdapter extends PagerAdapter {
	private Context context;
	private List<PromotionProductsTitleInfo> titleinfolist;
	/**
	 * Lookups use the title objects' equals and hashCode, and entries are never removed, so pagers
	 * persist across page destroys and data updates.
	 */
	private HashMap<PromotionProductsTitleInfo, PromotionListInfoBasePager> pagersmap = new HashMap<PromotionProductsTitleInfo, PromotionListInfoBasePager>();

	public PromotionListInfoViewPagerAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Called only for positions below getCount, so titleinfolist is non-null here.
		return titleinfolist.get(position).getTitle();
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	@Override
	public int getCount() {
		return titleinfolist == null ? 0 : titleinfolist.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PromotionProductsTitleInfo promotionProductsTitleInfo = titleinfolist.get(position);
		PromotionListInfoBasePager promotionListInfoBasePager = pagersmap.get(promotionProductsTitleInfo);
		if (promotionListInfoBasePager == null) {
			promotionListInfoBasePager = PromotionBasePagerFactory.getViewPager(context, promotionProductsTitleInfo);
			// A null factory result is stored too, so the next get also returns null and the
			// factory is asked again on a later visit.
			pagersmap.put(promotionProductsTitleInfo, promotionListInfoBasePager);
		}
		View view;
		if (promotionListInfoBasePager != null) {
			view = promotionListInfoBasePager.getBaseView();
		} else {
			// A centred "暂无数据" text view stands in when the factory builds no pager for this
			// title.
			view = new TextView(context);
			((TextView) view).setGravity(Gravity.CENTER);
			((TextView) view).setText("暂无数据");
		}
		container.addView(view);
		// Returning the view itself is what makes the identity test in isViewFromObject match.
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
	}

	public void updateDatas(List<PromotionProductsTitleInfo> titleinfolist) {
		// Does not call notifyDataSetChanged; the ViewPager needs one before it will show a
		// changed page count.
		this.titleinfolist = titleinfolist;
	}
}
