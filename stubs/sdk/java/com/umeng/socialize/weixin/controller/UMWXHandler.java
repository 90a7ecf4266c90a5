// Stand-in for the Umeng social share SDK's com.umeng.socialize.weixin.controller.UMWXHandler, the
// WeChat handler, for friends or, set to the circle, for Moments. It does nothing here.
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	public UMWXHandler(Activity activity, String appId) {
	}

	public UMWXHandler(Activity activity, String appId, String appSecret) {
	}

	public void setToCircle(boolean toCircle) {
	}

	public void setTitle(String title) {
	}
}
