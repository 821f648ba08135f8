/*
 * Stand-in for ShareSDK's Platform: the type the app's share callback names. Sharing to social
 * networks is an outside service; nothing here shares.
 */
package cn.sharesdk.framework;

public abstract class Platform {

	public abstract String getName();

	public static class ShareParams {
	}
}
