/*
 * Lists seat types in a picker, with one row marked as selected by its position. select_int holds
 * that position, and updataList moves the mark and refreshes the view. Each row shows two text
 * values from a SeatTypes and an image showing whether the row is marked.
 */
package cn.fenritor.b2c.train.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.train.entity.SeatTypes;

import java.util.List;

public class TrainPopAdapter extends BaseAdapter{
	private Context context;
	private List<SeatTypes> mylist;
	/**
	 * Position of the marked row. A value outside 0 to count minus 1, such as -1, marks no row.
	 */
	private int select_int;
	
	public TrainPopAdapter(Context context,List<SeatTypes> mylist,int select_int) {
		this.context = context;
		// The list is kept by reference, so the caller's later changes show up at the next
		// refresh.
		this.mylist = mylist;
		this.select_int = select_int;
	}
	
	@Override
	public int getCount() {
		return mylist==null? 0:mylist.size();
	}

	@Override
	public Object getItem(int position) {
		return mylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if(view ==null){
			view = View.inflate(context, R.layout.itme_pop, null);
			viewHolder = new ViewHolder();
			viewHolder.cbox = (ImageView) view.findViewById(R.id.pop_istrue);
			viewHolder.tvpic = (TextView) view.findViewById(R.id.pop_seatpic);
			viewHolder.tvSeattype = (TextView) view.findViewById(R.id.pop_seat_type);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		// Both branches set an image, because a recycled row may still carry the other one.
		// Example: with select_int 2, only position 2 gets jpcx_29 and every other row gets
		// jpcx_11.
		if(position==select_int){
			viewHolder.cbox.setImageDrawable(context.getResources().getDrawable(R.drawable.jpcx_29));
		}else{
			viewHolder.cbox.setImageDrawable(context.getResources().getDrawable(R.drawable.jpcx_11));
		}
		viewHolder.tvpic.setText(mylist.get(position).getSpr());
		viewHolder.tvSeattype.setText(mylist.get(position).getSnm());
		return view;
	}
	public void updataList(int select_int){
		this.select_int = select_int;
		this.notifyDataSetChanged();
	}
	
	class ViewHolder{
		ImageView cbox;
		TextView tvpic;
		TextView tvSeattype;
	}

}
