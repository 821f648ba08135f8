/*
 * Serializable passenger entry with name, idtype and idnumber strings, all null until set; nothing
 * checks their format.
 */
package cn.fenritor.b2c.flight.entity;

import java.io.Serializable;


public class FlightTicketAddPassengerInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String idtype;
	private String idnumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdtype() {
		return idtype;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getIdnumber() {
		return idnumber;
	}

	public void setIdnumber(String idnumber) {
		this.idnumber = idnumber;
	}
}
