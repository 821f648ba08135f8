/*
 * Collects card holder name, ID number and phone for the bank and card number chosen on the
 * previous screen, submits a payment through PayLogic.createPayment, and on success either
 * finishes at once or runs an SMS verification dialog first. The extras PayRequest, BANK,
 * BankHistory and CARD_NUMBER are the ones PayCardNumberFragment.goNest writes; a non-null
 * BankHistory prefills the fields, otherwise a logged-in member's details do. The submit click
 * fills the shared PayRequest, and the response's ism value decides whether verification is
 * needed. Both the direct path and a successful verification end in paySuccess, which saves the
 * card details and opens the result screen.
 */
package cn.fenritor.b2c.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BankHistory;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.pay.entity.PayBankBean;
import cn.fenritor.b2c.pay.logic.PayLogic;
import cn.fenritor.b2c.pay.request.PayRequest;
import cn.fenritor.b2c.pay.request.VerifyCodeReceiveRequest;
import cn.fenritor.b2c.pay.request.VerifyCodeRequest;
import cn.fenritor.b2c.pay.response.PayResponse;
import cn.fenritor.b2c.pay.wxapi.WXPayEntryActivity;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.FormatTextWatcher;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.button.VerificationView;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import org.apache.commons.lang.StringUtils;

/**
 * 持卡人信息Fragment
 *
 */
