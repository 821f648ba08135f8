/*
 * Holds the id of one frequent passenger as a String, stored as given and null until set.
 */
package cn.fenritor.b2c.member.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class DeleteFrequentPassengerRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String passengerId;

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}
}
