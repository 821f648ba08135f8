/*
 * Lists the payment methods passed in the "PayType" argument as tappable rows under a title chosen
 * by the "model" argument. Models 1 and 2 are bank card, 3 is prepaid deposit and 4 is third
 * party. The model decides each row's icon and what a tap does. Taps fill the shared PayRequest
 * held by the host, which must be a PayActivity. They then open PayCardNumberActivity, open
 * PayCardEditActivity, or pay straight away through PayActivity.createPayment.
 */
package cn.fenritor.b2c.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.pay.entity.PayConstant;
import cn.fenritor.b2c.pay.entity.PayTypeBean;
import cn.fenritor.b2c.pay.request.PayRequest;
import cn.fenritor.b2c.pay.ui.PayActivity;
import cn.fenritor.b2c.pay.ui.PayCardEditActivity;
import cn.fenritor.b2c.pay.ui.PayCardNumberActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.ArrayList;

public class PayFagment extends Fragment {
	LinearLayout contact_layout;
	TextView title;
	/**
	 * Read once from the arguments; row click listeners use this field, not a copy, when a row is
	 * tapped.
	 */
	int model;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pay_fragment, container, false);
		contact_layout = (LinearLayout) view.findViewById(R.id.pay_fragment_contact_layout);
		title = (TextView) view.findViewById(R.id.pay_fragment_title);
		if (getArguments() != null) {
			@SuppressWarnings("unchecked")
			ArrayList<PayTypeBean> listData = (ArrayList<PayTypeBean>) getArguments().getSerializable("PayType");
			// A missing "model" argument defaults to 1, the bank-card layout.
			model = getArguments().getInt("model", 1);
			if (listData != null && !listData.isEmpty()) {
				// With no list, or an empty one, no rows are added and the title stays as the
				// layout sets it.
				refreshView(getTitleValue(model), listData);
			}
		}
		return view;
	}

	private void refreshView(String value, ArrayList<PayTypeBean> listData) {
		if (listData == null || listData.isEmpty()) {
			return;
		}
		SetViewUtils.setView(title, value);
		int len = listData.size();
		for (int i = 0; i < len; i++) {
			final PayTypeBean item = listData.get(i);
			// Each row is inflated without a parent and attached only when contact_layout.addView
			// runs at the end of the loop.
			View layout = LayoutInflater.from(getActivity()).inflate(R.layout.pay_fragment_item, null);
			SetViewUtils.setView((TextView) layout.findViewById(R.id.pay_fragment_item_name), item.getKmmc());
			ImageView icon = (ImageView) layout.findViewById(R.id.pay_fragment_item_icon);
			// The recommend badge shows only for items whose own model is 2.
			SetViewUtils.setVisible(layout.findViewById(R.id.pay_fragment_item_recommend), 2 == item.getModel());
			if (1 == model || 2 == model) {
				// In bank-card mode, item model 1 gets the bank icon and every other value the
				// credit-card icon.
				icon.setBackgroundResource(1 == item.getModel() ? R.drawable.pay_bank : R.drawable.pay_credit_card);
			} else if (3 == model) {
				// In deposit mode, the payListArr[4] mode gets pay_qk and every other mode pay_yu.
				icon.setBackgroundResource(PayConstant.payListArr[4].equals(item.getZffs()) ? R.drawable.pay_qk : R.drawable.pay_yu);
			} else {
				// Third-party icons match pdc against payListArr[0] to [2]; an item matching none
				// gets no icon.
				if (PayConstant.payListArr[0].equals(item.getPdc())) {
					icon.setBackgroundResource(R.drawable.pay_z);
				} else if (PayConstant.payListArr[1].equals(item.getPdc())) {
					icon.setBackgroundResource(R.drawable.pay_w);
				} else if (PayConstant.payListArr[2].equals(item.getPdc())) {
					icon.setBackgroundResource(R.drawable.pay_yl);
				}
			}
			layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (1 == model || 2 == model) {
						Intent intent = new Intent(getActivity(), PayCardNumberActivity.class);
						PayRequest payRequest = ((PayActivity) getActivity()).getPayRequest();
						payRequest.setPaySubject(item.getZfkm());
						// Pay type "1" is set for bank-card modes. The list of banks for the
						// item's model is taken from PayActivity.
						payRequest.setPayType("1");
						payRequest.setPayMode(item.getZffs());
						intent.putExtra("MODEL", item.getModel());
						intent.putExtra("BANKS", ((PayActivity) getActivity()).getBanks(item.getModel()));
						intent.putExtra("PayRequest", payRequest);
						startActivity(intent);
					} else {
						// The payListArr[3] and payListArr[4] modes need the card edit screen; every
						// other mode pays straight away through the activity with type "2".
						if (PayConstant.payListArr[3].equals(item.getZffs()) || PayConstant.payListArr[4].equals(item.getZffs())) {
							PayRequest payRequest = ((PayActivity) getActivity()).getPayRequest();
							payRequest.setPaySubject(item.getZfkm());
							payRequest.setPayMode(item.getZffs());
							// Card-edit modes set pay type "0" on the request before it is passed
							// on.
							payRequest.setPayType("0");
							Intent intent = new Intent(getActivity(), PayCardEditActivity.class);
							// MODEL is 4 for the payListArr[4] mode and 3 for the payListArr[3]
							// mode.
							intent.putExtra("MODEL", PayConstant.payListArr[4].equals(item.getZffs()) ? 4 : 3);
							intent.putExtra("PayRequest", payRequest);
							startActivity(intent);
						} else {
							((PayActivity) getActivity()).createPayment(item, "2");
						}
					}
				}
			});
			contact_layout.addView(layout);
		}
	}

	/**
	 * Returns an empty string for any model outside 1 to 4.
	 */
	private String getTitleValue(int model) {
		StringBuilder sb = new StringBuilder();
		if (1 == model || 2 == model) {
			sb.append("银行卡支付");
		} else if (3 == model) {
			sb.append("预存款支付");
		} else if (4 == model) {
			sb.append("第三方支付");
		}
		return sb.toString();
	}
}
