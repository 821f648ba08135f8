/*
 * Middle layer of the standard price response: it wraps the pfs list of
 * FlightQueryStandPriceResponseInfo entries and nothing else.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

public class FlightQueryStandPriceResponseInfoList implements Serializable {
  private List<FlightQueryStandPriceResponseInfo> pfs;

public List<FlightQueryStandPriceResponseInfo> getPfs() {
	return pfs;
}

public void setPfs(List<FlightQueryStandPriceResponseInfo> pfs) {
	this.pfs = pfs;
}
  
}
