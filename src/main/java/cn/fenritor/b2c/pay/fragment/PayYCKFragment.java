/*
 * Pays an order from the member's prepaid balance (model 3) or agreement credit line (model 4)
 * after an SMS code check. onCreateView reads the PayRequest and model from the host activity's
 * intent, wires the views, and starts refrehsPrice. refrehsPrice logs in again to refresh the
 * arrearsResponse field, which both checkPrice and the displayed balance read. On submit, the
 * balance check, the code check and PayLogic.createPayment run in sequence, each only after the
 * previous one succeeds. A successful payment opens WXPayEntryActivity and closes the host
 * activity.
 */
package cn.fenritor.b2c.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.member.logic.MemberLogin;
import cn.fenritor.b2c.member.request.CheckValidateCodeRequest;
import cn.fenritor.b2c.member.request.MemberLoginRequest;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.pay.logic.PayLogic;
import cn.fenritor.b2c.pay.request.PayRequest;
import cn.fenritor.b2c.pay.wxapi.WXPayEntryActivity;
import cn.fenritor.b2c.util.common.FormatTextWatcher;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.button.VerificationView;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import org.apache.commons.lang.StringUtils;

/**
 * 预存款支付
 */
public class PayYCKFragment extends Fragment {
    private ClearEditText yzm;
    private ClearEditText phone;
    private SubmitButton submit;
    private TextView account;
    private TextView price;
    private int model;
    /**
     * Starts from the cached member info so checkPrice has a balance to compare before the refresh
     * request returns; refrehsPrice replaces it later.
     */
    private LoginResponse arrearsResponse = MemberInfo.getInstance().getInfo();
    private PayRequest payRequest;
    private double totalPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	payRequest = (PayRequest) getActivity().getIntent().getSerializableExtra("PayRequest");
	// Any model other than 3 or 4, including the default 1, makes checkPrice pass without
	// comparing any balance.
	model = getActivity().getIntent().getIntExtra("MODEL", 1);
	View view = inflater.inflate(R.layout.pay_yck_fragment, container, false);
	account = (TextView) view.findViewById(R.id.pay_yck_fragment_account);
	price = (TextView) view.findViewById(R.id.pay_yck_fragment_price);
	yzm = (ClearEditText) view.findViewById(R.id.pay_yck_fragment_yzm);
	submit = (SubmitButton) view.findViewById(R.id.pay_yck_fragment_submit);
	VerificationView yzmver = (VerificationView) view.findViewById(R.id.pay_yck_fragment_yzmver);
	phone = (ClearEditText) view.findViewById(R.id.pay_yck_fragment_phone);
	phone.addTextChangedListener(new FormatTextWatcher(phone, 3, 8));
	if(payRequest != null){
	    totalPrice = payRequest.getPrice();
	}
	// The code input row is shown only when the balance covers the price, and this is decided once
	// here against the cached info, not again after the refresh.
	SetViewUtils.setVisible(view.findViewById(R.id.pay_yck_fragment_yzm_layout), checkPrice(false));
	// The verification view gets the same scene prefix and type code "00006" that the submit
	// handler later sends along with the entered code.
	yzmver.setPhoneView(phone, fromatSince(payRequest.getSceneType()), "00006");
	submit.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// The balance is checked again with the toast turned on, this time against the refreshed
		// arrearsResponse if the refresh has already arrived.
		if (checkPrice(true)) {
		    if (checkInput()) {
			CheckValidateCodeRequest request = new CheckValidateCodeRequest();
			request.setValidateCode(yzm.getText().toString());
			request.setType("00006");
			request.setCplx(fromatSince(payRequest.getSceneType()));
			request.setPhoneNumber(phone.getText().toString().replace(" ", ""));
			new ProgressDialog(getActivity()).startNetWork(
				new RequestForJson().checkValidateCode(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

				    @Override
				    public String onSuccess(String json) {
					BaseResponse validateCodeResponse = PraseUtils.parseJson(json, BaseResponse.class);
					// Only a passed code check leads on to the payment request; returning null
					// hands no message back to the dialog.
					if (validateCodeResponse.isSuccess()) {
					    PayLogic.createPayment(getActivity(), payRequest, new HotelLogic.RequestCallBack() {

						@Override
						public void execut(String json) {
						    BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
						    if (response.isSuccess()) {
							// A successful payment hands off to the result activity with
							// PAY_RESULT 0, then finishes this activity so going back does not
							// return to the payment form.
							Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
							intent.putExtra("PAY_TYPE", "ALIPAY");
							intent.putExtra("PAY_RESULT", 0);
							startActivity(intent);
							getActivity().finish();
						    }
						}
					    });
					    return null;
					} else {
					    // Falls back to a default error text when the server's rtp is blank, and
					    // returns it to the dialog.
					    String msg = "验证码输入有误";
					    if (StringUtils.isNotBlank(validateCodeResponse.getRtp())) {
						msg = validateCodeResponse.getRtp();
					    }
					    return msg;
					}
				    }

				    @Override
				    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				    }
				});
		    }
		}
	    }
	});
	refrehsPrice();
	return view;
    }

    private boolean checkInput() {
	if (StringUtils.isBlank(yzm.getText().toString())) {
	    ToastUtils.Toast_default("请填写验证码");
	    return false;
	}
	return true;
    }

    /**
     * Returns false when the relevant balance is below totalPrice, and shows a toast only if
     * isToaet is true; a null arrearsResponse passes. For model 4 both amounts are compared as
     * absolute values, so ars -500 against a price of 600 fails because 500 < 600.
     */
    private boolean checkPrice(boolean isToaet) {
	if (3 == model) {// 预存款
	    if (arrearsResponse != null && arrearsResponse.getPdp() < totalPrice) {
		if (isToaet) {
		    ToastUtils.Toast_default("预存款余额不足，请充值！");
		}
		return false;
	    }
	} else if (4 == model) {// 协议欠款额度
	    if (arrearsResponse != null) {
		double current = Math.abs(arrearsResponse.getArs());
		if (current < Math.abs(totalPrice)) {
		    if (isToaet) {
			ToastUtils.Toast_default("协议欠款额度 不足，请充值！");
		    }
		    return false;
		}

	    }

	}
	return true;
    }

    /**
     * Maps the scene code to a product prefix for the SMS code: 1 and 13 give JP, 2 gives HCP and
     * 17 gives JD, while any other code or null gives an empty string.
     */
    private String fromatSince(String sinceCode) {
	// 1：平台订机票 2：订火车票 17:订酒店 13：改签 14:购买保险 15:开发票
	StringBuilder sb = new StringBuilder();
	if ("1".equals(sinceCode) || "13".equals(sinceCode)) {
	    sb.append("JP");
	} else if ("2".equals(sinceCode)) {
	    sb.append("HCP");
	} else if ("17".equals(sinceCode)) {
	    sb.append("JD");
	}
	return sb.toString();
    }

    /**
     * Sends a member login again with the stored USERNAME and PASSWORD to get a fresh balance. On
     * a failed response or a network error it falls back to the cached MemberInfo, so refreshView
     * runs on every path.
     */
    private void refrehsPrice() {
	MemberLoginRequest request = new MemberLoginRequest();
	request.setUserName(SharedPreferencesUtils.get("USERNAME"));
	request.setPassWord(SharedPreferencesUtils.get("PASSWORD"));
	new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson().memberLogin(request.toXML()),
		new ProgressDialog.HpptRequestCallBackImpl() {

		    @Override
		    public String onSuccess(String json) {
			arrearsResponse = PraseUtils.parseJson(json, LoginResponse.class);
			if (arrearsResponse.isSuccess()) {
			    MemberLogin.doSuccessResult(getActivity(), arrearsResponse,
				    SharedPreferencesUtils.get("USERNAME"), SharedPreferencesUtils.get("PASSWORD"));
			    refreshView(arrearsResponse);
			} else {
			    arrearsResponse = MemberInfo.getInstance().getInfo();
			    refreshView(arrearsResponse);
			}

			return null;
		    }

		    @Override
		    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			arrearsResponse = MemberInfo.getInstance().getInfo();
			refreshView(arrearsResponse);
		    }

		});
    }

    /**
     * The parameter shadows the field. The balance shows pdp for model 3 and the absolute ars
     * otherwise, and the phone field can be edited and cleared only when the member has no phone
     * on file.
     */
    private void refreshView(LoginResponse arrearsResponse) {
	SetViewUtils.setView(phone, arrearsResponse.getPhe());
	SetViewUtils.setView(account, arrearsResponse.getRgn());
	SetViewUtils.setView(price, FormatUtils.formatPrice(3 == model ? arrearsResponse
		.getPdp() : Math.abs(arrearsResponse.getArs())));
	phone.setEnabled(!StringUtils.isNotBlank(arrearsResponse.getPhe()));
	phone.setShowClean(!StringUtils.isNotBlank(arrearsResponse.getPhe()));
	phone.setFocusableInTouchMode(!StringUtils.isNotBlank(arrearsResponse.getPhe()));
    }
}
