/*
 * Represents a passenger on a train order: name, document type and number, seat name, ticket type,
 * a price string, and the ticket number that exists only after issue. It also references the
 * owning TrainUser and another Passengers instance, so objects can form a chain, and Java
 * serialization follows both references.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

public class Passengers  implements Serializable{
	
	private static final long  serialVersionUID = 1L;
	
    private TrainUser  trainUser;
	
	/**
	 * Self-typed reference: the setter accepts an instance pointing at itself or forming a cycle,
	 * so code walking getPassenger() repeatedly must stop on null or on a repeat.
	 */
	private Passengers passenger;
    
	private String passengerId;

	private String passengerName;        //识别名称
	private String identificationNum;        //证件号
	private String seatCode;                 //席别名称
	/**
	 * Kept as text; numeric ordering needs parsing, since string comparison puts "100" before
	 * "20".
	 */
	private String sortPrice;
	private String ticketType;               //公共代码 3.8--票种代码
	private String identificationType;       //公共代码3.7 证件类型代码
	/**
	 * Stays null until set after issue, so reading it earlier yields null.
	 */
	private String platform;                 //票号,出票之后才能生成

	public TrainUser getTrainUser() {
		return trainUser;
	}

	public void setTrainUser(TrainUser trainUser) {
		this.trainUser = trainUser;
	}

	public Passengers getPassenger() {
		return passenger;
	}

	public void setPassenger(Passengers passenger) {
		this.passenger = passenger;
	}

	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getIdentificationNum() {
		return identificationNum;
	}

	public void setIdentificationNum(String identificationNum) {
		this.identificationNum = identificationNum;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getTicketType() {
		return ticketType;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
	}

	public String getSortPrice() {
		return sortPrice;
	}

	public void setSortPrice(String sortPrice) {
		this.sortPrice = sortPrice;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
}
