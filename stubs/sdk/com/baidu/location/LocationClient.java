/*
 * Stand-in for Baidu's LocationClient: there is no positioning device here. start() delivers, on the main
 * thread, the position set in the app's asset baidu_location.properties (latitude, longitude) to the
 * registered listeners; with no such setting it delivers nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Delivers one position, once, from the asset; Baidu's client locates the device, keeps
	 * delivering when a scan span is set, and reports failures through the listener.
	 */
	public void start() {
		started = true;
		final BDLocation location = readSetting();
		if (location == null) {
			return;
		}
		main.post(new Runnable() {
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private BDLocation readSetting() {
		try {
			InputStream in = context.getAssets().open("baidu_location.properties");
			Properties setting = new Properties();
			setting.load(in);
			in.close();
			return new BDLocation(Double.parseDouble(setting.getProperty("latitude")),
					Double.parseDouble(setting.getProperty("longitude")));
		} catch (Exception e) {
			return null;
		}
	}
}
