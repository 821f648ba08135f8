/*
 * Binds promotion detail entries to rows of four text fields: a date, legs and two discount
 * values. Data arrives through updateData, which refreshes the list at once.
 */
package cn.fenritor.b2c.promotion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.promotion.entity.SearchPromotionsContentInfo;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

public class PromotionDetailInfoAdapter extends BaseAdapter {
	private Context context;
	private List<SearchPromotionsContentInfo> plys;

	public PromotionDetailInfoAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView runs only after updateData has supplied data.
		return plys == null ? 0 : plys.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchPromotionsContentInfo searchPromotionsContentInfo = plys.get(position);
		// CommonViewHolder reuses convertView when one is given, so all four fields are rewritten
		// on every bind to clear the previous entry's values.
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.promotiondetailinfoadapter_item);
		TextView item_date = viewHolder.getView(R.id.promotiondetailinfoadapter_item_date, TextView.class);
		TextView item_hd = viewHolder.getView(R.id.promotiondetailinfoadapter_item_hd, TextView.class);
		TextView discount = viewHolder.getView(R.id.promotiondetailinfoadapter_item_discount, TextView.class);
		TextView discounttwo = viewHolder.getView(R.id.promotiondetailinfoadapter_item_discounttwo, TextView.class);
		SetViewUtils.setView(item_date, searchPromotionsContentInfo.getPed());
		SetViewUtils.setView(item_hd, searchPromotionsContentInfo.getLegs());
		SetViewUtils.setView(discount, searchPromotionsContentInfo.getFci());
		SetViewUtils.setView(discounttwo, searchPromotionsContentInfo.getEci());
		return viewHolder.convertView;
	}

	public void updateData(List<SearchPromotionsContentInfo> plys) {
		this.plys = plys;
		// Unlike the other adapters here, replacing the data triggers a redraw immediately.
		notifyDataSetChanged();
	}

}
