/*
 * Renders one seat-map cell per SeatInfo as a new 30 dp square TextView whose look is chosen from
 * the seat's getStp code and, for code "1", from getSst. Every cell is tagged false before it is
 * returned.
 */
package cn.fenritor.b2c.checkin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.entity.SeatInfo;
import cn.fenritor.b2c.util.common.ScreenUtils;

import java.util.ArrayList;

public class FlightCheckInPickSeatsAdapter extends BaseAdapter {
	private ArrayList<SeatInfo> seatsList;
	private Context context;
	private int columnHeightDp = 30;

	public FlightCheckInPickSeatsAdapter(Context context, ArrayList<SeatInfo> seatsList) {
		this.context = context;
		this.seatsList = seatsList;
	}

	@Override
	public int getCount() {
		return seatsList == null ? 0 : seatsList.size();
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
		SeatInfo seat = seatsList.get(position);
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setWidth(ScreenUtils.dip2px(context, columnHeightDp));
		text.setHeight(ScreenUtils.dip2px(context, columnHeightDp));
		// A null getStp leaves the cell blank with no background. Code "0" shows getSno as text,
		// "1" picks seat_unselect when getSst is "0" and seat_canselect otherwise, "2" changes
		// nothing, and "k" and "e" set empty text.
		if (seat.getStp() != null) {
			if (seat.getStp().equals("0")) {
				text.setText(seat.getSno());
			} else if (seat.getStp().equals("1")) {
				if (seat.getSst().equals("0")) {
					text.setBackgroundResource(R.drawable.seat_unselect);
				} else {
					text.setBackgroundResource(R.drawable.seat_canselect);
				}
			} else if (seat.getStp().equals("2")) {

			} else if (seat.getStp().equals("k")) {
				text.setText("");
			} else if (seat.getStp().equals("e")) {
				text.setText("");
			}
		}
		// Each fresh view starts with a Boolean tag of false, whatever branch above was taken, so
		// any code reading the tag always finds a Boolean.
		text.setTag(false);
		return text;
	}

}
