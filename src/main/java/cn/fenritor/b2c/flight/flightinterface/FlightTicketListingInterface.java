/*
 * Callbacks for the flight listing page: one redraws cabin and flight data from a listing
 * response, one reacts to a new date from the calendar control, and one updates the title.
 */
package cn.fenritor.b2c.flight.flightinterface;

import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingResponseInfo;

import java.util.List;

/**
 * 分享到机票列表页面用的接口
 *
 */
public interface FlightTicketListingInterface {
	/**
	 * 刷新页面舱位航班数据
	 */
	public void refreshFlightCabinData(
			FilghtTicketListingResponseInfo filghtTicketListingResponseInfo);

	/**--------------------------------------------------日历控件用的接口-----------------------------------*/
	/**----------------选择日期后，满足界面刷新-------------------*/
	public void changeSearchFlightDate();

	/**
	 * Receives the current listing entries so the title count can be recomputed from them.
	 */
	public void refreshTitleHbCount(List<FilghtTicketListingInfo> filghtTicketListingInfos);
}