public class PayCashCardFragment extends Fragment {
    private TextView bank_name;
    private TextView bank_number;
    private ClearEditText account_name;
    private ClearEditText card_number;
    private ClearEditText phone;
    private SubmitButton submit;
    /**
     * Card number from CARD_NUMBER, already without spaces; it is sent as BankNo and passed to
     * saveCardHistory unchanged.
     */
    String number;
    PayBankBean bank;
    private PayRequest request;
    /**
     * Non-null only when the card was picked from history on the previous screen.
     */
    private BankHistory choosed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        request = (PayRequest) getActivity().getIntent().getSerializableExtra("PayRequest");
        bank = (PayBankBean) getActivity().getIntent().getSerializableExtra("BANK");
        choosed = (BankHistory) getActivity().getIntent().getSerializableExtra("BankHistory");
        number = getActivity().getIntent().getStringExtra("CARD_NUMBER");
        View view = inflater.inflate(R.layout.pay_cash_card_fragment, container, false);
        bank_name = (TextView) view.findViewById(R.id.pay_cash_card_fragment_bank_name);
        bank_number = (TextView) view.findViewById(R.id.pay_cash_card_fragment_bank_number);
        account_name = (ClearEditText) view.findViewById(R.id.pay_cash_card_fragment_account_name);
        card_number = (ClearEditText) view.findViewById(R.id.pay_cash_card_fragment_card_number);
        phone = (ClearEditText) view.findViewById(R.id.pay_cash_card_fragment_phone_et);
        submit = (SubmitButton) view.findViewById(R.id.pay_cash_card_fragment_submit);
        // The reads that fill the request strip the spaces these watchers insert.
        card_number.addTextChangedListener(new FormatTextWatcher(card_number, 6, 15));
        phone.addTextChangedListener(new FormatTextWatcher(phone, 3, 8));
        // Must run after all views are found, since it writes into them.
        initShowValue();
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // check_input shows its own toast on failure, so nothing further happens here in
                // that case.
                if (check_input()) {
                    request.setBankCode(bank.getYhbh());
                    request.setBankNo(number);
                    request.setBankType("0");
                    request.setCardHolderName(account_name.getText().toString());
                    request.setCardHolderNo(card_number.getText().toString().replace(" ", ""));
                    request.setCardHolderNoType("NI");
                    request.setPhoneNumber(phone.getText().toString().replaceAll(" ", ""));
                    PayLogic.createPayment(getActivity(), request, new HotelLogic.RequestCallBack() {
                        @SuppressLint("NewApi")
                        @Override
                        public void execut(String json) {
                            PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
                            if (response.isSuccess()) {
                                // ism decides the path: blank or "0" goes straight to paySuccess;
                                // any other value opens the verification dialog, and only "1"
                                // makes the verification view visible.
                                if (StringUtils.isNotBlank(response.getIsm()) && !"0".equals(response.getIsm())) {
//                                    验证码弹出界面
                                    CustomDialog dialog = new CustomDialog(getActivity());
                                    // Not cancelable, so the dialog stays until the close icon is
                                    // used or a submitted code succeeds.
                                    dialog.setCancelable(false);
                                    dialog.showCloseIcon();
                                    View view = dialog.setCustomView(R.layout.yzm_dialog);
                                    final ClearEditText et = (ClearEditText) view.findViewById(R.id.yzm_dialog_et);
                                    VerificationView verification = (VerificationView) view.findViewById(R.id.yzm_dialog_submit);
                                    // The validate method below asks the server to send a code for
                                    // the order number nfy taken from the payment response.
                                    verification.setPhoneView(phone, "", "");
                                    verification.setValidateMethod(new VerificationView.ValidateMethod() {
                                        @Override
                                        public void execute(Context context) {
                                            // This local request shadows the fragment's request
                                            // field, so the PayRequest is untouched here; response
                                            // inside onSuccess likewise shadows the payment
                                            // response.
                                            VerifyCodeReceiveRequest request = new VerifyCodeReceiveRequest();
                                            request.setPayOrderNo(response.getNfy());
                                            new ProgressDialog(getActivity()).startNetWork(new RequestForJson().verifyCodeReceive(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                                                @Override
                                                public String onSuccess(String json) {
                                                    BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                                                    if (response.isSuccess()) {
                                                        ToastUtils.Toast_default("短信发送成功，请注意查收");
                                                    } else {
                                                        return response.getRtp();
                                                    }
                                                    return null;
                                                }

                                                @Override
                                                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                                                }
                                            });
                                        }
                                    });
                                    SetViewUtils.setVisible(verification, "1".equals(response.getIsm()));
                                    // The view is clicked in code before the dialog is shown, and
                                    // its visibility is applied again from ism afterwards.
                                    verification.callOnClick();
                                    SetViewUtils.setVisible(verification, "1".equals(response.getIsm()));
                                    dialog.showCloseIcon();
                                    dialog.setMessage("为了保证您的安全支付，支付银行需要您的验证您的信息，请回复银行给您发送的验证短信");
                                    dialog.setRightButton("提  交", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A blank code only toasts and leaves the dialog open;
                                            // a non-blank code is sent with nfy as the order
                                            // number.
                                            if (StringUtils.isNotBlank(et.getText().toString())) {
                                                VerifyCodeRequest request = new VerifyCodeRequest();
                                                request.setPayOrderNo(response.getNfy());
                                                request.setVerifyCode(et.getText().toString());
                                                new ProgressDialog(getActivity()).startNetWork(new RequestForJson().verifyCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                                                    @Override
                                                    public String onSuccess(String json) {
                                                        BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                                                        // Only a successful verification dismisses the
                                                        // dialog and completes payment; otherwise rtp goes
                                                        // back to ProgressDialog and the dialog stays open
                                                        // for another attempt.
                                                        if (response.isSuccess()) {
                                                            dialog.dismiss();
                                                            paySuccess();
                                                            return null;
                                                        } else {
                                                            return response.getRtp();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                                                    }
                                                });
                                            } else {
                                                ToastUtils.Toast_default("请输入安全验证码");
                                            }
                                        }
                                    });
                                    dialog.showDialog();
                                    dialog.setTitle("支付提醒");
                                } else {
                                    paySuccess();
                                }
                            }
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Bank name and the card number passed through PayLogic.formatCardNumberShow are always shown;
     * holder fields prefer the history entry, then the logged-in member's nam, phe and ino, and
     * stay as laid out for anyone not logged in as a member.
     */
    private void initShowValue() {
        SetViewUtils.setView(bank_name, bank.getYhmc());
        SetViewUtils.setView(bank_number, PayLogic.formatCardNumberShow(number));
        if (null != choosed) {
            SetViewUtils.setView(account_name, choosed.getCkrName());
            SetViewUtils.setView(card_number, choosed.getCkrCard());
            SetViewUtils.setView(phone, choosed.getCkrPhone());
        } else {
            MemberInfo memberInfo = MemberInfo.getInstance();
            LoginResponse response = memberInfo.getInfo();
            if (memberInfo.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
                SetViewUtils.setView(account_name, response.getNam());
                SetViewUtils.setView(phone, response.getPhe());
                SetViewUtils.setView(card_number, response.getIno());
            }
        }
    }


    /**
     * Checks in order that name, ID and phone are non-blank, then the phone format after removing
     * spaces; the first failure toasts and returns false. The ID number is only checked for being
     * non-blank.
     */
    public boolean check_input() {
        if (StringUtils.isBlank(account_name.getText().toString())) {
            ToastUtils.Toast_default("请填写持卡人姓名");
        } else if (StringUtils.isBlank(card_number.getText().toString())) {
            ToastUtils.Toast_default("请填写持卡人身份证号码");
        } else if (StringUtils.isBlank(phone.getText().toString())) {
            ToastUtils.Toast_default("请填写银行预留手机号码");
        } else if (!CheckColumn.checkPhone(phone.getText().toString().replaceAll(" ", ""))) {
            ToastUtils.Toast_default("手机号码格式有误");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Saves bank, card number and holder details through PayLogic.saveCardHistory, then opens
     * WXPayEntryActivity with the same PAY_TYPE and PAY_RESULT extras AlipayTools sends on status
     * 9000, but without ywlx. The host activity is finished so back navigation does not return to
     * this form.
     */
    private void paySuccess() {
        Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
        PayLogic.saveCardHistory(bank, number, account_name.getText().toString(), card_number.getText().toString().replace(" ", ""), phone.getText().toString());
        intent.putExtra("PAY_TYPE", "ALIPAY");
        intent.putExtra("PAY_RESULT", 0);
        startActivity(intent);
        getActivity().finish();
    }

}
