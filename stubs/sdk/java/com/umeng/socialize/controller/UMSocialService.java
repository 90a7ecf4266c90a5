// Stand-in for the Umeng social share SDK's com.umeng.socialize.controller.UMSocialService. It
// keeps the content set on it; a post "succeeds" at once: the listener hears onStart, then
// onComplete with 200 and the platform.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	public String shareContent;
	public BaseShareContent shareMedia;

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(BaseShareContent media) {
		shareMedia = media;
	}

	public void postShare(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, 200, new SocializeEntity());
	}

	public void directShare(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
		postShare(activity, platform, listener);
	}

	/** The stand-in has no share board to open. */
	public void openShare(Activity activity, boolean forceLogin) {
	}

	public void unregisterListener(SnsPostListener listener) {
	}
}
