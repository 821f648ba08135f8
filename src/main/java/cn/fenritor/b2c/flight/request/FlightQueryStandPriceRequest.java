/*
 * Requests standard fares for a list of FlightPriceRequest flights and overrides toXML to
 * serialize it with XStream.
 */
package cn.fenritor.b2c.flight.request;

import cn.fenritor.b2c.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightQueryStandPriceRequest extends BaseRequest{
	private List<FlightPriceRequest>										flgihts;						//航班信息

	public List<FlightPriceRequest> getFlgihts() {
		return flgihts;
	}

	public void setFlgihts(List<FlightPriceRequest> flgihts) {
		this.flgihts = flgihts;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		// List entries become <flgiht> inside the <flgihts> field element, which matches the
		// field's own spelling.
		xStream.alias("flgiht", FlightPriceRequest.class);
		return xStream.toXML(this);
	}

}
