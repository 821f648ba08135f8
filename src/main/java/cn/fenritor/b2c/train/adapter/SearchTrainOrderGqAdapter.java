/*
 * List adapter that shows ChangeTrainOrders rows. updateAdapter either replaces or extends the
 * backing list and then notifies the attached list. getView inflates the item layout only when it
 * gets no view to reuse, and caches the looked-up widgets in a ViewHodr stored as the view's tag.
 * It then fills each row from the order at that position.
 */
package cn.fenritor.b2c.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.train.entity.ChangeTrainOrders;

import java.util.ArrayList;
import java.util.List;

public class SearchTrainOrderGqAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts as an empty list rather than null, so getCount returns 0 before the first update.
	 * updateAdapter copies the given elements into this list instead of keeping the caller's list.
	 */
	private List<ChangeTrainOrders> tods = new ArrayList<ChangeTrainOrders>();

	public SearchTrainOrderGqAdapter(Context context) {
		this.context = context;

	}

	/**
	 * Appends a further page when isAdd is set, else replaces the rows.
	 */
	public void updateAdapter(List<ChangeTrainOrders> changeTrainOrders, boolean isAdd) {
		if (!isAdd) {
			this.tods.clear();
		}
		// A null argument makes addAll throw here. In replace mode this happens after the rows
		// have already been cleared.
		this.tods.addAll(changeTrainOrders);
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return tods == null ? 0 : tods.size();
	}

	@Override
	public Object getItem(int position) {
		return tods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHodr vh;
		// A recycled view already carries its ViewHodr in its tag, so findViewById runs only once
		// per inflated row.
		if (view == null) {
			vh = new ViewHodr();
			view = LayoutInflater.from(context).inflate(
					R.layout.itme_train_ordin, null);
			vh.tvfocity = (TextView) view.findViewById(R.id.tvfocity);
			vh.tvtocity = (TextView) view.findViewById(R.id.tvtocity);
			vh.tvcheci = (TextView) view.findViewById(R.id.tvcheci);
			vh.tVname = (TextView) view.findViewById(R.id.tVname);
			vh.tVpro = (TextView) view.findViewById(R.id.tVpro);
			vh.tvbookTime = (TextView) view.findViewById(R.id.tvbookTime);
			vh.tVtickettype = (TextView) view.findViewById(R.id.tVtickettype);
			vh.tvdepTime = (TextView) view.findViewById(R.id.tvdepTime);
			vh.rltrion = (RelativeLayout) view.findViewById(R.id.rltrion);
			vh.yudin = (TextView) view.findViewById(R.id.yudin);
			view.setTag(vh);
		} else {
			vh = (ViewHodr) view.getTag();
		}
		vh.tvfocity.setText(tods.get(position).getDnm());
		vh.tvcheci.setText(tods.get(position).getNtc());
		vh.tvtocity.setText(tods.get(position).getAnm());
		vh.tVname.setText(tods.get(position).getPnm());
		vh.tVpro.setText(tods.get(position).getPpr());
		vh.tvbookTime.setText(tods.get(position).getNdt());
		vh.tVtickettype.setText(tods.get(position).getEst());
		// Set on every bind, not only at inflation, so every recycled row carries the same label.
		vh.yudin.setText("发  车:");
		// Hidden on every bind, so the rltrion block never shows in this list, whatever state the
		// recycled view was in.
		vh.rltrion.setVisibility(View.GONE);
		return view;
	}

	class ViewHodr {
		TextView tvfocity;
		TextView tvtocity;
		TextView tvcheci;
		TextView tVname;
		TextView tVpro;
		TextView tvbookTime;
		TextView tVtickettype;
		TextView yudin;
		TextView tvdepTime;
		RelativeLayout rltrion;

	}

}
