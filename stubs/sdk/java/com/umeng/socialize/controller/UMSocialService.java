// Stand-in for the Umeng social share SDK's com.umeng.socialize.controller.UMSocialService, with
// the obfuscated names the app calls. It keeps the content set on it; a post "succeeds" at once:
// the listener hears onStart, then onComplete with 200 and the platform.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	public String shareContent;
	public BaseShareContent shareMedia;

	public SocializeConfig getConfig() {
		return config;
	}

	/** getConfig */
	public SocializeConfig c() {
		return config;
	}

	/** setShareContent */
	public void a(String content) {
		shareContent = content;
	}

	/** setShareMedia */
	public void a(BaseShareContent media) {
		shareMedia = media;
	}

	/** postShare */
	public void a(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, 200, new h());
	}

	/** directShare */
	public void b(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
		a(activity, platform, listener);
	}

	/** openShare: the stand-in has no share board to open */
	public void a(Activity activity, boolean forceLogin) {
	}

	/** unregisterListener */
	public void b(SnsPostListener listener) {
	}
}
