/*
 * Holds one flight segment returned by the refund lookup. Every value is kept as a raw string,
 * including codes, airport names and times. Each segment also carries its own list of refund,
 * change and endorse rule entries. The class only stores what its setters receive and checks
 * nothing, so any field may be null or empty.
 */
package cn.fenritor.b2c.flight.response;

import java.io.Serializable;
import java.util.List;

public class FlightGetRefundHbInfoResponse implements Serializable{
	private String ada;//	目的地机场代码
	private String air;//	航空公司代码
	private String ara;//	航班场次类型
	private String arn;//	始发地机场名称
	private String ati;//	始发地机场代码
	private String cab;//	舱位
	private String dea;//	目的地机场代码
	private String dpt;//	起飞时间
	private String fda;//	到达时间
	private String fln;//	航班号
	private String lin;//	航段序号
	/**
	 * One rule entry per type code, each with its own list of date and price items. The same
	 * element type is used by the remark, order-detail and endorse beans, so a change to it
	 * affects all of them.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;
	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}
	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
	public String getAda() {
		return ada;
	}
	public void setAda(String ada) {
		this.ada = ada;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getAra() {
		return ara;
	}
	public void setAra(String ara) {
		this.ara = ara;
	}
	public String getArn() {
		return arn;
	}
	public void setArn(String arn) {
		this.arn = arn;
	}
	public String getAti() {
		return ati;
	}
	public void setAti(String ati) {
		this.ati = ati;
	}
	public String getCab() {
		return cab;
	}
	public void setCab(String cab) {
		this.cab = cab;
	}
	public String getDea() {
		return dea;
	}
	public void setDea(String dea) {
		this.dea = dea;
	}
	public String getDpt() {
		return dpt;
	}
	public void setDpt(String dpt) {
		this.dpt = dpt;
	}
	public String getFda() {
		return fda;
	}
	public void setFda(String fda) {
		this.fda = fda;
	}
	public String getFln() {
		return fln;
	}
	public void setFln(String fln) {
		this.fln = fln;
	}
	public String getLin() {
		return lin;
	}
	public void setLin(String lin) {
		this.lin = lin;
	}
}
