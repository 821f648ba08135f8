/*
 * Binds a train's stop list to rows that show each station's name, stop time, arrival time and
 * departure time, and tints each row by the station's ioh flag. Rows are recycled through
 * convertView, with a viewHolder kept in the view's tag, so texts and colors are set again on
 * every bind.
 */
package cn.fenritor.b2c.train.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.train.entity.PassStations;

import java.util.List;

/**
 * 
 * @description 列车经停站的适配器
 */
public class TrainStopOverAdapter extends BaseAdapter{

	private Context context;		//上下文
	
	private List<PassStations> list;   //经停站集合
	
	private PassStations passStations;  //经停站列车车次
	
	public TrainStopOverAdapter(Context context,List<PassStations> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		// Only new rows are inflated and have their TextViews looked up; reused rows take the
		// holder from their tag.
		if(convertView==null){
			convertView = View.inflate(context,R.layout.item_train_stop_over,null);
			holder = new viewHolder();
			holder.tvfrTime = (TextView) convertView.findViewById(R.id.tvfrTime);  //始发时间
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName); //名称
			holder.tvstopTime = (TextView) convertView.findViewById(R.id.tvstopTime); //停靠时间
			holder.tvtoTime = (TextView) convertView.findViewById(R.id.tvtoTime); //到达时间
			convertView.setTag(holder);
		}else{
			holder = (viewHolder) convertView.getTag();
		}
	
		passStations = list.get(position);
		//"true"的站点显示为蓝绿色,"false"的站点显示为灰色
		
		holder.tvName.setText(passStations.getStn());
		holder.tvstopTime.setText(passStations.getSpt());
		holder.tvtoTime.setText(passStations.getAtm());
		// The final stop has no departure, so its departure column shows ---; e.g. with 5 stops,
		// position 4 gets ---.
		if (list.size() == position + 1) {
			holder.tvfrTime.setText("---");
		}else {
			holder.tvfrTime.setText(passStations.getStm());
		}
		
		// Any other ioh value sets no color, so a recycled row keeps the colors of the station it
		// showed before.
		if ("false".equals(passStations.getIoh())) {
			
			holder.tvName.setTextColor(Color.parseColor("#D0D0D0"));
			holder.tvstopTime.setTextColor(Color.parseColor("#D0D0D0"));
			holder.tvtoTime.setTextColor(Color.parseColor("#D0D0D0"));
			holder.tvfrTime.setTextColor(Color.parseColor("#D0D0D0"));
		}else if("true".equals(passStations.getIoh())) {
			holder.tvName.setTextColor(Color.parseColor("#3AB1BD"));
			holder.tvstopTime.setTextColor(Color.parseColor("#3AB1BD"));
			holder.tvtoTime.setTextColor(Color.parseColor("#3AB1BD"));
			holder.tvfrTime.setTextColor(Color.parseColor("#3AB1BD"));
		}
		return convertView;
	}
/**
 * Caches one row's four TextViews so findViewById runs only when a row is first inflated.
 */
class viewHolder {
	TextView tvName;       //站名
	TextView  tvstopTime;   //停靠时间
	TextView tvtoTime;		//到达时间
	TextView tvfrTime;		//出发时间
		
	}
}
