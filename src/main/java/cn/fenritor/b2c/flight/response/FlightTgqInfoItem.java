/*
 * Serializable pair of two strings, itd and itv, that makes up one entry of the rgis list in
 * FlightTgqInfo.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;

public class FlightTgqInfoItem implements Serializable {
  private String itd;
  private String itv;

public String getItd() {
	return itd;
}

public void setItd(String itd) {
	this.itd = itd;
}

public String getItv() {
	return itv;
}

public void setItv(String itv) {
	this.itv = itv;
}

}
