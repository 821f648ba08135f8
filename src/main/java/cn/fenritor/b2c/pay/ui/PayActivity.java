/*
 * Payment screen. initWidget builds a PayRequest, a PaySubjectRequest and a Product from the
 * intent extras, shows the total price and stores the order ids and scene type in
 * SharedPreferences. refreshView then asks the server which subjects are available and adds one
 * PayFagment per non-empty group: cards, stored value and online. createPayment fills the shared
 * payRequest with the chosen subject and mode, sends it, and on success passes the returned trade
 * data to Alipay, UnionPay or WeChat. subjectResponse and payRequest are the state that these
 * steps and getBanks share.
 */
package cn.fenritor.b2c.pay.ui;

import android.os.Bundle;
import android.text.TextUtils;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.pay.entity.OrderInfo;
import cn.fenritor.b2c.pay.entity.PayBankBean;
import cn.fenritor.b2c.pay.entity.PayConstant;
import cn.fenritor.b2c.pay.entity.PayTypeBean;
import cn.fenritor.b2c.pay.entity.Product;
import cn.fenritor.b2c.pay.entity.alipay.AlipayTools;
import cn.fenritor.b2c.pay.entity.wx.WechatUtil;
import cn.fenritor.b2c.pay.fragment.PayFagment;
import cn.fenritor.b2c.pay.fragment.PaytOrderPriceFragment;
import cn.fenritor.b2c.pay.logic.PayLogic;
import cn.fenritor.b2c.pay.request.PayRequest;
import cn.fenritor.b2c.pay.request.PaySubjectRequest;
import cn.fenritor.b2c.pay.response.PayResponse;
import cn.fenritor.b2c.pay.response.PaySubjectResponse;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.pay_layout)
public class PayActivity extends BaseActivity {
	private PayFagment cardFragment;
	private PayFagment onlineFragment;
	private PayFagment storedFragment;
	private PaytOrderPriceFragment priceFragment;
	public Product product ;
	/**
	 * Stays null until the subject query succeeds, and getBanks depends on it.
	 */
	PaySubjectResponse subjectResponse;
	private PaySubjectRequest subjectRequest=new PaySubjectRequest();
	private PayRequest payRequest=new PayRequest();
	private ArrayList<OrderInfo> orderList;
	@Override
	public void initWidget() {
		String sceneType=getIntent().getStringExtra("sceneType");
		String introduce=getIntent().getStringExtra("Introduce");
		// The same list object goes to payRequest and product, so both describe the same orders.
		orderList=(ArrayList<OrderInfo>) getIntent().getSerializableExtra("OrderInfos");
		priceFragment=new PaytOrderPriceFragment();
		payRequest.setOrderInfos(orderList);
		payRequest.setSceneType(sceneType);
		subjectRequest.setSceneType(sceneType);
		product = new Product();
		product.setSubject(PayLogic.changeChode(sceneType));
		product.setYwtype(sceneType);
		product.setBody(StringUtils.isNotBlank(introduce)?introduce:product.getSubject());
		product.setPayOrders(orderList);
		Bundle bundle=new Bundle();
		bundle.putString("PROMOT_MSG", PayLogic.formatPormotBySince(sceneType));
		bundle.putString("TOTAL_PRICE", FormatUtils.formatPrice(product.getPrice()));
		priceFragment.setArguments(bundle);
		// The price fragment is shown at once with the computed total. The pay-type fragments only
		// appear later, from the network callback.
		getSupportFragmentManager().beginTransaction().replace(R.id.pay_price_layout, priceFragment).commit();
		// Stores the comma-joined order numbers, for example "A1,B2", or "" when there are no
		// orders.
		SharedPreferencesUtils.put("PAY_ORDER_ID", payRequest.getOrderNumber());
		SharedPreferencesUtils.put("PAY_TYPE", sceneType);
		// Must run after subjectRequest has its scene type, because refreshView serialises it
		// straight away.
		refreshView();
	}

