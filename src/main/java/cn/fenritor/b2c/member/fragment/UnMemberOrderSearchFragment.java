/*
 * Lets a non-member look up orders by phone number and a verification code. The model field starts
 * from the intent's "model" extra, picks the initial spinner item, and is overwritten on every
 * spinner change, so spinner positions and model values share the same 0–4 meaning. Each change
 * re-binds the VerificationView with the cplx code derived from model, so sending a code and
 * checking it use the same product code. On submit the inputs are checked, the code is verified on
 * the server, and on success model decides which order list activity opens with the phone number.
 */
package cn.fenritor.b2c.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.ui.FlightCheckInListActivity;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.flight.ui.PlaneOrderListActivity;
import cn.fenritor.b2c.flightdynamic.ui.FlightdynamicsedActivty;
import cn.fenritor.b2c.hotel.ui.HotelOrderListActivity;
import cn.fenritor.b2c.member.request.CheckValidateCodeRequest;
import cn.fenritor.b2c.train.ui.TrainOrderActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.button.VerificationView;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import org.apache.commons.lang.StringUtils;

/**
* @功能描述:非会员订单查询
*/
public class UnMemberOrderSearchFragment extends Fragment{
	/**
	 * Drives both the cplx code sent with the verification request and the activity opened after
	 * it succeeds.
	 */
	int model; // 0 机票，1，火车票，2，酒店，3值机业务 4航变查询
	
	private Spinner ordertype;
	
	private LinearLayout contant_layout;
	
	private ClearEditText contant_et;
	
	private ClearEditText phone_number;
	
	private SubmitButton submit;
	
	private VerificationView yzm;
	
	private ClearEditText yzf_et;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		model=getActivity().getIntent().getIntExtra("model", 0);
		View view = inflater.inflate(R.layout.unmember_order_fragement_layout,container, false);
		
		ordertype=(Spinner) view.findViewById(R.id.ummember_order_spinner_ordertype);
		
		contant_layout=(LinearLayout) view.findViewById(R.id.ummember_order_contant_layout);
		
		contant_et=(ClearEditText) view.findViewById(R.id.ummember_order_contant_et);
		
		phone_number=(ClearEditText) view.findViewById(R.id.ummember_order_phone_number);

		submit=(SubmitButton) view.findViewById(R.id.ummember_order_submit);
		
		yzm=(VerificationView) view.findViewById(R.id.ummember_order_yzm_submit);
		
		yzf_et=(ClearEditText) view.findViewById(R.id.ummember_order_yzf_et);
		
		// First binding for the initial model; the spinner listener repeats it whenever the order
		// type changes.
		yzm.setPhoneView(phone_number,changeToModel(model),"00004");
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(check_input()){
					CheckValidateCodeRequest request=new CheckValidateCodeRequest();
					request.setValidateCode(yzf_et.getText().toString());
					// This type must match the one passed to setPhoneView, so the code is checked
					// under the same type it was sent with.
					request.setType("00004");
					request.setCplx(changeToModel(model));
					request.setPhoneNumber(phone_number.getText().toString());
					new ProgressDialog(getActivity()).startNetWork(new RequestForJson().checkValidateCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String msg) {
							BaseResponse response = PraseUtils.parseJson(msg, BaseResponse.class);
							if (response.isSuccess()) {
								// Each case sends the trimmed phone under its own extra keys; case
								// 2 passes the untrimmed phone under "PHONE" and does not finish
								// this activity, so back returns here.
								switch (model) {
								case 0:
									Intent intent0=new Intent(getActivity(),PlaneOrderListActivity.class);
									intent0.putExtra("phonenumber", phone_number.getText().toString().trim());
									intent0.putExtra("flag", 1);
									startActivity(intent0);
									getActivity().finish();
									break;
								case 1:
									Intent intent1=new Intent(getActivity(), TrainOrderActivity.class);
									intent1.putExtra("phonenumber", phone_number.getText().toString().trim());
									intent1.putExtra("contant_et", contant_et.getText().toString().trim());
									intent1.putExtra("type", 1);
									startActivity(intent1);
									getActivity().finish();
									break;
								case 2:
									Intent intent=new Intent(getActivity(), HotelOrderListActivity.class);
									intent.putExtra("type", 2);
									intent.putExtra("PHONE",phone_number.getText().toString());
									startActivity(intent);
									break;
								case 3:
									Intent intent3=new Intent(getActivity(), FlightCheckInListActivity.class);
									intent3.putExtra("phonenumber", phone_number.getText().toString().trim());
									startActivity(intent3);
									getActivity().finish();
									break;
								case 4:
									Intent intent4=new Intent(getActivity(), FlightdynamicsedActivty.class);
									intent4.putExtra("phonenumber", phone_number.getText().toString().trim());
									startActivity(intent4);
									getActivity().finish();
									break;
								}
							}else{
								// On a failed check the server's emg text is returned instead of
								// navigating.
								return response.getEmg();
							}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg,ProgressDialog progress) {
						}
					});
				}
			}
		});
		
		ordertype.setAdapter(SetViewUtils.get_spinner_adatper(getActivity(), SetViewUtils.orderTypeValueItems));
		
		ordertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				SetViewUtils.setVisible(contant_layout, position!=3&&position!=4);//当服务类型为值机和航变时，联系人不可见
				// Keeps model in step with the spinner, so submit sends the type that is currently
				// selected.
				model=position;
				yzm.setPhoneView(phone_number,changeToModel(model),"00004");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// The listener is installed before this call, so the initial selection also sets contact
		// visibility and re-binds the verification view.
		ordertype.setSelection(model);
		return view;
	}
	
	public boolean check_input() {
		boolean flag = false;
		// A contact name is required only for positions 0–2; check-in (3) and flight-change (4)
		// lookups skip it, matching the hidden contact row.
		if (3!=ordertype.getSelectedItemPosition()&&4!=ordertype.getSelectedItemPosition()&&StringUtils.isBlank(contant_et.getText().toString())) {
			ToastUtils.Toast_default("请填写联系人姓名");
		} else if (StringUtils.isBlank(phone_number.getText().toString())) {
			ToastUtils.Toast_default("请填写手机号码");
		} else if (StringUtils.isBlank(yzf_et.getText().toString())) {
			ToastUtils.Toast_default("请填写验证码");
		} else {
			flag = true;
		}
		return flag;
	}
	
	/**
	* @功能描述:type转cplx
	*/
	private String changeToModel(int type){
		// Maps the order type to its cplx code: 0, 3 and 4 give "JP", 1 gives "HCP", 2 gives "JD",
		// and any other value gives an empty string. For example, model 4 sends "JP", the same
		// code as model 0.
		StringBuilder sb=new StringBuilder();
		if (type==0||3==type||4==type) {
			sb.append("JP");
		}else if(1==type){
			sb.append("HCP");
		}else if(2==type){
			sb.append("JD");
		}
		return sb.toString();
	}
}
