/*
 * Screen for entering payment details. A price fragment and one input fragment, chosen by the
 * "MODEL" extra, are added in a single fragment transaction. The price summary comes from a
 * serialised PayRequest passed in the intent.
 */
package cn.fenritor.b2c.pay.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.pay.fragment.PayCashCardFragment;
import cn.fenritor.b2c.pay.fragment.PayCreditCardFragment;
import cn.fenritor.b2c.pay.fragment.PayYCKFragment;
import cn.fenritor.b2c.pay.fragment.PaytOrderPriceFragment;
import cn.fenritor.b2c.pay.logic.PayLogic;
import cn.fenritor.b2c.pay.request.PayRequest;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.pay_card_edit_layout)
public class PayCardEditActivity extends BaseActivity {
    @ViewInject(R.id.pay_card_edit_topview)
    private TopView       topview;
	@Override
	public void initWidget() {
		PaytOrderPriceFragment priceFragment=new PaytOrderPriceFragment();
		PayRequest request=(PayRequest) getIntent().getSerializableExtra("PayRequest");
		// Without a "PayRequest" extra the price fragment is still added, but with no arguments.
		if(request!=null) {
			Bundle bundle=new Bundle();
			bundle.putString("PROMOT_MSG", PayLogic.formatPormotBySince(request.getSceneType()));
			bundle.putString("TOTAL_PRICE", FormatUtils.formatPrice(request.getPrice()));
			priceFragment.setArguments(bundle);
		}
		FragmentTransaction fr=getSupportFragmentManager().beginTransaction();
		fr.add(R.id.pay_card_edit_price_layout, priceFragment);
		// A missing extra defaults to 1, the cash-card fragment. Models 3 and 4 share
		// PayYCKFragment and also change the title. Any other value adds only the price fragment.
		// These are the same model numbers PayActivity puts in its fragment bundles.
		int model=getIntent().getIntExtra("MODEL",1);
		if(1==model){
			PayCashCardFragment cashFragment=new PayCashCardFragment();
			fr.add(R.id.pay_card_edit_contact_layout, cashFragment);
		}else if(2==model){
			PayCreditCardFragment cashFragment=new PayCreditCardFragment();
			fr.add(R.id.pay_card_edit_contact_layout, cashFragment);
		}else if (3==model|| 4==model){
			topview.setTitle("填写支付信息");
			PayYCKFragment yckFragment=new PayYCKFragment();
			fr.add(R.id.pay_card_edit_contact_layout, yckFragment);
		}
		// Everything added above is committed together in one commit.
		fr.commit();
	}

}
