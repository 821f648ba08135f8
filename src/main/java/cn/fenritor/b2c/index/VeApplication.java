package cn.fenritor.b2c.index;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.fenritor.b2c.cache.CacheDatabaseLoader;
import cn.fenritor.b2c.database.DBManager;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.entity.QuantityString;
import cn.fenritor.b2c.util.operation.PropertiesUtil;
import cn.fenritor.b2c.xutils.BitmapUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's process-wide state: its context, the open screens, the located city and position, the image
 * loader and the location client. On start it reads the settings, prepares the database and the city
 * caches, and starts locating.
 */
public class VeApplication extends Application {

	private static Context context;
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static CityContent locacity;
	public static double mlatitude = -1.0;
	public static double mlontitude = -1.0;
	public static BitmapUtils bitmapUtil;
	public static LocationClient mLocationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		PropertiesUtil.getinstance().read_system_properties(QuantityString.PROPERTIES_NAME);
		PropertiesUtil.getinstance().read_system_properties_no_encry(QuantityString.NO_PROPERTIES_NAME);
		DBManager.getInstence().checkDatabase();
		CacheDatabaseLoader.getInstence().loadAllData();
		bitmapUtil = new BitmapUtils(context);
		mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				mlatitude = location.getLatitude();
				mlontitude = location.getLongitude();
			}
		});
		mLocationClient.start();
	}

	public static Context getContext() {
		return context;
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes the open screens of a booking or order flow, keeping the home screen and keep. */
	public static void clean_acitivitys(Class<?> keep) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!(activity instanceof IndexActivity) && !keep.isInstance(activity)) {
				activity.finish();
				activities.remove(activity);
			}
		}
	}

	/** Finishes the open screens of the check-in flow, keeping current. */
	public static void clean_FlightCheckinacitivitys(Activity current) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity != current && activity.getClass().getName().startsWith("cn.fenritor.b2c.checkin.")) {
				activity.finish();
				activities.remove(activity);
			}
		}
	}
}
