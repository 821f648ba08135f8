/*
 * Collects a card holder's details for a credit-card payment and submits it. onCreateView reads
 * the PayRequest, bank, optional saved BankHistory and card number from the host activity's
 * intent, writes the bank fields onto that request, and pre-fills the form. Submit validates the
 * form, copies the fields onto the same request and calls PayLogic.createPayment. If the response
 * asks for verification, a dialog collects an SMS code; otherwise paySuccess saves the card
 * history and moves to the result screen. The expiry picker writes year and month onto the same
 * shared request.
 */
package cn.fenritor.b2c.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class PayCreditCardFragment extends Fragment implements OnClickListener {
	/**
	 * card_number holds the holder's identity number, not the bank card number: it feeds
	 * setCardHolderNo with type "NI" and is pre-filled from getCkrCard or getIno.
	 */
	private ClearEditText account_name, card_number, ccv, phone;
	private TextView yxq, bank_name, bank_number;
	/**
	 * The one PayRequest from the intent, built up across onCreateView, the expiry picker and
	 * submit before createPayment sends it.
	 */
	private PayRequest request;
	/**
	 * Saved card details used to pre-fill the form; null when the intent carries none, in which
	 * case the logged-in member's data is used.
	 */
	private BankHistory choosed;
	/**
	 * Bank card number from the intent; it is shown masked, sent as bankNo and saved with the
	 * history.
	 */
	String number;
	PayBankBean bank;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pay_credit_card_fragment, container, false);
		// The intent must carry the PayRequest and BANK extras, since both are dereferenced below.
		request = (PayRequest) getActivity().getIntent().getSerializableExtra("PayRequest");
		bank = (PayBankBean) getActivity().getIntent().getSerializableExtra("BANK");
		choosed = (BankHistory) getActivity().getIntent().getSerializableExtra("BankHistory");
		number = getActivity().getIntent().getStringExtra("CARD_NUMBER");
		request.setBankNo(number);
		request.setBankCode(bank.getYhbh());
		// Bank type "1" marks this request as a credit-card payment; the bank code comes from the
		// chosen bank's yhbh.
		request.setBankType("1");
		account_name = (ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_account_name);
		card_number = (ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_card_number);
		bank_name = (TextView) view.findViewById(R.id.pay_credit_card_fragment_bank_name);
		bank_number = (TextView) view.findViewById(R.id.pay_credit_card_fragment_bank_number);
		ccv = (ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_ccv);
		yxq = (TextView) view.findViewById(R.id.pay_credit_card_fragment_yxq);
		phone = (ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_phone_et);
		SubmitButton submit = (SubmitButton) view.findViewById(R.id.pay_credit_card_fragment_submit);
		card_number.addTextChangedListener(new FormatTextWatcher(card_number, 6, 15));
		phone.addTextChangedListener(new FormatTextWatcher(phone, 3, 8));
		initShowValue();
		submit.setOnClickListener(this);
		yxq.setOnClickListener(this);
		return view;
	}

	/**
	 * Pre-fill order: saved history first. Otherwise member data is used only when the member is
	 * logged in, and in any other login state the fields stay empty.
	 */
	private void initShowValue() {
		SetViewUtils.setView(bank_name, bank.getYhmc());
		SetViewUtils.setView(bank_number, PayLogic.formatCardNumberShow(number));
		if (choosed != null) {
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_credit_card_fragment_submit:
			// checkInput shows a toast for the first blank field and stops there, so nothing is
			// sent until every field has text.
			if (checkInput()) {
				request.setVerifyCode(ccv.getText().toString());
				request.setCardHolderName(account_name.getText().toString());
				// Spaces are removed from the identity number and phone before they are put on the
				// request.
				request.setCardHolderNo(card_number.getText().toString().replaceAll(" ", ""));
				request.setCardHolderNoType("NI");
				request.setPhoneNumber(phone.getText().toString().replaceAll(" ", ""));
				PayLogic.createPayment(getActivity(), request, new HotelLogic.RequestCallBack() {
					@SuppressLint("NewApi")
					@Override
					public void execut(String json) {
						final PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
						// A response that is not a success ends here; this callback takes no
						// further step.
						if (response.isSuccess()) {
							// A blank ism or "0" means no extra verification, so the payment
							// counts as done at once; any other value opens the SMS-code dialog.
							if (StringUtils.isNotBlank(response.getIsm()) && !"0".equals(response.getIsm())) {
								final CustomDialog dialog = new CustomDialog(getActivity());
								dialog.setCancelable(false);
								dialog.showCloseIcon();
								View view = dialog.setCustomView(R.layout.yzm_dialog);
								final ClearEditText et = (ClearEditText) view.findViewById(R.id.yzm_dialog_et);
								VerificationView verification = (VerificationView) view.findViewById(R.id.yzm_dialog_submit);
								// The send-code button checks the card holder's phone; the bank
								// texts the number already sent in the payment request, keyed by
								// the pay order number nfy.
								verification.setPhoneView(phone, "", "");
								verification.setValidateMethod(new VerificationView.ValidateMethod() {
									@Override
									public void execute(Context context) {
										// This local VerifyCodeReceiveRequest shadows the
										// fragment's PayRequest field; only the pay order number
										// nfy is sent.
										VerifyCodeReceiveRequest request = new VerifyCodeReceiveRequest();
										request.setPayOrderNo(response.getNfy());
										new ProgressDialog(getActivity()).startNetWork(new RequestForJson().verifyCodeReceive(request.toXML()),
												new ProgressDialog.HpptRequestCallBackImpl() {
													@Override
													public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
													}

													@Override
													public String onSuccess(String json) {
														// onSuccess returns null when the code was sent and
														// the response's rtp text otherwise, handing that
														// text back to ProgressDialog.
														BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
														if (response.isSuccess()) {
															ToastUtils.Toast_default("短信发送成功，请注意查收");
														} else {
															return response.getRtp();
														}
														return null;
													}
												});
									}
								});
								// The send-code button is shown only when ism is exactly "1".
								// Other non-"0" values hide it, so the user relies on a message
								// the bank sends on its own.
								SetViewUtils.setVisible(verification, "1".equals(response.getIsm()));
								// Fires the button's click handler once as the dialog opens, even
								// when the line above has just hidden it.
								verification.callOnClick();
								dialog.showCloseIcon();
								dialog.setMessage("为了保证您的安全支付，支付银行需要您的验证您的信息，请回复银行给您发送的验证短信");
								dialog.setRightButton("提  交", new OnClickListener() {
									@Override
									public void onClick(View v) {
										// An empty code gives a toast and sends nothing; otherwise
										// the code and nfy go to verifyCode.
										if (StringUtils.isNotBlank(et.getText().toString())) {
											VerifyCodeRequest request = new VerifyCodeRequest();
											request.setPayOrderNo(response.getNfy());
											request.setVerifyCode(et.getText().toString());
											new ProgressDialog(getActivity()).startNetWork(new RequestForJson().verifyCode(request.toXML()),
													new ProgressDialog.HpptRequestCallBackImpl() {
														@Override
														public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
														}

														@Override
														public String onSuccess(String json) {
															BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
															if (response.isSuccess()) {
																// The dialog is the CustomDialog built above. It is
																// closed before paySuccess finishes the activity.
																dialog.dismiss();
																paySuccess();
															} else {
																return response.getRtp();
															}
															return null;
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
			break;
		case R.id.pay_credit_card_fragment_yxq:
			// The picker writes its text into yxq, which checkInput requires to be non-blank, and
			// passes the chosen value to the callback below.
			SetViewUtils.set_pay_yxq_dialog(getActivity(), yxq, 5, new SetViewUtils.ChooseCallBack() {
				@Override
				public void execut(String date) {
					// A value with exactly one dash gives the year, then the month. Any other
					// shape leaves the request's year and month unchanged.
					String[] time = date.split("-");
					if (time != null && 2 == time.length) {
						request.setYear(time[0]);
						request.setMonth(time[1]);
					}
				}
			});
			break;
		default:
			break;
		}
	}

	private boolean checkInput() {
		if (StringUtils.isBlank(account_name.getText().toString())) {
			ToastUtils.Toast_default("请填写持卡人姓名");
			return false;
		} else if (StringUtils.isBlank(card_number.getText().toString())) {
			ToastUtils.Toast_default("请填写持卡人身份证号码");
			return false;
		} else if (StringUtils.isBlank(ccv.getText().toString())) {
			ToastUtils.Toast_default("请填写信用卡卡号的三位数");
			return false;
		} else if (StringUtils.isBlank(yxq.getText().toString())) {
			ToastUtils.Toast_default("请选择验证码");
			return false;
		} else if (StringUtils.isBlank(phone.getText().toString())) {
			ToastUtils.Toast_default("请填写持卡人手机");
			return false;
		} else {
			return true;
		}
	}

	private void paySuccess() {
		// Saves the bank, card number, holder name, holder identity number with spaces removed,
		// and phone, so a later visit can pre-fill the form from a BankHistory.
		PayLogic.saveCardHistory(bank, number, account_name.getText().toString(), card_number.getText().toString().replace(" ", ""), phone.getText()
				.toString());
		// Opens WXPayEntryActivity with PAY_TYPE "ALIPAY" and PAY_RESULT 0 as the result screen
		// for this card payment.
		Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
		intent.putExtra("PAY_TYPE", "ALIPAY");
		intent.putExtra("PAY_RESULT", 0);
		startActivity(intent);
		// Finishing the host activity removes the card form from the back stack.
		getActivity().finish();
	}
}
