/*
 * Request adding fromStation, toStation, sortType and trainDate to BaseRequest, all as text.
 * sortType takes any string, so which values are accepted is decided by the code that reads it;
 * trainDate likewise has no enforced format.
 */
package cn.fenritor.b2c.train.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class TrainQueryRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String fromStation;
	private String toStation;
	private String sortType;
	private String trainDate;

	public String getFromStation() {
		return fromStation;
	}

	public void setFromStation(String fromStation) {
		this.fromStation = fromStation;
	}

	public String getToStation() {
		return toStation;
	}

	public void setToStation(String toStation) {
		this.toStation = toStation;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getTrainDate() {
		return trainDate;
	}

	public void setTrainDate(String trainDate) {
		this.trainDate = trainDate;
	}
}
