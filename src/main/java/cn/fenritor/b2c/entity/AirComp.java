/*
 * An airline row that converts itself to a CityContent by reusing that type's city code and name
 * slots.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.xutils.db.annotation.Id;
import cn.fenritor.b2c.xutils.db.annotation.Table;

/**
 * An airline row of the local database (table air_comp): its two-letter code and name.
 */
@Table(name = "air_comp")
public class AirComp extends CityBaseData {
	@Id
	private int _id;
	private String code;
	private String name;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public CityContent changeTo() {
		// Only code and name are copied, into the city-code and city-name slots; _id and every
		// other CityContent field keep their defaults.
		CityContent content = new CityContent();
		content.setCityCode(code);
		content.setCityName(name);
		return content;
	}
}
