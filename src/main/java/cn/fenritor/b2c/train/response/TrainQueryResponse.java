/*
 * Holds a train query result list with a sale flag and notice, and narrows that list through
 * screening groups. The public doScreen runs the groups in order: the first group gets the stored
 * tds and each later group gets the previous group's output, so a train must pass every group.
 * Inside one group, the group type string picks which train field is tested. A train passes if it
 * matches any chosen option, through isCon for text fields or isConTime for times. When iSstart is
 * true, each group also keeps only trains whose ssc equals fsn.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.train.entity.SCreenGroupItem;
import cn.fenritor.b2c.train.entity.ScreenChildBase;
import cn.fenritor.b2c.train.entity.SeatTypes;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.util.common.VeDate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainQueryResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Source list for the public doScreen; screening builds new lists and leaves this one
	 * unchanged.
	 */
	private List<TrainDatas> tds;
	private String isSale;
	private String saleNotice;

	public List<TrainDatas> getTds() {
		return tds;
	}

	public void setTds(List<TrainDatas> tds) {
		this.tds = tds;
	}

	public String getIsSale() {
		return isSale;
	}

	public void setIsSale(String isSale) {
		this.isSale = isSale;
	}

	public String getSaleNotice() {
		return saleNotice;
	}

	public void setSaleNotice(String saleNotice) {
		this.saleNotice = saleNotice;
	}

	/**
	 * @Description:提供对单组条件的筛选
	 * @param group 单组的筛选条件
	 * @param trainDatas 筛选列表的数据源
	 * @param iSstart 为 true 时只保留 ssc 与 fsn 相同的车次
	 * @return 筛选后的列表数据源
	 */

	private ArrayList<TrainDatas> doScreen(SCreenGroupItem group, List<TrainDatas> trainDatas, Boolean iSstart) {
		ArrayList<TrainDatas> result = new ArrayList<TrainDatas>();
		// Null input gives an empty list, never null, so chained calls keep working.
		if (trainDatas == null || group == null) {
			return result;
		}
		// A null choice list leaves the result empty, while an empty one lets every train through
		// this group's type test.
		ArrayList<ScreenChildBase> chooseds = group.getChooseData();
		if (chooseds != null) {
			if (!chooseds.isEmpty()) {
				// The group type must match one of these strings exactly, trailing colon included;
				// any other type yields an empty result.
				if ("车次类型:".equals(group.getGroupType())) {
					for (TrainDatas item : trainDatas) {
						if (item != null) {
							if (iSstart) {
								if (isCon(chooseds, item.getTtp()) && item.getSsc().equals(item.getFsn())) {
									result.add(item);
								}
							} else {
								if (isCon(chooseds, item.getTtp())) {
									result.add(item);
								}
							}
						}
					}
				} else if ("坐席类型:".equals(group.getGroupType())) {
					for (TrainDatas item : trainDatas) {
						if (item != null) {
							// A train passes if any one of its seat types matches; break stops
							// after the first hit so the train is added only once.
							for (int i = 0; i < item.getStps().size(); i++) {
								if (iSstart) {
									if (isCon(chooseds, ((SeatTypes) item.getStps().get(i)).getSnm())
											&& item.getSsc().equals(item.getFsn())) {
										result.add(item);
										break;
									}
								} else {
									if (isCon(chooseds, ((SeatTypes) item.getStps().get(i)).getSnm())) {
										result.add(item);
										break;
									}
								}
							}
						}
					}
				} else if ("发车时段:".equals(group.getGroupType())) {
					for (TrainDatas item : trainDatas) {
						if (item != null) {
							if (iSstart) {
								// Departure time stt is tested here and arrival time art in the
								// next branch.
								if (isConTime(chooseds, item.getStt()) && item.getSsc().equals(item.getFsn())) {
									result.add(item);
								}
							} else {
								if (isConTime(chooseds, item.getStt())) {
									result.add(item);
								}
							}
						}
					}
				} else if ("到达时段:".equals(group.getGroupType())) {
					for (TrainDatas item : trainDatas) {
						if (item != null) {
							if (iSstart) {
								if (isConTime(chooseds, item.getArt()) && item.getSsc().equals(item.getFsn())) {
									result.add(item);
								}
							} else {
								if (isConTime(chooseds, item.getArt())) {
									result.add(item);
								}
							}

						}
					}
				} else if ("出发站点:".equals(group.getGroupType())) {
					for (TrainDatas item : trainDatas) {
						if (item != null) {
							if (iSstart) {
								if (isCon(chooseds, item.getFsn()) && item.getSsc().equals(item.getFsn())) {
									result.add(item);
								}
							} else {
								if (isCon(chooseds, item.getFsn())) {
									result.add(item);
								}
							}
						}
					}
				} else if ("到达站点:".equals(group.getGroupType())) {
					for (TrainDatas item : trainDatas) {
						if (item != null) {
							if (iSstart) {
								if (isCon(chooseds, item.getTsn()) && item.getSsc().equals(item.getFsn())) {
									result.add(item);
								}
							} else {
								if (isCon(chooseds, item.getTsn())) {
									result.add(item);
								}
							}
						}
					}
				}
			} else {
				// With no choices, iSstart alone decides: only trains whose ssc equals fsn are
				// kept, otherwise all are.
				if (iSstart) {
					for (TrainDatas item : trainDatas) {
						if (item.getSsc().equals(item.getFsn())) {
							result.add(item);
						}
					}
				} else {
					result.addAll(trainDatas);
				}
			}
		}
		return result;
	}

	/**
	 * Substring test, not equality: a choice code "GD" matches a train value "D". Returns on the
	 * first matching choice; no match gives false.
	 */
	private boolean isCon(ArrayList<ScreenChildBase> list, String value) {
		for (ScreenChildBase item : list) {
			if (item.getCode().contains(value)) {
				return true;
			} 
		}
		return false;
	}

	/**
	 * Both comparisons are inclusive, so a time exactly equal to a choice's start or end code
	 * matches.
	 */
	private boolean isConTime(ArrayList<ScreenChildBase> list, String value) {
		// A choice matches when comparing its code with the value gives zero or more minutes and
		// comparing its end code gives zero or less.
		for (int i = 0; i < list.size(); i++) {
			if (VeDate.getMinutesFromTwoHour(list.get(i).getCode(), value) >= 0
					&& VeDate.getMinutesFromTwoHour(list.get(i).getEndCode(), value) <= 0) {
				return true;
			} 
		}
		return false;
	}

	/**
	 * @Description: 提供对筛选条件组的依次多组筛选
	 * @param list 筛选条件的拼装的数据
	 * @param iSstart 为 true 时只保留 ssc 与 fsn 相同的车次
	 * @return 筛选后的列表数据源
	 */

	public ArrayList<TrainDatas> doScreen(ArrayList<SCreenGroupItem> list, Boolean iSstart) {
		// An empty group list skips the loop and returns an empty list rather than tds; iSstart
		// must be non-null because the single-group method unboxes it.
		ArrayList<TrainDatas> result = new ArrayList<TrainDatas>();
		boolean first = true;
		for (SCreenGroupItem item : list) {
			if (first) {
				result = doScreen(item, tds, iSstart);
				first = false;
			} else {
				// Each later group filters only what earlier groups kept.
				result = doScreen(item, result, iSstart);
			}
		}
		return result;
	}
}
