/*
 * Sorts flight, train and hotel lists in place by one named field. Each method builds a
 * ComparatorUtils from the caller's flag and one or two field keys, then hands it to
 * Collections.sort. The flag is passed through unchanged, so how it affects the order is decided
 * by ComparatorUtils. Nothing is returned; callers read the new order from the list they passed.
 */
package cn.fenritor.b2c.util.operation;

import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.hotel.entity.Data;
import cn.fenritor.b2c.train.entity.SeatTypes;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.util.common.ComparatorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortUtils {

	public static void sortFlightDataByPrice(List<FilghtTicketListingInfo> flis, int flag) {
		// Uses the same two keys as sortFlightDataByTime, in the opposite order, so price is the
		// first key here and "det" the second.
		ComparatorUtils comparator = new ComparatorUtils(flag, "minPrice", "det");
		// Null and empty lists are both skipped, so callers may pass either without checking. The
		// comparator is still built in that case.
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}

	public static void sortFlightDataByTime(List<FilghtTicketListingInfo> flis, int flag) {
		// "det" is the first key here and "minPrice" the second.
		ComparatorUtils comparator = new ComparatorUtils(flag, "det", "minPrice");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}

	/**
	 * 对舱位的价格进行排序
	 * 
	 * @param parentgrouplist
	 * @param flag
	 */
	public static void sortShippingByPrt(ArrayList<FlightDetailParentGroudList> parentgrouplist, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "prt", "");
		if (parentgrouplist != null && parentgrouplist.size() > 0) {
			Collections.sort(parentgrouplist, comparator);
		}

	}
	/**
	 * 对舱位的价格进行排序
	 * @param childlistinfo
	 * @param flag
	 */
	public static void sortShippingByprice(List<FlightTicketDetailResInfo> childlistinfo, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "sgc", "");
		if (childlistinfo != null && childlistinfo.size() > 0) {
			Collections.sort(childlistinfo, comparator);
		}
		}
	
	/**
	 * 按发车时间排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortTrainByTime(List<TrainDatas> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "stt", "");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}

	/**
	 * 按最低价排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortTrainByPrice(List<TrainDatas> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "tspr", "");
		if (flis != null && flis.size() > 0) {
			// Any exception the sort throws is caught and dropped. The caller gets no error, and
			// the list may not end up in price order.
			try {
				// System.setProperty is process-wide. The value stays set after this method
				// returns and is seen by every later reader of the property, not just this sort.
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				Collections.sort(flis, comparator);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 按行驶时间排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortTrainByconsumingTime(List<TrainDatas> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "rtm", "");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}

	/**
	 * 根据坐席价格排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortTrainByList(List<SeatTypes> flis, int flag) {

		// Orders seat types of one train on the "spr" key. sortTrainByticketNum orders the same
		// element type on "snu" instead.
		ComparatorUtils comparator = new ComparatorUtils(flag, "spr", "");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}

	}

	/**
	 * 根据坐席 余票数排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortTrainByticketNum(List<SeatTypes> flis, int flag) {

		ComparatorUtils comparator = new ComparatorUtils(flag, "snu", "");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}

	/**
	 * 排序酒店星级
	 * 
	 * @param stars
	 * @param flag
	 */
	public static void sortHotelStar(ArrayList<Data> stars, int flag) {
		// Takes an ArrayList rather than any List, so callers holding another List type must copy
		// it first.
		ComparatorUtils comparator = new ComparatorUtils(flag, "sn", "");
		if (stars != null && stars.size() > 0) {
			Collections.sort(stars, comparator);
		}
	}

}
