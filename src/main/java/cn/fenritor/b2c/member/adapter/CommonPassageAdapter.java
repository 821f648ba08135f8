/*
 * List adapter for frequent passengers that works in one of two modes, chosen by type. In mode 1,
 * tapping a row ticks or unticks it in choosedList, and ticking needs PassageNumberLogic to allow
 * it under canChooseNum. In mode 2, tapping a row opens CommonPassagerEditActivity for a result,
 * and tapping its delete area passes the passenger to DelCallBack. The rows come from
 * refreshAdater, and each bind shows a row as ticked when any passenger in choosedList matches it
 * by compacot.
 */
package cn.fenritor.b2c.member.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.logic.PassageNumberLogic;
import cn.fenritor.b2c.member.ui.CommonPassagerEditActivity;
import cn.fenritor.b2c.util.operation.FlightUtils;

import java.util.ArrayList;

/**
 * 
 * 选择常旅客/管理常旅客列表的适配器
 */

public class CommonPassageAdapter extends BaseAdapter {

	Activity context;
	/**
	 * 1 shows checkboxes for choosing; 2 shows delete areas and opens editing on tap; any other
	 * value shows neither, and taps then do nothing.
	 */
	int type;
	/**
	 * Passed unchanged to PassageNumberLogic.chooseCurrent each time a row is ticked.
	 */
	int canChooseNum;
	private ArrayList<FrequentPassenger> choosedList = new ArrayList<FrequentPassenger>();
	private ArrayList<FrequentPassenger> frequentPassengers;

	public CommonPassageAdapter(Activity context, int type, int canChooseNum) {
		this.type = type;
		this.context = context;
		this.canChooseNum = canChooseNum;
		frequentPassengers = new ArrayList<FrequentPassenger>();
	}

	/**
	 * Set through doDelPassager; while it is null, delete taps do nothing.
	 */
	DelCallBack delCallback;

	public void doDelPassager(DelCallBack callback) {
		this.delCallback = callback;
	}

	/**
	 * A true flag appends result to the current rows and a false flag replaces them. With 3 rows,
	 * for example, passing two items with true gives 5 rows and with false gives 2. A null or
	 * empty result with false clears the list.
	 */
	public void refreshAdater(ArrayList<FrequentPassenger> result, boolean flag) {
		if (!flag) {
			frequentPassengers.clear();
		}
		if (result != null && !result.isEmpty()) {
			frequentPassengers.addAll(result);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, so changes made by the caller alter which rows are shown as ticked.
	 */
	public ArrayList<FrequentPassenger> getChoosedList() {
		return choosedList;
	}

	/**
	 * Replaces the selection with the given items only when the list is non-empty, so a null or
	 * empty list leaves the old selection in place. No redraw is requested here.
	 */
	public void setChoosedList(ArrayList<FrequentPassenger> choosedList) {
		if (choosedList != null && !choosedList.isEmpty()) {
			this.choosedList.clear();
			this.choosedList.addAll(choosedList);
		}
	}

	@Override
	public int getCount() {
		return frequentPassengers.size();
	}

	@Override
	public FrequentPassenger getItem(int position) {
		return frequentPassengers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row is inflated only when no recycled view is supplied; otherwise the holder
		// stored in its tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.common_passage_list_fragment_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FrequentPassenger item = getItem(position);
		// A null entry returns the view without binding it.
		if (item == null) {
			return convertView;
		}
		holder.checkbox.setVisibility(1 == type ? View.VISIBLE : View.INVISIBLE);
		holder.del_layout.setVisibility(2 == type ? View.VISIBLE : View.GONE);
		// The tick state is set again on every bind, because a recycled view still carries the
		// previous row's checkbox state.
		if (1 == type) {
			// 设置 被选中的乘机人
			if (compacot(item)) {
				holder.checkbox
						.setBackgroundResource(R.drawable.button_checked);
				holder.checkbox.setChecked(true);
			} else {
				holder.checkbox.setBackgroundResource(R.drawable.button_unchecked);
				holder.checkbox.setChecked(false);
			}
		}
		holder.name.setText(item.getCnm());
		holder.phone.setText(item.getPhe());
		// When itp is "NI" the ino number is shown; otherwise pno is shown.
		holder.cardNum.setText("NI".equals(item.getItp()) ? item.getIno()
				: item.getPno());
		holder.cardType.setText(FlightUtils.getInstance().fromatCardType(item.getItp())
				+ "\uff1a");
		// 监听事件
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (1 == type) {
					// Unticking resets the checkbox and removes the item from the selection.
					if (holder.checkbox.isChecked()) {
						holder.checkbox
								.setBackgroundResource(R.drawable.button_unchecked);
						holder.checkbox.setChecked(false);
						choosedList.remove(item);
					} else {
						// 添加时，判断是否已达到上限人数
						if (PassageNumberLogic.chooseCurrent(choosedList,
								item, canChooseNum)) {
							holder.checkbox
									.setBackgroundResource(R.drawable.button_checked);
							holder.checkbox.setChecked(true);
							choosedList.add(item);
						}
					}
				} else if (2 == type) {
					// Opens the edit screen with the passenger and mode 2, and the hosting
					// activity receives the result under request code 100.
					Intent intent = new Intent(context,
							CommonPassagerEditActivity.class);
					intent.putExtra("FrequentPassenger", item);
					intent.putExtra("type", 2);
					context.startActivityForResult(intent, 100);
				}
			}
		});
		// The delete listener is set only in mode 2, since the delete layout is hidden in every
		// other mode.
		if (2 == type) {
			holder.del_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (delCallback != null) {
						delCallback.callback(item);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * True when any selected passenger matches pass by FrequentPassenger.compacot; it scans the
	 * whole selection in order.
	 */
	private boolean compacot(FrequentPassenger pass) {
		for (FrequentPassenger item : choosedList) {
			if (item.compacot(pass))
				return true;
		}
		return false;

	}

	/**
	 * Caches the row's child views so that findViewById runs once per inflated view rather than on
	 * every bind.
	 */
	private static class ViewHolder {
		public CheckBox checkbox;
		public TextView name;
		public TextView phone;
		public TextView cardNum;
		public TextView cardType;
		public LinearLayout del_layout;

		ViewHolder(View convertView) {
			checkbox = (CheckBox) convertView
					.findViewById(R.id.common_passage_list_imte_checkbox);
			name = (TextView) convertView
					.findViewById(R.id.common_passage_list_imte_name);
			phone = (TextView) convertView
					.findViewById(R.id.common_passage_list_imte_phone);
			cardNum = (TextView) convertView
					.findViewById(R.id.common_passage_list_imte_cardnum);
			cardType = (TextView) convertView
					.findViewById(R.id.common_passage_list_imte_cardtype);
			del_layout = (LinearLayout) convertView
					.findViewById(R.id.common_passage_list_imte_del_layout);
		}
	}

	/**
	 * Implemented by the screen that handles deletion; it receives the passenger of the row whose
	 * delete area was tapped.
	 */
	public interface DelCallBack {
		void callback(FrequentPassenger mAirPassenger);
	}
}
