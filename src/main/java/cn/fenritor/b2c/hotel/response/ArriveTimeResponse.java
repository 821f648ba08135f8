/*
 * Response that adds to BaseResponse a tms list of ArriveTime entries, read and written through
 * its getter and setter.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.entity.ArriveTime;

import java.util.ArrayList;

/**
 * 
 *  到店时间Response
 */
public class ArriveTimeResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<ArriveTime> tms;
	public ArrayList<ArriveTime> getTms() {
		return tms;
	}

	public void setTms(ArrayList<ArriveTime> tms) {
		this.tms = tms;
	}

}
