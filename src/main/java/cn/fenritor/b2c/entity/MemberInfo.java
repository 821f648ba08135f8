/*
 * Keeps the member's login status and login response, persisted together as one object in shared
 * preferences under the MEMBERINFO key.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;

import java.io.Serializable;

/***
 * 会员信息
 */
public class MemberInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public  enum LoginStatus {//登录状态
        NO_LOGIN,/**未登陆*/
        PHOME_LOGIN,/**手机注册登录*/
        MEMBER_LOGIN/**会员登录*/
    }

    /**
     * Public, so assigning it directly skips the save that setLogin_status performs.
     */
    public  LoginStatus Login_status = LoginStatus.NO_LOGIN;//登录状态
    private LoginResponse info;
    private static MemberInfo memberInfo;

    public static synchronized MemberInfo getInstance() {
        // Each call reloads the stored object and overwrites the static field, so the field does
        // not act as a lasting singleton; when nothing is stored, a new NO_LOGIN instance is
        // returned without being saved.
        memberInfo = SharedPreferencesUtils.getObject(QuantityString.MEMBERINFO, MemberInfo.class);
        if (null == memberInfo) {
            memberInfo = new MemberInfo();
        }
        return memberInfo;
    }

    private MemberInfo() {
    }

    public LoginStatus getLogin_status() {
        return Login_status;
    }

    /**
     * This stores this instance under the MEMBERINFO key.
     */
    public void setLogin_status(LoginStatus login_status) {
        Login_status = login_status;
        SharedPreferencesUtils.putObject(QuantityString.MEMBERINFO, this);
    }

    public LoginResponse getInfo() {
        return info;
    }

    /**
     * This is persisted the same way as the login status.
     */
    public void setInfo(LoginResponse info) {
        this.info = info;
        SharedPreferencesUtils.putObject(QuantityString.MEMBERINFO, this);
    }


}
