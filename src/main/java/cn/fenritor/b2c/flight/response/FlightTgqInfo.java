/*
 * Serializable group in which rgn is a string and rgis a list of FlightTgqInfoItem entries, each
 * holding an itd and itv string pair; the list is stored and returned by reference.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

public class FlightTgqInfo implements Serializable {
  private String rgn;
  private List<FlightTgqInfoItem> rgis;
public String getRgn() {
	return rgn;
}
public void setRgn(String rgn) {
	this.rgn = rgn;
}
public List<FlightTgqInfoItem> getRgis() {
	return rgis;
}
public void setRgis(List<FlightTgqInfoItem> rgis) {
	this.rgis = rgis;
}
  
}
