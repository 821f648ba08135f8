/*
 * Lists previously used bank cards and lets the user pick one, which is handed back to the hosting
 * Activity. getView inflates a row once and keeps its views in a ViewHolder tag, so a recycled row
 * skips findViewById. Each bind fills in the bank name and the formatted card number, and shows
 * the check image only for the card that matches cardNumber. Tapping a row puts that BankHistory
 * into the result Intent with code 101 and finishes the Activity, so the Context passed to the
 * constructor must be an Activity. setList and setCardNumber only replace fields, so a redraw
 * needs notifyDataSetChanged from the caller.
 */
package cn.fenritor.b2c.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BankHistory;
import cn.fenritor.b2c.pay.logic.PayLogic;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 历史使用银行卡列表适配器
 */
public class BankHistoryAdapter extends BaseAdapter {
	private List<BankHistory> list = null;
	private Context mContext;
	/**
	 * Compared with each item's getCkrCard() to mark the current selection; when it is null or
	 * blank, no row is marked.
	 */
	private String cardNumber;
	
	public BankHistoryAdapter(Context mContext, List<BankHistory> list) {
		this.mContext = mContext;
		this.list = list;
	}
	
	public BankHistoryAdapter(Context mContext, List<BankHistory> list, String cardNumber) {
		this.mContext = mContext;
		this.list = list;
		this.cardNumber = cardNumber;
	}
	
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	
	public void setList(List<BankHistory> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list makes this throw, so a list must be set before the view asks for the count.
		return list.size();
	}

	@Override
	public BankHistory getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == view) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.bank_history_list_item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.bank_list_item_title);
			viewHolder.card = (TextView) view.findViewById(R.id.bank_list_item_card);
			viewHolder.imageview = (ImageView) view.findViewById(R.id.bank_list_item_imageview);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		final BankHistory mContent = getItem(position);
		if (null != mContent) {
			viewHolder.tvTitle.setText(mContent.getBankName());
			viewHolder.card.setText(PayLogic.formatCardNumberShow(mContent.getBankNumber()));
			// Example: cardNumber "A" with an item whose ckrCard is "A" shows the image on that
			// row, while a blank cardNumber hides it on every row.
			SetViewUtils.setVisible(viewHolder.imageview, StringUtils.isNotBlank(cardNumber) && cardNumber.equals(mContent.getCkrCard()));
			// The listener is set on every bind, not only on inflate, so a recycled row returns
			// the item it now shows rather than the first item it showed.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The receiving Activity must read the chosen card under exactly this key,
					// spelled as written.
					intent.putExtra("CHOOLSED", mContent);
					((Activity) mContext).setResult(101, intent);
					((Activity) mContext).finish();
				}
			});
		}
		return view;
	}

	public final static class ViewHolder {
		private TextView tvTitle;
		private TextView card;
		private ImageView imageview;
	}
}
