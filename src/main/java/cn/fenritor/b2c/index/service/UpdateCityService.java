/*
 * Refreshes the locally stored airport, hotel and train city lists when the service is created.
 * onCreate reads the last update time of each list from SharedPreferences and puts them into a
 * GetCityRequest. It then starts the network call through ProgressDialog. On success, a new thread
 * parses the JSON into a CityResponse, stores any new non-blank times, converts each non-empty
 * list with changeTo and saves it through VeDbUtils. A failure changes nothing.
 */
package cn.fenritor.b2c.index.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.index.entity.AirportCity;
import cn.fenritor.b2c.index.entity.HotelCity;
import cn.fenritor.b2c.index.entity.TrainCity;
import cn.fenritor.b2c.index.request.GetCityRequest;
import cn.fenritor.b2c.index.response.CityResponse;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 更新所有城市数据的Service
 */

public class UpdateCityService extends Service {

	/**
	 * Returns null, so clients cannot bind; all the work is started from onCreate.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		GetCityRequest cityRequest = new GetCityRequest();
		String flightUdpateTime = SharedPreferencesUtils
				.get("FLIGHTCITYUPDATETIME");
		String hotelUdpateTime = SharedPreferencesUtils
				.get("HOTELCITYUPDATETIME");
		String trainUdpateTime = SharedPreferencesUtils
				.get("TRAINCITYUPDATETIME");
		// A missing or blank stored time becomes an empty string; on a first run, for example, all
		// three times are sent as "" rather than null.
		cityRequest.setAirportLastTime(StringUtils.isNotBlank(flightUdpateTime) ? flightUdpateTime
				: "");
		cityRequest.setHotelLastTime(StringUtils.isNotBlank(hotelUdpateTime) ? hotelUdpateTime
				: "");
		cityRequest.setTrainLastTime(StringUtils.isNotBlank(trainUdpateTime) ? trainUdpateTime
				: "");
		final ProgressDialog progress = new ProgressDialog(this, false);
		// The request XML is built here, so it carries the three times read above.
		progress.startNetWork(
				new RequestForJson().getAllCity(cityRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					// Nothing is done on failure, so the stored times stay as they were and the
					// next start sends the same times again.
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog pdialog) {
					}

					@Override
					public String onSuccess(final String ob) {
						// Parsing and database writes run on a new thread, so this callback
						// returns without waiting for them.
						new Thread(new Runnable() {
							@Override
							public void run() {
								CityResponse response = PraseUtils
										.parseJson(ob, CityResponse.class);
								// Neither times nor cities are stored unless the response reports
								// success.
								if (response.isSuccess()) {
									// Each time is stored only when it is not blank, so a blank
									// value keeps the previous time for the next request.
									if (StringUtils.isNotBlank(response
											.getFlt())) {
										SharedPreferencesUtils
												.put("FLIGHTCITYUPDATETIME",
														response.getFlt());
									}
									if (StringUtils.isNotBlank(response
											.getHlt())) {
										SharedPreferencesUtils
												.put("HOTELCITYUPDATETIME",
														response.getHlt());
									}
									if (StringUtils.isNotBlank(response
											.getTlt())) {
										SharedPreferencesUtils
												.put("TRAINCITYUPDATETIME",
														response.getTlt());
									}

									// Each list is converted item by item into its stored entity
									// type and saved in a single call; a null or empty list is
									// skipped and leaves its stored rows unchanged.
									ArrayList<AirportCity> flightList = response
											.getActs();
									if (flightList != null
											&& !flightList.isEmpty()) {
										ArrayList<FlightCity> temp = new ArrayList<FlightCity>();
										for (AirportCity item : flightList) {
											temp.add(item.changeTo());
										}
										VeDbUtils.saveOrUpdateCity(temp);
									}
									ArrayList<HotelCity> hotelList = response
											.getGct();
									if (hotelList != null
											&& !hotelList.isEmpty()) {
										ArrayList<cn.fenritor.b2c.entity.HotelCity> temp = new ArrayList<cn.fenritor.b2c.entity.HotelCity>();
										for (HotelCity item : hotelList) {
											temp.add(item.changeTo());
										}
										VeDbUtils.saveOrUpdateHotelCity(temp);
									}
									ArrayList<TrainCity> trainList = response
											.getTcts();
									if (trainList != null
											&& !trainList.isEmpty()) {
										ArrayList<cn.fenritor.b2c.entity.TrainCity> temp = new ArrayList<cn.fenritor.b2c.entity.TrainCity>();
										for (TrainCity item : trainList) {
											temp.add(item.changeTo());
										}
										VeDbUtils.saveOrUpdateTrainCity(temp);
									}
								}
							}
						}).start();
						// The return value is null because the result is handled on the thread
						// started above.
						return null;
					}
				});
	}
}
