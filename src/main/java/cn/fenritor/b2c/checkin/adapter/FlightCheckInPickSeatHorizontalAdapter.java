/*
 * Supplies the horizontal header row of a seat map: one fixed-size square TextView per SeatInfo,
 * labelled with the seat's getSno value, except the first cell, which is left blank. getCount
 * follows the list passed to the constructor, and a null list gives zero cells.
 */
package cn.fenritor.b2c.checkin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.b2c.checkin.entity.SeatInfo;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

public class FlightCheckInPickSeatHorizontalAdapter extends BaseAdapter {
	private Context context;
	private List<SeatInfo> listNum;
	private int columnHeightDp = 30;

	public FlightCheckInPickSeatHorizontalAdapter(Context context, List<SeatInfo> listNum) {
		this.context = context;
		this.listNum = listNum;
	}

	@Override
	public int getCount() {
		return listNum == null ? 0 : listNum.size();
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
		SeatInfo seat = listNum.get(position);
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setWidth(ScreenUtils.dip2px(context, columnHeightDp));
		text.setHeight(ScreenUtils.dip2px(context, columnHeightDp));
		// Position 0 is blanked even though its SeatInfo was already read above, so the list must
		// still hold an element at index 0.
		if (position == 0) {
			SetViewUtils.setView(text, "");
		} else {
			SetViewUtils.setView(text, seat.getSno());
		}
		return text;
	}
}
