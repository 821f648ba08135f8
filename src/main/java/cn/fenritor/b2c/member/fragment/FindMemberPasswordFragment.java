/*
 * Runs the password-reset screen. The user enters a phone number, a verification code and a new
 * password twice. Submitting first checks the input locally, then sends a code-check request
 * behind a progress dialog. Only if the server accepts the code does it send a modify-password
 * request carrying the new password, the phone number and the "type" read from the host intent.
 * The host activity is closed only when that second request reports success.
 */
package cn.fenritor.b2c.member.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.member.logic.MemberLogic;
import cn.fenritor.b2c.member.request.CheckValidateCodeRequest;
import cn.fenritor.b2c.member.request.ModifyPasswordRequest;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.button.VerificationView;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import org.apache.commons.lang.StringUtils;

public class FindMemberPasswordFragment extends Fragment {
	private ClearEditText newpwd;
	private ClearEditText surepwd;
	private ClearEditText phone_number;
	private ClearEditText yzm_et;
	private SubmitButton password_submit;
	private VerificationView yzm_submit;
	/**
	 * Read from the host activity's "type" extra in onCreateView, defaulting to 0, and sent as a
	 * string password type in the modify request.
	 */
	int type;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		type =getActivity().getIntent().getIntExtra("type", 0);
		View view = inflater.inflate(R.layout.find_member_password_fragment_layout, container,false);
		phone_number = (ClearEditText) view.findViewById(R.id.validation_phone_number);
		yzm_et = (ClearEditText) view.findViewById(R.id.validation_yzm_et);
		newpwd = (ClearEditText) view.findViewById(R.id.find_member_password_newpwd);
		surepwd = (ClearEditText) view.findViewById(R.id.find_member_password_newsurepwd);
		password_submit = (SubmitButton) view.findViewById(R.id.find_member_password_submit);
		yzm_submit = (VerificationView) view.findViewById(R.id.validation_yzm_submit);
		newpwd.setPasswordModel(true);
		surepwd.setPasswordModel(true);
		// The verification view gets the phone field plus the same two values that the code-check
		// request below sets, so keep the two places in step.
		yzm_submit.setPhoneView(phone_number, "JP", "00002");
		newpwd.setPasswordModel(true);
		surepwd.setPasswordModel(true);
		password_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Nothing is sent unless every local check passes; checkInput has already shown
				// the reason otherwise.
				if(checkInput()){
					CheckValidateCodeRequest checkValidateCodeRequest = new CheckValidateCodeRequest();
					checkValidateCodeRequest.setValidateCode(yzm_et.getText().toString());
					checkValidateCodeRequest.setType("00002");
					checkValidateCodeRequest.setCplx("JP");
					checkValidateCodeRequest.setPhoneNumber(phone_number.getText().toString());
					
					// This is the first of two chained calls: the password is only changed from
					// inside this callback, after the code has been accepted.
					new ProgressDialog(getActivity()).startNetWork(new RequestForJson().checkValidateCode(checkValidateCodeRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String result) {
							BaseResponse res = PraseUtils.parseJson(result, BaseResponse.class);
							if(res.isSuccess()){
								ModifyPasswordRequest request = new ModifyPasswordRequest();
								request.setNewPassword(newpwd.getText().toString());
								request.setPhoneNumber(phone_number.getText().toString());
								// The int is turned into its decimal string, e.g. 0 becomes "0".
								request.setPassWordType(type+"");
								MemberLogic.requestModify(getActivity(), request, new MemberLogic.RequestCallBack() {
									public void execut(boolean success) {
										// On failure the screen stays open, so the user can try
										// again.
										if(success){
											getActivity().finish();
										}
									}
								});
							}else{
								// A rejected code returns the response's error text to the dialog
								// callback and skips the modify request entirely.
								return res.getEmg();
							}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						}
					});
				}
			}
		});
		return view;
	}
	/**
	 * Checks run in a fixed order, and only the first failure produces a toast. For example, a
	 * too-simple new password is reported even if the phone field is also empty. Whitespace-only
	 * input counts as blank. The confirmation is compared by exact, untrimmed equality.
	 */
	private boolean checkInput() {
		if(StringUtils.isBlank(newpwd.getText().toString())){
			ToastUtils.Toast_default("请输入新密码");
		}else if(!CheckColumn.checkPassWord(newpwd.getText().toString())){
			ToastUtils.Toast_default("您的密码过于简单，为了您的账户安全，请修改密码。密码长度至少为6位，必须为数字和字母组合");
		}else if(StringUtils.isBlank(surepwd.getText().toString())){
			ToastUtils.Toast_default("请再次输入新密码");
		}else if(!newpwd.getText().toString().equals(surepwd.getText().toString())){
			ToastUtils.Toast_default("两次输入新密码不一致");
		}else if(StringUtils.isBlank(phone_number.getText().toString())){
			ToastUtils.Toast_default("请填写手机号码");
		}else if(StringUtils.isBlank(yzm_et.getText().toString())){
			ToastUtils.Toast_default("请填写验证码");
		}else{
			return true;
		}
		return false;
	}
}
