/*
 * Shows a payment page made of two fragments: an order-price summary above and a card-number entry
 * below. The price fragment's arguments come from a PayRequest passed in the "PayRequest" intent
 * extra. If that extra is absent, the price fragment is added with no arguments.
 */
package cn.fenritor.b2c.pay.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.pay.fragment.PayCardNumberFragment;
import cn.fenritor.b2c.pay.fragment.PaytOrderPriceFragment;
import cn.fenritor.b2c.pay.logic.PayLogic;
import cn.fenritor.b2c.pay.request.PayRequest;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.pay_card_number_layout)
public class PayCardNumberActivity extends BaseActivity {

	@ViewInject(R.id.pay_card_number_price_layout)
	private LinearLayout price_layout;
	
	@ViewInject(R.id.pay_card_number_contact_layout)
	private LinearLayout contact_layout;
	
	@Override
	public void initWidget() {
		// data stays null and setArguments is skipped when no PayRequest came in, so the price
		// fragment must cope with missing arguments.
		Bundle data = null;
		PaytOrderPriceFragment priceFragment = new PaytOrderPriceFragment();
		PayRequest request = (PayRequest) getIntent().getSerializableExtra("PayRequest");
		if(request != null){
			data = new Bundle();
			// The prompt text is derived from the request's scene type, and the total is the
			// request price run through the shared price formatter.
			data.putString("PROMOT_MSG",  PayLogic.formatPormotBySince(request.getSceneType()));
			data.putString("TOTAL_PRICE", FormatUtils.formatPrice(request.getPrice()));
			priceFragment.setArguments(data);
		}
		PayCardNumberFragment fragment = new PayCardNumberFragment();
		// Both fragments go into the two injected containers by resource id in one transaction.
		// The LinearLayout fields themselves are never read here.
		getSupportFragmentManager()
		.beginTransaction()
		.add(R.id.pay_card_number_price_layout, priceFragment)
		.add(R.id.pay_card_number_contact_layout, fragment)
		.commit();
	}

}
