/*
 * Shows one row per PayBankBean with its name, marking the row whose name equals choosedName and
 * always hiding the card field. Tapping a row ends the hosting screen with that bank attached, so
 * the screen that started it receives the bank in onActivityResult.
 */
package cn.fenritor.b2c.pay.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.pay.entity.PayBankBean;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

/**
 * 可选银行列表适配器: the banks a card may be of, the chosen one marked; a tap returns the bank to the
 * caller under "CHOOLSED" with result code 101.
 */
public class BankListAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<PayBankBean> list;
	private final String choosedName;

	public BankListAdapter(Activity activity, List<PayBankBean> list, String choosedName) {
		this.activity = activity;
		this.list = list;
		this.choosedName = choosedName;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view asks for no positions.
		return list == null ? 0 : list.size();
	}

	@Override
	public PayBankBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as is; every view in it, the click listener included, is set
		// again below so it shows this position's bank.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.bank_history_list_item, null);
		}
		final PayBankBean bank = getItem(position);
		SetViewUtils.setView((TextView) view.findViewById(R.id.bank_list_item_title), bank.getYhmc());
		SetViewUtils.setVisible(view.findViewById(R.id.bank_list_item_card), false);
		// A bank with a null name is never marked, and when choosedName is null no row is.
		SetViewUtils.setVisible((ImageView) view.findViewById(R.id.bank_list_item_imageview),
				bank.getYhmc() != null && bank.getYhmc().equals(choosedName));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("CHOOLSED", bank);
				activity.setResult(101, intent);
				activity.finish();
			}
		});
		return view;
	}
}
