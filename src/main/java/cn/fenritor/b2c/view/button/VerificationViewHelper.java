/*
 * Holds one shared registry, keyed by name, of cooldown timers and of verification codes saved on
 * the device. Views bind a Handler to a named ViewTimer. Starting it runs a java.util.Timer task
 * once a second that counts down and posts each remaining value to that handler. saveValideCode
 * and checkValideCode share a second map that pairs a phone number with a random code and the time
 * it was saved.
 */
package cn.fenritor.b2c.view.button;

import android.os.Handler;
import android.os.Message;

import cn.fenritor.b2c.util.common.VeDate;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VerificationViewHelper {

	private static VerificationViewHelper helper;

	private Map<String, ViewTimer> map = new HashMap<String, VerificationViewHelper.ViewTimer>();
	private Map<String, Map<String, String>> valideMap = new HashMap<String, Map<String, String>>();
	public final static long VALIDETIME = 5;

	private VerificationViewHelper() {
	}

	/**
	 * Creates the single shared instance on first use; the method is synchronized so two threads
	 * cannot each create one.
	 */
	public static synchronized VerificationViewHelper getInstence() {

		if (helper == null) {
			helper = new VerificationViewHelper();
		}
		return helper;
	}

	public String saveValideCode(String timerName, String phone) {
		String valideCode = VeDate.getRandom(6);
		Map<String, String> m = new HashMap<>();
		m.put("mobilePhone", phone);
		m.put("valideCode", valideCode);
		m.put("valideTime", VeDate.getStringDate());
		// A later save under the same name replaces the earlier code and time.
		valideMap.put(timerName, m);
		return valideCode;
	}

	public boolean checkValideCode(String timerName, String phone, String valideCode) {
		Map<String, String> m = valideMap.get(timerName);
		boolean mflag = false;
		try {
			// A code is rejected if it is older than VALIDETIME as measured by
			// VeDate.getTwoMil_long, if the phone differs, or if the code differs. With no saved
			// entry, m is null and the resulting exception leaves the result false.
			if (VeDate.getTwoMil_long(m.get("valideTime"), VeDate.getStringDate()) > VALIDETIME) {
				mflag = false;
			} else if (!phone.equals(m.get("mobilePhone"))) {
				mflag = false;
			} else if (!valideCode.equals(m.get("valideCode"))) {
				mflag = false;
			} else {
				mflag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mflag;
	}

	public void bindViewTimer(String timerName, Handler handler) {
		ViewTimer timer = map.get(timerName);
		if (timer==null) {
			timer = new ViewTimer(handler);
			map.put(timerName, timer);
		}else{
			timer.setHandler(handler);
		}
	}

	/**
	 * The cooldown is used only when the timer is first created; later bindings swap only the
	 * handler.
	 */
	public void bindViewTimer(String timerName, Handler handler, long coolingtime) {
		ViewTimer timer = map.get(timerName);
		if (timer==null) {
			timer = new ViewTimer(handler, coolingtime);
			map.put(timerName, timer);
		}else{
			timer.setHandler(handler);
		}
	}

	public boolean startViewTimer(String timerName) {
		ViewTimer timer = map.get(timerName);
		return timer!=null?timer.timeStart():false;
	}

	public boolean stopViewTimer(String timerName) {
		ViewTimer timer = map.get(timerName);
		if (timer != null) {
			timer.timeStop();
		}
		return false;
	}

	/**
	 * Each ViewTimer is its own java.util.Timer with its own background thread, so its tasks never
	 * run on the UI thread.
	 */
	public class ViewTimer extends Timer {
		public ViewTimer(Handler handler) {
			this.handler = handler;
		}
		public ViewTimer(Handler handler, long coolingtime) {
			this.handler = handler;
			this.coolingTime = coolingtime;
		}

		private long coolingTime = 60;
		private TimerStatus status = TimerStatus.STOP;
		private Handler handler;
		private long countdown_time;
		private TimerTask timerTask;

		public TimerStatus getStatus() {
			return status;
		}
		public Handler getHandler() {
			return handler;
		}
		public void setHandler(Handler handler) {
			this.handler = handler;
		}

		public boolean timeStart() {
			if (status == TimerStatus.STOP) {
				countdown_time = coolingTime;
				createTimerTask();
				// The first tick comes after one second, then one every second. With a cooldown of
				// 60, the ticks send 59 down to 0; the tick after that finds 0, cancels the task
				// and sends 0 once more.
				schedule(timerTask, 1000, 1000);
				return true;
			}
			return false;
		}

		public void timeStop() {
			if (status == TimerStatus.RUN) {
				// Cancels only the task; the Timer itself stays usable for the next timeStart.
				timerTask.cancel();
				status = TimerStatus.STOP;
			}
		}

		private void createTimerTask() {
			timerTask = new TimerTask() {
				@Override
				public void run() {
					if (countdown_time == 0) {
						timeStop();
					} else {
						// status becomes RUN only at the first tick, not when timeStart is called.
						status = TimerStatus.RUN;
						countdown_time--;
					}
					Message message = handler.obtainMessage();
					message.obj = countdown_time;
					handler.sendMessage(message);
				}
			};
		}
	}

	public static enum TimerStatus {
		STOP, RUN;
	}
}
