/*
 * Response that adds pfs, a list of FlightTicketPatResponseInfo entries, to whatever BaseResponse
 * carries.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

public class FlightTicketPatResponse  extends BaseResponse{

  private List<FlightTicketPatResponseInfo> pfs;

public List<FlightTicketPatResponseInfo> getPfs() {
	return pfs;
}

public void setPfs(List<FlightTicketPatResponseInfo> pfs) {
	this.pfs = pfs;
}
	
  
}
