// Stand-in for the Umeng social share SDK's com.umeng.socialize.bean.SocializeConfig: the share
// board and SSO settings. The stand-in shows no board and signs in nowhere, so the settings do
// nothing and no request code belongs to an SSO handler.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void closeToast() {
	}

	public void setSsoHandler(UMSsoHandler handler) {
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
