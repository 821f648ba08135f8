/*
 * Keeps member login state in two places, the stored USERNAME and PASSWORD preferences and the
 * MemberInfo singleton, and broadcasts a fixed action after each change so listeners can refresh.
 * A phone-number login is tracked apart from these through the MEMBER_NUMBER preference, which
 * cancelLogin also clears.
 */
package cn.fenritor.b2c.member.logic;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;

import org.apache.commons.lang.StringUtils;

public class MemberLogin {

	public static void doSuccessResult(Activity context,
			LoginResponse response, String username,String password) {
		// Blank credentials are not stored, so values saved earlier stay in place.
		if(StringUtils.isNotBlank(username))
		SharedPreferencesUtils.put("USERNAME", username);
		if(StringUtils.isNotBlank(password))
		SharedPreferencesUtils.put("PASSWORD", password);
		
		Intent intent = new Intent("cn.fenritor.ceair.receiver.MemberLoginReceiver");
		MemberInfo.getInstance().setLogin_status(MemberInfo.LoginStatus.MEMBER_LOGIN);
		MemberInfo.getInstance().setInfo(response);
		// The broadcast goes out only after MemberInfo is updated, so receivers see the new state.
		context.sendBroadcast(intent);
	}
	public static void cancelLogin(Activity context) {
		SharedPreferencesUtils.put("USERNAME", "");
		SharedPreferencesUtils.put("PASSWORD", "");
		MemberInfo.getInstance().setLogin_status(MemberInfo.LoginStatus.NO_LOGIN);
		MemberInfo.getInstance().setInfo(null);
		Intent intent = new Intent("cn.fenritor.ceair.receiver.MemberLoginReceiver");
		context.sendBroadcast(intent);
		phoneNumberLoginOut();
	}

	//手机号登录

	public static void phoneNumberLogin() {
		String MEMBER_NUMBER=String.valueOf(SharedPreferencesUtils.get("MEMBER_NUMBER"));
	// The phone login status is set only when a number is stored; otherwise the current status is
	// left as it is.
	if(StringUtils.isNotBlank(MEMBER_NUMBER)){
		MemberInfo.getInstance().setLogin_status(MemberInfo.LoginStatus.PHOME_LOGIN);
	}
	}

	public static void phoneNumberLoginOut() {
		SharedPreferencesUtils.put("MEMBER_NUMBER","");
	}

}
