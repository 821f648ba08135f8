/*
 * getInstance is synchronized, so two threads calling it first still share one instance. Every
 * later call returns that same object, and a value put in mResources is seen by all callers.
 */
package cn.fenritor.b2c.skin;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the resources of a loaded skin package. Nothing in the app loads one, so mResources stays null and
 * the views use the app's own resources.
 */
public class SkinPackageManager {

	private static SkinPackageManager instance;

	public Resources mResources;

	private SkinPackageManager() {
	}

	public static synchronized SkinPackageManager getInstance(Context context) {
		if (instance == null) {
			instance = new SkinPackageManager();
		}
		return instance;
	}
}