	private void refreshView() {
		new ProgressDialog(PayActivity.this).startNetWork(new RequestForJson().queryPaySubject(subjectRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String t) {
						// Every non-empty group replaces its own container, and an empty group
						// leaves its container untouched.
						subjectResponse = PraseUtils.parseJson(t, PaySubjectResponse.class);
						if (subjectResponse.isSuccess()) {
							ArrayList<PayTypeBean> listCard = new ArrayList<PayTypeBean>();
							ArrayList<PayBankBean> debitBanks = subjectResponse.getNodcds();
							ArrayList<PayBankBean> creditBanks = subjectResponse.getNocrds();
							// Only the first bank of each list is shown, credit before debit,
							// converted with changeTo(2) and changeTo(1). The full lists stay in
							// subjectResponse for getBanks.
							if (creditBanks != null && !creditBanks.isEmpty())
								listCard.add(creditBanks.get(0).changeTo(2));
							if (debitBanks != null && !debitBanks.isEmpty())
								listCard.add(debitBanks.get(0).changeTo(1));
							// The card fragment is created only if at least one of the two bank
							// lists had an entry.
							if (!listCard.isEmpty()) {
								cardFragment = new PayFagment();
								Bundle bundle = new Bundle();
								bundle.putSerializable("PayType", listCard);
								bundle.putInt("model", 1);
								cardFragment.setArguments(bundle);
								getSupportFragmentManager().beginTransaction().replace(R.id.pay_credit_layout, cardFragment).commit();
							}
							ArrayList<PayTypeBean> storedValueTypes=subjectResponse.getYcks();
							if((storedValueTypes!=null && !storedValueTypes.isEmpty())){
								storedFragment=new PayFagment();
								Bundle bundle2=new Bundle();
								bundle2.putSerializable("PayType", storedValueTypes);
								bundle2.putInt("model", 3);
								storedFragment.setArguments(bundle2);
								getSupportFragmentManager().beginTransaction().replace(R.id.pay_stored_layout, storedFragment).commit();
							}
							ArrayList<PayTypeBean> onlineTypes=subjectResponse.getOnls();
							if((onlineTypes!=null && !onlineTypes.isEmpty())){
								onlineFragment=new PayFagment();
								Bundle bundle2=new Bundle();
								bundle2.putSerializable("PayType", onlineTypes);
								bundle2.putInt("model", 4);
								onlineFragment.setArguments(bundle2);
								getSupportFragmentManager().beginTransaction().replace(R.id.pay_thred_layout, onlineFragment).commit();
							}
						}
						// Returns null in every case. The return value is not used here.
						return null;
					}

					// Does nothing, so after a failed query only the price fragment is on screen.
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}

		});
	}

	public void createPayment(final PayTypeBean payBankBean, final String payType) {
		String memberId=payRequest.getMemberId();
		// An empty member id also covers null. The IP comes from the same request object.
		if(TextUtils.isEmpty(memberId)){//如果是游客，会员号设置为IP
			payRequest.setMemberId(payRequest.getIp());
		}
		payRequest.setPaySubject(payBankBean.getZfkm());
		payRequest.setPayMode(payBankBean.getZffs());
		payRequest.setPayType(payType);
		PayLogic.createPayment(this, payRequest, new HotelLogic.RequestCallBack() {
			@Override
			public void execut(String t) {
				PayResponse payResponse = PraseUtils.parseJson(t, PayResponse.class);
				if(payResponse.isSuccess()){
					// nfy becomes out_trade_no and formmsg becomes prepay_id for every pay type,
					// before the channel is chosen.
					product.setOut_trade_no(payResponse.getNfy());
					product.setPrepay_id(payResponse.getFormmsg());
					// Only pay type "2" opens a third-party channel. Any other type ends after the
					// product is updated, as does a pdc that matches none of the three entries.
					if("2".equals(payType)){
						if (PayConstant.payListArr[0].equals(payBankBean.getPdc())) {// 支付宝直接跳转到支付宝
							product.setOut_trade_no(payResponse.getNfy());
							AlipayTools alipayTools = new AlipayTools(PayActivity.this, product, payBankBean);
							alipayTools.toPay();
						} else if (PayConstant.payListArr[2].equals(payBankBean.getPdc())) {// 银联直接跳转到银联
							// A blank formmsg skips the UnionPay launch with no message.
							if (StringUtils.isNotBlank(payResponse.getFormmsg())) {
								UPPayAssistEx.startPayByJAR(PayActivity.this, com.unionpay.uppay.PayActivity.class, null, null, payResponse.getFormmsg(), PayConstant.payMode);
							}
						}else if(PayConstant.payListArr[1].equals(payBankBean.getPdc())){//微信支付
							IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
							// The WeChat app id is read from SharedPreferences, so it must be
							// stored there before this runs. The outcome of sendReq is only
							// logged.
							msgApi.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
							boolean result = msgApi.sendReq(WechatUtil.genPayReq(payBankBean,product));
							LogUtils.e("sendReq"+ result);
						}
					}
					
				}
			}
		});
		
	}

	/**
	 * Returns the live instance, not a copy, so changes a caller makes show up in the next
	 * createPayment.
	 */
	public PayRequest getPayRequest() {
		return payRequest;
	}

	private void goOrderDetail() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Model 1 returns the debit list and model 2 the credit list. Any other value returns null. It
	 * requires refreshView's success callback to have set subjectResponse first, or dereferencing
	 * it throws NullPointerException.
	 */
	public ArrayList<PayBankBean> getBanks(int model) {
		if(1==model){
			return subjectResponse.getNodcds();
		}
		if(2==model){
			return subjectResponse.getNocrds();
		}
		return null;
		
	}
	

}
