/*
 * Lists train-order refund requests in a plain list, reusing the row layout of the ordinary order
 * list. updateAdapter is the only way data gets in: it appends a page or replaces the held rows,
 * then refreshes the view. getView fills reused rows through a cached holder, writes six text
 * fields from each ReturnTrainOrders, sets a fixed label, and hides two views of the shared
 * layout.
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
import cn.fenritor.b2c.train.entity.ReturnTrainOrders;

import java.util.ArrayList;
import java.util.List;

public class TrainOrderRefundAticketAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Created along with the adapter and only changed through clear and addAll, so it is never
	 * null. addAll copies the elements in, so later changes to the caller's list do not show here.
	 */
	private List<ReturnTrainOrders> tods = new ArrayList<ReturnTrainOrders>();

	public TrainOrderRefundAticketAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Appends a further page when isAdd is set, else replaces the rows.
	 */
	public void updateAdapter(List<ReturnTrainOrders> tods, boolean isAdd){
		if (!isAdd) {
			this.tods.clear();
		}
		// No null check here: a null list makes addAll throw NullPointerException, and if isAdd is
		// false the old rows are already cleared by then.
		this.tods.addAll(tods);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The null branch cannot be taken, because the field is initialized at construction and
		// never reassigned.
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
		if (view == null) {
			vh = new ViewHodr();
			// Only brand-new rows inflate and look up their views. The holder is stored as the tag
			// so a recycled row skips findViewById.
			view = LayoutInflater.from(context).inflate(R.layout.itme_train_ordin, null);
			vh.tvfocity = (TextView) view.findViewById(R.id.tvfocity);
			vh.tvtocity = (TextView) view.findViewById(R.id.tvtocity);
			vh.tvcheci = (TextView) view.findViewById(R.id.tvcheci);
			vh.tVname = (TextView) view.findViewById(R.id.tVname);
			vh.tVpro = (TextView) view.findViewById(R.id.tVpro);
			vh.tvbookTime = (TextView) view.findViewById(R.id.tvbookTime);
			vh.tVtickettype = (TextView) view.findViewById(R.id.tVtickettype);
			vh.tvdepTime = (TextView) view.findViewById(R.id.tvdepTime);
			vh.fache = (TextView) view.findViewById(R.id.fache);
			vh.rltrion = (RelativeLayout) view.findViewById(R.id.rltrion);
			vh.yudin = (TextView) view.findViewById(R.id.yudin);
			
			view.setTag(vh);
		} else {
			vh = (ViewHodr) view.getTag();
		}
		// Every bound field is set on each call, because a recycled row still shows the previous
		// entry's text.
		vh.tvfocity.setText(tods.get(position).getDnm());
		vh.tvtocity.setText(tods.get(position).getAnm());
		vh.tVname.setText(tods.get(position).getCts());
		vh.tVpro.setText(tods.get(position).getRpr());
		vh.tvbookTime.setText(tods.get(position).getAtm());
		vh.tVtickettype.setText(tods.get(position).getRst());
		vh.yudin.setText("申请:");
		// Both views are hidden on every bind, not only at inflation, so a row recycled from any
		// source ends up hidden the same way.
		vh.rltrion.setVisibility(View.GONE);
		vh.fache.setVisibility(View.GONE);
		
		return view;
	}

	/**
	 * Caches the row's views for reuse. It has the same fields as the order list's holder, plus
	 * the three views this list changes.
	 */
	class ViewHodr {
		TextView tvfocity;
		TextView tvtocity;
		TextView tvcheci;
		TextView tVname;
		TextView tVpro;
		TextView tvbookTime;
		TextView tVtickettype;
		TextView tvdepTime;
		RelativeLayout rltrion;
		TextView yudin;
		TextView fache;
	}
}
