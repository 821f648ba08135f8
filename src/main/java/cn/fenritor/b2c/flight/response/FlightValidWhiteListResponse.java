/*
 * Response that adds one string field, nmn, to whatever BaseResponse carries.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

public class FlightValidWhiteListResponse extends BaseResponse{
  private String nmn;

public String getNmn() {
	return nmn;
}

public void setNmn(String nmn) {
	this.nmn = nmn;
}
  
}
