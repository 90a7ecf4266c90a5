// Stand-in for the Umeng social share SDK's com.umeng.socialize.sso.UMSsoHandler, the parent of the
// platform handlers. The stand-in signs in nowhere, so these do nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

	public void addToSocialSDK() {
	}

	public void setTargetUrl(String targetUrl) {
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
