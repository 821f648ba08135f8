/*
 * Base screen for the app's activities. onCreate sets up a portrait window with no title and a
 * hidden keyboard, and pins text scaling to the display density. It then injects views, registers
 * the activity with VeApplication, and calls the subclass's initWidget, followed by updateTheme
 * when a skin is loaded. Resources come from the skin package whenever SkinPackageManager holds
 * them. Each instance registers its own version-update receiver in onCreate and unregisters it in
 * onDestroy. Page timing goes to MobclickAgent on resume and pause.
 */
package cn.fenritor.b2c.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.member.logic.MemberLogic;
import cn.fenritor.b2c.skin.ISkin;
import cn.fenritor.b2c.skin.SkinPackageManager;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.util.LogUtils;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements ISkin {
	private ApkVersionCheckReceiver	chekcReceiver;
	private final String			ACTION_NAME	= "VIP_CHECK_VERSION";

	/**
	 * Only removes the title bar; nothing here makes the window fullscreen. It runs before
	 * injection because window features must be requested before content is added.
	 */
	private void setFullscreenAndNotitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullscreenAndNotitle();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Setting scaledDensity to density makes sp sizes render like dp, so the user's system
		// font scale no longer enlarges text; onRestart repeats this.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		dm.scaledDensity = dm.density;
		ViewUtils.inject(this);
		VeApplication.addActivity(this);
		// initWidget runs after injection so subclasses can use injected views, and updateTheme
		// follows so those views exist to be restyled.
		initWidget();
		if (SkinPackageManager.getInstance(this).mResources != null) {
			updateTheme(SkinPackageManager.getInstance(this).mResources);
		}
		registerBoradcastReceiver();
		// 有待提示的版本更新时，发送一次广播以弹出更新对话框
		if (CacheFlightData.CHECK_VERSION && CacheFlightData.updateInfolist.size() > 0) {
			// The flag is cleared before sending, so only this first activity triggers the dialog;
			// later activities skip the broadcast until the flag is set again.
			CacheFlightData.CHECK_VERSION = false;
			Intent intent = new Intent();
			intent.setAction(ACTION_NAME);
			sendBroadcast(intent);
		}
	}

	public abstract void initWidget();

	public <T> void doActivity(Class<T> clazz) {
		startActivity(new Intent(this, clazz));
	}

	/**
	 * When isFinish is true, the current activity finishes after starting the new one, which
	 * removes it from the back stack.
	 */
	public <T> void doActivity(Class<T> clazz, boolean isFinish) {
		startActivity(new Intent(this, clazz));
		if (isFinish) {
			finish();
		}
	}

	public void doActivity(Intent intent, boolean isFinish) {
		startActivity(intent);
		if (isFinish) {
			finish();
		}
	}

	public <T> void doActivityForResult(Class<T> clazz, int requestCode) {
		startActivityForResult(new Intent(this, clazz), requestCode);
	}

	public void doActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page is named by the runtime subclass's simple name, so each subclass reports as its
		// own page.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	/**
	 * Does nothing by default; subclasses override it to restyle their views with the skin's
	 * Resources.
	 */
	@Override
	public void updateTheme(Resources skinResource) {

	}

	/**
	 * Called once per onCreate; the field keeps the receiver so that onDestroy can unregister it.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ACTION_NAME);
		chekcReceiver = new ApkVersionCheckReceiver();
		LogUtils.e("注册VIP_CHECK_VERSION");
		registerReceiver(chekcReceiver, myIntentFilter);
	}

	public class ApkVersionCheckReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtils.e("<<<<<<<<<<<<<<=====chekcReceiver========>>>>>>>>>>>>>>" + action);
			// Shows only the first queued update entry, with this activity as the dialog's host.
			if (action.equals(ACTION_NAME)) {
				if (CacheFlightData.updateInfolist.size() > 0) {
					MemberLogic.setDialog(CacheFlightData.updateInfolist.get(0), BaseActivity.this);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The null check covers an activity destroyed before onCreate reached registration.
		if (chekcReceiver != null) {
			unregisterReceiver(chekcReceiver);
		}
		VeApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		dm.scaledDensity = dm.density;
	}

	@Override
	public Resources getResources() {
		// Skin resources take precedence over the app's own, including for the DisplayMetrics
		// change in onCreate and onRestart.
		return SkinPackageManager.getInstance(this).mResources != null ? SkinPackageManager.getInstance(this).mResources : super.getResources();
	}
}
