/*
 * Requests a fare check for a ticket order, carrying the order ID, passenger type and the
 * FlightVoyage legs, and overrides toXML to serialize through XStream.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;
import cn.fenritor.b2c.flight.entity.FlightVoyage;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightTicketPatRequest extends BaseRequest{
	private String															orderId;							//机票订单号
	private String															pType;								//Infant	:婴幼儿Children	:儿童Adult	:成人
	private List<FlightVoyage>												voyages;							//航程信息
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * The names getpType and setpType keep the lower-case p, so JavaBeans introspection reports
	 * the property as pType, matching the field.
	 */
	public String getpType() {
		return pType;
	}
	public void setpType(String pType) {
		this.pType = pType;
	}
	public List<FlightVoyage> getVoyages() {
		return voyages;
	}
	public void setVoyages(List<FlightVoyage> voyages) {
		this.voyages = voyages;
	}
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// The root becomes <request> and voyages entries become <voyage>; pType is written under
		// its field name.
		xStream.alias("request", this.getClass());	
		xStream.alias("voyage", FlightVoyage.class);		
		return xStream.toXML(this);
	}

}
