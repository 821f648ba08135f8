/*
 * Receives each target Platform together with its ShareParams through onShare, so an
 * implementation can change the parameters per platform.
 */
package cn.fenritor.b2c.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
