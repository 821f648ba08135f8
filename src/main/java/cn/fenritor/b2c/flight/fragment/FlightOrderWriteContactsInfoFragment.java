/*
 * Collects the order's contact name and phone number. When a member is logged in, onViewCreated
 * prefills both fields from MemberInfo. Tapping the add-contact image opens the system contact
 * picker under FLIGHT_REQUEST_CONTACT, and onActivityResult fills both fields from the picked
 * contact through FlightGetSysContact. getContactInfo reads the current text back for the caller.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flight.logic.FlightGetSysContact;
import cn.fenritor.b2c.util.common.FormatTextWatcher;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

public class FlightOrderWriteContactsInfoFragment extends Fragment{
	
	@ViewInject(R.id.flight_ticketorderwrite_flightcommomcontactnameedit)
	ClearEditText contactnameedit;
	@ViewInject(R.id.flight_ticketorderwrite_flightcommomcontactnameeditnum)
	ClearEditText phonenumber;
	@ViewInject(R.id.flight_ticketorderwrite_addsystemcontact)
	ImageView addsystemcontact;//添加联系人
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=LayoutInflater.from(getActivity()).inflate(R.layout.flightorderwritecontactsinfofragment, container,false);
		ViewUtils.inject(this, v);
		return v;
	}
	/**
	 * The request code passed to startActivityForResult and matched in onActivityResult to
	 * recognise the contact picker's reply.
	 */
	protected static final int FLIGHT_REQUEST_CONTACT = 125;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent skips all handling; resultCode is not checked, so any result that carries
		// data for this request code is read.
		if(data!=null){
			switch(requestCode){
			case FLIGHT_REQUEST_CONTACT:
				Uri result = data.getData();
				// The picked contact's URI ends with its id, which the helper uses to look up name
				// and number.
				String contactId = result.getLastPathSegment();
				String[] contactName = FlightGetSysContact.getPhoneContacts(contactId,getActivity());
				// The helper's array holds the name at index 0 and the number at index 1.
				contactnameedit.setText(contactName[0]);
				phonenumber.setText(contactName[1]);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public String[] getContactInfo(){
	    // Spaces in the displayed number are removed, so "138 1234 5678" is returned as
	    // "13812345678"; the name is returned as typed.
	    String[] CintactInfo = {contactnameedit.getText().toString(),phonenumber.getText().toString().replaceAll(" ", "")};
	    return CintactInfo;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		MemberInfo memberInfo=MemberInfo.getInstance();
		// The watcher is attached before the prefill below, so the member's stored number also
		// passes through it when setText runs.
		phonenumber.addTextChangedListener(new FormatTextWatcher(phonenumber,3,8));
		if(memberInfo.getLogin_status()==MemberInfo.LoginStatus.MEMBER_LOGIN){
			
			   contactnameedit.setText(memberInfo.getInfo().getNam());
			   phonenumber.setText(memberInfo.getInfo().getPhe());
			
		}
		// startActivityForResult is called on the fragment itself, so the picker's result comes
		// back to this fragment's onActivityResult.
		addsystemcontact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setData(ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, FLIGHT_REQUEST_CONTACT);
			}
		});
	}
	
	
	
}
