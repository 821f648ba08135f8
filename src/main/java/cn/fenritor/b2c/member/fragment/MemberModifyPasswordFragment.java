/*
 * Runs the change-password form for a signed-in member, with masked fields for the old password,
 * the new one and its confirmation. submit() is public and not wired to any view here, so the host
 * has to call it. submit() validates the input, sends the old and new passwords with the "type"
 * extra (default 0) through MemberLogic.requestModify, and closes the host activity when the
 * callback fires.
 */
package cn.fenritor.b2c.member.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.member.logic.MemberLogic;
import cn.fenritor.b2c.member.request.ModifyPasswordRequest;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.edit.ClearEditText;

import org.apache.commons.lang.StringUtils;

public class MemberModifyPasswordFragment extends Fragment {
	private ClearEditText oldpwd;
	private ClearEditText newpwd;
	private ClearEditText surepwd;
	int type;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		type =getActivity().getIntent().getIntExtra("type", 0);
		View view = inflater.inflate(R.layout.member_modify_password_fragment_layout, container,false);
		oldpwd = (ClearEditText) view.findViewById(R.id.member_modify_password_fragment_oldpwd);
		newpwd = (ClearEditText) view.findViewById(R.id.member_modify_password_fragment_newpwd);
		surepwd = (ClearEditText) view.findViewById(R.id.member_modify_password_fragment_surepwd);
		oldpwd.setPasswordModel(true);
		newpwd.setPasswordModel(true);
		surepwd.setPasswordModel(true);
		return view;
	}
	/**
	 * The first failing check shows its toast and returns false, in this order: old password
	 * blank, new password blank, new password too simple, new equal to old, confirmation blank,
	 * confirmation mismatch.
	 */
	private boolean checkInput() {
		if(StringUtils.isBlank(oldpwd.getText().toString())){
			ToastUtils.Toast_default("请输入原密码");
		}else if(StringUtils.isBlank(newpwd.getText().toString())){
			ToastUtils.Toast_default("请输入新密码");
		}else if(!CheckColumn.checkPassWord(newpwd.getText().toString())){
			ToastUtils.Toast_default("您的密码过于简单，为了您的账户安全，请修改密码。密码长度至少为6位，必须为数字和字母组合");
		}else if(oldpwd.getText().toString().equals(newpwd.getText().toString())){
			ToastUtils.Toast_default("新密码与原密码不能相同");
		}else if(StringUtils.isBlank(surepwd.getText().toString())){
			ToastUtils.Toast_default("请再次输入新密码");
		}else if(!newpwd.getText().toString().equals(surepwd.getText().toString())){
			ToastUtils.Toast_default("两次输入新密码不一致");
		}else{
			return true;
		}
		return false;
	}
	public void submit(){
		if(checkInput()){
			ModifyPasswordRequest request = new ModifyPasswordRequest();
			request.setNewPassword(newpwd.getText().toString());
			request.setOldPassword(oldpwd.getText().toString());
			request.setPassWordType(type+"");
			MemberLogic.requestModify(getActivity(), request, new MemberLogic.RequestCallBack() {
				public void execut(boolean success) {
					// Finishes whether or not success is true, whereas the reset screen closes
					// only on success.
					getActivity().finish();
				}
			});
		}
	}
}
