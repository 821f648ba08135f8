/*
 * Collects registration details, checks them locally, and sends a registration request. On success
 * it logs in at once with the same account and hashed password, then finishes the host activity
 * with a result. The submit listener builds the request before checkInput runs, so when validation
 * fails the request is simply dropped. The account text serves as both the user name and the
 * phone. A "member_user_error" code opens a dialog offering password recovery, and any other
 * failure hands the server's rtp message back to the progress dialog.
 */
package cn.fenritor.b2c.member.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.member.logic.MemberLogin;
import cn.fenritor.b2c.member.request.MemberLoginRequest;
import cn.fenritor.b2c.member.request.RegistrationRequest;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.member.ui.FindMemberPasswordAcitivity;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.Md5Encrypt;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import org.apache.commons.lang.StringUtils;

/**
 * 账户注册页面
 *
 */
public class MemberRegisterFragment extends Fragment{
	
	/**
	 * Text inputs read only at submit time; pwd and surepwd are switched to password mode in
	 * onCreateView.
	 */
	private ClearEditText account,pwd,surepwd,name,card;
	
	/**
	 * Spinner positions index the parallel SetViewUtils code arrays; cardtype position 0 is
	 * treated as an ID card and every other position as a passport.
	 */
	private Spinner sex,cardtype;
	
	private SubmitButton submit;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view=inflater.inflate(R.layout.member_register_fragment_layout, container, false);
		
		account=(ClearEditText) view.findViewById(R.id.member_register_fragment_account);
		pwd=(ClearEditText) view.findViewById(R.id.member_register_fragment_pwd);
		surepwd=(ClearEditText) view.findViewById(R.id.member_register_fragment_surepwd);
		name=(ClearEditText) view.findViewById(R.id.member_register_fragment_name);
		sex=(Spinner) view.findViewById(R.id.member_register_fragment_sex);
		cardtype=(Spinner) view.findViewById(R.id.member_register_fragment_cardtype);
		card=(ClearEditText) view.findViewById(R.id.member_register_fragment_card);
		submit=(SubmitButton) view.findViewById(R.id.member_register_fragment_submit);
		
		// The adapters show the value arrays, while submit reads the code arrays by the same
		// position, so each value array must line up item for item with its code array.
		cardtype.setAdapter(SetViewUtils.get_spinner_adatper(getActivity(), SetViewUtils.cardValueItems));
		sex.setAdapter(SetViewUtils.get_spinner_adatper(getActivity(), SetViewUtils.sexValueItems));
		
		pwd.setPasswordModel(true);
		surepwd.setPasswordModel(true);
		
