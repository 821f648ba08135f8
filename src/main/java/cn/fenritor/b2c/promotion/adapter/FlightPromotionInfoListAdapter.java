/*
 * Binds promotion news entries to an outer list, picking one of two row layouts per entry by
 * whether its title is empty. An untitled entry becomes a row whose nested ListView shows the
 * entry's promotions through a FlightPromotionListInfoItemTwoAdapter. A titled entry becomes a
 * header row with airline icon, title and a nested plan list. Each nested list's height is fixed
 * by measuring and summing its rows, so all of them show inside the outer list.
 */
package cn.fenritor.b2c.promotion.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightPromotionListInfoItemAdapter;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.promotion.entity.FlightPromotionSearchNewsResponseInfo;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

public class FlightPromotionInfoListAdapter extends BaseAdapter {
	private Context context;
	private List<FlightPromotionSearchNewsResponseInfo> newsList;
	/**
	 * Created lazily on the first getView call and reused for every later titled row.
	 */
	private FlightPromotionListInfoItemAdapter itemlistadapter;
	/**
	 * Also created lazily, but replaced with a fresh instance each time an untitled row is bound.
	 */
	private FlightPromotionListInfoItemTwoAdapter itemlistadaptertwo;

	public FlightPromotionInfoListAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked for a position before setInfos
		// supplies data.
		return newsList == null ? 0 : newsList.size();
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
		// The plan adapter is created once and shared by every titled row, so each such nested list
		// points at the same adapter instance and shows whatever data it last received.
		if (itemlistadapter == null) {
			itemlistadapter = new FlightPromotionListInfoItemAdapter(context);
		}
		if (itemlistadaptertwo == null) {
			itemlistadaptertwo = new FlightPromotionListInfoItemTwoAdapter(context);
		}
		FlightPromotionSearchNewsResponseInfo flightPromotionSearchNewsResponseInfo = newsList.get(position);
		String til = flightPromotionSearchNewsResponseInfo.getTil();
		if (TextUtils.isEmpty(til)) {
			CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightpromotioninfolistadapter_twoitem);
			ListView twolv = cvh.getView(R.id.flightpromotioninfolistadapter_item_twolv, ListView.class);
			// A fresh adapter per untitled row keeps one row's promotions from being swapped into
			// another row's nested list.
			itemlistadaptertwo = new FlightPromotionListInfoItemTwoAdapter(context);
			itemlistadaptertwo.updateDatas(flightPromotionSearchNewsResponseInfo.getPrts());
			twolv.setAdapter(itemlistadaptertwo);
			// size the nested list so that all of its rows are shown
			int totalHeight = 0;
			for (int i = 0; i < itemlistadaptertwo.getCount(); i++) {
				View listItem = itemlistadaptertwo.getView(i, null, twolv);
				// A measure spec of 0 is UNSPECIFIED with no size, so each row reports its natural
				// height.
				listItem.measure(0, 0);

				totalHeight += listItem.getMeasuredHeight();
			}
			int count = itemlistadaptertwo.getCount();
			ViewGroup.LayoutParams params = twolv.getLayoutParams();
			// Rows are summed plus one divider between each pair; for example three 80px rows with
			// a 2px divider give 240 + 2 * 2 = 244px.
			params.height = totalHeight + twolv.getDividerHeight() * (count - 1);
			twolv.setLayoutParams(params);
			return cvh.convertView;
		} else {
			CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightpromotioninfolistadapter_item);
			ImageView view = viewHolder.getView(R.id.flightpromotioninfolistadapter_item_airportimg, ImageView.class);
			TextView title = viewHolder.getView(R.id.flightpromotioninfolistadapter_item_title, TextView.class);
			ListView item_lv = viewHolder.getView(R.id.flightpromotioninfolistadapter_item_lv, ListView.class);
			SetViewUtils.setView(title, flightPromotionSearchNewsResponseInfo.getTil());
			String twozima = flightPromotionSearchNewsResponseInfo.getAws();
			// The airline code is lower-cased into a resource-style name, for example "AB" becomes
			// "air_line_ab".
			String xiaoxie = twozima.toLowerCase();
			String flighticonname = "air_line_" + xiaoxie;
			// The cast requires this adapter to be built with an Activity context; any other
			// Context throws ClassCastException here.
			SetViewUtils.set_img_icon((Activity) context, view, flighticonname);
			// itemlistadapter never receives data (an entry carries no plans of its type), so this
			// plan list stays empty.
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
			params.height = totalHeight + item_lv.getDividerHeight() * (count - 1);
			item_lv.setLayoutParams(params);
			return viewHolder.convertView;
		}
	}

	/**
	 * Only stores the list and does not call notifyDataSetChanged, so it must run before the
	 * adapter is attached or be followed by a refresh.
	 */
	public void setInfos(List<FlightPromotionSearchNewsResponseInfo> newsList) {
		this.newsList = newsList;
	}

}
