/*
 * Shows airlines as rows, each with icon, name and a nested list of promotion plans that can be
 * collapsed to three entries. updataflightData must run first: it marks airlines with more than
 * three plans as expandable and collapsed. getView reads those two flags to pick what the plan
 * list and its toggle show. A tap on the toggle flips the collapsed flag on the entity and redraws
 * the whole list, so the state survives row recycling.
 */
package cn.fenritor.b2c.promotion.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightPromotionListInfoItemAdapter;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.promotion.entity.SearchFlightPromotionAirWaysInfo;
import cn.fenritor.b2c.promotion.entity.SearchFlightPromotionPlansInfo;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionInfoFlightPagerAdapter extends BaseAdapter {
	private Context context;
	private List<SearchFlightPromotionAirWaysInfo> airs;

	public PromotionInfoFlightPagerAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return airs == null ? 0 : (airs.size());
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
		final SearchFlightPromotionAirWaysInfo searchFlightPromotionAirWaysInfo = airs.get(position);
		// Each row's plan list has its own adapter, so binding one airline leaves the others' plans.
		FlightPromotionListInfoItemAdapter itemlistadapter = new FlightPromotionListInfoItemAdapter(context);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightpromotioninfolistadapter_item);
		ImageView view = viewHolder.getView(R.id.flightpromotioninfolistadapter_item_airportimg, ImageView.class);
		TextView title = viewHolder.getView(R.id.flightpromotioninfolistadapter_item_title, TextView.class);
		ListView item_lv = viewHolder.getView(R.id.flightpromotioninfolistadapter_item_lv, ListView.class);
		TextView expandmorde = viewHolder.getView(R.id.flightpromotioninfolistadapter_item_expandmore, TextView.class);
		SetViewUtils.setView(title, searchFlightPromotionAirWaysInfo.getAwn());
		String twozima = searchFlightPromotionAirWaysInfo.getAwc();
		String xiaoxie = twozima.toLowerCase();
		String flighticonname = "air_line_" + xiaoxie;
		SetViewUtils.set_img_icon((Activity) context, view, flighticonname);
		// isexpand means the airline has more than three plans; hasexpand means its full list is
		// currently open.
		final boolean isexpand = searchFlightPromotionAirWaysInfo.isIsexpand();
		final boolean hasexpand = searchFlightPromotionAirWaysInfo.isHasexpand();
		List<SearchFlightPromotionPlansInfo> plansinfo = new ArrayList<SearchFlightPromotionPlansInfo>();
		SearchFlightPromotionPlansInfo searchFlightPromotionPlansInfo;
		if (isexpand) {
			if (hasexpand) {
				SetViewUtils.setView(expandmorde, "收起");
				itemlistadapter.updateDatas(searchFlightPromotionAirWaysInfo.getPlns());
			} else {
				// collapsed: show only the first three plans
				List<SearchFlightPromotionPlansInfo> plns = searchFlightPromotionAirWaysInfo.getPlns();
				// Taking exactly three is safe only because updataflightData sets isexpand solely
				// when there are more than three plans.
				for (int i = 0; i < 3; i++) {
					searchFlightPromotionPlansInfo = plns.get(i);
					plansinfo.add(searchFlightPromotionPlansInfo);
				}
				SetViewUtils.setView(expandmorde, "展开更多");
				itemlistadapter.updateDatas(plansinfo);
			}
			expandmorde.setVisibility(View.VISIBLE);
		} else {
			itemlistadapter.updateDatas(searchFlightPromotionAirWaysInfo.getPlns());
			// Airlines with three or fewer plans show them all and hide the toggle.
			expandmorde.setVisibility(View.GONE);
		}
		item_lv.setAdapter(itemlistadapter);
		// size the nested list so that all of its rows are shown
		int totalHeight = 0;
		for (int i = 0; i < itemlistadapter.getCount(); i++) {
			View listItem = itemlistadapter.getView(i, null, item_lv);
			listItem.measure(0, 0);

			totalHeight += listItem.getMeasuredHeight();
		}
		int count = itemlistadapter.getCount();
		ViewGroup.LayoutParams params = item_lv.getLayoutParams();
		// Unlike the news adapter, no divider height is added; only the measured row heights are
		// summed.
		params.height = totalHeight;
		item_lv.setLayoutParams(params);
		// The flags were captured when this row was bound; notifyDataSetChanged rebinds every row,
		// giving a listener with the new state each time.
		expandmorde.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isexpand) {
					if (hasexpand) {
						// For example, an airline with five plans shows three with "展开更多"; one tap
						// sets hasexpand and the rebind shows all five with "收起", and a second tap
						// restores three.
						searchFlightPromotionAirWaysInfo.setHasexpand(false);
					} else {
						searchFlightPromotionAirWaysInfo.setHasexpand(true);
					}
					notifyDataSetChanged();
				}
			}
		});
		return viewHolder.convertView;
	}

	/**
	 * Resets both flags on every airline, so any open airline starts collapsed again after new
	 * data arrives.
	 */
	public void updataflightData(List<SearchFlightPromotionAirWaysInfo> airs) {
		this.airs = airs;
		if (airs != null && airs.size() > 0) {
			for (int i = 0; i < airs.size(); i++) {
				SearchFlightPromotionAirWaysInfo searchFlightPromotionAirWaysInfo = airs.get(i);
				List<SearchFlightPromotionPlansInfo> plns = searchFlightPromotionAirWaysInfo.getPlns();
				if (plns != null && plns.size() > 0) {
					if (plns.size() > 3) {
						// more than three plans: expandable, starting collapsed
						searchFlightPromotionAirWaysInfo.setIsexpand(true);
						searchFlightPromotionAirWaysInfo.setHasexpand(false);
					} else {
						searchFlightPromotionAirWaysInfo.setIsexpand(false);
						searchFlightPromotionAirWaysInfo.setHasexpand(false);
					}
				} else {
					// An empty or null plan list is treated like a short one: nothing to collapse.
					searchFlightPromotionAirWaysInfo.setIsexpand(false);
					searchFlightPromotionAirWaysInfo.setHasexpand(false);
				}
			}
		}

		notifyDataSetChanged();
	}

}
