package cn.fenritor.b2c.checkin.response;

import cn.fenritor.b2c.checkin.entity.SeatInfoList;
import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

/**
 * Returns boarding-pass seat data in cifs, together with cup, cum and rqId, a cached request ID.
 */
public class FlightGetSeatListResponse extends BaseResponse {

	/**
	 * @Fields cup : 当前用户编号
	 */
	private String cup;

	/**
	 * @Fields cum : 当前用户手机号
	 */
	private String cum;

	/**
	 * @Fields rqId : 请求缓存ID
	 */
	private String rqId;

	/**
	 * @Fields cifs : 乘客登机牌信息
	 */
	private List<SeatInfoList> cifs;

	public String getCup() {
		return cup;
	}

	public void setCup(String cup) {
		this.cup = cup;
	}

	public String getCum() {
		return cum;
	}

	public void setCum(String cum) {
		this.cum = cum;
	}

	public String getRqId() {
		return rqId;
	}

	/**
	 * rqId is kept as a plain String, with no link to any request object.
	 */
	public void setRqId(String rqId) {
		this.rqId = rqId;
	}

	/**
	 * Gives back the same list passed to setCifs, without copying, or null when it was never set.
	 */
	public List<SeatInfoList> getCifs() {
		return cifs;
	}

	public void setCifs(List<SeatInfoList> cifs) {
		this.cifs = cifs;
	}

}
