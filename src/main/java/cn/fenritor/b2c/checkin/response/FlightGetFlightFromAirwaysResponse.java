package cn.fenritor.b2c.checkin.response;

import cn.fenritor.b2c.checkin.entity.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

/**
 * Holds the check-in flights found for a passenger lookup, alongside cup and rqId, the cached
 * request ID.
 */
public class FlightGetFlightFromAirwaysResponse extends BaseResponse {

	/**
	 * @Fields cup : 当前用户编号
	 */
	private String cup;

	/**
	 * @Fields rqId : 请求缓存ID
	 */
	private String rqId;

	/**
	 * @Fields flist : 值机航班
	 */
	private List<FlightCheckInFlightFromAirwaysInfo> flist;

	public String getCup() {
		return cup;
	}

	public void setCup(String cup) {
		this.cup = cup;
	}

	public String getRqId() {
		return rqId;
	}

	/**
	 * rqId is stored as received; nothing here checks it against any request's requestId.
	 */
	public void setRqId(String rqId) {
		this.rqId = rqId;
	}

	/**
	 * getFlist returns the stored list directly, so edits through it change this response, and it
	 * is null until setFlist is called.
	 */
	public List<FlightCheckInFlightFromAirwaysInfo> getFlist() {
		return flist;
	}

	public void setFlist(List<FlightCheckInFlightFromAirwaysInfo> flist) {
		this.flist = flist;
	}

}
