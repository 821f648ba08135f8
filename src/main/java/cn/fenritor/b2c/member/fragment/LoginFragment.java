/*
 * Runs the member login screen and its side entries. The "type" (default 1) and "model" (default
 * 0) extras from the host intent decide the layout. Type 4 hides the non-member, find-password and
 * register entries. Type 3 relabels the non-member button so it opens order search with the model
 * passed on. Any other type makes that button return result code 100 with RESULT 2. Login hashes
 * the password with MD5, posts it, stores the member data through MemberLogin, then returns code
 * 100 with RESULT 1. Returning from registration always closes this activity.
 */
package cn.fenritor.b2c.member.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.member.logic.MemberLogin;
import cn.fenritor.b2c.member.request.MemberLoginRequest;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.member.ui.FindMemberPasswordAcitivity;
import cn.fenritor.b2c.member.ui.MemberRegisterAcitivity;
import cn.fenritor.b2c.member.ui.UnMemberOrderSearchActivity;
import cn.fenritor.b2c.util.common.Md5Encrypt;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import org.apache.commons.lang.StringUtils;

public class LoginFragment extends Fragment {
	private SubmitButton login;
	private ClearEditText name;
	private ClearEditText password;
	private SubmitButton ummember;
	private TextView findpassword;
	private TextView regist;
	int type;
	/**
	 * One request object is kept for the fragment's lifetime; each login click overwrites its user
	 * name and password before sending.
	 */
	MemberLoginRequest request = new MemberLoginRequest();
	/**
	 * Request code for the registration launch; onActivityResult does not compare against it.
	 */
	private final int JUMP_REGIESG = 100;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		type =getActivity().getIntent().getIntExtra("type", 1);
		// Declared final so the non-member click listener can capture it.
		final int model =getActivity().getIntent().getIntExtra("model", 0);
		View view = inflater.inflate(R.layout.login_fragment_layout, container,false);
		name = (ClearEditText) view.findViewById(R.id.login_fragment_name);
		password = (ClearEditText) view.findViewById(R.id.login_fragment_password);
		password.setPasswordModel(true);
		login = (SubmitButton) view.findViewById(R.id.login_fragment_button_login);
		ummember = (SubmitButton) view.findViewById(R.id.login_fragment_ummember);
		findpassword = (TextView) view.findViewById(R.id.login_fragment_findpassword);
		regist = (TextView) view.findViewById(R.id.login_fragment_regist);
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(chechInput()){
					request.setUserName(name.getText().toString());
					// Only the MD5 hash leaves the device, and doLogin passes that same hash on to
					// MemberLogin.doSuccessResult.
					request.setPassWord(Md5Encrypt.md5(password.getText().toString()));
					doLogin(request,getActivity());
				}
			}
		});
		if(4==type){//type为4时隐藏非会员、找回密码和注册入口
			SetViewUtils.setVisible(ummember, false);
			SetViewUtils.setVisible(findpassword, false);
			SetViewUtils.setVisible(regist, false);
		}else{
			SetViewUtils.setVisible(ummember, true);
			SetViewUtils.setVisible(findpassword, true);
			SetViewUtils.setVisible(regist, true);
			if(3==type){//type为3时显示为：非会员订单查询
				ummember.setText("非会员订单查询");
			}
			findpassword.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), FindMemberPasswordAcitivity.class);
					// Launches the reset screen with "type" 0 as its extra.
					intent.putExtra("type", 0);
					startActivity(intent);
				}
			});
			regist.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), MemberRegisterAcitivity.class);
					// Started for a result so that onActivityResult runs when registration
					// returns.
					startActivityForResult(intent, JUMP_REGIESG);
				}
			});
			ummember.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(3==type){
						Intent intent = new Intent(getActivity(), UnMemberOrderSearchActivity.class);
						intent.putExtra("model", model);
						startActivity(intent);
					}else{
						// Same result code 100 as a successful login, but RESULT 2 instead of 1,
						// so the caller tells the two apart by the extra.
						Intent intent = new Intent();
						intent.putExtra("RESULT", 2);
						getActivity().setResult(100,intent);
						getActivity().finish();
					}
				}
			});
		}
		return view;
	}
	
	
	/**
	 * The name must not be blank, and whitespace-only names fail. The password only has to be
	 * non-empty, so a password made only of spaces passes. The first failure shows a toast and
	 * returns false.
	 */
	private boolean chechInput(){
		if(StringUtils.isBlank(name.getText().toString())){
			ToastUtils.Toast_default("请填写账号");
		}else if(password.getText().toString().equals("")){
			ToastUtils.Toast_default("请填写的密码");
		}else{
			return true;
		}
		return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity().finish();
	}
	
	/**
	 * 提交登录请求，成功后保存会员信息并返回结果
	 */
	private static void doLogin(final MemberLoginRequest request, final Activity context){
		new ProgressDialog(context).startNetWork(new RequestForJson().memberLogin(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String result) {
					LoginResponse response = PraseUtils.parseJson(result, LoginResponse.class);
					if(response.isSuccess()){
						Intent intent = new Intent();
						intent.putExtra("RESULT", 1);
						// Member data is stored before the result is set and the activity
						// finishes.
						MemberLogin.doSuccessResult(context, response, request.getUserName(), request.getPassWord());
						context.setResult(100,intent);
						context.finish();
					}else{
						// On a failed login the response's error text goes back to the dialog
						// callback, and the activity stays open.
						return response.getEmg();
					}
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				}
			});
	}
}
