/*
 * Holds a list of PassengersVerification records and turns itself into XML with XStream, writing
 * the root element as request and each list entry as passenger instead of full class names.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;
import cn.fenritor.b2c.train.entity.PassengersVerification;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class GetTrainAccountRequerst extends BaseRequest{
	/**
	 * 出票人身份信息
	 */
	private List<PassengersVerification>  passengersVerification;

	public List<PassengersVerification> getPassengersVerification() {
		return passengersVerification;
	}

	public void setPassengersVerification(
			List<PassengersVerification> passengersVerification) {
		this.passengersVerification = passengersVerification;
	}
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// Using this.getClass() means a subclass instance is also written under the request root
		// element.
		xStream.alias("request", this.getClass());
		xStream.alias("passenger", PassengersVerification.class);
		
		return xStream.toXML(this);
	}
}
