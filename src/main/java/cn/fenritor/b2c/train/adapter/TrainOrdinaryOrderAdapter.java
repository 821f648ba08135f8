/*
 * Shows train orders as rows in a plain list. refreshAdater is the only way data gets in: it
 * replaces or extends the internal list and then refreshes. getView reuses rows through a cached
 * holder and writes eight text fields from each TrainOrder.
 */
package cn.fenritor.b2c.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.train.entity.TrainOrder;

import java.util.ArrayList;
import java.util.List;

public class TrainOrdinaryOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Set in the constructor and only changed through clear and addAll, so it is never null after
	 * construction.
	 */
	private List<TrainOrder> tods;
	
	public TrainOrdinaryOrderAdapter(Context context) {
		this.context = context;
		tods = new ArrayList<TrainOrder>();
	}
	
	/**
	 * Appends a further page when isAdd is set, else replaces the rows. A null or empty list adds
	 * nothing but the view still refreshes.
	 */
	public void refreshAdater(List<TrainOrder> tods, boolean isAdd){
		if(!isAdd){
			this.tods.clear();
		}
		// Example: with isAdd false and a null list, the old rows are cleared and nothing is
		// added, so the list shows empty. With isAdd true and an empty list, the rows stay as they
		// are.
		if(tods!=null&&!tods.isEmpty()){
			this.tods.addAll(tods);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return tods ==null? 0:tods.size();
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
			// Views are looked up only for new rows. Recycled rows get their holder back from the
			// tag.
			view = LayoutInflater.from(context).inflate(R.layout.itme_train_ordin, null);
			vh.tvfocity = (TextView) view.findViewById(R.id.tvfocity);
			vh.tvtocity = (TextView) view.findViewById(R.id.tvtocity);
			vh.tvcheci = (TextView) view.findViewById(R.id.tvcheci);
			vh.tVname = (TextView) view.findViewById(R.id.tVname);
			vh.tVpro = (TextView) view.findViewById(R.id.tVpro);
			vh.tvbookTime = (TextView) view.findViewById(R.id.tvbookTime);
			vh.tVtickettype = (TextView) view.findViewById(R.id.tVtickettype);
			vh.tvdepTime = (TextView) view.findViewById(R.id.tvdepTime);
			view.setTag(vh);
		} else {
			vh = (ViewHodr) view.getTag();
		}
		// All eight fields are set on each call, so a recycled row never keeps text from the order
		// it showed before.
		vh.tvfocity.setText(tods.get(position).getDnm());
		vh.tvcheci.setText(tods.get(position).getTcd());
		vh.tvtocity.setText(tods.get(position).getAnm());
		vh.tVname.setText(tods.get(position).getCts());
		vh.tVpro.setText(tods.get(position).getTpr());
		vh.tvbookTime.setText(tods.get(position).getBtm());
		vh.tVtickettype.setText(tods.get(position).getOst());
		vh.tvdepTime.setText(tods.get(position).getDtm());
		return view;
	}
	
	/**
	 * Caches the eight text views of the shared order row layout.
	 */
	class ViewHodr{
		TextView tvfocity;
		TextView tvtocity;
		TextView tvcheci;
		TextView tVname;
		TextView tVpro;
		TextView tvbookTime;
		TextView tVtickettype;
		TextView tvdepTime;
	}
}
