/*
 * A city row that converts into the CityContent the pickers use and that compares by cityCode
 * alone. Every field is a plain value with a getter and setter. getCityId and getCsbh return the
 * same field.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.xutils.db.annotation.Id;
import cn.fenritor.b2c.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A flight city row of the local database (table flight_city), filled by the city sync.
 */
@Table(name = "flight_city")
public class FlightCity extends CityBaseData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * _id is the row key for the table; as an int it is 0 until set. changeTo copies it to the
	 * content's id.
	 */
	@Id
	private int _id;
	private String cityCode;
	private String cityName;
	private String cityEName;
	private String firstLetter;
	private String jianPin;
	private String airport;
	private String type;
	private String gngj;
	private String csbh;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityEName() {
		return cityEName;
	}

	public void setCityEName(String cityEName) {
		this.cityEName = cityEName;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getJianPin() {
		return jianPin;
	}

	public void setJianPin(String jianPin) {
		this.jianPin = jianPin;
	}

	public String getAirport() {
		return airport;
	}

	public void setAirport(String airport) {
		this.airport = airport;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	/** The city's number (CSBH). */
	public String getCityId() {
		return csbh;
	}

	/** The city as the pickers show it. */
	@Override
	public CityContent changeTo() {
		// Every field is copied, _id included. jianPin goes to setCityJanpin and csbh to
		// setCityId, so the content's city id matches getCityId.
		CityContent content = new CityContent();
		content.setId(_id);
		content.setCityCode(cityCode);
		content.setCityName(cityName);
		content.setCityEName(cityEName);
		content.setFirstLetter(firstLetter);
		content.setCityJanpin(jianPin);
		content.setAirport(airport);
		content.setType(type);
		content.setGngj(gngj);
		content.setCityId(csbh);
		return content;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof also admits subclasses and rejects null.
		if (!(o instanceof FlightCity)) {
			return false;
		}
		FlightCity other = (FlightCity) o;
		// Equality rests on cityCode alone. Two rows with different _id or names but the same code
		// are equal, so sets and contains checks treat them as one; two null codes also count as
		// equal.
		return cityCode == null ? other.cityCode == null : cityCode.equals(other.cityCode);
	}

	@Override
	public int hashCode() {
		// Kept in step with equals: the same code gives the same hash, and a null code hashes to
		// 0.
		return cityCode == null ? 0 : cityCode.hashCode();
	}
}
