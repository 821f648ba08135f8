/*
 * A picked-city record holding a code, a name and a createDate string. changeTo passes only the
 * code and name on to CityContent.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.xutils.db.annotation.Id;
import cn.fenritor.b2c.xutils.db.annotation.Table;

/**
 * A city the user picked (table train_city_history): the picker lists the latest ones first.
 */
@Table(name = "train_city_history")
public class TrainCityHistory extends CityBaseData {
	@Id
	private int _id;
	private String cityCode;
	private String cityName;
	/**
	 * createDate is stored as a String, so its format is whatever the writer puts in.
	 */
	private String createDate;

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

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	@Override
	public CityContent changeTo() {
		// createDate and _id are not copied, so a converted entry carries no time or row key; any
		// ordering by date must be done before conversion.
		CityContent content = new CityContent();
		content.setCityCode(cityCode);
		content.setCityName(cityName);
		return content;
	}
}
