/*
 * Train order request whose fields are checi, the from and to station codes, departure and arrival
 * dates and times, contacts, insuranceCode, platform, and two lists, passengers and trainUserinfo.
 * Everything rides on BaseRequest and is stored exactly as set, with no checks. Dates and times
 * are separate strings, so nothing here ties a date to its time or checks that arrival follows
 * departure.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;
import cn.fenritor.b2c.train.entity.Passengers;
import cn.fenritor.b2c.train.entity.TrainUserinfo;
import java.util.List;


public class TrainOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String checi;
	private String fromStationCode;
	private String toStationCode;
	private String trainDate;
	private String trainTime;
	private String arrDate;
	private String arrTime;
	private String contacts;
	/**
	 * Stored as given; spaces a FormatTextWatcher adds are kept unless the caller removes them
	 * first, as CheckColumn.checkPhone does before matching.
	 */
	private String contactsTel;
	private String insuranceCode;
	private String platform;
	/**
	 * The setter keeps the caller's list itself, not a copy, so later changes to that list show up
	 * in this request.
	 */
	private List<Passengers> passengers;
	/**
	 * Held the same way as passengers: the list given is kept as is, and a null list stays null.
	 */
	private List<TrainUserinfo> trainUserinfo;

	public String getCheci() {
		return checi;
	}

	public void setCheci(String checi) {
		this.checi = checi;
	}

	public String getFromStationCode() {
		return fromStationCode;
	}

	public void setFromStationCode(String fromStationCode) {
		this.fromStationCode = fromStationCode;
	}

	public String getToStationCode() {
		return toStationCode;
	}

	public void setToStationCode(String toStationCode) {
		this.toStationCode = toStationCode;
	}

	public String getTrainDate() {
		return trainDate;
	}

	public void setTrainDate(String trainDate) {
		this.trainDate = trainDate;
	}

	public String getTrainTime() {
		return trainTime;
	}

	public void setTrainTime(String trainTime) {
		this.trainTime = trainTime;
	}

	public String getArrDate() {
		return arrDate;
	}

	public void setArrDate(String arrDate) {
		this.arrDate = arrDate;
	}

	public String getArrTime() {
		return arrTime;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getContactsTel() {
		return contactsTel;
	}

	public void setContactsTel(String contactsTel) {
		this.contactsTel = contactsTel;
	}

	public String getInsuranceCode() {
		return insuranceCode;
	}

	public void setInsuranceCode(String insuranceCode) {
		this.insuranceCode = insuranceCode;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public List<Passengers> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<Passengers> passengers) {
		this.passengers = passengers;
	}

	public List<TrainUserinfo> getTrainUserinfo() {
		return trainUserinfo;
	}

	public void setTrainUserinfo(List<TrainUserinfo> trainUserinfo) {
		this.trainUserinfo = trainUserinfo;
	}
}
