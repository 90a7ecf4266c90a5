// Stand-in for the Umeng social share SDK's com.umeng.socialize.weixin.controller.UMWXHandler, the
// WeChat handler: d(boolean) = setToCircle, a(String) = setTitle. It does nothing here.
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	public UMWXHandler(Activity activity, String appId) {
	}

	public UMWXHandler(Activity activity, String appId, String appSecret) {
	}

	public void d(boolean toCircle) {
	}

	public void a(String title) {
	}
}
