/*
 * Each test writes the service's canned replies with understood, opens a search screen, taps its
 * voice icon, presses voice_start in the newest dialog, and then polls with AppRun.until for the
 * outcome: a started listing, a new hint bubble, or the dialog closing. speech.json holds the
 * reply to what was spoken; text.json maps a text, the spoken words plus 的航班, to a second reply.
 * route builds a full reply with rc 0, a start date and both cities. A reply lacking a city, or
 * with another rc in both passes, ends in a hint instead of a search.
 */
package cn.fenritor.b2c.voice;

import static cn.fenritor.b2c.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.ui.FlightTicketListing;
import cn.fenritor.b2c.flightdynamic.ui.FlightDynamicListActivity;
import cn.fenritor.b2c.flightdynamic.ui.FlightDynamicQueryActivity;
import cn.fenritor.b2c.flight.ui.FlightTicketSearch;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.util.common.VeDate;

/** Voice search: an utterance's understanding fills a search form and starts the search. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

	@Before
	public void setUp() {
		AppRun.fresh();
	}

	/** What the speech service understood, as the iFlytek stand-in reads it. */
	static void understood(String name, String json) {
		// Files go in an iflytek folder under the app's files directory; mkdirs has no effect when
		// the folder exists, and each call overwrites the named file. An IOException is rethrown
		// unchecked, so tests need no throws clause.
		File dir = new File(VeApplication.getContext().getFilesDir(), "iflytek");
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			out.write(json.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * route("D", "上海", "南昌") gives text 上海到南昌, rc 0, startDate D, and startLoc and endLoc with
	 * city and cityAddr set to each name. The values are pasted in unescaped, so none may hold a
	 * quote or a backslash.
	 */
	static String route(String date, String from, String to) {
		return "{\"text\":\"" + from + "到" + to + "\",\"rc\":0,\"semantic\":{\"slots\":{\"startDate\":{\"date\":\"" + date
				+ "\"},\"startLoc\":{\"city\":\"" + from + "\",\"cityAddr\":\"" + from + "\"},\"endLoc\":{\"city\":\"" + to
				+ "\",\"cityAddr\":\"" + to + "\"}}}}";
	}

	@Test
	public void aFlightSearchBySpeech() {
		// Three days after today, in VeDate's short string form; the same string must come back as
		// the request's depart date.
		String date = VeDate.getNextDay(VeDate.getStringDateShort(), "3");
		understood("speech.json", route(date, "上海", "南昌"));
		final FlightTicketSearch search = AppRun.start(new Intent(VeApplication.getContext(), FlightTicketSearch.class));
		click(search, R.id.fragment_mytrainquery_voiceimg);
		Dialog voice = ShadowDialog.getLatestDialog();
		voice.findViewById(R.id.voice_start).performClick();
		// peek leaves the started Intent in place so that AppRun.next can still take it;
		// getNextStartedActivity would remove it.
		AppRun.until(() -> shadowOf(search).peekNextStartedActivity() != null);
		FlightTicketListing listing = AppRun.next(search);
		// The spoken city names reach the request as codes: 上海 as SHA, 南昌 as KHN.
		assertEquals("SHA", CacheFlightData.goSearchRequest.getDepartCity());
		assertEquals("KHN", CacheFlightData.goSearchRequest.getArrivalCity());
		assertEquals(date, CacheFlightData.goSearchRequest.getDepartDate());
		assertTrue(!listing.isFinishing());
	}

	/** Speaks to the flight search's voice dialog: the hint bubble comes, the dialog stays open, no search starts. */
	private static void hinted() {
		FlightTicketSearch search = AppRun.start(new Intent(VeApplication.getContext(), FlightTicketSearch.class));
		click(search, R.id.fragment_mytrainquery_voiceimg);
		Dialog voice = ShadowDialog.getLatestDialog();
		final LinearLayout bubbles = (LinearLayout) voice.findViewById(R.id.scroll_line);
		// before is read ahead of the click, so the wait ends only once a new bubble is added;
		// after that the dialog must still show and no Intent may have started.
		final int before = bubbles.getChildCount();
		voice.findViewById(R.id.voice_start).performClick();
		AppRun.until(() -> bubbles.getChildCount() > before);
		assertTrue(voice.isShowing());
		assertEquals(null, shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void anUtteranceWithoutCitiesIsAskedAgainThenGetsAnExample() {
		// Both passes fail: the spoken 你好 is retried as 你好的航班, whose reply is also not understood,
		// so the hint comes.
		understood("speech.json", "{\"text\":\"你好\",\"rc\":4}");
		understood("text.json", "{\"你好的航班\":{\"text\":\"你好的航班\",\"rc\":4}}");
		hinted();
	}

	@Test
	public void aSecondPassThatUnderstandsIsParsed() {
		// The spoken 上海南昌 is not understood, but the retry 上海南昌的航班 gets a full route, so the
		// dialog closes without a new bubble and the search starts.
		understood("speech.json", "{\"text\":\"上海南昌\",\"rc\":4}");
		understood("text.json", "{\"上海南昌的航班\":" + route(VeDate.getStringDateShort(), "上海", "南昌") + "}");
		FlightTicketSearch search = AppRun.start(new Intent(VeApplication.getContext(), FlightTicketSearch.class));
		click(search, R.id.fragment_mytrainquery_voiceimg);
		final Dialog voice = ShadowDialog.getLatestDialog();
		LinearLayout bubbles = (LinearLayout) voice.findViewById(R.id.scroll_line);
		int before = bubbles.getChildCount();
		voice.findViewById(R.id.voice_start).performClick();
		AppRun.until(() -> !voice.isShowing());
		assertEquals(before, bubbles.getChildCount());
		// The text pass's result is delivered: the search starts for the route it understood.
		AppRun.until(() -> shadowOf(search).peekNextStartedActivity() != null);
		assertEquals("KHN", CacheFlightData.goSearchRequest.getArrivalCity());
	}

	@Test
	public void anUtteranceNamingOnePlaceGetsTheHint() {
		// The regex drops the comma and the whole endLoc object up to its first }, which is also
		// its last since it holds no nested braces; the reply then names only 上海.
		understood("speech.json", route(VeDate.getStringDateShort(), "上海", "南昌").replaceAll(",\"endLoc\":\\{[^}]*\\}", ""));
		hinted();
	}

	@Test
	public void aFlightStatusSearchBySpeech() {
		understood("speech.json", route(VeDate.getStringDateShort(), "上海", "北京"));
		final FlightDynamicQueryActivity query = AppRun.start(new Intent(VeApplication.getContext(), FlightDynamicQueryActivity.class));
		click(query, R.id.iv_voice);
		ShadowDialog.getLatestDialog().findViewById(R.id.voice_start).performClick();
		AppRun.until(() -> shadowOf(query).peekNextStartedActivity() != null);
		FlightDynamicListActivity list = AppRun.next(query);
		android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.lvdynamic);
		assertEquals(2, rows.getAdapter().getCount());
		// The spoken route is now the form's: 查询 again searches it.
		click(query, R.id.tv_flight_search);
		AppRun.until(() -> shadowOf(query).peekNextStartedActivity() != null);
		FlightDynamicListActivity again = AppRun.next(query);
		assertEquals(2, ((android.widget.ListView) again.findViewById(R.id.lvdynamic)).getAdapter().getCount());
	}

	@Test
	public void aTrainSearchBySpeech() {
		understood("speech.json", route(VeDate.getStringDateShort(), "北京", "上海"));
		final cn.fenritor.b2c.train.ui.TrainSearchActivity search = AppRun.start(new Intent(VeApplication.getContext(),
				cn.fenritor.b2c.train.ui.TrainSearchActivity.class));
		click(search, R.id.iv_voice);
		ShadowDialog.getLatestDialog().findViewById(R.id.voice_start).performClick();
		AppRun.until(() -> shadowOf(search).peekNextStartedActivity() != null);
		cn.fenritor.b2c.train.ui.TrainListActivity list = AppRun.next(search);
		android.widget.ListView trains = (android.widget.ListView) list.findViewById(R.id.lv_train);
		assertEquals("the Beijing to Shanghai train", 1, trains.getAdapter().getCount());
		// The spoken route is now the form's: 查询 again searches it.
		click(search, R.id.tv_search);
		AppRun.until(() -> shadowOf(search).peekNextStartedActivity() != null);
		cn.fenritor.b2c.train.ui.TrainListActivity again = AppRun.next(search);
		assertEquals(1, ((android.widget.ListView) again.findViewById(R.id.lv_train)).getAdapter().getCount());
	}
}
