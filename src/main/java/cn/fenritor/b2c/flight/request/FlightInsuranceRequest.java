/*
 * Request carrying an insurance code and domeFlag on top of the BaseRequest fields; both are
 * strings set without checks.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class FlightInsuranceRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String insuranceCode;
	/**
	 * domeFlag is a free string; no allowed values are checked here.
	 */
	private String domeFlag;

	public String getInsuranceCode() {
		return insuranceCode;
	}

	public void setInsuranceCode(String insuranceCode) {
		this.insuranceCode = insuranceCode;
	}

	public String getDomeFlag() {
		return domeFlag;
	}

	public void setDomeFlag(String domeFlag) {
		this.domeFlag = domeFlag;
	}
}
