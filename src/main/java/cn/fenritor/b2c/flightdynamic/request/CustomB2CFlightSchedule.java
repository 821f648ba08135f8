/*
 * Holds the parameters of a request to subscribe to flight notifications: flight number, route
 * range, date, order number and a list of contact entries. The fields are plain, but toXML builds
 * the XML itself with XStream so that the root and list elements get short names.
 */
package cn.fenritor.b2c.flightdynamic.request;

import cn.fenritor.b2c.entity.BaseRequest;
import cn.fenritor.b2c.flightdynamic.entity.Relations;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 订阅scf通知请求参数
 */
public class CustomB2CFlightSchedule extends BaseRequest
{
	private String flightNo; //航班号
	private String travelRange; //航程区间
	private String flightDate; //航班日期
	private String orderNo; //订单号
	private List<Relations> relations; //联系方式
	
	
	public String getFlightNo()
	{
		return flightNo;
	}
	public void setFlightNo(String flightNo)
	{
		this.flightNo = flightNo;
	}
	public String getTravelRange()
	{
		return travelRange;
	}
	public void setTravelRange(String travelRange)
	{
		this.travelRange = travelRange;
	}
	public String getFlightDate()
	{
		return flightDate;
	}
	public void setFlightDate(String flightDate)
	{
		this.flightDate = flightDate;
	}
	public String getOrderNo()
	{
		return orderNo;
	}
	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}
	public List<Relations> getRelations()
	{
		return relations;
	}
	public void setRelations(List<Relations> relations)
	{
		this.relations = relations;
	}
	
	/**
	 * The aliases rename the root element from the full class name to request, and each Relations
	 * entry to relation. A new XStream is built on every call, so no configuration carries over
	 * between requests.
	 */
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("relation", Relations.class);
		return xStream.toXML(this);
	}
	
	
}
