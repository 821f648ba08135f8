/*
 * Drives the app under Robolectric the way a person would. A test calls fresh first, to clear what
 * the sandbox keeps between tests and to reset the B2cServer store, and may then add data with
 * unpaidOrder. It moves through screens with start, login, type, click and next. Replies arrive
 * from background threads, so until and settle run the main looper while sleeping in real time,
 * letting the posted callbacks run. texts, withText and find then read the view tree.
 */
package cn.fenritor.b2c;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.cache.CacheTrainData;
import cn.fenritor.b2c.database.DBManager;
import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.entity.BankHistory;
import cn.fenritor.b2c.entity.FlightCityHisory;
import cn.fenritor.b2c.entity.HotelCityHistory;
import cn.fenritor.b2c.entity.TrainCityHistory;
import cn.fenritor.b2c.hotel.entity.POI;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.xutils.DbUtils;
import cn.fenritor.b2c.xutils.exception.DbException;
import stubserver.B2cServer;

/** Test support: the server stand-in, the main looper, starting screens and reading what they show. */
public final class AppRun {

	private AppRun() {
	}

	/**
	 * A fresh start for a test: the server stand-in up, and the state that outlives one test in Robolectric's
	 * sandbox (the database file, static caches) emptied.
	 */
	public static B2cServer fresh() {
		// Rows in these tables stay in the database file from one test to the next, so each table
		// is emptied.
		DbUtils db = DBManager.getInstence().connDatabase();
		try {
			for (Class<?> table : new Class<?>[] { FlightCityHisory.class, HotelCityHistory.class, TrainCityHistory.class,
					AddressInfo.class, BankHistory.class, POI.class }) {
				db.deleteAll(table);
			}
		} catch (DbException e) {
			throw new IllegalStateException(e);
		}
		CacheFlightData.updateInfolist.clear();
		CacheFlightData.CHECK_VERSION = true;
		CacheHotelData.cacheData = null;
		CacheTrainData.cacheData = null;
		VeApplication.locacity = null;
		// A code button's 60 s countdown would outlive the test in the sandbox, as it would not outlive the app.
		cn.fenritor.b2c.view.button.VerificationViewHelper.getInstence().stopViewTimer(null);
		try {
			server().getStore().reset();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return server();
	}

	/** A second order of the member, booked and not yet paid. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> unpaidOrder(B2cServer server) {
		List<Map<String, Object>> orders = server.getStore().table("flightOrders");
		// Copies the first order in the table, so the table must hold at least one order. The copy
		// is shallow, which is why the passenger list is rebuilt below.
		Map<String, Object> order = new LinkedHashMap<String, Object>(orders.get(0));
		order.put("orn", "F2612020002");
		order.put("ost", "待支付");
		order.put("pst", "未支付");
		order.put("bkt", "2026-12-02 10:00");
		for (String button : new String[] { "crf", "ced", "cci" }) {
			order.put(button, "1");
		}
		order.put("cpy", "0");
		order.put("ccn", "0");
		List<Map<String, Object>> pif = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> passenger : (List<Map<String, Object>>) order.get("pif")) {
			// Each passenger map is copied before its pst changes, so the first order's passengers
			// stay as they were.
			Map<String, Object> copy = new LinkedHashMap<String, Object>(passenger);
			copy.put("pst", "未出票");
			pif.add(copy);
		}
		order.put("pif", pif);
		// Added after the first order, to the list the store returned.
		orders.add(order);
		return order;
	}

	/** Logs the seeded member in through the login screen. */
	public static void login() {
		// Returns once the login screen is finishing; if it does not finish within 10 s, until
		// throws.
		LoginActivity login = start(new Intent(VeApplication.getContext(), LoginActivity.class));
		type(login, R.id.login_fragment_name, "13800138000");
		type(login, R.id.login_fragment_password, "abc123");
		click(login, R.id.login_fragment_button_login);
		untilFinished(login);
	}

	public static B2cServer server() {
		try {
			return B2cServer.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether no loading dialog is up: a person waits for it to go before reading the screen. */
	public static boolean loaded() {
		for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			// Only the app's own ProgressDialog counts; other dialogs that are showing do not hold
			// up the test.
			if (dialog instanceof cn.fenritor.b2c.view.dialog.ProgressDialog && dialog.isShowing()) {
				return false;
			}
		}
		return true;
	}

	/** Runs the main looper (and the time it waits for) until the condition holds, for up to 10 s. */
	public static void until(Callable<Boolean> condition) {
		// A wall-clock limit, so background threads get real time to answer.
		long end = System.currentTimeMillis() + 10000;
		try {
			// The condition is checked first, so one that already holds returns without running
			// the looper.
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				// Advances the main looper's clock by 100 ms and runs whatever falls due. The
				// sleep gives background threads time to finish and post their results.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			// Rethrown unchanged so that a timeout is not wrapped like the condition's own
			// exceptions.
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the main looper run the given time, with the background work it starts. */
	public static void settle(long millis) {
		// Rounds up to steps of 100 ms: settle(250) runs three steps, which is 300 ms of looper
		// time and about 30 ms of real sleep.
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag set and carries on with the remaining steps.
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Starts the screen an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			// The intent must name its component; an intent with none makes getComponent return
			// null here.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent);
			// setup takes the activity through create, start, resume and becoming visible, as a
			// launch would.
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The next screen the activity started, started. */
	public static <T extends Activity> T next(Activity from) {
		// Consumes the most recent intent the activity started. A null means it started none, or
		// all of them have already been taken.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
		}
		return start(intent);
	}

	/** Types text into the view of that id. */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Touches the view of that id, as a person would (see tap). */
	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (view == null) {
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
		}
		tap(view);
	}

	/**
	 * Touches a view as a person would: scrolled into the window where it lies beyond it, then a DOWN and an
	 * UP at the centre of what shows of it, handed to its window, which passes them to whatever lies there.
	 */
	public static void tap(View view) {
		// A frame passes first, so what changed is laid out, as on a screen that a person looks at.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// Asks the scrolling parents to bring the whole view on screen at once, without animation.
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		// Runs the layout the scroll posted, so the positions read below are current.
		shadowOf(Looper.getMainLooper()).idle();
		Rect shown = new Rect();
		View root = view.getRootView();
		// Fails if the view or a parent is not visible, if the view is clipped away, or if it lies
		// wholly outside the window. intersect trims shown to the part inside the window. Example:
		// a view at 0,700–480,900 in a 480x800 window becomes 0,700–480,800 and is touched at
		// 240,750.
		if (!view.isShown() || !view.getGlobalVisibleRect(shown) || !shown.intersect(0, 0, root.getWidth(), root.getHeight())) {
			// A view with no id is named by its toString instead.
			throw new AssertionError((view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString())
					+ " shows nothing to touch: " + shown.toShortString() + " in " + ancestors(view));
		}
		long now = SystemClock.uptimeMillis();
		// UP follows DOWN at once with the same time, so no long-press timeout runs in between.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
			// Sent to the root rather than to the view, so whatever lies over the centre point
			// takes the touch, as on a device.
			root.dispatchTouchEvent(event);
			event.recycle();
		}
		// A list runs its item click once the row's pressed state has shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** Whether the whole height of the view shows in its window, none of it scrolled or clipped away. */
	public static boolean shownWhole(View view) {
		Rect shown = new Rect();
		// Only the height is compared, so a view cut off at the side still counts as shown whole.
		return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
	}

	/** The view and its parents, each with its visibility and size, for a message. */
	private static String ancestors(View view) {
		StringBuilder chain = new StringBuilder();
		// Stops at the first parent that is not a View, the window's root, giving text such as
		// "TextView 100x40 < LinearLayout(gone) 0x0 < ".
		for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
			View v = (View) at;
			chain.append(v.getClass().getSimpleName()).append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? "(gone)" : "(invisible)")
					.append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(" < ");
		}
		return chain.toString();
	}

	/** Waits until the activity has finished. */
	public static void untilFinished(final Activity activity) {
		until(new Callable<Boolean>() {
			public Boolean call() {
				// True as soon as finish has been called, before the activity is destroyed.
				return activity.isFinishing();
			}
		});
	}

	/** Hands the result of a finished screen back to the caller that started it with the intent. */
	public static void returnResult(Activity caller, Intent opened, Activity screen) {
		// opened must be the intent the caller started the screen with; the screen's result code
		// and data reach the caller's onActivityResult.
		shadowOf(caller).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The first view of the type in the tree, or null. */
	public static <T extends View> T find(View root, Class<T> type) {
		// Searches depth first, the root before its children, and includes hidden views, unlike
		// withText and texts.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The shown view whose text is that, or null. */
	public static TextView withText(View root, String text) {
		// An invisible or gone view hides its whole subtree from the search.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match exactly; the first match in depth-first order is returned.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts a view tree shows, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, and, as in withText, invisible or gone subtrees are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Draws the screen into a PNG file. */
	public static File screenshot(Activity activity, File file) throws IOException {
		View root = activity.getWindow().getDecorView();
		// A window that was never laid out has zero size, so a 480x800 bitmap is drawn instead.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates any missing directories so that the file can be written.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
