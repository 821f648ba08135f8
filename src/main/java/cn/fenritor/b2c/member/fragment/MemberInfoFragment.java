/*
 * Shows and edits the logged-in member's profile held in the MemberInfo singleton. After inflation
 * the spinners get their option lists, and initViewShow fills every field from the stored login
 * response, then locks the form with changeModel(false). changeModel(true) opens it for editing.
 * updateMemberInfo sends the current field values and, on success, stores the returned data and
 * redisplays it, which locks the form again. Spinner positions map to codes by index in the
 * SetViewUtils arrays.
 */
package cn.fenritor.b2c.member.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.member.logic.MemberLogin;
import cn.fenritor.b2c.member.request.MemberModifyRequest;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.util.common.FormatTextWatcher;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.view.edit.EmailEditText;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

public class MemberInfoFragment extends Fragment{
	private TextView account;
	private TextView integral;
	private ClearEditText username;
	private ClearEditText userename;
	private TextView accountnum;
	private ClearEditText mobile;
	private EmailEditText email;
	private ClearEditText cardnum;
	private Spinner cardtype_spanner;
	private Spinner sex_spanner;
	private ImageView cardtype_arrow;
	private ImageView sex_arrow;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.member_info_fragment_layout, container,false);
		account =(TextView) view.findViewById(R.id.member_info_account);
		integral =(TextView) view.findViewById(R.id.member_info_integral);
		username =(ClearEditText) view.findViewById(R.id.member_info_username);
		userename =(ClearEditText) view.findViewById(R.id.member_info_userename);
		accountnum =(TextView) view.findViewById(R.id.member_info_accountnum);
		mobile =(ClearEditText) view.findViewById(R.id.member_info_mobile);
		email =(EmailEditText) view.findViewById(R.id.member_info_email);
		cardnum =(ClearEditText) view.findViewById(R.id.member_info_cardnum);
		cardtype_spanner =(Spinner) view.findViewById(R.id.member_info_cardtype_spanner);
		cardtype_arrow =(ImageView) view.findViewById(R.id.member_info_cardtype_arrow);
		sex_spanner =(Spinner) view.findViewById(R.id.member_info_sex_spanner);
		sex_arrow =(ImageView) view.findViewById(R.id.member_info_sex_arrow);
		//初始化证件类型Spinner
		cardtype_spanner.setAdapter(SetViewUtils.get_spinner_adatper(getActivity(), SetViewUtils.cardValueItems));
		//初始化性别Spinner
		sex_spanner.setAdapter(SetViewUtils.get_spinner_adatper(getActivity(), SetViewUtils.sexValueItems));
		mobile.addTextChangedListener(new FormatTextWatcher(mobile, 3, 8));
		// Runs last because it calls setSelection on the spinners, which need their adapters set
		// first.
		initViewShow();
		return view;
	}
	
	/**
	 * When no member data is stored the fields keep their layout values, but they are still locked
	 * by the final changeModel call.
	 */
	public void initViewShow(){
		LoginResponse loginResponse =MemberInfo.getInstance().getInfo();
		if(loginResponse!=null){//如果存在用户信息，则给每个控件赋值
			SetViewUtils.setView(account, loginResponse.getMid());
			SetViewUtils.setView(integral, loginResponse.getEpt());
			SetViewUtils.setView(username, loginResponse.getNam());
			SetViewUtils.setView(userename, loginResponse.getEnm());
			SetViewUtils.setView(accountnum, loginResponse.getMno());
			SetViewUtils.setView(mobile, loginResponse.getPhe());
			SetViewUtils.setView(email, loginResponse.getEma());
			// Identity type "NI" shows the Ino value; any other type, including null, shows Pno.
			SetViewUtils.setView(cardnum, "NI".equals(loginResponse.getItp())?loginResponse.getIno():loginResponse.getPno());
			// Maps the type to a spinner position: "P" gives 1, "ID" gives 2, and anything else,
			// such as "NI" or null, gives 0.
			if("P".equals(loginResponse.getItp())){
				cardtype_spanner.setSelection(1);
			}else if("ID".equals(loginResponse.getItp())){
				cardtype_spanner.setSelection(2);
			}else{
				cardtype_spanner.setSelection(0);
			}
			// Only "M" selects position 0; any other value, including null, selects position 1.
			if("M".equals(loginResponse.getSex())){
				sex_spanner.setSelection(0);
			}else{
				sex_spanner.setSelection(1);
			}
		}
		// Always ends read-only, so a successful update drops the screen back to view mode.
		changeModel(false);
	}
	/**
	 * true unlocks the editable fields, their clear buttons, both spinners and their arrow icons;
	 * false locks them all. Only the user name field also has its touch focusability toggled.
	 */
	public void changeModel(boolean bl){
		username.setEnabled(bl);
		username.setFocusableInTouchMode(bl);
		userename.setEnabled(bl);
		mobile.setEnabled(bl);
		email.setEnabled(bl);
		cardnum.setEnabled(bl);
		username.setShowClean(bl);
		userename.setShowClean(bl);
		mobile.setShowClean(bl);
		email.setShowClean(bl);
		cardnum.setShowClean(bl);
		cardtype_spanner.setEnabled(bl);
		sex_spanner.setEnabled(bl);
		
		SetViewUtils.setVisible(cardtype_arrow, bl);
		SetViewUtils.setVisible(sex_arrow, bl);
	}
	public void updateMemberInfo() {
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson().memberModify(getRequest().toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				LoginResponse response = PraseUtils.parseJson(result, LoginResponse.class);
				if(response.isSuccess()){
					// Empty strings are passed for the user name and password arguments.
					MemberLogin.doSuccessResult(getActivity(), response,"" , "");
					initViewShow();
				}else{
					// On failure this returns getRtp(), not getEmg() as the login and reset
					// screens do.
					return response.getRtp();
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	/**
	 * The mobile number is not copied into the request. Sex and identity type are looked up by
	 * spinner position, e.g. position 2 gives cardCodeItems[2]. The code arrays must therefore
	 * stay in the same order as the value lists given to the adapters.
	 */
	private MemberModifyRequest getRequest(){
		MemberModifyRequest request = new MemberModifyRequest();
		request.setName(this.username.getText().toString());
		request.setEname(this.userename.getText().toString());
		request.setEmail(this.email.getText().toString());
		request.setIdentificationNum(this.cardnum.getText().toString());
		request.setSex(SetViewUtils.sexCodeItems[sex_spanner.getSelectedItemPosition()]);
		request.setIdentificationType(SetViewUtils.cardCodeItems[cardtype_spanner.getSelectedItemPosition()]);
		return request;
	}
}
