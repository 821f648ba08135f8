/*
 * Edits one train passenger and returns that passenger appended to the ones already chosen.
 * onCreateView reads the name, ticket type, document type and number from the host activity's
 * intent. It preselects both spinners from those labels and fills the text fields. The spinner
 * listeners then keep Pty and Itp in step with the selections and toggle the hint texts. On save
 * the fields are validated, and the filled FrequentPassenger is added to the list passed in as
 * "hasChoosePassenger" and returned with result code 101.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.view.topview.TopView;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Description: 获取编辑乘客信息界面画乘车人及对应控件
 */
public class TrainEditPasseFragment extends Fragment implements
		View.OnClickListener {
	private Spinner spticketType;// 票种下拉框
	private Spinner spcertificates_type;// 证件类型下拉框
	private ClearEditText ticketName;
	private ClearEditText certificatesIDname;
	private String nameTicket;// 票名
	private String idNum;// 证件号
	private Button butEditSave;
	private String Itp;
	private String Pty;
	private FrequentPassenger passager = new FrequentPassenger();

	private ArrayList<FrequentPassenger> trainChoosedPassagerList;

	private TopView tp_train_editpate_car;
	private String tvNPassengerName;
	private String tvIdcardname;
	private String tvIdcard;
	private String tvTicketType;
	private TextView certificates_tig;// 证件类型不是身份证时显示的提示信息
	private TextView ticket_tig;// 票种为”儿童票“时显示的提示信息
	private int type = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs before the views are built because the spinner preselection and the text fields
		// below read the values it loads from the activity intent.
		defaultDate();
		View 	v = inflater.inflate(R.layout.act_train_edit_passenger_car, container, false);
		spticketType = (Spinner) v.findViewById(R.id.sn_ticket_type);
		spcertificates_type = (Spinner) v
				.findViewById(R.id.sn_certificates_type);
		ticketName = (ClearEditText) v.findViewById(R.id.et_ticket_name);
		certificatesIDname = (ClearEditText) v
				.findViewById(R.id.et_certificatesID_name);
		butEditSave = (Button) v.findViewById(R.id.but_edit_save);
		certificates_tig = (TextView) v.findViewById(R.id.tv_certificates_tig);
		ticket_tig = (TextView) v.findViewById(R.id.tv_ticket_tig);
		tp_train_editpate_car = (TopView) v.findViewById(R.id.tp_train_editpate_car);
		tp_train_editpate_car.setVisibility(View.GONE);
		butEditSave.setOnClickListener(this);
		
		spticketType.setAdapter(SetViewUtils
				.get_spinner_adatper(getActivity(),
						SetViewUtils.trainPassagerValueItems));
		spcertificates_type.setAdapter(SetViewUtils
				.get_spinner_adatper(getActivity(),
						SetViewUtils.trainCardValueItems));

		// These indexes must match the label positions in trainPassagerValueItems and
		// trainCardValueItems. A missing or unknown label leaves Pty or Itp null, so the calls
		// below show the document hint (null is not "身份证") and hide the child-ticket hint.
		if ("成人票".equals(tvTicketType)) {
			spticketType.setSelection(0, true);
			Pty = tvTicketType;
		} else if ("儿童票".equals(tvTicketType)) {
			spticketType.setSelection(1, true);
			Pty = tvTicketType;
		} else if ("残军票".equals(tvTicketType)) {
			spticketType.setSelection(2, true);
			Pty = tvTicketType;
		}
		if ("身份证".equals(tvIdcardname)) {
			spcertificates_type.setSelection(0, true);
			Itp = tvIdcardname;
		} else if ("港澳通行证".equals(tvIdcardname)) {
			spcertificates_type.setSelection(1, true);
			Itp = tvIdcardname;
		} else if ("台湾通行证".equals(tvIdcardname)) {
			spcertificates_type.setSelection(2, true);
			Itp = tvIdcardname;
		} else if ("护照".equals(tvIdcardname)) {
			spcertificates_type.setSelection(3, true);
			Itp = tvIdcardname;
		}
		passportTigIsShow();
		childrenTigIsShow();

		ticketName.setText(tvNPassengerName);
		certificatesIDname.setText(tvIdcard);

		spticketType
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						// Each pick overwrites Pty with the label at that position and refreshes
						// the child-ticket hint.
						Pty = SetViewUtils.trainPassagerValueItems[position];
						childrenTigIsShow();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		spcertificates_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						Itp = SetViewUtils.trainCardValueItems[position];
						passportTigIsShow();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		return v;
	}

	private void defaultDate() {
		tvNPassengerName = getActivity().getIntent().getStringExtra(
				"tvNPassengerName");
		tvTicketType = getActivity().getIntent()
				.getStringExtra("tvTicketType");
		tvIdcardname = getActivity().getIntent().getStringExtra("tvIdcardname");
		tvIdcard = getActivity().getIntent().getStringExtra("tvIdcard");
	}

	/**
	 * 证件类型不是身份证时显示的提示信息
	 */
	private void passportTigIsShow() {
		if (!"身份证".equals(Itp)) {
			certificates_tig.setVisibility(View.VISIBLE);
		} else {
			certificates_tig.setVisibility(View.GONE);
		}
	}

	/**
	 * 票种为儿童票时显示的提示信息
	 */
	private void childrenTigIsShow() {
		if ("儿童票".equals(Pty)) {
			ticket_tig.setVisibility(View.VISIBLE);
		} else {
			ticket_tig.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_edit_save:
			saveVerification();
			break;

		default:
			break;
		}
	}

	private void saveVerification() {
		// Read again on each save; a missing extra gives an empty list, so the result then holds
		// only this passenger.
		trainChoosedPassagerList = (ArrayList<FrequentPassenger>) getActivity()
				.getIntent().getSerializableExtra("hasChoosePassenger");
		if (trainChoosedPassagerList == null) {
			trainChoosedPassagerList = new ArrayList<>();
		}
		// Itp is refreshed from the spinner's current position only when it already holds one of
		// the four known labels; otherwise the passenger's document type is not set here.
		if ("身份证".equals(Itp)) {
			Itp = SetViewUtils.trainCardValueItems[spcertificates_type
					.getSelectedItemPosition()];
			passager.setItp(Itp);
		} else if ("港澳通行证".equals(Itp)) {
			Itp = SetViewUtils.trainCardValueItems[spcertificates_type
					.getSelectedItemPosition()];
			passager.setItp(Itp);
		} else if ("台湾通行证".equals(Itp)) {
			Itp = SetViewUtils.trainCardValueItems[spcertificates_type
					.getSelectedItemPosition()];
			passager.setItp(Itp);
		} else if ("护照".equals(Itp)) {
			Itp = SetViewUtils.trainCardValueItems[spcertificates_type
					.getSelectedItemPosition()];
			passager.setItp(Itp);
		}

		if ("成人票".equals(Pty)) {
			Pty = SetViewUtils.trainPassagerValueItems[spticketType
					.getSelectedItemPosition()];
			passager.setPty(Pty);
		} else if ("儿童票".equals(Pty)) {
			Pty = SetViewUtils.trainPassagerValueItems[spticketType
					.getSelectedItemPosition()];
			passager.setPty(Pty);
		} else if ("残军票".equals(Pty)) {
			Pty = SetViewUtils.trainPassagerValueItems[spticketType
					.getSelectedItemPosition()];
			passager.setPty(Pty);
		}
		// Validation stops at the first failure with a toast and no result: first an empty name,
		// then an empty number, then, for ID cards only, a non-empty message from
		// CheckColumn.checkSFZ.
		if (StringUtils.isEmpty(ticketName.getText().toString())) {
			ToastUtils.Toast_default("乘客姓名不能为空");
		} else {
			nameTicket = ticketName.getText().toString();
			passager.setCnm(nameTicket);
		
			//验证证件号
			if (StringUtils.isEmpty(certificatesIDname.getText().toString())) {
				ToastUtils.Toast_default("证件号码不能为空");
			} else {
				String checkSFZ;
				if ("身份证".equals(Itp)) {
					checkSFZ = CheckColumn.checkSFZ(certificatesIDname.getText()
							.toString().trim());
					if (!StringUtils.isEmpty(checkSFZ)) {
						ToastUtils.Toast_default(checkSFZ);
						return;
					} else {
						idNum = certificatesIDname.getText().toString();
						passager.setIno(idNum);
					}
				} else {
					idNum = certificatesIDname.getText().toString();
					passager.setIno(idNum);
				}
				// Reached only after the name and number pass the checks, so only valid input
				// produces a result.
				doFinish();
			}
		}
	}

	/**
	 * The caller receives the earlier choices plus this passenger under "choosedPassagerList".
	 */
	private void doFinish() {
		Intent intent = new Intent();
		if (passager != null) {
			passager.nationSaveOrUpdate(passager);
			trainChoosedPassagerList.add(passager);
			intent.putExtra("choosedPassagerList", trainChoosedPassagerList);
			getActivity().setResult(101, intent);
		} else {
			getActivity().setResult(102, intent);
		}
		getActivity().finish();
	}

	/**
	 * The list it appends to is assigned in saveVerification.
	 */
	public void setPassager(FrequentPassenger passager) {
		trainChoosedPassagerList.add(passager);
	}
}
