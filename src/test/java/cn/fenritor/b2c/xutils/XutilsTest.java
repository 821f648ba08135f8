/*
 * Tests city history storage and the HTTP layer through the app's own callers. saveHistory(0)
 * writes flight history and saveHistory(1) hotel history, both read back with VeDbUtils.findAll
 * sorted on createDate, newest first. startNetWork sends RequestParams built by
 * RequestForJson.getWebParams and reports later through onSuccess or onFailure, so tests store the
 * outcome in one-element arrays and wait on it with AppRun.until.
 */
package cn.fenritor.b2c.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.BaseRequest;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.entity.FlightCityHisory;
import cn.fenritor.b2c.entity.HotelCityHistory;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.http.RequestParams;

/** The database and HTTP layers the screens run on, through the app's own callers. */
@RunWith(RobolectricTestRunner.class)
public class XutilsTest {

	@Before
	public void setUp() {
		AppRun.fresh();
	}

	private static CityContent city(String code) {
		CityContent city = new CityContent();
		city.setCityCode(code);
		city.setCityName("城市" + code);
		return city;
	}

	/**
	 * A 3 ms gap so that consecutive saves do not share a createDate, which would leave the order
	 * by createDate ambiguous. The interrupt flag is restored if the sleep is cut short.
	 */
	private static void pause() {
		try {
			Thread.sleep(3);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Test
	public void cityHistoryKeepsTheLastSixNewestFirst() {
		// Eight cities, C1 to C8, are saved in turn; only six are kept, so C1 and C2 are gone, C8
		// comes first and C3 last.
		for (int i = 1; i <= 8; i++) {
			city("C" + i).saveHistory(0);
			pause();
		}
		List<FlightCityHisory> history = VeDbUtils.findAll(FlightCityHisory.class, null, "createDate", true);
		assertEquals(6, history.size());
		assertEquals("C8", history.get(0).getCityCode());
		assertEquals("C3", history.get(5).getCityCode());
	}

	@Test
	public void pickingACityAgainMovesItToTheTop() {
		city("H1").saveHistory(1);
		pause();
		city("H2").saveHistory(1);
		pause();
		// Saving H1 again adds no second H1 row: two rows remain, and H1, now the newest, moves
		// ahead of H2.
		city("H1").saveHistory(1);
		List<HotelCityHistory> history = VeDbUtils.findAll(HotelCityHistory.class, null, "createDate", true);
		assertEquals(2, history.size());
		assertEquals("H1", history.get(0).getCityCode());
	}

	@Test
	public void aSignedRequestIsAnsweredAndAFailedOneReachesOnFailure() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final String[] answer = new String[1];
		final HttpException[] failure = new HttpException[1];
		// Both requests are in flight together; this one, a plain BaseRequest built by
		// getWebParams, must be answered with sts 1.
		new ProgressDialog(activity).startNetWork(new RequestForJson().getWebParams(new BaseRequest().toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					public String onSuccess(String json) {
						answer[0] = json;
						return null;
					}

					public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
					}
				});
		RequestParams nowhere = new RequestParams();
		// A path under the NAMESPACE setting that does not exist, so the failure reaches onFailure
		// with 404 as its exception code.
		nowhere.setPath(SharedPreferencesUtils.get("NAMESPACE") + "/no/such/page");
		new ProgressDialog(activity).startNetWork(nowhere, new ProgressDialog.HpptRequestCallBackImpl() {
			public String onSuccess(String json) {
				return null;
			}

			public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
				failure[0] = e;
			}
		});
		AppRun.until(new Callable<Boolean>() {
			public Boolean call() {
				return answer[0] != null && failure[0] != null;
			}
		});
		assertTrue(answer[0], answer[0].contains("\"sts\":\"1\"") && answer[0].contains("9016"));
		assertNotNull(failure[0]);
		assertEquals(404, failure[0].getExceptionCode());
	}

	@Test
	public void aTamperedRequestIsRefused() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RequestParams params = new RequestForJson().getWebParams(new BaseRequest().toXML());
		// Adds a data parameter holding another request body after getWebParams built the params,
		// so what is sent no longer matches; the reply is sts -1 with sign_error.
		params.addBodyParameter("data", "<request><memberId>someone</memberId></request>");
		final String[] answer = new String[1];
		new ProgressDialog(activity).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			public String onSuccess(String json) {
				answer[0] = json;
				return null;
			}

			public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
			}
		});
		AppRun.until(new Callable<Boolean>() {
			public Boolean call() {
				return answer[0] != null;
			}
		});
		assertTrue(answer[0], answer[0].contains("\"sts\":\"-1\"") && answer[0].contains("sign_error"));
	}
}
