/*
 * Expandable list adapter with one group per SeatTypes entry. Each group header shows the seat
 * name, an availability text and colour derived from the seat count string, and the price. Its
 * arrow drawable follows the expanded state. The children of a group are two fixed labels taken
 * from chli. Child views are inflated fresh on every call, while header views are recycled through
 * a ViewHolder.
 */
package cn.fenritor.b2c.train.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.train.entity.SeatTypes;

import java.util.ArrayList;
import java.util.List;

public class TrainInfoAdapter extends BaseExpandableListAdapter {

	private Context context;

	/**
	 * Scratch field that each getGroupView call overwrites with the group it is binding. It
	 * carries nothing between calls.
	 */
	private SeatTypes seatTypes;

	private List<SeatTypes> types;

	List<String> chli = new ArrayList<String>();

	List<List<String>> chlidlist = new ArrayList<List<String>>();

	public TrainInfoAdapter(Context context, List<SeatTypes> types) {
		this.context = context;
		this.types = types;
		// The same chli list object is added to chlidlist twice, once after each label. Both
		// entries therefore refer to one list holding both labels, and chlidlist.size() is 2.
		chli.add("12306帐号购票");
		chlidlist.add(chli);
		chli.add("无账号购票");
		chlidlist.add(chli);
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Both chlidlist entries are the same list, so groups 0 and 1 return the same two labels
		// by childPosition.
		return chlidlist.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.train_info_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvSeatName = (TextView) convertView
					.findViewById(R.id.tvSeatName);
			viewHolder.tvSeatNum = (TextView) convertView
					.findViewById(R.id.tvSeatNum);
			viewHolder.tvSeatPrice = (TextView) convertView
					.findViewById(R.id.tvSeatPrice);
			viewHolder.iv_sright_arrow = (ImageView) convertView.findViewById(R.id.iv_sright_arrow);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The arrow is set from isExpanded on every bind, so a recycled header never keeps a stale
		// arrow.
		if(isExpanded){
			viewHolder.iv_sright_arrow.setBackgroundResource(R.drawable.icon_arrowx);
		}else{
			viewHolder.iv_sright_arrow.setBackgroundResource(R.drawable.arrow_more);
		}
		seatTypes = types.get(groupPosition);
		viewHolder.tvSeatName.setText(seatTypes.getSnm());
		// The name colour is reset here because the sold-out branches turn it grey. Without this
		// reset, a header recycled from a sold-out row would keep the grey.
		viewHolder.tvSeatName.setTextColor(Color.parseColor("#10B9C6"));
		convertView.setBackgroundColor(Color.TRANSPARENT);
		// Seat count arrives as "有" (available), "无" (none), "--" (sales suspended) or a number,
		// and any other text makes parseInt throw. Counts under 30 show as tight and counts over
		// 30 as plentiful.
		if (seatTypes.getSnu().equals("有")) {
			viewHolder.tvSeatNum.setText("票量充足");
			viewHolder.tvSeatNum.setTextColor(Color.parseColor("#1ABA1A"));
			viewHolder.tvSeatPrice.setTextColor(Color.parseColor("#FF8710"));
		} else if (seatTypes.getSnu().equals("无")) {
			viewHolder.tvSeatNum.setText("已售完");
			viewHolder.tvSeatNum.setTextColor(Color.parseColor("#828282"));
			viewHolder.tvSeatPrice.setTextColor(Color.parseColor("#828282"));
			viewHolder.tvSeatName.setTextColor(Color.parseColor("#828282"));
			// Only the "无" branch sets a grey row background; other rows are cleared above.
			convertView.setBackgroundColor(Color.parseColor("#E6E6E6"));
		} else if (seatTypes.getSnu().equals("--")) {
			viewHolder.tvSeatNum.setText("暂停销售");
			viewHolder.tvSeatNum.setTextColor(Color.parseColor("#828282"));
			viewHolder.tvSeatPrice.setTextColor(Color.parseColor("#828282"));
		} else {
			// Example: "12" gives sun = 12 and shows the tight text in red. "0" gets the same grey
			// text as "无", but without the grey row background.
			int sun = Integer.parseInt(seatTypes.getSnu());
			if (sun == 0) {
				viewHolder.tvSeatNum.setText("已售完");
				viewHolder.tvSeatNum.setTextColor(Color.parseColor("#828282"));
				viewHolder.tvSeatPrice.setTextColor(Color.parseColor("#828282"));
				viewHolder.tvSeatName.setTextColor(Color.parseColor("#828282"));
			} else if (sun < 30) {
				viewHolder.tvSeatNum.setText("票量紧张");
				viewHolder.tvSeatNum.setTextColor(Color.RED);
				viewHolder.tvSeatPrice.setTextColor(Color.RED);
			} else if (sun > 30) {
				viewHolder.tvSeatNum.setText("票量充足");
				viewHolder.tvSeatNum.setTextColor(Color.parseColor("#1ABA1A"));
				viewHolder.tvSeatPrice.setTextColor(Color.parseColor("#FF8710"));
			}
		}

		// The price is shown as received, with only a ￥ prefix. TrainListAdapter instead passes it
		// through FormatUtils.formatPrice.
		viewHolder.tvSeatPrice.setText("￥"+seatTypes.getSpr());

		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Inflated anew on every call, ignoring convertView. This keeps the hint text and icon set
		// for childPosition 1 from leaking into the view for row 0.
		View view = LayoutInflater.from(context).inflate(
				R.layout.itme_traininfochild, null);
		TextView officialshop = (TextView)view. findViewById(R.id.officialshop);
		TextView officialhin = (TextView)view. findViewById(R.id.officialhin);
		ImageView officialiv = (ImageView)view. findViewById(R.id.officialiv);
		// The label depends only on childPosition; groupPosition plays no part in it.
		officialshop.setText(chli.get(childPosition));
		if(childPosition==1){
			officialhin.setText("竭诚为您服务");
			officialiv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_head));
		}
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts chlidlist's entries rather than a group's own children, so it returns 2 for every
		// group.
		return chlidlist.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return types.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null types list gives zero groups, so nothing is ever bound from it.
		return types == null ? 0 : types.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ViewHolder {

		TextView tvSeatName;

		TextView tvSeatNum;

		TextView tvSeatPrice;

		ImageView iv_sright_arrow;
	}

}
