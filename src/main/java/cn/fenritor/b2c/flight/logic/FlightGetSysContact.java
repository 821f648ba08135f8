/*
 * Looks up one system contact by id and returns its display name and first phone number. The
 * contact row is read first, and the phone table is queried only when that row reports a phone
 * number. The result is a two-element array, name then number, with spaces and hyphens stripped.
 * On no match or an error, either entry may come back empty.
 */
package cn.fenritor.b2c.flight.logic;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

public class FlightGetSysContact {

	// use cursor to access the contacts
	public static String[] getPhoneContacts(String contractId, Context c) {
		Cursor phones = null;
		String contactName = "";
		String num = "";
		try {
			Uri uri = ContactsContract.Contacts.CONTENT_URI;
			String selection = ContactsContract.Contacts._ID + "=?";
			phones = c.getContentResolver().query(uri, null, selection,
					new String[] { contractId }, null);
			// When no contact matches, a short toast is shown and the name and number stay empty.
			if (phones.moveToFirst()) { // should move cursor to first row
				
				contactName = phones.getString(phones
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				int hasPhone = phones.getInt(phones
						.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				if (hasPhone > 0) {
					// get phone numbers located in a specific contact
					// using CommonDataKinds.Phone.CONTENT_URI
					Cursor phoneCursor = c.getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = ?", new String[] { contractId }, null);
					try {
						if (phoneCursor.moveToFirst()) {
							int phoneIndex = phoneCursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
							do {
								// Every number is appended with a trailing comma, so the list can
								// be split below.
								num += (phoneCursor.getString(phoneIndex) + ",");
							} while (phoneCursor.moveToNext());
						}
					} finally {
						if (phoneCursor != null) {
							phoneCursor.close();
						}
					}
				}
				// Keeps only the text before the first comma; an empty num splits to one empty
				// string, so the result stays empty.
				num =num.split(",")[0];
			} else {
				Toast.makeText(c, "该联系人未设置手机号码", 0).show();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(phones!=null){
				phones.close();
			}
		}
		// Example: "010-1234 5678" becomes "01012345678".
		String numstr = num.replaceAll(" ", "");
		numstr=numstr.replaceAll("-", "");
		String[] strs = new String[2];
		strs[0] = contactName;
		strs[1] = numstr;
		return strs;
	}
}
