/*
 * Builds the order-entry screen's flight area and the order's pricing inputs from flight
 * selections cached in CacheFlightData. onViewCreated reads the outbound leg and, when
 * getSearchTravle() is 2, the return leg too, adding an info view for each to the root
 * LinearLayout. From those legs it works out the maximum passenger count, the insurance code,
 * price and counts, each leg's service price, a standard-price request with one entry per leg, and
 * a price response and insurance object assembled from cache. The getters only hand back those
 * fields, so they hold real values only after onViewCreated has run.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightTicketOrderCache;
import cn.fenritor.b2c.flight.flightinterface.FlightOrderWriteInterface;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.flight.request.FlightPriceRequest;
import cn.fenritor.b2c.flight.request.FlightQueryStandPriceRequest;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceInfo;
import cn.fenritor.b2c.flight.response.FlightQueryStandPriceResponse;
import cn.fenritor.b2c.flight.response.FlightQueryStandPriceResponseInfo;
import cn.fenritor.b2c.flight.response.FlightQueryStandPriceResponseInfoList;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderWriteHbareaFragment extends Fragment {
	private LinearLayout hbarealineral;
	private FlightOrderWriteInterface orderWriteInterface;
	private FlightQueryStandPriceRequest standPriceRequest;
	private FlightQueryStandPriceResponse pricefailstandresponse;
	private FlightQueryInsuranceInfo failInsurance;
	/**
	 * For example, 9 seats outbound and 4 on the return leave a limit of 4.
	 */
	private int MaxPassengersCount;// 订单最多可订人数，取去程与返程剩余座位数的较小值
	private String insuranceCode = ""; // 保险代码
	private String insurancePrice = "0.0"; // 保险价格
	/**
	 * Taken from the outbound leg's inu; on a round trip it becomes the larger of the two legs'
	 * counts.
	 */
	private int minInsuranceCount;
	/**
	 * Never raised above 2; the return-leg branch sets it to 2 again.
	 */
	private int maxInsuranceCount = 2;// 最大可买保险数
	/**
	 * Starts at the minimum count, or at 1 when no minimum is required.
	 */
	private int currentInsuranceCount;
	private double servicePriceGo;
	private double servicePriceBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		hbarealineral = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.flightorderwritehbareafragment, container,
						false);
		return hbarealineral;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// A price response assembled from cached fares, returned by getFailedStandPrice; one list
		// per leg is added to pfl.
		pricefailstandresponse = new FlightQueryStandPriceResponse();
		List<FlightQueryStandPriceResponseInfoList> pfl = new ArrayList<FlightQueryStandPriceResponseInfoList>();
		FlightQueryStandPriceResponseInfoList goresponseinfolist = new FlightQueryStandPriceResponseInfoList();
		List<FlightQueryStandPriceResponseInfo> gofailpfs = new ArrayList<FlightQueryStandPriceResponseInfo>();

		standPriceRequest = new FlightQueryStandPriceRequest();
		List<FlightPriceRequest> flgihts = new ArrayList<FlightPriceRequest>();

		// The outbound entry must already be cached under this key; otherwise get returns null and
		// the next call throws.
		FlightTicketOrderCache flightTicketOrderCache = CacheFlightData.travelDataMap
				.get("GO_FLIGHT_DATA");
		FilghtTicketListingInfo cachelistinfo = flightTicketOrderCache
				.getCachelistinfo();
		FlightTicketDetailResInfo cachedetailres = flightTicketOrderCache
				.getCachedetailres();

		String seatNumC = FlightCommonLogic.getSeatNumC(cachedetailres
				.getRsn());
		String itp = cachedetailres.getItp();
		String inu = cachedetailres.getInu();
		String ipr = cachedetailres.getIpr();
		servicePriceGo = Double.valueOf(cachedetailres.getSpr());

		// inu must be an integer string. With inu 0, current becomes 1 and the code stays empty.
		// With inu 1 or more and a non-empty itp, the leg's code and price are used and current
		// equals the minimum. With inu 1 or more and an empty itp, current stays 0 and the code
		// stays empty.
		minInsuranceCount = Integer.parseInt(inu);
		if (minInsuranceCount == 0) {
			currentInsuranceCount = 1;
		}
		if (minInsuranceCount >= 1 && !TextUtils.isEmpty(itp)) {
			insuranceCode = itp;
			insurancePrice = ipr;
			currentInsuranceCount = minInsuranceCount;
		}

		// Both "A" and "0" give the default of 9 passengers; any other value is parsed, so "5"
		// gives 5.
		if ("A".equals(seatNumC)) {
			MaxPassengersCount = 9;
		} else {
			if (!"0".equals(seatNumC)) {
				MaxPassengersCount = Integer.parseInt(seatNumC);
			} else {
				MaxPassengersCount = 9;
			}
		}

		// 加载航班信息界面
		View sharing = LayoutInflater.from(getActivity()).inflate(
				R.layout.flight_ordereditdetailinfo_sharing, null);
		FlightInnitHbInfoUtil.flight_info_view(sharing, cachelistinfo,
				cachedetailres, getActivity(), false);
		hbarealineral.addView(sharing);

		// 标准价格请求
		FlightPriceRequest pricerequestgo = new FlightPriceRequest();
		pricerequestgo.setSessionId(cachelistinfo.getSid());
		pricerequestgo.setPolicyId(cachedetailres.getPid());
		pricerequestgo.setFlightNo(cachelistinfo.getFno());
		pricerequestgo.setCabin(cachedetailres.getCab());
		flgihts.add(pricerequestgo);

		// 失败所需数据
		for (int i = 1; i < 4; i++) {
			FlightQueryStandPriceResponseInfo gostandfailresponse = new FlightQueryStandPriceResponseInfo();
			gostandfailresponse.setFno(cachelistinfo.getFno());
			gostandfailresponse.setCab(cachedetailres.getCab());
			gostandfailresponse.setPtp(i + "");
			gostandfailresponse.setSpr(cachedetailres.getSgc());
			gostandfailresponse.setAcf(cachelistinfo.getAcf());
			gostandfailresponse.setFut(cachelistinfo.getFut());
			gofailpfs.add(gostandfailresponse);
		}

		goresponseinfolist.setPfs(gofailpfs);
		pfl.add(goresponseinfolist);

		// The return leg is only processed when getSearchTravle() returns 2; otherwise the request
		// and response each hold a single outbound entry.
		if (CacheFlightData.getSearchTravle() == 2) {
			FlightQueryStandPriceResponseInfoList backresponseinfolist = new FlightQueryStandPriceResponseInfoList();
			List<FlightQueryStandPriceResponseInfo> backfailpfs = new ArrayList<FlightQueryStandPriceResponseInfo>();

			FlightTicketOrderCache orderCache = CacheFlightData.travelDataMap
					.get("BACK_FLIGHT_DATA");
			FilghtTicketListingInfo listingInfo = orderCache.getCachelistinfo();
			FlightTicketDetailResInfo detailRes = orderCache
					.getCachedetailres();

			View sharings = LayoutInflater.from(getActivity()).inflate(
					R.layout.flight_ordereditdetailinfo_sharing, null);
			FlightInnitHbInfoUtil.flight_info_view(sharings, listingInfo,
					detailRes, getActivity(), false);

			servicePriceBack = Double.valueOf(detailRes.getSpr());
			// The view from get_v is added before the return leg's info view, so the layout order
			// is outbound, this view, then return.
			View get_v = FlightCommonLogic.get_v("", 1, getActivity());
			hbarealineral.addView(get_v);
			hbarealineral.addView(sharings);

			int insuranceCountBack = Integer.parseInt(detailRes.getInu());
			String insuranceCodeBack = detailRes.getItp();
			String insurancePriceBack = detailRes.getIpr();
			// If the outbound leg required no insurance, the return leg's count, code and price
			// are adopted when it requires some; if neither requires any, the minimum stays 0 and
			// current is 1. If both require some, the larger count wins, so outbound 1 and return
			// 2 give a minimum and current of 2. The return code and price are used only when its
			// code is non-empty.
			if (minInsuranceCount == 0) {
				if (insuranceCountBack != 0) {
					minInsuranceCount = insuranceCountBack;
					currentInsuranceCount =minInsuranceCount;
					insuranceCode = insuranceCodeBack;
					insurancePrice = insurancePriceBack;
				} else {
					maxInsuranceCount = 2;
					minInsuranceCount = 0;
					currentInsuranceCount = 1;
				}
			} else {
				if (insuranceCountBack > minInsuranceCount) {
					minInsuranceCount = insuranceCountBack;
					currentInsuranceCount = minInsuranceCount;
					if (!TextUtils.isEmpty(insuranceCodeBack)) {
						insuranceCode = insuranceCodeBack;
						insurancePrice = insurancePriceBack;
					}
				}
			}
			
			String seatNumD = FlightCommonLogic.getSeatNumC(detailRes
					.getRsn());
			// The return leg can only lower the limit: "A" and "0" leave it unchanged, while "4"
			// against an outbound 9 lowers it to 4.
			if(!"A".equals(seatNumD) && !"0".equals(seatNumD))
			{
				int parseInt = Integer.parseInt(seatNumD);
				if(parseInt<MaxPassengersCount)
				{
					MaxPassengersCount = parseInt;
				}
			}
			
			
			FlightPriceRequest pricerequestback = new FlightPriceRequest();
			pricerequestback.setSessionId(listingInfo.getSid());
			pricerequestback.setPolicyId(detailRes.getPid());
			pricerequestback.setFlightNo(listingInfo.getFno());
			pricerequestback.setCabin(detailRes.getCab());
			flgihts.add(pricerequestback);
			for (int i = 1; i < 4; i++) {
				FlightQueryStandPriceResponseInfo backstandfailresponse = new FlightQueryStandPriceResponseInfo();
				backstandfailresponse.setFno(listingInfo.getFno());
				backstandfailresponse.setCab(detailRes.getCab());
				backstandfailresponse.setPtp(i + "");
				backstandfailresponse.setSpr(detailRes.getSgc());
				backstandfailresponse.setAcf(listingInfo.getAcf());
				backstandfailresponse.setFut(listingInfo.getFut());
				backfailpfs.add(backstandfailresponse);
			}

			backresponseinfolist.setPfs(backfailpfs);
			pfl.add(backresponseinfolist);
		}
		// Both lists are attached only after both legs are processed, so they hold one or two
		// legs.
		standPriceRequest.setFlgihts(flgihts);
		pricefailstandresponse.setPfl(pfl);

		// Built from the merged insurance code and price, so on a round trip it reflects whichever
		// leg won the comparison above.
		failInsurance = new FlightQueryInsuranceInfo();
		failInsurance.setIcd(insuranceCode);
		failInsurance.setStp(insurancePrice);
	}

	public FlightQueryStandPriceRequest getFlightTicketStandPriceRequest() {
		return standPriceRequest;
	}

	public int getMaxPassengersCounts() {
		return MaxPassengersCount;
	}

	public String getInsuranceCode() {
		return insuranceCode;
	}

	public int getminInsuranceCount() {
		return minInsuranceCount;
	}

	public int getmaxInsuranceCount() {
		return maxInsuranceCount;
	}

	public int getcurrentInsuranceCount() {
		return currentInsuranceCount;
	}

	public double getGoServicePrice() {
		return servicePriceGo;
	}

	public double getBackServicePrice() {
		return servicePriceBack;
	}

	public void setInterFace(FlightOrderWriteInterface orderWriteInterface) {
		this.orderWriteInterface = orderWriteInterface;
	}

	public FlightQueryStandPriceResponse getFailedStandPrice() {
		return pricefailstandresponse;
	}

	public FlightQueryInsuranceInfo getFailInsurancePrice() {
		return failInsurance;
	}

}
