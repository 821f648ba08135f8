/*
 * Edit screen for one train passenger: it fills the name, ticket type, document type and document
 * number from the launch extras, then returns the edited passenger to the caller. defaultDate must
 * run first in initWidget, because the spinner preselection and hint visibility depend on the
 * labels it reads. While editing, certificateType and ticketType hold the Chinese labels chosen in
 * the spinners. saveVerification turns those labels into codes, checks the name and then the
 * number, and hands off to doFinish. doFinish returns a one-element list with result code 102.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.train.entity.TrainTransformationTool;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_train_edit_passenger_car)
public class TrainEditpateActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.tp_train_editpate_car)
	TopView tpTrainEditpateCar;
	@ViewInject(R.id.sn_ticket_type)
	Spinner spticketType;
	@ViewInject(R.id.sn_certificates_type)
	Spinner spcertificates_type;
	@ViewInject(R.id.tv_ticket_tig)
	TextView ticket_tig;
	@ViewInject(R.id.tv_certificates_tig)
	TextView certificates_tig;
	@ViewInject(R.id.but_edit_save)
	Button butEditSave;
	@ViewInject(R.id.et_ticket_name)
	EditText ticketName;
	@ViewInject(R.id.et_certificatesID_name)
	EditText certificatesIDname;
	/**
	 * Holds a label from SetViewUtils.trainCardValueItems while editing, or null if the incoming
	 * label matched none of the four. saveVerification overwrites it with the code from
	 * trainCodeValueItmes, so after a save attempt it no longer holds a label.
	 */
	private String certificateType;
	/**
	 * Same label-then-code life as certificateType, using trainPassagerValueItems for labels and
	 * trainPassagerCodeItems for codes.
	 */
	private String ticketType;
	private LoginResponse loginResponse;
	private ArrayList<FrequentPassenger> trainChoosedPassagerList;
	private String nameTicket;
	private String idNum;
	private String tvNPassengerName;// 乘客姓名
	private String tvTicketType;// 票种类型
	private String tvIdcardname;// 证件类型
	private String tvIdcard;// 证件号码
	/**
	 * A single instance that every save attempt writes into, so fields set by a failed attempt
	 * (for example cnm) stay on it until the next one.
	 */
	private FrequentPassenger passager = new FrequentPassenger();
	/**
	 * Passenger from the "oldpassenger" extra; when it is present, doFinish passes it to
	 * nationSaveOrUpdate on the edited passenger before returning.
	 */
	private FrequentPassenger oldpassenger;

	@Override
	public void initWidget() {
		tpTrainEditpateCar.setTitle("编辑乘车人");
		defaultDate();
		butEditSave.setOnClickListener(this);
		// 票种类型
		spticketType.setAdapter(SetViewUtils
				.get_spinner_adatper(this,
						SetViewUtils.trainPassagerValueItems));
		// 证件类型
		spcertificates_type.setAdapter(SetViewUtils.get_spinner_adatper(this,
				SetViewUtils.trainCardValueItems));
		// The hard-coded indices 0 to 2 must follow the order of trainPassagerValueItems, because
		// the listener reads labels back from that array by position. A label outside these three
		// leaves ticketType null and the spinner on its default item.
		if ("成人票".equals(tvTicketType)) {
			spticketType.setSelection(0, true);
			ticketType = tvTicketType;
		} else if ("儿童票".equals(tvTicketType)) {
			spticketType.setSelection(1, true);
			ticketType = tvTicketType;
		} else if ("残军票".equals(tvTicketType)) {
			spticketType.setSelection(2, true);
			ticketType = tvTicketType;
		}
		// Indices 0 to 3 must likewise follow the order of SetViewUtils.trainCardValueItems.
		if ("身份证".equals(tvIdcardname)) {
			spcertificates_type.setSelection(0, true);
			certificateType = tvIdcardname;
		} else if ("港澳通行证".equals(tvIdcardname)) {
			spcertificates_type.setSelection(1, true);
			certificateType = tvIdcardname;
		} else if ("台湾通行证".equals(tvIdcardname)) {
			spcertificates_type.setSelection(2, true);
			certificateType = tvIdcardname;
		} else if ("护照".equals(tvIdcardname)) {
			spcertificates_type.setSelection(3, true);
			certificateType = tvIdcardname;
		}
		// These run after the preselection so the hints match the incoming types. With no matching
		// labels, certificateType is null, so the document hint shows; ticketType is null, so the
		// child hint hides.
		passportTigIsShow();
		childrenTigIsShow();
		ticketName.setText(tvNPassengerName);
		certificatesIDname.setText(tvIdcard);
		spticketType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter was built from this same array, so position maps straight back to a
				// label.
				ticketType = SetViewUtils.trainPassagerValueItems[position];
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
						// Changing the document type replaces the typed number with the logged-in
						// member's stored one: the identity-card number for 身份证, otherwise the
						// passport number, or "" if none is stored or no member is logged in. The
						// callback of the preselected type itself changes nothing.
						if (SetViewUtils.trainCardValueItems[position].equals(certificateType)) {
							return;
						}
						certificateType = SetViewUtils.trainCardValueItems[position];
						if ("身份证".equals(certificateType)) {
							String idNumber = loginResponse == null ? null : loginResponse.getIno();
							certificatesIDname
									.setText(StringUtils.isEmpty(idNumber) ? ""
											: idNumber);
						} else {
							String passportNo = loginResponse == null ? null : loginResponse.getPno();
							certificatesIDname
									.setText(StringUtils.isEmpty(passportNo) ? ""
											: passportNo);
						}
						passportTigIsShow();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	/**
	 * Reads everything from the launching intent; loginResponse is null when no member is logged in.
	 */
	private void defaultDate() {
		oldpassenger = (FrequentPassenger) getIntent()
				.getSerializableExtra("oldpassenger");
		loginResponse = (LoginResponse) getIntent().getSerializableExtra(
				"loginResponse");
		// 乘客姓名
		tvNPassengerName = getIntent().getStringExtra("tvNPassengerName");
		// 票种类型
		tvTicketType = getIntent().getStringExtra("tvTicketType");
		// 证件类型
		tvIdcardname = getIntent().getStringExtra("tvIdcardname");
		// 证件号码
		tvIdcard = getIntent().getStringExtra("tvIdcard");
	}

	/**
	 * The hint shows for every value except 身份证, including null.
	 */
	private void passportTigIsShow() {
		if (!"身份证".equals(certificateType)) {
			certificates_tig.setVisibility(View.VISIBLE);
		} else {
			certificates_tig.setVisibility(View.GONE);
		}
	}

	private void childrenTigIsShow() {
		if ("儿童票".equals(ticketType)) {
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
		}
	}

	private void saveVerification() {
		// A new list is made on each save attempt, so the result never holds more than the one
		// passenger.
		trainChoosedPassagerList = new ArrayList<FrequentPassenger>();
		// The label only decides whether itp is set at all. The code itself is taken from
		// trainCodeValueItmes at the spinner's current position, so that array must be parallel to
		// trainCardValueItems. If certificateType is null, itp is left as it was.
		if ("身份证".equals(certificateType)) {
			certificateType = SetViewUtils.trainCodeValueItmes[spcertificates_type
					.getSelectedItemPosition()];
			passager.setItp(certificateType);
		} else if ("港澳通行证".equals(certificateType)) {
			certificateType = SetViewUtils.trainCodeValueItmes[spcertificates_type
					.getSelectedItemPosition()];
			passager.setItp(certificateType);
		} else if ("台湾通行证".equals(certificateType)) {
			certificateType = SetViewUtils.trainCodeValueItmes[spcertificates_type
					.getSelectedItemPosition()];
			passager.setItp(certificateType);
		} else if ("护照".equals(certificateType)) {
			certificateType = SetViewUtils.trainCodeValueItmes[spcertificates_type
					.getSelectedItemPosition()];
			passager.setItp(certificateType);
		}
		// Works the same way for the ticket type. For example, the 儿童票 label at position 1 becomes
		// trainPassagerCodeItems[1], and that is stored as pty.
		if ("成人票".equals(ticketType)) {
			ticketType = SetViewUtils.trainPassagerCodeItems[spticketType
					.getSelectedItemPosition()];
			passager.setPty(ticketType);
		} else if ("儿童票".equals(ticketType)) {
			ticketType = SetViewUtils.trainPassagerCodeItems[spticketType
					.getSelectedItemPosition()];
			passager.setPty(ticketType);
		} else if ("残军票".equals(ticketType)) {
			ticketType = SetViewUtils.trainPassagerCodeItems[spticketType
					.getSelectedItemPosition()];
			passager.setPty(ticketType);
		}
		// The name is checked before the number, and each failure shows one toast and keeps the
		// screen open for another try.
		if (StringUtils.isEmpty(ticketName.getText().toString())) {
			ToastUtils.Toast_default("乘客姓名不能为空");
		} else {
			nameTicket = ticketName.getText().toString();
			passager.setCnm(nameTicket);
			if (StringUtils.isEmpty(certificatesIDname.getText().toString())) {
				ToastUtils.Toast_default("证件号码不能为空");
			} else {
				// certificateType is a code by now, so it goes through DocumentType to compare
				// against the 身份证 label; only identity cards get the checkSFZ validation, and
				// every document's number is stored.
				if ("身份证".equals(TrainTransformationTool
						.DocumentType(certificateType))) {
					String sie = CheckColumn.checkSFZ(certificatesIDname
							.getText().toString().trim());
					// An empty return from checkSFZ means the number passed; any other text is
					// shown as the error, and nothing is returned.
					if (!StringUtils.isEmpty(sie)) {
						ToastUtils.Toast_default(sie);
						return;
					}
				}
				idNum = certificatesIDname.getText().toString();
				passager.setIno(idNum);
				doFinish();
			}
		}
	}

	/**
	 * The caller receives the passenger under "choosedPassagerList" with result code 102. finish
	 * runs in every case, after the result is set.
	 */
	private void doFinish() {
		Intent intent = new Intent();
		if (passager != null) {
			if (oldpassenger != null) {
				passager.nationSaveOrUpdate(oldpassenger);
			}
			trainChoosedPassagerList.add(passager);
			intent.putExtra("choosedPassagerList", trainChoosedPassagerList);
			setResult(102, intent);
		}
		finish();
	}
}
