/*
 * Binds TrainDatas rows for a train list. Each row chooses start or pass icons by comparing ssc
 * with fsn and esc with tsn. It then walks the row's sorted seat types, and the last one whose
 * count is not exactly "0" decides the seat name, price and availability text shown. The travel
 * time comes from rtm in minutes, and a day badge comes from ard. updataList swaps in a new list
 * reference.
 */
package cn.fenritor.b2c.train.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.train.entity.SeatTypes;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.train.entity.TrainSearchResponse;
import cn.fenritor.b2c.train.response.TrainQueryResponse;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.util.operation.Operation;
import cn.fenritor.b2c.util.operation.SortUtils;

import java.util.List;

public class TrainListAdapter extends BaseAdapter {

	private TrainQueryResponse trainQueryResponse;
	private TrainSearchResponse searchResponse;

	private List<TrainDatas> mlist;
	private Context context;

	private Operation operation;

	public TrainListAdapter(Context context, List<TrainDatas> mlist) {
		this.mlist = mlist;
		this.context = context;

	}

	@Override
	public int getCount() {
		return mlist == null ? 0 : mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.train_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_train_name = (TextView) convertView
					.findViewById(R.id.tv_train_name);
			viewHolder.train_go_city = (TextView) convertView
					.findViewById(R.id.train_go_city);
			viewHolder.train_start_station = (ImageView) convertView
					.findViewById(R.id.train_start_station);
			viewHolder.train_end_station = (ImageView) convertView
					.findViewById(R.id.train_end_station);
			viewHolder.train_arr_city = (TextView) convertView
					.findViewById(R.id.train_arr_city);
			viewHolder.train_seat_no = (TextView) convertView
					.findViewById(R.id.train_seat_no);
			viewHolder.train_go_time = (TextView) convertView
					.findViewById(R.id.train_go_time);
			viewHolder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.train_arr_time = (TextView) convertView
					.findViewById(R.id.train_arr_time);
			viewHolder.train_price = (TextView) convertView
					.findViewById(R.id.train_price);
			viewHolder.tv_train_seat = (TextView) convertView
					.findViewById(R.id.tv_train_seat);
			
			viewHolder.train_time = (TextView) convertView
					.findViewById(R.id.train_time);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		TrainDatas trainDatas = mlist.get(position);
		viewHolder.tv_train_name.setText(trainDatas.getTrc());
		int sun = 0;
		List<SeatTypes> listSeatType = trainDatas.getStps();
		// Matching fields give the start or end icon; a mismatch on either side shows the pass
		// icon for that side.
		boolean left = trainDatas.getSsc().equals(trainDatas.getFsn());
		boolean right = trainDatas.getEsc().equals(trainDatas.getTsn());
		if (left) {
			viewHolder.train_start_station.setImageDrawable(context
					.getResources().getDrawable(R.drawable.icon_train_start));
		} else {
			viewHolder.train_start_station.setImageDrawable(context
					.getResources().getDrawable(R.drawable.icon_train_pass));
		}

		if (right) {
			viewHolder.train_end_station.setImageDrawable(context
					.getResources().getDrawable(R.drawable.icon_train_end));
		} else {
			viewHolder.train_end_station.setImageDrawable(context
					.getResources().getDrawable(R.drawable.icon_train_pass));
		}

		// Later seat types overwrite earlier ones in the loop below, so the order listSeatType has
		// after this call decides which seat type is displayed.
		SortUtils.sortTrainByList(listSeatType, 2);

		// Cleared before the loop so that a recycled row shows blanks, not the previous train's
		// seat, when every seat type is skipped.
		viewHolder.tv_train_seat.setText("");
		viewHolder.train_price.setText("");
		viewHolder.train_seat_no.setText("");

		for (int i = 0; i < listSeatType.size(); i++) {
			SeatTypes seatTypes = listSeatType.get(i);
			// Only a count of exactly "0" is skipped. Every other seat type rewrites all three
			// fields, so the last one wins.
			if ("0".equals(seatTypes.getSnu()) && !"有".equals(seatTypes.getSnu())) {
			}else{

			viewHolder.tv_train_seat.setText(seatTypes.getSnm());
			viewHolder.train_price.setText("￥"
					+ FormatUtils.formatPrice(seatTypes.getSpr()));
			// "有" maps to 50 so that it falls into the plentiful (>30) branch. "无" and "--" map to
			// 0. Any other text must parse as an int, or parseInt throws.
			if (seatTypes.getSnu().equals("有")) {
				sun = 50;
			} else if (seatTypes.getSnu().equals("无")) {
				sun = 0;
			} else if (seatTypes.getSnu().equals("--")) {
				// suspended seats are not numeric; handled below
				sun = 0;
			} else {
				sun = Integer.parseInt(seatTypes.getSnu());
			}
			// A cbn of "N" overrides the seat count: the row shows the suspended text and "-- --"
			// as the price, whatever snu holds.
			if ("N".equals(trainDatas.getCbn())) {
				viewHolder.train_seat_no.setText("暂停销售");
				viewHolder.train_seat_no.setTextColor(Color
						.parseColor("#878988"));
				viewHolder.train_price.setText("-- --");

				viewHolder.tv_train_seat.setVisibility(View.VISIBLE);
				viewHolder.train_price.setVisibility(View.VISIBLE);
			} else {
				// "--" also shows the suspended text, but in a lighter grey than the cbn case and
				// without the visibility calls.
				if (seatTypes.getSnu().equals("--")) {
					viewHolder.train_seat_no.setText("暂停销售");
					viewHolder.train_price.setText("-- --");
					viewHolder.train_seat_no.setTextColor(Color
							.parseColor("#BABABA"));

				} else {
					// Example: "25" gives sun = 25 and the red tight text, while "有" gives 50 and
					// the plentiful text.
					if (sun == 0) {
						viewHolder.train_seat_no.setText("售完");
						viewHolder.train_seat_no.setTextColor(Color
								.parseColor("#BABABA"));
					} else if (sun < 30) {
						viewHolder.train_seat_no.setText("票量紧张");
						viewHolder.train_seat_no.setTextColor(Color.parseColor("#ff0000"));
					} else if (sun > 30) {
						viewHolder.train_seat_no.setText("票量充足");
						viewHolder.train_seat_no.setTextColor(Color
								.parseColor("#9CED8C"));
					}
				}
			}
		}
		}
		// rtm is a count of minutes. For example, "135" gives hour 2 and minute 15, displayed as
		// 2小时15分钟. Non-numeric text throws here.
		int iRtm = Integer.parseInt(trainDatas.getRtm());
		int hour = iRtm / 60;
		int minute = iRtm % 60;
		viewHolder.train_time.setText(hour+"小时"+minute+"分钟");

		viewHolder.train_go_city.setText(trainDatas.getFsn());
		viewHolder.train_go_time.setText(trainDatas.getStt());
		viewHolder.train_arr_city.setText(trainDatas.getTsn());
		viewHolder.train_arr_time.setText(trainDatas.getArt());

		// Values 1 to 3 show as "+n". Zero and any other value, negative or larger, leave the
		// badge empty.
		int intArd = Integer.parseInt(trainDatas.getArd());
		switch (intArd) {

		case 0:
			viewHolder.tv_date.setText("");
			break;
		case 1:
			viewHolder.tv_date.setText("+1");
			break;
		case 2:
			viewHolder.tv_date.setText("+2");
			break;
		case 3:
			viewHolder.tv_date.setText("+3");
			break;
		default:
			viewHolder.tv_date.setText("");
			break;
		}
		return convertView;
	}

	public void updataList(List<TrainDatas> tlist) {
		// Stores the caller's list reference rather than a copy, so later changes to tlist show up
		// after the next notify.
		this.mlist = tlist;
		notifyDataSetChanged();

	}

	static class ViewHolder {
		public TextView tv_train_name;
		public TextView train_go_city;
		public ImageView train_start_station;
		public ImageView train_end_station;
		public TextView train_arr_city;
		public TextView train_seat_no;
		public TextView train_go_time;
		public TextView tv_date;
		public TextView train_arr_time;
		public TextView train_price;
		public TextView tv_train_seat;
		public TextView train_time;
	}

}
