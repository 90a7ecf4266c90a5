// Stand-in for the Umeng social share SDK's com.umeng.socialize.sso.SinaSsoHandler, the Sina Weibo
// handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
