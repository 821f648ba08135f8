/*
 * Form screen for adding, editing or picking a frequent passenger. onCreateView reads the "type"
 * extra, finds the views and wires the spinners and buttons; only after that does it fill the form
 * from the "FrequentPassenger" extra through setPassager. On submit, checkInputInfo validates the
 * form. For any type other than 3, insertOrUpdate saves to the server and calls doFinish on
 * success, while type 3 calls doFinish at once. doFinish copies the form into passager, appends it
 * to the "hasChoosePassenger" list and returns that list to the calling activity with result code
 * 100.
 */
package cn.fenritor.b2c.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonPassagerEditFragment extends Fragment {

	private ClearEditText name;
	private ClearEditText cardnum;
	private ClearEditText phone;
	private TextView birthday;
	private RelativeLayout birthday_layout;
	private Spinner cardtype;
	private Spinner passagetype;
	private Spinner sex;
	private SubmitButton submitbtn;

	/**
	 * Starts as an empty passenger, so add mode has an object to fill in doFinish; setPassager
	 * swaps it for the passed-in one.
	 */
	private FrequentPassenger passager = new FrequentPassenger();
	private FrequentPassengerAddOrModifyRequest request = new FrequentPassengerAddOrModifyRequest();
	/**
	 * 3 means the passenger is only returned to the caller and is not saved on the server.
	 */
	private int type;
	public CommonPassagerEditFragment() {}

	/**
	 * A null argument leaves the current passager as it is. Because setShwoPassager writes into
	 * the views, this only works after onCreateView has looked them up.
	 */
	public void setPassager(FrequentPassenger passager) {
		if (passager != null) {
		    this.passager = passager;
		    setShwoPassager();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
	        ViewGroup container, Bundle savedInstanceState) {

	    type = getActivity().getIntent().getIntExtra("type", 1);//默认新增
	    
		View view = inflater.inflate(
		        R.layout.common_passage_edit_fragment_layout, container, false);
		name = (ClearEditText) view
		        .findViewById(R.id.common_passage_edit_farment_name);
		cardnum = (ClearEditText) view
		        .findViewById(R.id.common_passage_edit_farment_cardnum);
		phone = (ClearEditText) view
		        .findViewById(R.id.common_passage_edit_farment_phone);
		birthday = (TextView) view
		        .findViewById(R.id.common_passage_edit_farment_birthday);
		birthday_layout = (RelativeLayout) view
		        .findViewById(R.id.common_passage_edit_farment_birthday_layout);
		passagetype = (Spinner) view
		        .findViewById(R.id.common_passage_edit_farment_passagetype);
		cardtype = (Spinner) view
		        .findViewById(R.id.common_passage_edit_fragment_cardtype);
		sex = (Spinner) view
		        .findViewById(R.id.common_passage_edit_fragment_sex);
		submitbtn = (SubmitButton) view
		        .findViewById(R.id.common_passage_edit_fragment_submitbtn);

		birthday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback ignores item and stores whatever text the birthday view holds at
				// that moment as the date of birth.
				SetViewUtils.set_yxq_dialog(getActivity(), birthday,
				        30,
				        new SetViewUtils.ChooseCallBack() {

					        @Override
					        public void execut(String item) {
						        passager.setDob(birthday.getText().toString());
					        }
				        });
			}
		});

		submitbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(checkInputInfo()){
					if( 3 != type){//新增或修改常用乘机人
						insertOrUpdate();
					}else{//开启界面选择常用乘机人
						doFinish();
					}
				}
			}
		});
		
		cardtype.setAdapter(SetViewUtils.get_spinner_adatper(getActivity(),SetViewUtils.cardValueItems));
		cardtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
			        int position, long id) {
				// Position 0 shows the stored ID number (ino). Every other card type shows the
				// passport number (pno), so positions 1 and 2 share one value.
				if (position == 0)
						cardnum.setText(passager.getIno());
				else
						cardnum.setText(passager.getPno());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		passagetype.setAdapter(SetViewUtils.get_spinner_adatper(getActivity(),SetViewUtils.passagerValueItems));
		passagetype
		        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			        @Override
			        public void onItemSelected(AdapterView<?> parent,
			                View view, int position, long id) {
				        // The birthday row is hidden for passenger type position 0 and shown for
				        // every other position.
				        SetViewUtils.setVisible(birthday_layout,
				                position != 0);
			        }

			        @Override
			        public void onNothingSelected(AdapterView<?> parent) {
			        }
		        });
		sex.setAdapter(SetViewUtils.get_spinner_adatper(getActivity(),SetViewUtils.sexValueItems));
		// This comes last because filling the form needs the views found above and the spinners
		// already holding their adapters.
		setPassager((FrequentPassenger)getActivity().getIntent().getSerializableExtra("FrequentPassenger"));
		return view;
	}

	private void setShwoPassager() {
		if (passager != null) {
			name.setText(passager.getCnm());
			phone.setText(passager.getPhe());
			birthday.setText(passager.getDob());
			// Itp "NI" maps to card position 0 and "P" to 1; any other value, null included, maps
			// to 2.
			cardnum.setText("NI".equals(passager.getItp()) ? passager.getIno()
			        : passager.getPno());
			if ("NI".equals(passager.getItp())) {
				cardtype.setSelection(0);
			} else if ("P".equals(passager.getItp())) {
				cardtype.setSelection(1);
			} else {
				cardtype.setSelection(2);
			}
			// Pty "3" selects position 2 and "2" selects position 1; anything else, including
			// null, selects 0.
			if ("3".equals(passager.getPty())) {
				passagetype.setSelection(2);
			} else if ("2".equals(passager.getPty())) {
				passagetype.setSelection(1);
			} else {
				passagetype.setSelection(0);
			}
			// No break, so if codes repeat the last match wins. When no code matches, the spinner
			// keeps its current selection.
			for (int i = 0; i < SetViewUtils.sexCodeItems.length; i++) {
				if (SetViewUtils.sexCodeItems[i].equals(passager.getSex())) {
					sex.setSelection(i);
				}
			}
		}
	}
	/**
	 * Checks name, document number and phone in that order and shows only the first problem. The
	 * document check goes by the card type chosen in the spinner.
	 */
	private boolean checkInputInfo(){
		boolean result = false;
		if (StringUtils.isBlank(name.getText().toString())) {
			ToastUtils.ToastNoRepeat(getActivity(), "请输入姓名");
			return result;
		} else {
			// Spaces are removed before the check, so "1101 0519" is checked as "11010519".
			String cardNum = cardnum.getText().toString().replace(" ", "");
			if (cardtype.getSelectedItemPosition() == 0) {
				String temp = CheckColumn.checkSFZ(cardNum);
				// checkSFZ reports success as ""; any other text is the message shown to the user.
				if (!"".equals(temp)) {
					ToastUtils.ToastNoRepeat(getActivity(), temp);
					return result;
				}
			} else {
				if ("".equals(cardNum)) {
					ToastUtils.ToastNoRepeat(getActivity(), "请输入证件号码");
					return result;
				}
			}
			if (StringUtils.isBlank(phone.getText().toString())) {
				ToastUtils.ToastNoRepeat(getActivity(), "请输入手机号码");
				return result;
			}
			// The rule is length alone: exactly 11 characters.
			if (phone.getText().toString().length() != 11) {
				ToastUtils.ToastNoRepeat(getActivity(), "手机号码必须为11为数字");
				return result;
			}
		}
		result = true;
		return result;
	}
	/**
	 * request is a field, so anything set on an earlier submit stays set unless it is overwritten
	 * below.
	 */
	private void insertOrUpdate() {
		request.setPassengerName(name.getText().toString());
		request.setPhone(phone.getText().toString());
		if(passager!=null){
			request.setPassengerId(passager.getPid());
		}
		// cardCodeItems is indexed by spinner position, so it must stay in the same order as
		// cardValueItems in the adapter.
		request.setIdentificationType(SetViewUtils.cardCodeItems[cardtype
		        .getSelectedItemPosition()]);
		// The number goes to identificationNum for position 0 and to passportNumber for any other
		// card type.
		if (cardtype.getSelectedItemPosition() == 0) {
			request.setIdentificationNum(cardnum.getText().toString()
			        .replace(" ", ""));
		} else
			request.setPassportNumber(cardnum.getText().toString()
			        .replace(" ", ""));
		request.setSex(SetViewUtils.sexCodeItems[sex.getSelectedItemPosition()]);
		// onSuccess returns the server's emg when the save is refused and null once doFinish has
		// run; onFailure does nothing.
		new ProgressDialog(getActivity())
		        .startNetWork(
		                new RequestForJson().frequentPassengerAddOrModify(request
		                        .toXML()),
		                new ProgressDialog.HpptRequestCallBackImpl() {

			                @Override
			                public void onFailure(HttpException error, String msg,ProgressDialog dialog) {

			                }

			                @Override
			                public String onSuccess(String t) {
				                BaseResponse response = PraseUtils
				                        .parseJson(t,BaseResponse.class);
				                if (response.isSuccess()) {
					                doFinish();
				                } else {
					                return response.getEmg();
				                }
				                return null;
			                }
		                });
	}
	private void doFinish(){
		Intent intent = new Intent();
		// When the caller passed no list, the result holds only this passenger.
		ArrayList<FrequentPassenger> setChoosedList = (ArrayList<FrequentPassenger>) getActivity().getIntent().getSerializableExtra("hasChoosePassenger");
		if(setChoosedList==null){
			setChoosedList = new ArrayList<FrequentPassenger>();
		}
		// The date of birth is not copied here; only the date dialog callback sets it.
		fromatPassager();
		setChoosedList.add(passager);
		intent.putExtra("choosedPassagerList", setChoosedList);
		getActivity().setResult(100, intent);
		getActivity().finish();
	}
	private void fromatPassager(){
		passager.setCnm(name.getText().toString());
		passager.setItp(SetViewUtils.cardCodeItems[cardtype.getSelectedItemPosition()]);
		// Only one of ino and pno is written, and the other keeps whatever it held before.
		if ("NI".equals(passager.getItp())) {
			passager.setIno(cardnum.getText().toString().replace(" ", ""));
		} else {
			passager.setPno(cardnum.getText().toString().replace(" ", ""));
		}
		passager.setPty(SetViewUtils.passagerCodeItems[passagetype.getSelectedItemPosition()]);
		passager.setSex(SetViewUtils.sexCodeItems[sex.getSelectedItemPosition()]);
		passager.setPhe(phone.getText().toString());
	}
}
