/*
 * Collects a contact name, phone and email for a form and hands them out as a LinkInfo.
 * onCreateView prefills name and phone from the current login state, and the notebook icon opens
 * the system contact picker, whose result onActivityResult copies into the fields. Callers run
 * check_input before getLinkInfo, because check_input is what rejects a missing name or phone, or
 * a phone that fails CheckColumn.checkPhone. The email is passed through without any check.
 */
package cn.fenritor.b2c.index.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.hotel.entity.LinkInfo;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.FormatTextWatcher;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.view.edit.EmailEditText;

import org.apache.commons.lang.StringUtils;

public class ContactFragment extends Fragment {
	private ClearEditText contact_fragment_name, contact_fragment_phone;
	private ImageView contact_fragment_notebook;
	private EmailEditText contact_fragment_email;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.contact_fragment_layout,
				container, false);
		contact_fragment_name = (ClearEditText) view
				.findViewById(R.id.contact_fragment_name);
		contact_fragment_phone = (ClearEditText) view
				.findViewById(R.id.contact_fragment_phone);
		contact_fragment_phone.addTextChangedListener(new FormatTextWatcher(
				contact_fragment_phone, 3, 8));
		contact_fragment_notebook = (ImageView) view
				.findViewById(R.id.contact_fragment_notebook);
		contact_fragment_email = (EmailEditText) view
				.findViewById(R.id.contact_fragment_email);
		// A member login fills both name and phone from the member's stored info, and a phone
		// login fills only the phone from the "MEMBER_NUMBER" preference. Any other state leaves
		// both fields empty.
		MemberInfo  memberInfo= MemberInfo.getInstance();
		if (memberInfo
				.getLogin_status()==MemberInfo.LoginStatus.MEMBER_LOGIN) {
			contact_fragment_name.setText(memberInfo
					.getInfo().getNam());
			contact_fragment_phone.setText(memberInfo
					.getInfo().getPhe());
		} else if (memberInfo
				.getLogin_status()==MemberInfo.LoginStatus.PHOME_LOGIN) {
			contact_fragment_phone.setText(SharedPreferencesUtils
					.get("MEMBER_NUMBER"));
		}

		contact_fragment_notebook
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						Intent intent = new Intent(Intent.ACTION_PICK,
								ContactsContract.Contacts.CONTENT_URI);
						// Request code 100 has to match the case handled in onActivityResult.
						startActivityForResult(intent, 100);
					}
				});
		return view;
	};

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if (data != null) {
				Uri uri = data.getData();
				ContentResolver cr = getActivity().getContentResolver();
				Cursor cursor = cr.query(uri, null, null, null, null);
				// Reads the picked contact's display name and id from its first row, then looks
				// that id up in the phone table.
				cursor.moveToFirst();
				String name = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				String phoneNumber = "";
				String ContactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
				Cursor phone = cr
						.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID
										+ "=" + ContactId, null, null);
				// Only the first matching phone number is used; a contact with no number leaves
				// phoneNumber empty.
				if (phone.moveToNext()) {
					phoneNumber = phone
							.getString(phone
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				contact_fragment_name.setText(name);
				// Removes "+86" and surrounding whitespace, so "+86 13812345678" becomes
				// "13812345678".
				contact_fragment_phone.setText(StringUtils.trimToEmpty(phoneNumber.replaceAll("\\+86", "")));

			}
			break;
		default:
			break;

		}

	}

	/**
	 * Checks run in order (name present, phone present, phone format), and the first failure shows
	 * its toast and returns false, so each call shows at most one message.
	 */
	public boolean check_input(boolean isToast) {
		if (StringUtils.isBlank(contact_fragment_name.getText().toString())) {
			ToastUtils.Toast_default("请输入联系人姓名");
			return false;
		}

		if (StringUtils.isBlank(contact_fragment_phone.getText().toString())) {
			ToastUtils.Toast_default("请输入联系人电话");
			return false;
		}

		if (!CheckColumn.checkPhone(contact_fragment_phone.getText().toString())) {
			ToastUtils.Toast_default("联系人电话输入错误");
			return false;
		}

		return true;
	}

	public LinkInfo getLinkInfo() {
		LinkInfo linkInfo = new LinkInfo();
		linkInfo.setLinker(contact_fragment_name.getText().toString());
		// Spaces are removed from the phone, so "138 1234 5678" becomes "13812345678"; name and
		// email are taken as typed.
		linkInfo.setLinkTel(contact_fragment_phone.getText().toString().replace(" ", ""));
		linkInfo.setLinkEmail(contact_fragment_email.getText().toString());
		return linkInfo;
	}

}
