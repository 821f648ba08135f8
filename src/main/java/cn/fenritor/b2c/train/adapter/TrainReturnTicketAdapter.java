/*
 * Lists the passengers of a train order, one name per row, from a list given at construction. Rows
 * are reused through a holder that caches an image view and a text view, and only the name is
 * bound.
 */
package cn.fenritor.b2c.train.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.train.entity.TrainPassenger;

import java.util.List;

public class TrainReturnTicketAdapter extends BaseAdapter{
	/**
	 * Kept by reference. The caller must call notifyDataSetChanged after changing it so the row
	 * count and contents update.
	 */
	List<TrainPassenger> trainOn; 
	private Context context;
	
	public TrainReturnTicketAdapter(Context context,List<TrainPassenger> trainOn) {
		this.context = context;
		this.trainOn = trainOn;
	}
	
	@Override
	public int getCount() {
		return trainOn ==null? 0:trainOn.size();
	}

	@Override
	public Object getItem(int position) {
		return trainOn.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHold hold;
		if(convertView== null){
			hold = new viewHold();
			convertView = View.inflate(context, R.layout.itme_return_tictek, null);
			hold.in = (ImageView) convertView.findViewById(R.id.ivImager);
			hold.name = (TextView) convertView.findViewById(R.id.traintickek_pesson);
			convertView.setTag(hold);
		}else{
			hold = (viewHold) convertView.getTag();
		}
		// Only the name is set on each bind. The image view keeps whatever the layout or a
		// recycled row gave it.
		hold.name.setText(trainOn.get(position).getPnm());
		return convertView;
	}
	
	class viewHold{
		ImageView in;
		TextView name;
	}

}
