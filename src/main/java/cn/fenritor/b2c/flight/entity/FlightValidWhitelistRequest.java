/*
 * Request holding passenger and cabin lists that serializes itself to XML with XStream, naming the
 * root element request and list items passenger and white.
 */
package cn.fenritor.b2c.flight.entity;

import cn.fenritor.b2c.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightValidWhitelistRequest extends BaseRequest{
	private List<FlightWhitePassenger> passengers;
	private List<FlightWhiteCabin> whites;
	public List<FlightWhitePassenger> getPassengers() {
		return passengers;
	}
	public void setPassengers(List<FlightWhitePassenger> passengers) {
		this.passengers = passengers;
	}
	public List<FlightWhiteCabin> getWhites() {
		return whites;
	}
	public void setWhites(List<FlightWhiteCabin> whites) {
		this.whites = whites;
	}
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// Without these aliases XStream would use fully qualified class names as element names.
		xStream.alias("request", this.getClass());
		xStream.alias("passenger", FlightWhitePassenger.class);
		xStream.alias("white", FlightWhiteCabin.class);
		return xStream.toXML(this);
	}
	
}
