/*
 * Supplies one square text cell per seat, showing the seat's getSno value.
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

import java.util.ArrayList;

public class FlightCheckInPickPortraitAdapter extends BaseAdapter {
	/**
	 * Cell side in dp, used for both width and height.
	 */
	private int columnHeightDp = 30;
	private Context context;
	private ArrayList<SeatInfo> listLeft;

	public FlightCheckInPickPortraitAdapter(Context context, ArrayList<SeatInfo> listLeft) {
		this.context = context;
		this.listLeft = listLeft;
	}
	@Override
	public int getCount() {
		return listLeft == null ? 0 : listLeft.size();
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
		SeatInfo seatInfo = listLeft.get(position);
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setWidth(ScreenUtils.dip2px(context,columnHeightDp));
		tv.setHeight(ScreenUtils.dip2px(context,columnHeightDp));
		SetViewUtils.setView(tv, seatInfo.getSno());
		return tv;
	}
}