		submit.setOnClickListener(new View.OnClickListener() {//确定注册
			
			@Override
			public void onClick(View v) {
				RegistrationRequest request=new RegistrationRequest();
				request.setUserName(account.getText().toString());
				// Only the MD5 hash of the password is sent, and the follow-up login hashes it the
				// same way so both requests carry identical credentials.
				request.setPassWord(Md5Encrypt.md5(pwd.getText().toString()));
				request.setPhone(account.getText().toString());
				request.setName(name.getText().toString());
				request.setIdentificationType(SetViewUtils.cardCodeItems[cardtype.getSelectedItemPosition()]);
				// The card number fills exactly one of two fields: position 0 sets the
				// identification number, and any other position sets the passport number.
				if(cardtype.getSelectedItemPosition()==0){
					request.setIdentificationNum(card.getText().toString());
				}else {
					request.setPassportNumber(card.getText().toString());
				}
				request.setSex(SetViewUtils.sexCodeItems[sex.getSelectedItemPosition()]);
				if(checkInput()){
					// onSuccess returns null once it has handled the response itself, or returns
					// the server's rtp text when the error has no special handling.
					new ProgressDialog(getActivity()).startNetWork(new RequestForJson().registration(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						
						@Override
						public String onSuccess(String result) {
							BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
							if(response.isSuccess()){
								ToastUtils.Toast_default("注册成功");
								MemberLoginRequest request=new MemberLoginRequest();
								request.setUserName(account.getText().toString());
								request.setPassWord(Md5Encrypt.md5(pwd.getText().toString()));
								Intent intent=new Intent();
								// The activity is captured before finish() so the login callback
								// keeps a reference after the fragment detaches and getActivity()
								// would return null.
								final Activity activity = getActivity();
								new ProgressDialog(activity, false).startNetWork(new RequestForJson().memberLogin(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
									@Override
									public String onSuccess(String result) {
										LoginResponse response = PraseUtils.parseJson(result, LoginResponse.class);
										if(response.isSuccess()){
											// The raw account text and the hashed password are
											// handed on, matching what was sent in the login
											// request.
											MemberLogin.doSuccessResult(activity,response,account.getText().toString(),Md5Encrypt.md5(pwd.getText().toString()));
										}
										return null;
									}
									@Override
									public void onFailure(HttpException error, String msg, ProgressDialog progress) { }
								});
								// The result (code 100, extra RESULT=1) is set and the activity
								// finishes straight away, without waiting for the login request to
								// complete.
								intent.putExtra("RESULT", 1);
								getActivity().setResult(100, intent);
								getActivity().finish();
							}else {
								// This server code gets a dialog instead of the default message;
								// cancel only dismisses it, while the other button opens password
								// recovery.
								if("member_user_error".equals(response.getErc())){
									final CustomDialog dialog=new CustomDialog(getActivity());
									dialog.setTitle("温馨提示");
									dialog.setMessage(response.getRtp());
									dialog.setLeftButton("取  消", new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
									dialog.setRightButton("找回密码", new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											Intent intent=new Intent(getActivity(), FindMemberPasswordAcitivity.class);
											// type 0 is passed to the recovery screen, and this
											// activity finishes so back does not return to the
											// registration form.
											intent.putExtra("type", 0);
											startActivity(intent);
											getActivity().finish();
										}
									});
									dialog.showDialog();
								}else {
									return response.getRtp();
								}
							}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog progress) { }
					});
				}
			}
		});
		return view;
	}
	
	/**
	 * Runs the checks in order and stops at the first failure, showing its toast and returning
	 * false; it returns true only when every check passes. For example, a filled account with an
	 * empty pwd shows the password prompt and never reaches the confirm check.
	 */
	private boolean checkInput(){
		boolean flag=false;
		if(StringUtils.isBlank(account.getText().toString())){
			ToastUtils.Toast_default("请输入账号");
		}else if(StringUtils.isBlank(pwd.getText().toString())){
			ToastUtils.Toast_default("请输入的密码");
		}else if(!CheckColumn.checkPassWord(pwd.getText().toString())){
			ToastUtils.Toast_default("您的密码过于简单，为了您的账户安全，请修改密码。密码长度至少为6位，必须为数字和字母组合");
		}else if(StringUtils.isBlank(surepwd.getText().toString())){
			ToastUtils.Toast_default("请再次输入新密码");
		}else if(!pwd.getText().toString().equals(surepwd.getText().toString())){
			ToastUtils.Toast_default("两次输入新密码不一致");
		}else if(StringUtils.isBlank(name.getText().toString())){
			ToastUtils.Toast_default("请输入姓名");
		}else if(StringUtils.isBlank(card.getText().toString())){
			ToastUtils.Toast_default("请输入证件号码");
		}else {
			// Only ID-card numbers are checked in detail: checkSFZ returns an empty string for a
			// valid number, and otherwise a message that is toasted.
			if(cardtype.getSelectedItemPosition()==0){
				String temp=CheckColumn.checkSFZ(card.getText().toString());
				if("".equals(temp)){
					flag=true;
				}else{
					ToastUtils.Toast_default(temp);
				}	
			}else {
				flag=true;
			}	
		}
		return flag;
	 }
	
}
