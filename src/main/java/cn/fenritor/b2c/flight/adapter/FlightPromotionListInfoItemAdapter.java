/*
 * Shows promotion plans as numbered list rows, each with the plan's getPlt text, and opens
 * PromotionDetailInfoActivity with the plan's getPid value as the "code" extra when a row is
 * tapped. The list stays null until updateDatas supplies one, and each row is built through
 * CommonViewHolder.getCVH from convertView and the row layout.
 */
package cn.fenritor.b2c.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.promotion.entity.SearchFlightPromotionPlansInfo;
import cn.fenritor.b2c.promotion.ui.PromotionDetailInfoActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

public class FlightPromotionListInfoItemAdapter extends BaseAdapter{
	private Context context;
	private List<SearchFlightPromotionPlansInfo> plns;
    
    public FlightPromotionListInfoItemAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView, which reads plns without a check, is reached
		// only after updateDatas has set a list.
		return plns == null ? 0 : plns.size();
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
		final SearchFlightPromotionPlansInfo searchFlightPromotionPlansInfo = plns.get(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightpromotionlistinfoitemadapter_item);
		TextView item_number = commonViewHolder.getView(R.id.flightpromotioninfolistadapter_item_number, TextView.class);
		TextView promotioninfo = commonViewHolder.getView(R.id.flightpromotioninfolistadapter_item_promotioninfo, TextView.class);
		// Numbering is one-based: position 0 shows "1" and position 4 shows "5".
		SetViewUtils.setView(item_number,""+(position+1));
		SetViewUtils.setView(promotioninfo, searchFlightPromotionPlansInfo.getPlt());
		
		// The listener is set again on every call, so a recycled row opens the plan it now shows.
		commonViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PromotionDetailInfoActivity.class);
				intent.putExtra("code", searchFlightPromotionPlansInfo.getPid());
				context.startActivity(intent);
			}
		});
		
		return commonViewHolder.convertView;
	}
	/**
	 * This only replaces the reference and does not call notifyDataSetChanged, so the caller has
	 * to trigger a redraw.
	 */
	public void updateDatas(List<SearchFlightPromotionPlansInfo> plns){
		this.plns = plns;
	}
}
