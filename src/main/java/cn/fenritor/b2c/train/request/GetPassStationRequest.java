/*
 * Request adding five text values to BaseRequest: trainNo and trainCode, fromStationCode and
 * toStationCode, and startTime. None is parsed or checked here, and unset values stay null.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class GetPassStationRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String trainNo;
	/**
	 * startTime is a plain string, so no date or time format is enforced here; the caller decides
	 * the form it takes.
	 */
	private String startTime;
	private String toStationCode;
	private String trainCode;
	private String fromStationCode;

	public String getTrainNo() {
		return trainNo;
	}

	public void setTrainNo(String trainNo) {
		this.trainNo = trainNo;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getToStationCode() {
		return toStationCode;
	}

	public void setToStationCode(String toStationCode) {
		this.toStationCode = toStationCode;
	}

	public String getTrainCode() {
		return trainCode;
	}

	public void setTrainCode(String trainCode) {
		this.trainCode = trainCode;
	}

	public String getFromStationCode() {
		return fromStationCode;
	}

	public void setFromStationCode(String fromStationCode) {
		this.fromStationCode = fromStationCode;
	}
}
