/*
 * Response body that adds cbns, a list of FlightTicketDetailResInfo entries, to whatever
 * BaseResponse carries.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

public class FlightTicketDetailRes  extends BaseResponse{
	private List<FlightTicketDetailResInfo> cbns;
public List<FlightTicketDetailResInfo> getCbns() {
	return cbns;
}

public void setCbns(List<FlightTicketDetailResInfo> cbns) {
	this.cbns = cbns;
}
	
}
