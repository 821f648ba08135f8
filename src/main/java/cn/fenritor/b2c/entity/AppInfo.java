/*
 * Holds one installed application's descriptive data: name, package, version, size, first-install
 * time, whether it is a user app, its icon and its requested permissions. Every field is public,
 * so the getters and direct field access read the same values.
 */
package cn.fenritor.b2c.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 程序信息bean
 * 
 */

public class AppInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String appName;
	public String packageName;
	public String versionName;
	public int versionCode;
	public long length;
	public String firstInstallTime;
	public boolean isUserApp;
	public Drawable icon;// 图标
	public String[] requestedPermissions;// 使用的权限列表

	/**
	 * Fills every field except icon and requestedPermissions, which stay null until a caller
	 * assigns those public fields directly; the install-time parameter is stored into
	 * firstInstallTime.
	 */
	public AppInfo(String appName, String packageName, int versionCode,
			String versionName, long length, String firstFistTime,
			boolean isUserApp) {
		this.appName = appName;
		this.packageName = packageName;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.length = length;
		this.firstInstallTime = firstFistTime;
		this.isUserApp = isUserApp;
	}

	/**
	 * Leaves all fields at their defaults: null strings and arrays, zero version and length, and
	 * isUserApp false.
	 */
	public AppInfo() {
	}

	/**
	 * 版本ID
	 * 
	 * @return
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * 应用名称
	 * 
	 * @return
	 */
	public String getAppName() {
		return appName;
	}

	/**
	 * 应用包名
	 * 
	 * @return
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * 是否是用户应用
	 * 
	 * @return
	 */
	public boolean isUserApp() {
		return isUserApp;
	}

	/**
	 * 应用文件大小
	 * 
	 * @return
	 */
	public long getLength() {
		return length;
	}

	/**
	 * 版本号
	 * 
	 * @return
	 */
	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * 版本名称
	 * 
	 * @return
	 */
	public String getVersionName() {
		return versionName;
	}

	/**
	 * 第一次安装应用时间
	 * 
	 * @return
	 */
	public String getFirstInstallTime() {
		return firstInstallTime;
	}

	/**
	 * 图标
	 * 
	 * @return
	 */
	public Drawable getIcon() {
		return icon;
	}

	/**
	 * 使用的权限列表
	 * 
	 * @return
	 */
	public String[] getRequestedPermissions() {
		return requestedPermissions;
	}
}
