/*
 * Shows a prompt message and the order total, taken from the PROMOT_MSG and TOTAL_PRICE arguments
 * at creation; refreshPrice can replace both later.
 */
package cn.fenritor.b2c.pay.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.util.common.SetViewUtils;

public class PaytOrderPriceFragment extends Fragment {

	private TextView msg;
	private TextView price;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pay_order_price_fragment, container,
				false);
		msg = (TextView) view.findViewById(R.id.pay_order_price_fragment_msg);
		price = (TextView) view.findViewById(R.id.pay_order_price_fragment_price);
		if(getArguments() != null){
			SetViewUtils.setView(msg, getArguments().getString("PROMOT_MSG"));
			// Adds the ¥ sign to the argument value, which refreshPrice does not do.
			SetViewUtils.setView(price, "¥" + getArguments().getString("TOTAL_PRICE"));
		}
		return view;
	}
 
	/**
	 * Works only after onCreateView has bound msg and price, and writes totolPrice exactly as
	 * given.
	 */
	public void refreshPrice(String pormot,String totolPrice){
		SetViewUtils.setView(msg, pormot);
		SetViewUtils.setView(price,totolPrice);
	}
}
