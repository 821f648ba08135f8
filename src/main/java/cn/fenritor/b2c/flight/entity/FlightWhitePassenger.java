/*
 * Plain holder for one passenger's ID type, ID number and name; FlightValidWhitelistRequest writes
 * lists of it under the element name passenger.
 */
package cn.fenritor.b2c.flight.entity;

public class FlightWhitePassenger {
	private String passCardType;//乘机人证件类型
	private String passCard;	//乘机人证件号
	private String passName;	//乘机人姓名
	public String getPassCardType() {
		return passCardType;
	}
	public void setPassCardType(String passCardType) {
		this.passCardType = passCardType;
	}
	public String getPassCard() {
		return passCard;
	}
	public void setPassCard(String passCard) {
		this.passCard = passCard;
	}
	public String getPassName() {
		return passName;
	}
	public void setPassName(String passName) {
		this.passName = passName;
	}
}
