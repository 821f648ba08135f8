/*
 * Serializable record of one contact: a contactsType, a contactsName and the contacts value
 * itself. All three are strings stored as given with no validation.
 */
package cn.fenritor.b2c.flightdynamic.entity;

import java.io.Serializable;


public class Relations implements Serializable {
	private static final long serialVersionUID = 1L;

	private String contactsType;
	private String contactsName;
	/**
	 * contacts holds the value as text; nothing ties its form to contactsType.
	 */
	private String contacts;

	public String getContactsType() {
		return contactsType;
	}

	public void setContactsType(String contactsType) {
		this.contactsType = contactsType;
	}

	public String getContactsName() {
		return contactsName;
	}

	public void setContactsName(String contactsName) {
		this.contactsName = contactsName;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}
}
